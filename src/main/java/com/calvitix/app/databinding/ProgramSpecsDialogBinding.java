/*
 * Inflates or binds the program_specs_dialog layout, keeping its ConstraintLayout root and twelve
 * child views: two LinearLayouts, a Button, seven TextViews and two NumberEditText views. Both
 * inflate overloads end in bind, which searches for the children one by one in declaration order
 * and passes them all to the private constructor. The first id that cannot be found stops the
 * search and is reported by resource name in a NullPointerException. A binding therefore exists
 * only when the layout has all twelve views.
 */
package com.calvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvitix.app.NumberEditText;
import com.calvitix.app.R;

public final class ProgramSpecsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCloseMessage;

  @NonNull
  public final Button btnOkMessage;

  @NonNull
  public final LinearLayout contentsContainer;

  @NonNull
  public final TextView txtFrequency;

  @NonNull
  public final TextView txtHold;

  @NonNull
  public final TextView txtProgramName;

  @NonNull
  public final TextView txtPulse;

  @NonNull
  public final TextView txtRest;

  @NonNull
  public final TextView txtTotalTimeMinutes;

  @NonNull
  public final TextView txtTotalTimeSeconds;

  /**
   * The field is typed as the app's NumberEditText, so the layout must declare this id with that
   * class or a subclass. The generic lookup in bind returns the view at this type without an
   * explicit check, and a mismatch surfaces as ClassCastException at the assignment.
   */
  @NonNull
  public final NumberEditText txtVoltage1;

  @NonNull
  public final NumberEditText txtVoltage2;

  /**
   * The constructor is private, so instances come only from bind, which has already made sure
   * every argument was found and is non-null.
   */
  private ProgramSpecsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCloseMessage, @NonNull Button btnOkMessage,
      @NonNull LinearLayout contentsContainer, @NonNull TextView txtFrequency,
      @NonNull TextView txtHold, @NonNull TextView txtProgramName, @NonNull TextView txtPulse,
      @NonNull TextView txtRest, @NonNull TextView txtTotalTimeMinutes,
      @NonNull TextView txtTotalTimeSeconds, @NonNull NumberEditText txtVoltage1,
      @NonNull NumberEditText txtVoltage2) {
    this.rootView = rootView;
    this.btnCloseMessage = btnCloseMessage;
    this.btnOkMessage = btnOkMessage;
    this.contentsContainer = contentsContainer;
    this.txtFrequency = txtFrequency;
    this.txtHold = txtHold;
    this.txtProgramName = txtProgramName;
    this.txtPulse = txtPulse;
    this.txtRest = txtRest;
    this.txtTotalTimeMinutes = txtTotalTimeMinutes;
    this.txtTotalTimeSeconds = txtTotalTimeSeconds;
    this.txtVoltage1 = txtVoltage1;
    this.txtVoltage2 = txtVoltage2;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramSpecsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramSpecsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. The addView below then attaches it only when attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.program_specs_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramSpecsDialogBinding bind(@NonNull View rootView) {
    // id keeps the id of the first required view that could not be found.
    int id;
    // id is overwritten before each of the twelve lookups, so after a break it names the view that
    // failed. For example, if only txtVoltage2 is absent, the eleven earlier lookups succeed and
    // the message reports txtVoltage2.
    missingId: {
      id = R.id.btnCloseMessage;
      LinearLayout btnCloseMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseMessage == null) {
        break missingId;
      }

      id = R.id.btnOkMessage;
      Button btnOkMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnOkMessage == null) {
        break missingId;
      }

      id = R.id.contentsContainer;
      LinearLayout contentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentsContainer == null) {
        break missingId;
      }

      id = R.id.txtFrequency;
      TextView txtFrequency = ViewBindings.findChildViewById(rootView, id);
      if (txtFrequency == null) {
        break missingId;
      }

      id = R.id.txtHold;
      TextView txtHold = ViewBindings.findChildViewById(rootView, id);
      if (txtHold == null) {
        break missingId;
      }

      id = R.id.txtProgramName;
      TextView txtProgramName = ViewBindings.findChildViewById(rootView, id);
      if (txtProgramName == null) {
        break missingId;
      }

      id = R.id.txtPulse;
      TextView txtPulse = ViewBindings.findChildViewById(rootView, id);
      if (txtPulse == null) {
        break missingId;
      }

      id = R.id.txtRest;
      TextView txtRest = ViewBindings.findChildViewById(rootView, id);
      if (txtRest == null) {
        break missingId;
      }

      id = R.id.txtTotalTimeMinutes;
      TextView txtTotalTimeMinutes = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTimeMinutes == null) {
        break missingId;
      }

      id = R.id.txtTotalTimeSeconds;
      TextView txtTotalTimeSeconds = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTimeSeconds == null) {
        break missingId;
      }

      // Lookups run in declaration order, so if both txtRest and txtVoltage1 were missing, only
      // txtRest would be reported. Adding txtRest would then expose the missing txtVoltage1 on the
      // next bind.
      id = R.id.txtVoltage1;
      NumberEditText txtVoltage1 = ViewBindings.findChildViewById(rootView, id);
      if (txtVoltage1 == null) {
        break missingId;
      }

      id = R.id.txtVoltage2;
      NumberEditText txtVoltage2 = ViewBindings.findChildViewById(rootView, id);
      if (txtVoltage2 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ProgramSpecsDialogBinding((ConstraintLayout) rootView, btnCloseMessage,
          btnOkMessage, contentsContainer, txtFrequency, txtHold, txtProgramName, txtPulse, txtRest,
          txtTotalTimeMinutes, txtTotalTimeSeconds, txtVoltage1, txtVoltage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
