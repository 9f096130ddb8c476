/*
 * Wraps the views of the identification layout in final fields, so callers reach each child
 * without searching for it themselves. A binding comes from inflate, which builds the layout and
 * passes the new root to bind, or from bind called directly on a view tree already built from this
 * layout. bind looks up every required child in a fixed order and either returns a complete
 * binding or throws, naming the first id it could not find. A returned instance therefore never
 * holds a null field.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;

/**
 * All fields are final, so a binding stays tied to the one view tree it was built from; inflating
 * again yields a separate instance with separate views.
 */
public final class ActivityIdentificationBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout; getRoot hands it back.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView areaIdentification;

  @NonNull
  public final ImageView backIdentification;

  /**
   * Declared as the app's VariableStateButton, so the view with id bt_identification must be of
   * that class: the generic lookup's result is cast on assignment and throws ClassCastException
   * otherwise.
   */
  @NonNull
  public final VariableStateButton btIdentification;

  @NonNull
  public final TextView cerareaIdentification;

  @NonNull
  public final TextView desAreaIdentification;

  @NonNull
  public final TextView desIdentification;

  @NonNull
  public final View dottedLineIdentification;

  @NonNull
  public final EditText etIdcardIdentification;

  @NonNull
  public final EditText etNameIdentification;

  @NonNull
  public final TextView idcardIdentification;

  /**
   * A nested ConstraintLayout; every lookup in bind still searches from rootView, not from this
   * view.
   */
  @NonNull
  public final ConstraintLayout infoIdentification;

  @NonNull
  public final View line1Identification;

  @NonNull
  public final View line2Identification;

  @NonNull
  public final TextView linkPhoneIdentification;

  @NonNull
  public final TextView nameIdentification;

  @NonNull
  public final TextView nolinkPhoneIdentification;

  @NonNull
  public final RecyclerView rvIdentification;

  /**
   * Performs no checks of its own, so a direct caller must supply every view; bind ensures each
   * argument is non-null before calling it.
   */
  public ActivityIdentificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView areaIdentification, @NonNull ImageView backIdentification,
      @NonNull VariableStateButton btIdentification, @NonNull TextView cerareaIdentification,
      @NonNull TextView desAreaIdentification, @NonNull TextView desIdentification,
      @NonNull View dottedLineIdentification, @NonNull EditText etIdcardIdentification,
      @NonNull EditText etNameIdentification, @NonNull TextView idcardIdentification,
      @NonNull ConstraintLayout infoIdentification, @NonNull View line1Identification,
      @NonNull View line2Identification, @NonNull TextView linkPhoneIdentification,
      @NonNull TextView nameIdentification, @NonNull TextView nolinkPhoneIdentification,
      @NonNull RecyclerView rvIdentification) {
    this.rootView = rootView;
    this.areaIdentification = areaIdentification;
    this.backIdentification = backIdentification;
    this.btIdentification = btIdentification;
    this.cerareaIdentification = cerareaIdentification;
    this.desAreaIdentification = desAreaIdentification;
    this.desIdentification = desIdentification;
    this.dottedLineIdentification = dottedLineIdentification;
    this.etIdcardIdentification = etIdcardIdentification;
    this.etNameIdentification = etNameIdentification;
    this.idcardIdentification = idcardIdentification;
    this.infoIdentification = infoIdentification;
    this.line1Identification = line1Identification;
    this.line2Identification = line2Identification;
    this.linkPhoneIdentification = linkPhoneIdentification;
    this.nameIdentification = nameIdentification;
    this.nolinkPhoneIdentification = nolinkPhoneIdentification;
    this.rvIdentification = rvIdentification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root on every call, the single view that represents this whole layout.
    return rootView;
  }

  @NonNull
  public static ActivityIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params during
    // inflation; attaching, when requested, happens in the next step through addView, and bind
    // runs on the root either way.
    View root = inflater.inflate(R.layout.activity_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentificationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it was
    // looking for, which skips the constructor call. Falling out of the block is the only way to
    // reach the throw below. Example: if area_identification is found but back_identification is
    // not, the block exits at the second check and the error names back_identification.
    missingId: {
      id = R.id.area_identification;
      TextView areaIdentification = ViewBindings.findChildViewById(rootView, id);
      if (areaIdentification == null) {
        break missingId;
      }

      id = R.id.back_identification;
      ImageView backIdentification = ViewBindings.findChildViewById(rootView, id);
      if (backIdentification == null) {
        break missingId;
      }

      id = R.id.bt_identification;
      VariableStateButton btIdentification = ViewBindings.findChildViewById(rootView, id);
      if (btIdentification == null) {
        break missingId;
      }

      id = R.id.cerarea_identification;
      TextView cerareaIdentification = ViewBindings.findChildViewById(rootView, id);
      if (cerareaIdentification == null) {
        break missingId;
      }

      id = R.id.des_area_identification;
      TextView desAreaIdentification = ViewBindings.findChildViewById(rootView, id);
      if (desAreaIdentification == null) {
        break missingId;
      }

      id = R.id.des_identification;
      TextView desIdentification = ViewBindings.findChildViewById(rootView, id);
      if (desIdentification == null) {
        break missingId;
      }

      id = R.id.dotted_line_identification;
      View dottedLineIdentification = ViewBindings.findChildViewById(rootView, id);
      if (dottedLineIdentification == null) {
        break missingId;
      }

      id = R.id.et_idcard_identification;
      EditText etIdcardIdentification = ViewBindings.findChildViewById(rootView, id);
      if (etIdcardIdentification == null) {
        break missingId;
      }

      id = R.id.et_name_identification;
      EditText etNameIdentification = ViewBindings.findChildViewById(rootView, id);
      if (etNameIdentification == null) {
        break missingId;
      }

      id = R.id.idcard_identification;
      TextView idcardIdentification = ViewBindings.findChildViewById(rootView, id);
      if (idcardIdentification == null) {
        break missingId;
      }

      id = R.id.info_identification;
      // info_identification must be a ConstraintLayout to match the declared type; it is looked up
      // the same way as the leaf views.
      ConstraintLayout infoIdentification = ViewBindings.findChildViewById(rootView, id);
      if (infoIdentification == null) {
        break missingId;
      }

      id = R.id.line1_identification;
      View line1Identification = ViewBindings.findChildViewById(rootView, id);
      if (line1Identification == null) {
        break missingId;
      }

      id = R.id.line2_identification;
      View line2Identification = ViewBindings.findChildViewById(rootView, id);
      if (line2Identification == null) {
        break missingId;
      }

      id = R.id.link_phone_identification;
      TextView linkPhoneIdentification = ViewBindings.findChildViewById(rootView, id);
      if (linkPhoneIdentification == null) {
        break missingId;
      }

      id = R.id.name_identification;
      TextView nameIdentification = ViewBindings.findChildViewById(rootView, id);
      if (nameIdentification == null) {
        break missingId;
      }

      id = R.id.nolink_phone_identification;
      TextView nolinkPhoneIdentification = ViewBindings.findChildViewById(rootView, id);
      if (nolinkPhoneIdentification == null) {
        break missingId;
      }

      id = R.id.rv_identification;
      RecyclerView rvIdentification = ViewBindings.findChildViewById(rootView, id);
      if (rvIdentification == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityIdentificationBinding((ConstraintLayout) rootView, areaIdentification,
          backIdentification, btIdentification, cerareaIdentification, desAreaIdentification,
          desIdentification, dottedLineIdentification, etIdcardIdentification, etNameIdentification,
          idcardIdentification, infoIdentification, line1Identification, line2Identification,
          linkPhoneIdentification, nameIdentification, nolinkPhoneIdentification, rvIdentification);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message says which child the layout lacks instead of showing a number. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view as NullPointerException, and no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
