/*
 * Shows a fixed-size popup menu of item kinds to add to a post and turns each tap into a
 * ForumItemEntity handed to callBack. Each option first dismisses the popup; picture-text items
 * are built at once, while attachment, voting, goods and location items are built from what the
 * opened screen returns through a DataCallback. callBack has to be set before a tap, since every
 * handler except the activity option calls it without a null check.
 */
package com.pelmevex.app251437.newforum.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.PaiPublishChoosePoiActivity;
import com.pelmevex.app251437.newforum.activity.AccessorySelectActivity;
import com.pelmevex.app251437.newforum.activity.AddGoodsActivity;
import com.pelmevex.app251437.newforum.activity.AddVotingActivity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.pelmevex.app251437.util.ScreenUtil;

import popup.BasePopupWindow;

import callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

public class AddPostItemPopupWindow extends BasePopupWindow<AddPostItemPopupWindow> {

    DataCallback<ForumItemEntity> callBack;

    public DataCallback<ForumItemEntity> getCallBack() {
        return callBack;
    }

    public void setCallBack(DataCallback<ForumItemEntity> callBack) {
        this.callBack = callBack;
    }

    Context currentContext;

    public AddPostItemPopupWindow(Context context) {
        super();
        // initAttributes and every click handler read currentContext, so it is stored before
        // apply().
        currentContext = context;
        setContext(context).apply();
    }

    @Override
    public void initAttributes() {
        setContentView(R.layout.popupwindow_add_post_item);
        // The 141 by 170 dp size is converted to pixels for the current screen density.
        setHeight(ScreenUtil.dp2px(currentContext, 141.0f));
        setWidth(ScreenUtil.dp2px(currentContext, 170.0f));
        setFocusAndOutsideEnable(true);
    }

    @Override
    public void initViews(View v, AddPostItemPopupWindow addPostItemPopupWindow) {
        v.findViewById(R.id.ll_tu_weng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ForumItemEntity testData = new ForumItemEntity();
                testData.setType(7);
                //图文项初始化一个空的附件列表
                testData.attaches = new ArrayList<>();
                // Delivered at once; no other screen is opened for this kind.
                callBack.getData(testData);
            }
        });

        v.findViewById(R.id.ll_fu_jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ForumItemEntity testData = new ForumItemEntity();
                testData.setType(2);
                // The type-2 entity goes to the attachment screen, and only a non-null result is
                // forwarded.
                AccessorySelectActivity.navToActivity(currentContext,false, testData, new DataCallback<ForumItemEntity>() {
                    @Override
                    public void getData(ForumItemEntity value) {
                        if(value!=null){
                            callBack.getData(value);
                        }
                    }
                });
            }
        });

        v.findViewById(R.id.ll_tou_piao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ForumItemEntity testData = new ForumItemEntity();
                testData.setType(3);
                // The voting screen's result is forwarded as returned, with no null filter.
                AddVotingActivity.Instance.navToActivity(currentContext,false,false, testData, new DataCallback<ForumItemEntity>() {
                    @Override
                    public void getData(ForumItemEntity value) {
                        callBack.getData(value);
                    }
                });
            }
        });

        v.findViewById(R.id.ll_shang_ping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AddGoodsActivity.Instance.navToActivity(currentContext, null, new DataCallback<List<ForumItemEntity>>() {
                    @Override
                    public void getData(List<ForumItemEntity> data) {
                        // Each selected goods entry is sent in its own callBack call with id set
                        // to "0"; an empty list sends nothing.
                        for (ForumItemEntity entity:data){
                           entity.id = "0";
                           callBack.getData(entity);
                        }
                    }
                });
            }
        });

        v.findViewById(R.id.ll_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PaiPublishChoosePoiActivity.startWithCallBack(currentContext, "", "", new DataCallback<MapAddressResultData>() {
                    @Override
                    public void getData(MapAddressResultData value) {
                        ForumItemEntity testData = new ForumItemEntity();
                        testData.setType(5);
                        // If the picker returns the label 显示位置 as the name, content is left empty;
                        // latitude and longitude are copied either way.
                        if ("显示位置".equals(value.poi_name)) {
                            testData.content = "";
                        } else {
                            testData.content = value.poi_name;
                        }
                        testData.latitude = value.latitude;
                        testData.longitude = value.lontitude;
                        callBack.getData(testData);
                    }
                });
            }
        });
        v.findViewById(R.id.ll_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // This option only shows a toast and delivers no item.
                Toast.makeText(v.getContext(), "活动", Toast.LENGTH_LONG).show();
            }
        });
    }

}
