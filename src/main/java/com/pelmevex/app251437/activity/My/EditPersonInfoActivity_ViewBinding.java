/*
 * Looks up 53 views of EditPersonInfoActivity in source by id, assigns them to the activity's
 * fields, and routes clicks on 20 of them to the activity's single onClick(View). Each clickable
 * view is looked up a second time and kept in a view_ field owned by this binding. unbind can then
 * still detach its listener after the activity's fields are nulled. The constructor needs the
 * inflated layout in source. unbind may be called only once: the first call clears the target, and
 * a second call throws.
 */
package com.pelmevex.app251437.activity.My;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.labelLayout.LabelLayout;

/**
 * Binds the views declared in EditPersonInfoActivity by id and wires its click handler; unbind reverses it.
 */
public class EditPersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there is what detects a repeated call.
   */
  private EditPersonInfoActivity target;

  /**
   * The binding's own references to the clicked views. They do not depend on the activity's
   * fields, which unbind nulls before these are used.
   */
  private View view_ll_save;
  private View view_rl_head;
  private View view_rl_gender;
  private View view_rl_birthday;
  private View view_rl_stature;
  private View view_rl_weight;
  private View view_rl_education;
  private View view_rl_profession;
  private View view_rl_income;
  private View view_rl_addr;
  private View view_rl_car;
  private View view_rl_feeling;
  private View view_rl_hope;
  private View view_rl_declaration;
  private View view_rl_finish;
  private View view_ll_tags;
  private View view_tv_audio;
  private View view_fl_sync_avatar;
  private View view_tv_check_text;
  private View view_tv_label;

  /**
   * target is final because every anonymous click listener below captures it and calls
   * target.onClick.
   */
  public EditPersonInfoActivity_ViewBinding(final EditPersonInfoActivity target, View source) {
    this.target = target;

    // One scratch local reused for every click lookup; each result is copied into its view_ field
    // before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source or the view is of another class. A layout change therefore shows up at bind time
    // instead of later as a null field.
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    // img_head is cast to Fresco's SimpleDraweeView, so the layout must declare that widget for
    // this id.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.rl_gender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
    target.rl_birthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    target.rl_stature = Utils.findRequiredViewAsType(source, R.id.rl_stature, "field 'rl_stature'", RelativeLayout.class);
    target.rl_weight = Utils.findRequiredViewAsType(source, R.id.rl_weight, "field 'rl_weight'", RelativeLayout.class);
    target.rl_education = Utils.findRequiredViewAsType(source, R.id.rl_education, "field 'rl_education'", RelativeLayout.class);
    target.rl_profession = Utils.findRequiredViewAsType(source, R.id.rl_profession, "field 'rl_profession'", RelativeLayout.class);
    target.rl_income = Utils.findRequiredViewAsType(source, R.id.rl_income, "field 'rl_income'", RelativeLayout.class);
    target.rl_addr = Utils.findRequiredViewAsType(source, R.id.rl_addr, "field 'rl_addr'", RelativeLayout.class);
    target.rl_car = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
    target.rl_feeling = Utils.findRequiredViewAsType(source, R.id.rl_feeling, "field 'rl_feeling'", RelativeLayout.class);
    target.rl_hope = Utils.findRequiredViewAsType(source, R.id.rl_hope, "field 'rl_hope'", RelativeLayout.class);
    target.rl_declaration = Utils.findRequiredViewAsType(source, R.id.rl_declaration, "field 'rl_declaration'", RelativeLayout.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    // ll_set_header, iv_heart and rl_photo_tips are bound only as fields and get no click listener
    // from this binding.
    target.ll_set_header = Utils.findRequiredViewAsType(source, R.id.ll_set_header, "field 'll_set_header'", LinearLayout.class);
    target.iv_heart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'iv_heart'", ImageView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
    target.rl_photo_tips = Utils.findRequiredViewAsType(source, R.id.rl_photo_tips, "field 'rl_photo_tips'", RelativeLayout.class);
    // lab_tags must be the app's LabelLayout widget and rv_content a RecyclerView; a plain
    // ViewGroup at either id makes the cast fail.
    target.lab_tags = Utils.findRequiredViewAsType(source, R.id.lab_tags, "field 'lab_tags'", LabelLayout.class);
    target.ll_save = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'll_save'", LinearLayout.class);
    target.fl_layout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'fl_layout'", FrameLayout.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.tv_stature = Utils.findRequiredViewAsType(source, R.id.tv_stature, "field 'tv_stature'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
    target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_feeling = Utils.findRequiredViewAsType(source, R.id.tv_feeling, "field 'tv_feeling'", TextView.class);
    target.tv_hope = Utils.findRequiredViewAsType(source, R.id.tv_hope, "field 'tv_hope'", TextView.class);
    target.tv_description_content = Utils.findRequiredViewAsType(source, R.id.tv_description_content, "field 'tv_description_content'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    // tv_value_profile_percent and view_percent are only stored here; any text or size is left to
    // the activity.
    target.tv_value_profile_percent = Utils.findRequiredViewAsType(source, R.id.tv_value_profile_percent, "field 'tv_value_profile_percent'", TextView.class);
    // view_percent is needed only as a plain View, so any widget at that id passes the type check.
    target.view_percent = Utils.findRequiredViewAsType(source, R.id.view_percent, "field 'view_percent'", View.class);
    target.iv_dec_status = Utils.findRequiredViewAsType(source, R.id.iv_dec_status, "field 'iv_dec_status'", ImageView.class);
    target.iv_video_status = Utils.findRequiredViewAsType(source, R.id.iv_video_status, "field 'iv_video_status'", ImageView.class);
    target.iv_sync_unselect = Utils.findRequiredViewAsType(source, R.id.iv_sync_unselect, "field 'iv_sync_unselect'", ImageView.class);
    target.iv_sync_select = Utils.findRequiredViewAsType(source, R.id.iv_sync_select, "field 'iv_sync_select'", ImageView.class);
    target.fl_sync_avatar = Utils.findRequiredViewAsType(source, R.id.fl_sync_avatar, "field 'fl_sync_avatar'", FrameLayout.class);
    target.tv_check_text = Utils.findRequiredViewAsType(source, R.id.tv_check_text, "field 'tv_check_text'", TextView.class);
    // tv_renzheng and tv_no_renzheng are separate required lookups, so both ids must exist in the
    // layout.
    target.tv_renzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tv_renzheng'", TextView.class);
    target.tv_no_renzheng = Utils.findRequiredViewAsType(source, R.id.tv_no_renzheng, "field 'tv_no_renzheng'", TextView.class);
    target.tv_fengmian = Utils.findRequiredViewAsType(source, R.id.tv_fengmian, "field 'tv_fengmian'", TextView.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
    // tv_commit1 is the last field lookup. Click wiring starts only after every field is assigned,
    // so a missing view aborts binding before any listener is set.
    target.tv_commit1 = Utils.findRequiredViewAsType(source, R.id.tv_commit1, "field 'tv_commit1'", TextView.class);
    // ll_save was already bound as a field. A second lookup by the same id returns the same view,
    // and the description names the method it serves in error messages.
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onClick'");
    view_ll_save = view;
    // Butter Knife's DebouncingOnClickListener keeps one shared flag. After a click it ignores
    // further clicks on any debounced view until a reset posted to the main thread runs, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick. The clicked view passed in is the
        // only thing that tells the twenty sources apart.
        target.onClick(p0);
      }
    });
    // From rl_head through rl_finish each click target is a whole RelativeLayout row. The value
    // TextViews inside them, such as tv_gender, are bound as fields but get no listener here.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    view_rl_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each block repeats the same three steps: look up by id, keep the view in its view_ field,
    // attach a debounced listener. The blocks are independent, so their order does not change
    // behaviour.
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onClick'");
    view_rl_gender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onClick'");
    view_rl_birthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stature, "method 'onClick'");
    view_rl_stature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weight, "method 'onClick'");
    view_rl_weight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_education, "method 'onClick'");
    view_rl_education = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profession, "method 'onClick'");
    view_rl_profession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_income, "method 'onClick'");
    view_rl_income = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addr, "method 'onClick'");
    view_rl_addr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car, "method 'onClick'");
    view_rl_car = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feeling, "method 'onClick'");
    view_rl_feeling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hope, "method 'onClick'");
    view_rl_hope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_declaration, "method 'onClick'");
    view_rl_declaration = view;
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
    // ll_tags gets a listener, while lab_tags, the LabelLayout bound above, gets none here.
    view = Utils.findRequiredView(source, R.id.ll_tags, "method 'onClick'");
    view_ll_tags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_audio, tv_check_text and tv_label are the only three TextViews given listeners; the other
    // tv_ fields, such as tv_commit and tv_commit1, get none here.
    view = Utils.findRequiredView(source, R.id.tv_audio, "method 'onClick'");
    view_tv_audio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the FrameLayout gets a listener; the iv_sync_select and iv_sync_unselect images bound
    // above have none here.
    view = Utils.findRequiredView(source, R.id.fl_sync_avatar, "method 'onClick'");
    view_fl_sync_avatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_text, "method 'onClick'");
    view_tv_check_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_label is the last of the twenty. Any click view added here needs its own view_ field and
    // a matching clear in unbind, or its listener outlives the binding.
    view = Utils.findRequiredView(source, R.id.tv_label, "method 'onClick'");
    view_tv_label = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * this.target is cleared before anything else, so the body runs only once; the local copy is
   * then used to null the fields.
   */
  @Override
  public void unbind() {
    EditPersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 53 view fields leaves the activity holding no views; activity code that reads
    // these fields afterwards gets null.
    target.rl_head = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_signature = null;
    target.rl_gender = null;
    target.rl_birthday = null;
    target.rl_stature = null;
    target.rl_weight = null;
    target.rl_education = null;
    target.rl_profession = null;
    target.rl_income = null;
    target.rl_addr = null;
    target.rl_car = null;
    target.rl_feeling = null;
    target.rl_hope = null;
    target.rl_declaration = null;
    target.rl_finish = null;
    target.ll_set_header = null;
    target.iv_heart = null;
    target.rv_content = null;
    target.ll_tags = null;
    target.rl_photo_tips = null;
    target.lab_tags = null;
    target.ll_save = null;
    target.fl_layout = null;
    target.tv_gender = null;
    target.tv_birthday = null;
    target.tv_constellation = null;
    target.tv_stature = null;
    target.tv_weight = null;
    target.tv_education = null;
    target.tv_profession = null;
    target.tv_income = null;
    target.tv_addr = null;
    target.tv_car = null;
    target.tv_feeling = null;
    target.tv_hope = null;
    target.tv_description_content = null;
    target.tv_label = null;
    target.tv_value_profile_percent = null;
    target.view_percent = null;
    target.iv_dec_status = null;
    target.iv_video_status = null;
    target.iv_sync_unselect = null;
    target.iv_sync_select = null;
    target.fl_sync_avatar = null;
    target.tv_check_text = null;
    target.tv_renzheng = null;
    target.tv_no_renzheng = null;
    target.tv_fengmian = null;
    target.tv_commit = null;
    target.tv_audio = null;
    target.tv_commit1 = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable, and then the view_ references are dropped too. These calls run after the fields
    // above were nulled, which is why the binding keeps its own copies.
    view_ll_save.setOnClickListener(null);
    view_ll_save = null;
    view_rl_head.setOnClickListener(null);
    view_rl_head = null;
    view_rl_gender.setOnClickListener(null);
    view_rl_gender = null;
    view_rl_birthday.setOnClickListener(null);
    view_rl_birthday = null;
    view_rl_stature.setOnClickListener(null);
    view_rl_stature = null;
    view_rl_weight.setOnClickListener(null);
    view_rl_weight = null;
    view_rl_education.setOnClickListener(null);
    view_rl_education = null;
    view_rl_profession.setOnClickListener(null);
    view_rl_profession = null;
    view_rl_income.setOnClickListener(null);
    view_rl_income = null;
    view_rl_addr.setOnClickListener(null);
    view_rl_addr = null;
    view_rl_car.setOnClickListener(null);
    view_rl_car = null;
    view_rl_feeling.setOnClickListener(null);
    view_rl_feeling = null;
    view_rl_hope.setOnClickListener(null);
    view_rl_hope = null;
    view_rl_declaration.setOnClickListener(null);
    view_rl_declaration = null;
    view_rl_finish.setOnClickListener(null);
    view_rl_finish = null;
    view_ll_tags.setOnClickListener(null);
    view_ll_tags = null;
    view_tv_audio.setOnClickListener(null);
    view_tv_audio = null;
    view_fl_sync_avatar.setOnClickListener(null);
    view_fl_sync_avatar = null;
    view_tv_check_text.setOnClickListener(null);
    view_tv_check_text = null;
    view_tv_label.setOnClickListener(null);
    view_tv_label = null;
  }
}
