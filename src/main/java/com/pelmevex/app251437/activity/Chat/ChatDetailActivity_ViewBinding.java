/*
 * Connects ChatDetailActivity's @BindView fields to views in the inflated layout and releases them
 * on unbind. Typed fields are found with findRequiredViewAsType, which casts each view to the
 * field's declared class. ll_chatdetail is declared as a plain View, so findRequiredView is used
 * for it, with no cast. A missing id fails with an error that names the field.
 */
package com.pelmevex.app251437.activity.Chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChatDetailActivity_ViewBinding implements Unbinder {
    private ChatDetailActivity target;

    public ChatDetailActivity_ViewBinding(ChatDetailActivity target, View source) {
        this.target = target;

        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.tv_chatdetail_title = Utils.findRequiredViewAsType(source, R.id.tv_chatdetail_title, "field 'tv_chatdetail_title'", TextView.class);
        target.civ_headimg = Utils.findRequiredViewAsType(source, R.id.civ_headimg, "field 'civ_headimg'", SimpleDraweeView.class);
        target.rel_home = Utils.findRequiredViewAsType(source, R.id.rel_home, "field 'rel_home'", RelativeLayout.class);
        target.rel_jubao = Utils.findRequiredViewAsType(source, R.id.rel_jubao, "field 'rel_jubao'", RelativeLayout.class);
        target.rel_black = Utils.findRequiredViewAsType(source, R.id.rel_black, "field 'rel_black'", RelativeLayout.class);
        target.rel_clear = Utils.findRequiredViewAsType(source, R.id.rel_clear, "field 'rel_clear'", RelativeLayout.class);
        target.imv_open = Utils.findRequiredViewAsType(source, R.id.imv_open, "field 'imv_open'", ImageView.class);
        target.imv_close = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imv_close'", ImageView.class);
        target.ll_chatdetail = Utils.findRequiredView(source, R.id.ll_chatdetail, "field 'll_chatdetail'");
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes unbind single-use, since a second call finds
        // null and throws. Afterwards every bound field is null, so callbacks still pending, such
        // as the blacklist handlers, would find no views.
        ChatDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_finish = null;
        target.tv_chatdetail_title = null;
        target.civ_headimg = null;
        target.rel_home = null;
        target.rel_jubao = null;
        target.rel_black = null;
        target.rel_clear = null;
        target.imv_open = null;
        target.imv_close = null;
        target.ll_chatdetail = null;
    }
}
