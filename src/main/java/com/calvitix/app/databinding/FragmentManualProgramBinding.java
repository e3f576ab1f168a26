/*
 * Holds typed references to every view of the manual-program form, so callers reach each one as a
 * field instead of searching the view tree again. A caller either calls inflate, which builds the
 * fragment_manual_program layout and passes the new tree to bind, or calls bind directly on a tree
 * it already has. bind looks up each required child by ID in a fixed order and stops at the first
 * one that is absent, throwing with that ID's resource name. Only when every view is found does it
 * call the private constructor, which just stores the references. The resulting object attaches no
 * listeners and keeps no other state, and its final fields stay fixed for as long as it is held.
 */
package com.calvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvitix.app.NumberEditText;
import com.calvitix.app.R;

/**
 * Instances come only from bind, because the constructor is private, and bind never returns with a
 * view missing, so a caller holding a binding can use any public field without a null check.
 */
public final class FragmentManualProgramBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to ConstraintLayout,
   * so a layout whose root is any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * The add and subtract ImageButtons come in six pairs, one for each of connect time, disconnect
   * time, frequency, pulse, voltage1 and voltage2, and each pair shares its suffix with a
   * NumberEditText below; this class only exposes them and sets no click handling.
   */
  @NonNull
  public final ImageButton btnAddConnectTime;

  @NonNull
  public final ImageButton btnAddDisconnectTime;

  @NonNull
  public final ImageButton btnAddFrequency;

  @NonNull
  public final ImageButton btnAddPulse;

  @NonNull
  public final ImageButton btnAddVoltage1;

  @NonNull
  public final ImageButton btnAddVoltage2;

  /**
   * Typed as a ConstraintLayout rather than a Button, so a caller can use only the View and
   * ViewGroup methods on it, such as setOnClickListener, not Button-specific ones.
   */
  @NonNull
  public final ConstraintLayout btnCancelManualProgram;

  @NonNull
  public final Button btnSaveProgram;

  @NonNull
  public final ImageButton btnSubtractConnectTime;

  @NonNull
  public final ImageButton btnSubtractDisconnectTime;

  @NonNull
  public final ImageButton btnSubtractFrequency;

  @NonNull
  public final ImageButton btnSubtractPulse;

  @NonNull
  public final ImageButton btnSubtractVoltage1;

  @NonNull
  public final ImageButton btnSubtractVoltage2;

  @NonNull
  public final LinearLayout connectTimeContainer;

  @NonNull
  public final LinearLayout disconnectTimeContainer;

  @NonNull
  public final LinearLayout optionalSpecs;

  /**
   * The three mode RadioButtons are exposed one by one, in addition to the RadioGroup field
   * selectedProgramMode.
   */
  @NonNull
  public final RadioButton rbtnEms;

  @NonNull
  public final RadioButton rbtnFaradic;

  @NonNull
  public final RadioButton rbtnTens;

  @NonNull
  public final RadioGroup selectedProgramMode;

  /**
   * Numeric inputs use the app's NumberEditText type, while txtManualProgramName is a plain
   * EditText; if the layout declares one of these IDs with another view type, the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final NumberEditText txtConnectTime;

  @NonNull
  public final NumberEditText txtDisconnectTime;

  @NonNull
  public final NumberEditText txtFrequency;

  @NonNull
  public final EditText txtManualProgramName;

  @NonNull
  public final NumberEditText txtPulse;

  /**
   * Total time is split into separate minutes and seconds fields, and unlike the six adjusted
   * fields these have no matching add or subtract buttons in this binding.
   */
  @NonNull
  public final NumberEditText txtTotalTimeMinutes;

  @NonNull
  public final NumberEditText txtTotalTimeSeconds;

  @NonNull
  public final NumberEditText txtVoltage1;

  @NonNull
  public final NumberEditText txtVoltage2;

  @NonNull
  public final ScrollView variablesScrollView;

  /**
   * Stores each argument unchanged and checks nothing itself; the non-null guarantee of the fields
   * comes from bind, the only caller, which rejects any missing view before reaching this point.
   */
  private FragmentManualProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull ImageButton btnAddConnectTime,
      @NonNull ImageButton btnAddDisconnectTime, @NonNull ImageButton btnAddFrequency,
      @NonNull ImageButton btnAddPulse, @NonNull ImageButton btnAddVoltage1,
      @NonNull ImageButton btnAddVoltage2, @NonNull ConstraintLayout btnCancelManualProgram,
      @NonNull Button btnSaveProgram, @NonNull ImageButton btnSubtractConnectTime,
      @NonNull ImageButton btnSubtractDisconnectTime, @NonNull ImageButton btnSubtractFrequency,
      @NonNull ImageButton btnSubtractPulse, @NonNull ImageButton btnSubtractVoltage1,
      @NonNull ImageButton btnSubtractVoltage2, @NonNull LinearLayout connectTimeContainer,
      @NonNull LinearLayout disconnectTimeContainer, @NonNull LinearLayout optionalSpecs,
      @NonNull RadioButton rbtnEms, @NonNull RadioButton rbtnFaradic, @NonNull RadioButton rbtnTens,
      @NonNull RadioGroup selectedProgramMode, @NonNull NumberEditText txtConnectTime,
      @NonNull NumberEditText txtDisconnectTime, @NonNull NumberEditText txtFrequency,
      @NonNull EditText txtManualProgramName, @NonNull NumberEditText txtPulse,
      @NonNull NumberEditText txtTotalTimeMinutes, @NonNull NumberEditText txtTotalTimeSeconds,
      @NonNull NumberEditText txtVoltage1, @NonNull NumberEditText txtVoltage2,
      @NonNull ScrollView variablesScrollView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnAddConnectTime = btnAddConnectTime;
    this.btnAddDisconnectTime = btnAddDisconnectTime;
    this.btnAddFrequency = btnAddFrequency;
    this.btnAddPulse = btnAddPulse;
    this.btnAddVoltage1 = btnAddVoltage1;
    this.btnAddVoltage2 = btnAddVoltage2;
    this.btnCancelManualProgram = btnCancelManualProgram;
    this.btnSaveProgram = btnSaveProgram;
    this.btnSubtractConnectTime = btnSubtractConnectTime;
    this.btnSubtractDisconnectTime = btnSubtractDisconnectTime;
    this.btnSubtractFrequency = btnSubtractFrequency;
    this.btnSubtractPulse = btnSubtractPulse;
    this.btnSubtractVoltage1 = btnSubtractVoltage1;
    this.btnSubtractVoltage2 = btnSubtractVoltage2;
    this.connectTimeContainer = connectTimeContainer;
    this.disconnectTimeContainer = disconnectTimeContainer;
    this.optionalSpecs = optionalSpecs;
    this.rbtnEms = rbtnEms;
    this.rbtnFaradic = rbtnFaradic;
    this.rbtnTens = rbtnTens;
    this.selectedProgramMode = selectedProgramMode;
    this.txtConnectTime = txtConnectTime;
    this.txtDisconnectTime = txtDisconnectTime;
    this.txtFrequency = txtFrequency;
    this.txtManualProgramName = txtManualProgramName;
    this.txtPulse = txtPulse;
    this.txtTotalTimeMinutes = txtTotalTimeMinutes;
    this.txtTotalTimeSeconds = txtTotalTimeSeconds;
    this.txtVoltage1 = txtVoltage1;
    this.txtVoltage2 = txtVoltage2;
    this.variablesScrollView = variablesScrollView;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so the tree a caller hands back as its
   * content is the one these fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root gets no layout parameters from a container
   * and the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static FragmentManualProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, and attaching happens by hand below; passing parent
    // anyway lets the inflater build root layout parameters that suit that container.
    View root = inflater.inflate(R.layout.fragment_manual_program, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree, inflated here or elsewhere, as long as its root is a ConstraintLayout and
   * every required ID exists among its descendants; ViewBindings.findChildViewById searches the
   * root's children and their subtrees, never the root itself.
   */
  @NonNull
  public static FragmentManualProgramBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception below.
    int id;
    // A labeled block, not a loop: each null result breaks straight to the error path, so lookups
    // run in declaration order and the first absent view is the one reported. For example, if only
    // txtPulse were missing, the 26 lookups before it succeed, id still holds the txtPulse ID at
    // the break, and the message names that resource.
    missingId: {
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnAddConnectTime;
      ImageButton btnAddConnectTime = ViewBindings.findChildViewById(rootView, id);
      if (btnAddConnectTime == null) {
        break missingId;
      }

      id = R.id.btnAddDisconnectTime;
      ImageButton btnAddDisconnectTime = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDisconnectTime == null) {
        break missingId;
      }

      id = R.id.btnAddFrequency;
      ImageButton btnAddFrequency = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFrequency == null) {
        break missingId;
      }

      id = R.id.btnAddPulse;
      ImageButton btnAddPulse = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPulse == null) {
        break missingId;
      }

      id = R.id.btnAddVoltage1;
      ImageButton btnAddVoltage1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVoltage1 == null) {
        break missingId;
      }

      id = R.id.btnAddVoltage2;
      ImageButton btnAddVoltage2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVoltage2 == null) {
        break missingId;
      }

      id = R.id.btnCancelManualProgram;
      ConstraintLayout btnCancelManualProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelManualProgram == null) {
        break missingId;
      }

      id = R.id.btnSaveProgram;
      Button btnSaveProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProgram == null) {
        break missingId;
      }

      id = R.id.btnSubtractConnectTime;
      ImageButton btnSubtractConnectTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtractConnectTime == null) {
        break missingId;
      }

      id = R.id.btnSubtractDisconnectTime;
      ImageButton btnSubtractDisconnectTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtractDisconnectTime == null) {
        break missingId;
      }

      id = R.id.btnSubtractFrequency;
      ImageButton btnSubtractFrequency = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtractFrequency == null) {
        break missingId;
      }

      id = R.id.btnSubtractPulse;
      ImageButton btnSubtractPulse = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtractPulse == null) {
        break missingId;
      }

      id = R.id.btnSubtractVoltage1;
      ImageButton btnSubtractVoltage1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtractVoltage1 == null) {
        break missingId;
      }

      id = R.id.btnSubtractVoltage2;
      ImageButton btnSubtractVoltage2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtractVoltage2 == null) {
        break missingId;
      }

      id = R.id.connectTimeContainer;
      LinearLayout connectTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectTimeContainer == null) {
        break missingId;
      }

      id = R.id.disconnectTimeContainer;
      LinearLayout disconnectTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (disconnectTimeContainer == null) {
        break missingId;
      }

      id = R.id.optionalSpecs;
      LinearLayout optionalSpecs = ViewBindings.findChildViewById(rootView, id);
      if (optionalSpecs == null) {
        break missingId;
      }

      id = R.id.rbtnEms;
      RadioButton rbtnEms = ViewBindings.findChildViewById(rootView, id);
      if (rbtnEms == null) {
        break missingId;
      }

      id = R.id.rbtnFaradic;
      RadioButton rbtnFaradic = ViewBindings.findChildViewById(rootView, id);
      if (rbtnFaradic == null) {
        break missingId;
      }

      id = R.id.rbtnTens;
      RadioButton rbtnTens = ViewBindings.findChildViewById(rootView, id);
      if (rbtnTens == null) {
        break missingId;
      }

      // The layout ID is selected_program_mode while the field is selectedProgramMode, so renaming
      // either side must keep this pair in step by hand.
      id = R.id.selected_program_mode;
      RadioGroup selectedProgramMode = ViewBindings.findChildViewById(rootView, id);
      if (selectedProgramMode == null) {
        break missingId;
      }

      id = R.id.txtConnectTime;
      NumberEditText txtConnectTime = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectTime == null) {
        break missingId;
      }

      id = R.id.txtDisconnectTime;
      NumberEditText txtDisconnectTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDisconnectTime == null) {
        break missingId;
      }

      id = R.id.txtFrequency;
      NumberEditText txtFrequency = ViewBindings.findChildViewById(rootView, id);
      if (txtFrequency == null) {
        break missingId;
      }

      id = R.id.txtManualProgramName;
      EditText txtManualProgramName = ViewBindings.findChildViewById(rootView, id);
      if (txtManualProgramName == null) {
        break missingId;
      }

      id = R.id.txtPulse;
      NumberEditText txtPulse = ViewBindings.findChildViewById(rootView, id);
      if (txtPulse == null) {
        break missingId;
      }

      id = R.id.txtTotalTimeMinutes;
      NumberEditText txtTotalTimeMinutes = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTimeMinutes == null) {
        break missingId;
      }

      id = R.id.txtTotalTimeSeconds;
      NumberEditText txtTotalTimeSeconds = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTimeSeconds == null) {
        break missingId;
      }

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

      id = R.id.variablesScrollView;
      ScrollView variablesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (variablesScrollView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root cast happens last, so a root of
      // the wrong type surfaces as ClassCastException only after all children were found.
      return new FragmentManualProgramBinding((ConstraintLayout) rootView, bottomContainer,
          btnAddConnectTime, btnAddDisconnectTime, btnAddFrequency, btnAddPulse, btnAddVoltage1,
          btnAddVoltage2, btnCancelManualProgram, btnSaveProgram, btnSubtractConnectTime,
          btnSubtractDisconnectTime, btnSubtractFrequency, btnSubtractPulse, btnSubtractVoltage1,
          btnSubtractVoltage2, connectTimeContainer, disconnectTimeContainer, optionalSpecs, rbtnEms,
          rbtnFaradic, rbtnTens, selectedProgramMode, txtConnectTime, txtDisconnectTime,
          txtFrequency, txtManualProgramName, txtPulse, txtTotalTimeMinutes, txtTotalTimeSeconds,
          txtVoltage1, txtVoltage2, variablesScrollView);
    }
    // Runs only after a break; getResourceName turns the ID recorded last into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means bind never hands back a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
