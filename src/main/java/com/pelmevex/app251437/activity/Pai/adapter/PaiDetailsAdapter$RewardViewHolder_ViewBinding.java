/*
 * Binds the six views of a reward row's holder out of a view tree and clears them again. The
 * constructor finds each view by id and stores it directly in the holder's fields. unbind later
 * nulls those fields and drops its own reference to the holder, so a binding is built once and
 * unbound at most once.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class PaiDetailsAdapter$RewardViewHolder_ViewBinding implements Unbinder {
   private PaiDetailsAdapter.RewardViewHolder target;

   public PaiDetailsAdapter$RewardViewHolder_ViewBinding(PaiDetailsAdapter.RewardViewHolder target, View source) {
      this.target = target;
      // Each lookup throws if the id is missing from the tree or the view has another class; the
      // quoted field name appears in that error.
      target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
      target.btnReward = Utils.findRequiredViewAsType(source, R.id.btn_reward, "field 'btnReward'", Button.class);
      target.tvRewardInfo = Utils.findRequiredViewAsType(source, R.id.tv_reward_info, "field 'tvRewardInfo'", TextView.class);
      target.imvMoneyNoReward = Utils.findRequiredViewAsType(source, R.id.imv_money_no_reward, "field 'imvMoneyNoReward'", ImageView.class);
      // This field receives the ViewStub itself, not the layout it would inflate.
      target.llRewardFaceContainer = Utils.findRequiredViewAsType(source, R.id.ll_reward_face_container, "field 'llRewardFaceContainer'", ViewStub.class);
      target.tvNoReward = Utils.findRequiredViewAsType(source, R.id.tv_no_reward, "field 'tvNoReward'", TextView.class);
   }

   @Override
   public void unbind() {
      PaiDetailsAdapter.RewardViewHolder target = this.target;
      // A second unbind finds the reference already null and throws instead of clearing again.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvDes = null;
         target.btnReward = null;
         target.tvRewardInfo = null;
         target.imvMoneyNoReward = null;
         target.llRewardFaceContainer = null;
         target.tvNoReward = null;
      }
   }
}
