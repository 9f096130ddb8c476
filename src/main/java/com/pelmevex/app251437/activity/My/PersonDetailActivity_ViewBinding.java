/*
 * Connects PersonDetailActivity to its layout with ButterKnife. The constructor looks up seventeen
 * views by id and stores them in the activity's fields. It then attaches a debouncing click
 * listener to each of ten rows and buttons, and every one of them calls the activity's single
 * onClick(View) with the clicked view. The binder keeps its own reference to each clicked view, so
 * unbind can detach the listeners after the activity's fields are cleared. unbind may run only
 * once; a second call throws.
 */
package com.pelmevex.app251437.activity.My;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;

/**
 * Binds the views declared in PersonDetailActivity by id and wires its click handler; unbind reverses it.
 */
public class PersonDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PersonDetailActivity target;

  /**
   * Each view_* field holds a view that got a click listener, so unbind can remove it. rl_finish,
   * gender_view, avatar_view and nickname_view are held only here and in no activity field.
   */
  private View view_rl_address;
  private View view_rl_finish;
  private View view_gender_view;
  private View view_btn_next;
  private View view_phone_view;
  private View view_birthday_view;
  private View view_signature_view;
  private View view_avatar_view;
  private View view_nickname_view;
  private View view_rl_username;

  public PersonDetailActivity_ViewBinding(final PersonDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent
    // from the layout or the view is not of the given class. A layout edit that drops or retypes
    // one of these views therefore fails here at bind time, not later.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", SimpleDraweeView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.phone_view = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phone_view'", RelativeLayout.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.birthday_view = Utils.findRequiredViewAsType(source, R.id.birthday_view, "field 'birthday_view'", RelativeLayout.class);
    target.signature_view = Utils.findRequiredViewAsType(source, R.id.signature_view, "field 'signature_view'", RelativeLayout.class);
    target.imvUserNameForward = Utils.findRequiredViewAsType(source, R.id.imvUserNameForward, "field 'imvUserNameForward'", ImageView.class);
    target.tvRename = Utils.findRequiredViewAsType(source, R.id.tvRename, "field 'tvRename'", TextView.class);
    // rl_address and rl_username are stored in a field here and also get the click handler below;
    // both lookups find the same view.
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.rlUsername = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'rlUsername'", RelativeLayout.class);
    // The quoted text names the handler in the error if the id is missing.
    // DebouncingOnClickListener drops further clicks on any debounced view until a reset posted to
    // the main thread has run, so a quick double tap reaches onClick once.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    view_rl_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    view_rl_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_view, "method 'onClick'");
    view_gender_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_next is both a field and a click target; the listener goes on the same Button that
    // target.btn_next holds.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view_btn_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_view, "method 'onClick'");
    view_phone_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_view, "method 'onClick'");
    view_birthday_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signature_view, "method 'onClick'");
    view_signature_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_view, "method 'onClick'");
    view_avatar_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_view, "method 'onClick'");
    view_nickname_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_username, "method 'onClick'");
    view_rl_username = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonDetailActivity target = this.target;
    // target is nulled right after this check, so a repeated call fails here and does not clear
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of the destroyed layout. Code
    // that reads them after unbind gets null.
    target.img_head = null;
    target.tv_phone = null;
    target.tv_birthday = null;
    target.tv_gender = null;
    target.tv_signature = null;
    target.btn_next = null;
    target.tv_percent = null;
    target.phone_view = null;
    target.tv_nickname = null;
    target.tv_level = null;
    target.tv_username = null;
    target.birthday_view = null;
    target.signature_view = null;
    target.imvUserNameForward = null;
    target.tvRename = null;
    target.rlAddress = null;
    target.rlUsername = null;

    // The listeners are removed through the binder's own references, because rlAddress and the
    // other fields were already nulled above and four of these views have no field at all.
    // Removing them also drops the anonymous listeners' reference to the activity.
    view_rl_address.setOnClickListener(null);
    view_rl_address = null;
    view_rl_finish.setOnClickListener(null);
    view_rl_finish = null;
    view_gender_view.setOnClickListener(null);
    view_gender_view = null;
    view_btn_next.setOnClickListener(null);
    view_btn_next = null;
    view_phone_view.setOnClickListener(null);
    view_phone_view = null;
    view_birthday_view.setOnClickListener(null);
    view_birthday_view = null;
    view_signature_view.setOnClickListener(null);
    view_signature_view = null;
    view_avatar_view.setOnClickListener(null);
    view_avatar_view = null;
    view_nickname_view.setOnClickListener(null);
    view_nickname_view = null;
    view_rl_username.setOnClickListener(null);
    view_rl_username = null;
  }
}
