/*
 * Connects an item-row holder's fourteen view fields to the views of its inflated row, and
 * releases them on unbind. Thirteen lookups cast to a concrete widget type, such as
 * SimpleDraweeView or the app's UserLevelLayout. The divider is kept as a plain View. After unbind
 * the binding holds no target and cannot be used again.
 */
package com.pelmevex.app251437.fragment.pai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class Pai24hActiveAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private Pai24hActiveAdapter.ItemViewHolder target;

    /**
     * Lookups run in field order. The first missing id or mismatched type throws, which leaves the
     * later fields unset, and the message carries the quoted field name.
     */
    public Pai24hActiveAdapter$ItemViewHolder_ViewBinding(Pai24hActiveAdapter.ItemViewHolder target, View source) {
        this.target = target;
        target.simpleDraweeViewHead = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView_head_participate, "field 'simpleDraweeViewHead'", SimpleDraweeView.class);
        target.iconVip = Utils.findRequiredViewAsType(source, R.id.icon_vip_participate, "field 'iconVip'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name_participate, "field 'name'", TextView.class);
        target.userLevelLayout = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'userLevelLayout'", UserLevelLayout.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number_participate, "field 'number'", TextView.class);
        target.rank = Utils.findRequiredViewAsType(source, R.id.rank_participate, "field 'rank'", ImageView.class);
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow_participate, "field 'follow'", ImageView.class);
        target.pic_container = Utils.findRequiredViewAsType(source, R.id.participate_pic_container, "field 'pic_container'", LinearLayout.class);
        target.listPic01 = Utils.findRequiredViewAsType(source, R.id.participate_list_pic_01, "field 'listPic01'", SimpleDraweeView.class);
        target.listPic02 = Utils.findRequiredViewAsType(source, R.id.participate_list_pic_02, "field 'listPic02'", SimpleDraweeView.class);
        target.listPic03 = Utils.findRequiredViewAsType(source, R.id.participate_list_pic_03, "field 'listPic03'", SimpleDraweeView.class);
        target.listPic04 = Utils.findRequiredViewAsType(source, R.id.participate_list_pic_04, "field 'listPic04'", SimpleDraweeView.class);
        target.listItemContainer = Utils.findRequiredViewAsType(source, R.id.participate_List_item_container, "field 'listItemContainer'", LinearLayout.class);
        // findRequiredView does no type cast, so any View with this id satisfies the divider
        // field. bindItem only toggles the divider between GONE and VISIBLE.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        // The target is read into a local before this.target is cleared, so the fields below can
        // still be nulled. A repeated unbind finds null and throws IllegalStateException.
        Pai24hActiveAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.simpleDraweeViewHead = null;
        target.iconVip = null;
        target.name = null;
        target.userLevelLayout = null;
        target.number = null;
        target.rank = null;
        target.follow = null;
        target.pic_container = null;
        target.listPic01 = null;
        target.listPic02 = null;
        target.listPic03 = null;
        target.listPic04 = null;
        target.listItemContainer = null;
        target.divider = null;
    }
}
