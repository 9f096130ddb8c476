/*
 * Shows a level-up dialog with the level, a level nickname and the rank. A left button dismisses
 * it, and a right button opens a web link and then dismisses it. The setters format values into
 * bound text views and return the dialog for chaining, so they need the view binding to have run
 * first.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseDialog;
import com.pelmevex.app251437.util.IntentHelper;

public class LevelUpDialog extends BaseDialog {

    /**
     * Taken from getContext() in initViews and used only inside the right button's click listener.
     */
    Context context;

    @BindView(R.id.tv_level)
    TextView tvLevel;

    @BindView(R.id.tv_level_nickname)
    TextView tvLevelNickname;

    @BindView(R.id.tv_rank)
    TextView tvRank;

    @BindView(R.id.btn_left)
    Button btnLeft;

    @BindView(R.id.btn_right)
    Button btnRight;

    public LevelUpDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_level_up;
    }

    @Override
    protected void initViews() {
        this.context = getContext();
    }

    @Override
    protected void initData() {

    }

    /**
     * 设置level
     */
    public LevelUpDialog setLevel(int level) {
        // Prefixes the number, so level 5 shows as "LV.5".
        this.tvLevel.setText("LV." + level);
        return this;
    }

    /**
     * 设置level_nickname
     */
    public LevelUpDialog setNickname(String nickname) {
        // A null nickname shows as the text "null".
        this.tvLevelNickname.setText("" + nickname);
        return this;
    }

    /**
     * 设置rank
     */
    public LevelUpDialog setRank(int rank) {
        // Rank 12 shows as "当前排名: 第 12 位".
        this.tvRank.setText("当前排名: 第 " + rank + " 位");
        return this;
    }

    /**
     * 设置右侧点击
     */
    public LevelUpDialog setBottomLink(final String link) {
        // Replaces any earlier right-button listener, so only the last link given is opened.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openWebUrl(context, link, null);
                dismiss();
            }
        });
        return this;
    }

    @Override
    protected void initListeners() {
        
        // 点击取消
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
    }

    public static class LevelUpDialogFactory {
        public static LevelUpDialog create(Context context) {
            return new LevelUpDialog(context);
        }
    }

    public static class Factory {
        public static LevelUpDialog create(Context context) {
            return new LevelUpDialog(context);
        }
    }
}
