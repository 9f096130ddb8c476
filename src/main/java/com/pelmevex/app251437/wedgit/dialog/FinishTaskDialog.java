/*
 * Shows a task-completed dialog. Chained setters fill its bound views, the close icon dismisses
 * it, and the bottom button opens a web link given by the caller. The setters write to view fields
 * that stay null until FinishTaskDialog_ViewBinding assigns them, so they must be called after
 * binding. setExp and setGold keep their values in this object and rebuild the description from
 * both on each call.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseDialog;
import com.pelmevex.app251437.util.IntentHelper;

public class FinishTaskDialog extends BaseDialog {

    @BindView(R.id.imv_close)
    ImageView imvClose;

    @BindView(R.id.tv_task_name)
    TextView tvTaskName;

    @BindView(R.id.tv_success)
    TextView tvSuccess;

    @BindView(R.id.tv_des)
    TextView tvDes;

    @BindView(R.id.btn_bottom)
    Button btnBottom;

    /**
     * Filled in initViews from getContext(); the bottom-button listener reads it only when tapped.
     */
    private Context context;

    public FinishTaskDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_finish_task;
    }

    @Override
    protected void initViews() {
        context = getContext();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // 关闭
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * 设置底部点击
     */
    public FinishTaskDialog setBottomLink(final String link) {
        // Replaces any earlier listener; tapping opens the link through IntentHelper and, unlike
        // the close icon, leaves the dialog showing.
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openWebUrl(context, link, null);
            }
        });
        return this;
    }

    /**
     * 设置任务名称
     */
    public FinishTaskDialog setTaskName(String taskName) {
        // The empty-string prefix turns a null name into the text "null" rather than handing null
        // to setText.
        this.tvTaskName.setText("" + taskName);
        return this;
    }

    /**
     * 设置成功提示
     */
    public FinishTaskDialog setSuccessText(String success) {
        this.tvSuccess.setText("" + success);
        return this;
    }

    /**
     * 设置描述
     */
    public FinishTaskDialog setDescription(String des) {
        this.tvDes.setText("" + des);
        return this;
    }

    /**
     * Kept apart from the description view so that setExp and setGold can each rebuild the whole
     * reward line; null input is stored as empty.
     */
    private String exp = "";
    private String gold = "";

    public FinishTaskDialog setExp(String exp) {
        this.exp = exp == null ? "" : exp;
        // Overwrites whatever setDescription set earlier with the reward line.
        return setDescription(rewardText());
    }

    public FinishTaskDialog setGold(String gold) {
        this.gold = gold == null ? "" : gold;
        return setDescription(rewardText());
    }

    /**
     * Builds the reward line and leaves out a part whose value is empty or exactly "0". For
     * example, exp "10" and gold "5" give "经验 +10，金币 +5", exp "0" and gold "5" give "金币 +5", and
     * both empty give "", which clears the description.
     */
    private String rewardText() {
        StringBuilder sb = new StringBuilder();
        if (!exp.isEmpty() && !"0".equals(exp)) {
            sb.append("经验 +").append(exp);
        }
        if (!gold.isEmpty() && !"0".equals(gold)) {
            if (sb.length() > 0) {
                sb.append("，");
            }
            sb.append("金币 +").append(gold);
        }
        return sb.toString();
    }

    public static class FinishTaskDialogFactory {
        public static FinishTaskDialog create(Context context) {
            return new FinishTaskDialog(context);
        }
    }

    public static class Factory {
        public static FinishTaskDialog create(Context context) {
            return new FinishTaskDialog(context);
        }
    }

}
