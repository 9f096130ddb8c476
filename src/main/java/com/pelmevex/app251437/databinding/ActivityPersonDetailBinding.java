/*
 * Binds the views of the activity_person_detail layout to typed fields, so callers reach them
 * without their own findViewById calls. inflate builds the view tree from the layout and hands its
 * root to bind. bind looks up every required child by resource ID, stops at the first one it
 * cannot find, and otherwise passes them all to the constructor. The resulting object keeps no
 * other state: each field is final and holds the view found at bind time, and getRoot returns the
 * layout's top LinearLayout. Callers either inflate a fresh tree through inflate or wrap a tree
 * that already exists through bind.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

/**
 * One instance holds one reference per required view of a single inflated tree; the fields cannot
 * be reassigned, so a tree inflated again needs a new binding.
 */
public final class ActivityPersonDetailBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout; getRoot returns it, and it is what callers attach to a
   * window or parent.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowAuth;

  @NonNull
  public final View authLine;

  @NonNull
  public final RelativeLayout authView;

  @NonNull
  public final RelativeLayout avatarView;

  @NonNull
  public final RelativeLayout birthdayView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout genderView;

  @NonNull
  public final ImageView icAddressForward;

  @NonNull
  public final ImageView icBirthdayForward;

  @NonNull
  public final ImageView icChatForward;

  @NonNull
  public final ImageView iconAuth;

  @NonNull
  public final ImageView iconAvatarForward;

  @NonNull
  public final ImageView iconGenderForward;

  @NonNull
  public final ImageView iconPhoneForward;

  @NonNull
  public final ImageView iconSignatureForward;

  @NonNull
  public final ImageView iconUsernameForward;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView ivAuditPersonDetail;

  @NonNull
  public final RelativeLayout jinbiView;

  @NonNull
  public final LinearLayout llAuthList;

  @NonNull
  public final View longLine;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both parameters;
   * it is not looked up by ID.
   */
  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final RelativeLayout phoneView;

  /**
   * A RelativeLayout container, unlike tvRegisterTime, which is the TextView; both exist, so the
   * field type tells them apart.
   */
  @NonNull
  public final RelativeLayout registerTime;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlItemChat;

  @NonNull
  public final RelativeLayout rlUsername;

  @NonNull
  public final View shortLine;

  @NonNull
  public final RelativeLayout signatureView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvAuthName;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGoAuth;

  @NonNull
  public final TextView tvJinbi;

  /**
   * Filled from R.id.tv_jinbi_lalbel, so the layout ID must keep that exact spelling for bind to
   * find this view.
   */
  @NonNull
  public final TextView tvJinbiLabel;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvRegisterName;

  @NonNull
  public final TextView tvRegisterTime;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvUsernameStr;

  @NonNull
  public final TextView tvWeiwangLabel;

  @NonNull
  public final View vLongLine;

  @NonNull
  public final View vShortLine;

  @NonNull
  public final RelativeLayout weiwangView;

  public ActivityPersonDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowAuth,
      @NonNull View authLine, @NonNull RelativeLayout authView, @NonNull RelativeLayout avatarView,
      @NonNull RelativeLayout birthdayView, @NonNull Button btnNext,
      @NonNull RelativeLayout genderView, @NonNull ImageView icAddressForward,
      @NonNull ImageView icBirthdayForward, @NonNull ImageView icChatForward,
      @NonNull ImageView iconAuth, @NonNull ImageView iconAvatarForward,
      @NonNull ImageView iconGenderForward, @NonNull ImageView iconPhoneForward,
      @NonNull ImageView iconSignatureForward, @NonNull ImageView iconUsernameForward,
      @NonNull ImageView imgHead, @NonNull ImageView ivAuditPersonDetail,
      @NonNull RelativeLayout jinbiView, @NonNull LinearLayout llAuthList, @NonNull View longLine,
      @NonNull LinearLayout rootAlias, @NonNull RelativeLayout phoneView,
      @NonNull RelativeLayout registerTime, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlItemChat,
      @NonNull RelativeLayout rlUsername, @NonNull View shortLine,
      @NonNull RelativeLayout signatureView, @NonNull TextView tvAddress, @NonNull TextView tvAuth,
      @NonNull TextView tvAuthName, @NonNull TextView tvBirthday, @NonNull TextView tvChat,
      @NonNull TextView tvGender, @NonNull TextView tvGoAuth, @NonNull TextView tvJinbi,
      @NonNull TextView tvJinbiLabel, @NonNull TextView tvPercent, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneNum, @NonNull TextView tvRegisterName,
      @NonNull TextView tvRegisterTime, @NonNull TextView tvRename, @NonNull TextView tvSignature,
      @NonNull TextView tvTitle, @NonNull TextView tvUserLevel, @NonNull TextView tvUsername,
      @NonNull TextView tvUsernameStr, @NonNull TextView tvWeiwangLabel, @NonNull View vLongLine,
      @NonNull View vShortLine, @NonNull RelativeLayout weiwangView) {
    this.rootView = rootView;
    this.arrowAuth = arrowAuth;
    this.authLine = authLine;
    this.authView = authView;
    this.avatarView = avatarView;
    this.birthdayView = birthdayView;
    this.btnNext = btnNext;
    this.genderView = genderView;
    this.icAddressForward = icAddressForward;
    this.icBirthdayForward = icBirthdayForward;
    this.icChatForward = icChatForward;
    this.iconAuth = iconAuth;
    this.iconAvatarForward = iconAvatarForward;
    this.iconGenderForward = iconGenderForward;
    this.iconPhoneForward = iconPhoneForward;
    this.iconSignatureForward = iconSignatureForward;
    this.iconUsernameForward = iconUsernameForward;
    this.imgHead = imgHead;
    this.ivAuditPersonDetail = ivAuditPersonDetail;
    this.jinbiView = jinbiView;
    this.llAuthList = llAuthList;
    this.longLine = longLine;
    this.rootAlias = rootAlias;
    this.phoneView = phoneView;
    this.registerTime = registerTime;
    this.rlAddress = rlAddress;
    this.rlFinish = rlFinish;
    this.rlItemChat = rlItemChat;
    this.rlUsername = rlUsername;
    this.shortLine = shortLine;
    this.signatureView = signatureView;
    this.tvAddress = tvAddress;
    this.tvAuth = tvAuth;
    this.tvAuthName = tvAuthName;
    this.tvBirthday = tvBirthday;
    this.tvChat = tvChat;
    this.tvGender = tvGender;
    this.tvGoAuth = tvGoAuth;
    this.tvJinbi = tvJinbi;
    this.tvJinbiLabel = tvJinbiLabel;
    this.tvPercent = tvPercent;
    this.tvPhone = tvPhone;
    this.tvPhoneNum = tvPhoneNum;
    this.tvRegisterName = tvRegisterName;
    this.tvRegisterTime = tvRegisterTime;
    this.tvRename = tvRename;
    this.tvSignature = tvSignature;
    this.tvTitle = tvTitle;
    this.tvUserLevel = tvUserLevel;
    this.tvUsername = tvUsername;
    this.tvUsernameStr = tvUsernameStr;
    this.tvWeiwangLabel = tvWeiwangLabel;
    this.vLongLine = vLongLine;
    this.vShortLine = vShortLine;
    this.weiwangView = weiwangView;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the layout-specific
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller decides where the returned root
   * goes.
   */
  @NonNull
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes are not applied until whoever adds the view supplies params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against parent and optionally adds the root to it, then binds the result;
   * failures from bind propagate unchanged.
   */
  @NonNull
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the inflater returns the layout's own root rather than
    // parent; parent is still used to generate LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_person_detail, parent, false);
    // Attaching is done by hand so the returned root is always the layout's LinearLayout; if
    // attachToParent is true and parent is null, addView on null throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Wraps an existing tree whose root must be a LinearLayout holding every required ID; returns a
   * fully populated binding or throws, never a partial one.
   */
  @NonNull
  public static ActivityPersonDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it survives a break and can be read by the error path
    // at the end.
    int id;
    // Each break leaves this block and skips the return at its end, so reaching the constructor
    // call means every lookup succeeded.
    missingId: {
      id = R.id.arrow_auth;
      // findChildViewById searches rootView's descendants, not rootView itself. Lookups run in
      // this fixed order, so only the first absent ID is reported: if both arrow_auth and btn_next
      // are missing, the message names arrow_auth.
      ImageView arrowAuth = ViewBindings.findChildViewById(rootView, id);
      if (arrowAuth == null) {
        break missingId;
      }

      id = R.id.auth_line;
      View authLine = ViewBindings.findChildViewById(rootView, id);
      if (authLine == null) {
        break missingId;
      }

      id = R.id.auth_view;
      RelativeLayout authView = ViewBindings.findChildViewById(rootView, id);
      if (authView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      RelativeLayout avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.birthday_view;
      RelativeLayout birthdayView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayView == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.gender_view;
      RelativeLayout genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.ic_address_forward;
      ImageView icAddressForward = ViewBindings.findChildViewById(rootView, id);
      if (icAddressForward == null) {
        break missingId;
      }

      id = R.id.ic_birthday_forward;
      ImageView icBirthdayForward = ViewBindings.findChildViewById(rootView, id);
      if (icBirthdayForward == null) {
        break missingId;
      }

      id = R.id.ic_chat_forward;
      ImageView icChatForward = ViewBindings.findChildViewById(rootView, id);
      if (icChatForward == null) {
        break missingId;
      }

      id = R.id.icon_auth;
      ImageView iconAuth = ViewBindings.findChildViewById(rootView, id);
      if (iconAuth == null) {
        break missingId;
      }

      id = R.id.icon_avatar_forward;
      ImageView iconAvatarForward = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatarForward == null) {
        break missingId;
      }

      id = R.id.icon_gender_forward;
      ImageView iconGenderForward = ViewBindings.findChildViewById(rootView, id);
      if (iconGenderForward == null) {
        break missingId;
      }

      id = R.id.icon_phone_forward;
      ImageView iconPhoneForward = ViewBindings.findChildViewById(rootView, id);
      if (iconPhoneForward == null) {
        break missingId;
      }

      id = R.id.icon_signature_forward;
      ImageView iconSignatureForward = ViewBindings.findChildViewById(rootView, id);
      if (iconSignatureForward == null) {
        break missingId;
      }

      id = R.id.icon_username_forward;
      ImageView iconUsernameForward = ViewBindings.findChildViewById(rootView, id);
      if (iconUsernameForward == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_audit_person_detail;
      ImageView ivAuditPersonDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivAuditPersonDetail == null) {
        break missingId;
      }

      id = R.id.jinbi_view;
      RelativeLayout jinbiView = ViewBindings.findChildViewById(rootView, id);
      if (jinbiView == null) {
        break missingId;
      }

      id = R.id.ll_auth_list;
      LinearLayout llAuthList = ViewBindings.findChildViewById(rootView, id);
      if (llAuthList == null) {
        break missingId;
      }

      // Views of plain type View, such as this one, accept any widget with the ID; typed lookups
      // like the ImageView ones fail with a ClassCastException if the layout uses an incompatible
      // class under that ID.
      id = R.id.long_line;
      View longLine = ViewBindings.findChildViewById(rootView, id);
      if (longLine == null) {
        break missingId;
      }

      // The root is taken by cast instead of by ID, since the descendant search never returns
      // rootView itself. A root that is not a LinearLayout throws ClassCastException here instead
      // of the missing-view message.
      LinearLayout rootAlias = (LinearLayout) rootView;

      // Lookups resume after the root cast; a missing ID from here on is reported only once every
      // lookup before the cast has passed.
      id = R.id.phone_view;
      RelativeLayout phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.register_time;
      RelativeLayout registerTime = ViewBindings.findChildViewById(rootView, id);
      if (registerTime == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rl_item_chat;
      RelativeLayout rlItemChat = ViewBindings.findChildViewById(rootView, id);
      if (rlItemChat == null) {
        break missingId;
      }

      id = R.id.rl_username;
      RelativeLayout rlUsername = ViewBindings.findChildViewById(rootView, id);
      if (rlUsername == null) {
        break missingId;
      }

      id = R.id.short_line;
      View shortLine = ViewBindings.findChildViewById(rootView, id);
      if (shortLine == null) {
        break missingId;
      }

      id = R.id.signature_view;
      RelativeLayout signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_auth_name;
      TextView tvAuthName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthName == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_go_auth;
      TextView tvGoAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvGoAuth == null) {
        break missingId;
      }

      id = R.id.tv_jinbi;
      TextView tvJinbi = ViewBindings.findChildViewById(rootView, id);
      if (tvJinbi == null) {
        break missingId;
      }

      // The ID constant is spelled lalbel while the field is tvJinbiLabel; renaming either side
      // means updating both this constant and the layout.
      id = R.id.tv_jinbi_lalbel;
      TextView tvJinbiLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvJinbiLabel == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_register_name;
      TextView tvRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterName == null) {
        break missingId;
      }

      id = R.id.tv_register_time;
      TextView tvRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTime == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_username_str;
      TextView tvUsernameStr = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameStr == null) {
        break missingId;
      }

      id = R.id.tv_weiwang_label;
      TextView tvWeiwangLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWeiwangLabel == null) {
        break missingId;
      }

      id = R.id.v_long_line;
      View vLongLine = ViewBindings.findChildViewById(rootView, id);
      if (vLongLine == null) {
        break missingId;
      }

      id = R.id.v_short_line;
      View vShortLine = ViewBindings.findChildViewById(rootView, id);
      if (vShortLine == null) {
        break missingId;
      }

      // Last required view; passing this check is what lets control fall through to the
      // constructor below.
      id = R.id.weiwang_view;
      RelativeLayout weiwangView = ViewBindings.findChildViewById(rootView, id);
      if (weiwangView == null) {
        break missingId;
      }

      // Casts rootView again, yielding the same object as rootAlias. Arguments must follow the
      // constructor's parameter order exactly; since many share a type such as TextView, swapping
      // two still compiles but binds the wrong views to those fields.
      return new ActivityPersonDetailBinding((LinearLayout) rootView, arrowAuth, authLine,
          authView, avatarView, birthdayView, btnNext, genderView, icAddressForward,
          icBirthdayForward, icChatForward, iconAuth, iconAvatarForward, iconGenderForward,
          iconPhoneForward, iconSignatureForward, iconUsernameForward, imgHead, ivAuditPersonDetail,
          jinbiView, llAuthList, longLine, rootAlias, phoneView, registerTime, rlAddress, rlFinish,
          rlItemChat, rlUsername, shortLine, signatureView, tvAddress, tvAuth, tvAuthName,
          tvBirthday, tvChat, tvGender, tvGoAuth, tvJinbi, tvJinbiLabel, tvPercent, tvPhone,
          tvPhoneNum, tvRegisterName, tvRegisterTime, tvRename, tvSignature, tvTitle, tvUserLevel,
          tvUsername, tvUsernameStr, tvWeiwangLabel, vLongLine, vShortLine, weiwangView);
    }
    // id still holds the constant from the lookup that failed, so the message names that view. For
    // example, it reads "Missing required view with ID: com.pelmevex.app251437:id/btn_next" when
    // btn_next is absent from the inflated tree.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException; the message is built by appending the resolved resource
    // name to the fixed prefix, so callers see which view ID the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
