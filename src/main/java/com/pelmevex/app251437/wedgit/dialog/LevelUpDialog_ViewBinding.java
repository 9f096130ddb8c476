/*
 * Looks up the five views of the level-up layout into the dialog's fields and clears them on
 * unbind.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class LevelUpDialog_ViewBinding implements Unbinder {
  private LevelUpDialog target;

  public LevelUpDialog_ViewBinding(LevelUpDialog target, View source) {
    this.target = target;

    // Each call finds the view by id and casts it; the quoted name labels the error raised when
    // the view is absent or of another type.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvLevelNickname = Utils.findRequiredViewAsType(source, R.id.tv_level_nickname, "field 'tvLevelNickname'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
  }

  @Override
  public void unbind() {
    LevelUpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail with the exception above instead of
    // nulling the fields twice.
    this.target = null;

    target.tvLevel = null;
    target.tvLevelNickname = null;
    target.tvRank = null;
    target.btnLeft = null;
    target.btnRight = null;
  }
}
