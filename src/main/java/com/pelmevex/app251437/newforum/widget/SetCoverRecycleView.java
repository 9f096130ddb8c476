/*
 * Wraps a horizontal RecyclerView of attachment images used to pick covers. The view inflates its
 * layout into itself on construction; dealWithData then builds a SetCoverAdapter from the
 * attachments, the current style and the already selected images, hooks up the change listener,
 * and attaches the adapter with a horizontal layout manager and spacing. setCurrentStyle forwards
 * later style changes to that adapter.
 */
package com.pelmevex.app251437.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.newforum.adapter.SetCoverAdapter;
import com.pelmevex.app251437.newforum.adapter.SetCoverSpaceItemDecoration;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

public class SetCoverRecycleView extends LinearLayout {

    public Context mContext;
    private RecyclerView rv_choose_list;
    private SetCoverAdapter setCoverAdapter;

    public SetCoverRecycleView(Context context) {
        super(context);
        initView(context);
    }

    public SetCoverRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SetCoverRecycleView(Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here, so rv_choose_list is found whichever way the view is
     * created.
     */
    private void initView(Context context) {
        mContext = context;
        View view = View.inflate(context, R.layout.layout_set_cover, this);
        rv_choose_list = view.findViewById(R.id.rv_choose_list);
    }

    public void dealWithData(List<CommonAttachEntity> attachEntities, int currentStyle, List<CommonAttachEntity> selectImages, SetCoverAdapter.SelectImagesChangeListener listener){
        setCoverAdapter = new SetCoverAdapter(attachEntities,currentStyle,selectImages);
        setCoverAdapter.setChangeListener(listener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false);
        rv_choose_list.addItemDecoration(new SetCoverSpaceItemDecoration(mContext,7));
        rv_choose_list.setLayoutManager(linearLayoutManager);
        rv_choose_list.setAdapter(setCoverAdapter);
    }

    public void setCurrentStyle(int currentStyle){
        // Does nothing until dealWithData has created the adapter, so a style set earlier is not
        // kept and the style passed to dealWithData is used instead.
        if(setCoverAdapter != null){
            setCoverAdapter.setChooseStyle(currentStyle);
        }
    }

    public void getPreviewList(){

    }
}
