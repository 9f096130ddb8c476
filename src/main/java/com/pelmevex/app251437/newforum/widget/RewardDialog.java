/*
 * Shows a bottom sheet dialog that lists reward options in a RecyclerView, with cancel and confirm
 * buttons and a settable title. The constructor inflates the layout, wires the buttons and sizes
 * the window. Callers then fill the list either with initData, which uses a VoteDialogAdapter
 * whose selection confirm reads, or with setData, which uses a single-choice list that reports
 * each tap through a callback. A DialogClickListener, if set, receives the selected items on
 * confirm.
 */
package com.pelmevex.app251437.newforum.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.pelmevex.app251437.R;
import com.pelmevex.app251437.newforum.adapter.VoteDialogAdapter;
import com.pelmevex.app251437.newforum.entity.ItemSelectEntity;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.forum.newforum.RewardStepBean;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.pelmevex.app251437.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;

public class RewardDialog extends Dialog {
    VoteDialogAdapter adapter;
    private DialogClickListener listener;
    RecyclerView recyclerView;
    TextView tv_cancel;
    TextView tv_confirm;
    TextView tv_title;

    public interface DialogClickListener {
        void onConfirmClick(@NonNull List<ItemSelectEntity> list);

        void onItemClick(@NonNull ItemSelectEntity itemSelectEntity);
    }

    public RewardDialog(@NonNull Context context) {
        // findView sets the content view and then looks up its children, which findViewById can
        // only find after setContentView.
        super(context, R.style.DialogTheme);
        findView();
        initView();
    }

    public static DialogClickListener getListener(RewardDialog dialog) {
        return dialog.listener;
    }

    private void findView() {
        setContentView(R.layout.bottom_reward_dialog);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_title = findViewById(R.id.tv_title);
        tv_confirm = findViewById(R.id.tv_confirm);
        recyclerView = findViewById(R.id.recyclerView);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, and with no listener confirm just
                // closes. The selection comes from the adapter built in initData, so initData has
                // to be called before confirm can be tapped.
                dismiss();
                if (RewardDialog.this.listener != null) {
                    RewardDialog.this.listener.onConfirmClick(RewardDialog.this.adapter.getSelectedItems());
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initView() {
        // Width is the full screen width and -2 is WRAP_CONTENT, so the sheet spans the screen, is
        // as tall as its content, sits at the bottom and dims what is behind it.
        getWindow().setLayout(ScreenUtil.getScreenWidth(getContext()), -2);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void initData(ArrayList<ItemSelectEntity> dataList) {
        adapter = new VoteDialogAdapter(R.layout.item_reward, dataList);
        recyclerView.setAdapter(adapter);
    }

    public void setCenterTitle(String centerTitle) {
        tv_title.setText(centerTitle);
    }

    public void setData(List<RewardStepBean> dataList,final DataCallback<RewardStepBean> callBack) {
        recyclerView.setAdapter(new BaseQuickAdapter<RewardStepBean,
                BaseView>(R.layout.item_reward,dataList) {
            @Override
            public void convert(@NonNull BaseView baseView, RewardStepBean rewardStepBean) {
                baseView.setText(R.id.iv_name,rewardStepBean.title);
                baseView.setVisible(R.id.iv_select,rewardStepBean.isSelect);
                baseView.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Keeps at most one item selected: every item is cleared, the tapped one
                        // is set, the callback gets it, and the list redraws. With A selected and
                        // B tapped, A turns false, B true, and only B's check mark shows.
                        for (RewardStepBean data : mData) {
                            data.isSelect = false;
                        }
                        rewardStepBean.isSelect = true;
                        callBack.getData(rewardStepBean);
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }
}
