/*
 * Assigns the three views of one saved-login dropdown row to a LoginDropDownAdapter.ViewHolder and
 * clears them when unbound. The lookups fail at once if an id is missing or has the wrong type.
 * unbind() may be called only once.
 */
package com.pelmevex.app251437.activity.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class LoginDropDownAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoginDropDownAdapter.ViewHolder target;

  public LoginDropDownAdapter$ViewHolder_ViewBinding(LoginDropDownAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field phone is bound to the view with id textview, so the field name and the id differ.
    target.phone = Utils.findRequiredViewAsType(source, R.id.textview, "field 'phone'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", LinearLayout.class);
    target.linear_phone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linear_phone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginDropDownAdapter.ViewHolder target = this.target;
    // The target is cleared first, so a second unbind() finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.delete = null;
    target.linear_phone = null;
  }
}
