/*
 * Lists four cover styles (no image, single image, three images, video) in a vertical list and
 * lets the user pick one enabled style. dealWithData marks the row matching coverStyle, enables
 * rows from the attachment list, and on its first call builds the adapter; a tap on an enabled row
 * makes it the only selected one and reports its style number to the listener.
 */
package com.pelmevex.app251437.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.newforum.entity.CoverStyleEntity;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCoverStyleRecycleView extends LinearLayout {
    public Context mContext;
    private RecyclerView recycleview_choose_style;
    private ChooseStyleListener listener;


    public ChooseCoverStyleRecycleView(Context context) {
        super(context);
        initView(context);
    }

    public ChooseCoverStyleRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public ChooseCoverStyleRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View inflate = inflate(context, R.layout.layout_choose_cover_style, this);
        recycleview_choose_style = inflate.findViewById(R.id.recycleview_choose_style);
    }

    private BaseQuickAdapter chooseStyleAdapter;

    /**
     * A coverStyle outside 0 to 3 leaves no row selected; list must not be null, since its size is
     * read directly.
     */
    public void dealWithData(List<CommonAttachEntity> list, int coverStyle, ChooseStyleListener listener) {
        this.listener = listener;
        List<CoverStyleEntity> data = new ArrayList<>();

        CoverStyleEntity noPicStyle = new CoverStyleEntity();
        noPicStyle.name = "无图模式";
        noPicStyle.isEnable = true;
        noPicStyle.style = 0;
        noPicStyle.isSelect = false;

        CoverStyleEntity singlePicStyle = new CoverStyleEntity();
        singlePicStyle.style = 1;
        singlePicStyle.name = "单图模式";
        singlePicStyle.isSelect = false;

        CoverStyleEntity multiPicStyle = new CoverStyleEntity();
        multiPicStyle.style = 2;
        multiPicStyle.name = "三图模式";
        multiPicStyle.isSelect = false;

        CoverStyleEntity videoStyle = new CoverStyleEntity();
        videoStyle.style = 3;
        videoStyle.name = "视频模式";
        videoStyle.isSelect = false;

        if (coverStyle == 0) {
            noPicStyle.isSelect = true;
        }

        if (1 == coverStyle) {
            singlePicStyle.isSelect = true;
        }

        if (2 == coverStyle) {
            multiPicStyle.isSelect = true;
        }

        if (3 == coverStyle) {
            videoStyle.isSelect = true;
        }


        //无图模式一直可用
        noPicStyle.isEnable = true;
        // Counts every attachment whatever its type: two entries enable single but not three-image
        // mode, and three entries of which one is type 2 enable all four rows.
        if (list.size() > 0) {
            //单图模式只要有一张图片就可用
            singlePicStyle.isEnable = true;
            //三图模式只要图片不少于三张就可用
            if (list.size() >= 3) {
                multiPicStyle.isEnable = true;
            }
        }
        //视频模式只要有视频附件就可用
        for (CommonAttachEntity entity : list) {
            if (entity.getType() == 2) {
                videoStyle.isEnable = true;
            }
        }

        // Rows are added in style order, so positions 0 to 3 match styles 0 to 3.
        data.add(noPicStyle);
        data.add(singlePicStyle);
        data.add(multiPicStyle);
        data.add(videoStyle);

        // The layout manager and adapter are set up only on the first call, with that call's list;
        // later calls only run notifyDataSetChanged on that adapter.
        if (recycleview_choose_style.getAdapter() == null) {
            LinearLayoutManager chooseStyleLayoutManager = new LinearLayoutManager(mContext);
            recycleview_choose_style.setLayoutManager(chooseStyleLayoutManager);
            chooseStyleAdapter = new BaseQuickAdapter<CoverStyleEntity, BaseView>(R.layout.item_cover_style, data) {
                @Override
                public void convert(@NonNull BaseView helper, final CoverStyleEntity item) {
                    // With four rows, only the row at index 3 loses its bottom line.
                    if (mData.indexOf(item) == mData.size() - 1) {
                        //最后一个就隐藏底部的线
                        helper.setVisible(R.id.bottom_line, false);
                    } else {
                        helper.setVisible(R.id.bottom_line, true);
                    }
                    helper.setText(R.id.iv_name, item.name);
                    // The check image follows isSelect, so it shows only on the chosen row.
                    helper.setVisible(R.id.iv_select, item.isSelect);

                    TextView textView = helper.getView(R.id.iv_name);
                    // Disabled rows are drawn at half opacity but still get a click listener,
                    // which returns early for them.
                    if (item.isEnable) {
                        textView.setAlpha(1);
                    } else {
                        textView.setAlpha((float) 0.5);
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!item.isEnable) {
                                return;
                            }
                            // Clearing every flag first keeps exactly one row selected, and
                            // notifyDataSetChanged then redraws all check marks.
                            for (CoverStyleEntity data3 : mData) {
                                data3.isSelect = false;
                            }
                            item.isSelect = true;
                            notifyDataSetChanged();

                            // With no listener the choice changes on screen only.
                            if (listener != null) {
                                listener.getChooseStyle(item.style);
                            }
                        }
                    });
                }
            };
            recycleview_choose_style.setAdapter(chooseStyleAdapter);
        } else {
            chooseStyleAdapter.notifyDataSetChanged();
        }
    }

    public interface ChooseStyleListener {
        void getChooseStyle(int style);
    }
}
