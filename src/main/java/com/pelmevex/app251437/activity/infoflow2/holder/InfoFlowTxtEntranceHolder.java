/*
 * Fills a text-entrance card in an info-flow list: an optional header plus three fixed site slots,
 * each with a title, a description, a new or hot badge and a click handler. bind copies items 0 to
 * 2 of the entity into the slots. setBadgeVisibility picks each badge from the item's subscript
 * and from the clicked state kept by ScreenUtil. InfoFlowItemClickListener opens the item, clears
 * a new badge after a successful jump and asks the adapter to redraw.
 */
package com.pelmevex.app251437.activity.infoflow2.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.infoflow.TxtEntranceAdapter;
import com.pelmevex.app251437.base.adapter.BaseViewHolder;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowTxtEntranceEntity;
import com.pelmevex.app251437.util.ActionTracker;
import com.pelmevex.app251437.util.ScreenUtil;

public class InfoFlowTxtEntranceHolder extends BaseViewHolder {
    public InfoFlowTxtEntranceHolder(View view) {
        super(view);

    }

    /**
     * Expects data.getItems() to hold at least three items, since indexes 0, 1 and 2 are read
     * without a check; any further items are not shown.
     */
    public void bind(Context context, InfoFlowTxtEntranceEntity data, TxtEntranceAdapter callback) {
        ConstraintLayout topLayout = getView(R.id.top);
        TextView title = getView(R.id.tv_title);

        RelativeLayout firstSite = getView(R.id.rl_site_first);
        TextView firstSiteTitle = getView(R.id.tv_first_site_title);
        TextView firstSiteDesc = getView(R.id.tv_first_site_content);
        ImageView hotFirst = getView(R.id.imv_hot_first);
        ImageView newFirst = getView(R.id.imv_new_first);

        RelativeLayout secondSite = getView(R.id.rl_site_second);
        TextView secondSiteTitle = getView(R.id.tv_second_site_title);
        TextView secondSiteDesc = getView(R.id.tv_second_site_content);
        ImageView hotSecond = getView(R.id.imv_hot_second);
        ImageView newSecond = getView(R.id.imv_new_second);

        RelativeLayout thirdSite = getView(R.id.rl_site_third);
        TextView thirdSiteTitle = getView(R.id.tv_third_site_title);
        TextView thirdSiteDesc = getView(R.id.tv_third_site_content);
        ImageView hotThird = getView(R.id.imv_hot_third);
        ImageView newThird = getView(R.id.imv_new_third);
        if (data.getShow_title() == 1) {//1为显示，0为不显示
            topLayout.setVisibility(View.VISIBLE);
            title.setText(data.getTitle());
        } else {
            topLayout.setVisibility(View.GONE);
        }

        firstSiteTitle.setText(data.getItems().get(0).getTitle());
        firstSiteDesc.setText(data.getItems().get(0).getDesc());
        // The item id is passed along with the subscript so a badge can be suppressed for ids
        // already marked clicked.
        setBadgeVisibility(data.getItems().get(0).getId(),newFirst, hotFirst, data.getItems().get(0).getSubscript());
        firstSite.setOnClickListener(new InfoFlowItemClickListener(context, data.getItems().get(0), callback));

        secondSiteTitle.setText(data.getItems().get(1).getTitle());
        secondSiteDesc.setText(data.getItems().get(1).getDesc());
        setBadgeVisibility(data.getItems().get(1).getId(),newSecond, hotSecond, data.getItems().get(1).getSubscript());
        secondSite.setOnClickListener(new InfoFlowItemClickListener(context, data.getItems().get(1), callback));

        thirdSiteTitle.setText(data.getItems().get(2).getTitle());
        thirdSiteDesc.setText(data.getItems().get(2).getDesc());
        setBadgeVisibility(data.getItems().get(2).getId(),newThird, hotThird, data.getItems().get(2).getSubscript());
        thirdSite.setOnClickListener(new InfoFlowItemClickListener(context, data.getItems().get(2), callback));
    }

    /**
     * 根据角标类型显示新/热图标，已点击过的不显示
     */
    private void setBadgeVisibility(int contentId, ImageView newIcon, ImageView hotIcon, int subscript) {
        int split;
        // An id already marked clicked forces case 0, so its badge stays hidden whatever the
        // subscript. For example, subscript 2 shows the hot icon until ScreenUtil.isClicked
        // returns true for that id; after that, both icons are gone.
        if (ScreenUtil.isClicked(contentId)) {
            split = 0;
        } else {
            split = subscript;
        }

        switch (split) {
            case 0://不显示
                newIcon.setVisibility(View.GONE);
                hotIcon.setVisibility(View.GONE);
                break;
            case 1://新
                newIcon.setVisibility(View.VISIBLE);
                hotIcon.setVisibility(View.GONE);
                break;
            case 2://热
                newIcon.setVisibility(View.GONE);
                hotIcon.setVisibility(View.VISIBLE);
                break;
            // Any other subscript, such as 3, hides both icons, the same as 0.
            default:
                newIcon.setVisibility(View.GONE);
                hotIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds one item and the adapter, so a click can update that item and trigger a redraw of the
     * whole list.
     */
    class InfoFlowItemClickListener implements View.OnClickListener {
        private TxtEntranceAdapter callback;
        private Context context;
        private InfoFlowTxtEntranceEntity.Item item;

        public InfoFlowItemClickListener(Context context, InfoFlowTxtEntranceEntity.Item item, TxtEntranceAdapter callback) {
            this.callback = callback;
            this.context = context;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // jump navigates according to the item's direct value and need-login flag; its return
            // value decides whether the badge is cleared below.
            int i = ScreenUtil.jump(context, item.getDirect(), item.getNeed_login());

            // Only a new badge (subscript 1) is cleared here. A hot badge (subscript 2) keeps
            // showing after a click, because this handler marks no other ids as clicked.
            if (i == 0 && item.getSubscript() == 1) {//如果需要登录，点击登录，不能取消新的角标提示
                //更新点击状态，如果是new，点击过一次，就不再显示
                ScreenUtil.setClicked(item.getId());
                // Resetting the subscript as well as recording the id means the next bind hides
                // this item's badge through either check.
                item.setSubscript(0);
                //刷新列表
                callback.notifyDataSetChanged();
            }
            // Tracking runs on every click, whether or not jump returned 0.
            ActionTracker.getInstance().track(item.getId());
        }
    }

}
