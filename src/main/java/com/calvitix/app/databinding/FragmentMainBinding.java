/*
 * View binding for fragment_main. inflate loads the layout and passes its root to bind. bind looks
 * up seventeen required child views by id, in a fixed order, and keeps them in final fields, with
 * the root cast to ConstraintLayout. The first view not found ends the lookup with its id still
 * held, and bind throws a NullPointerException naming that resource.
 */
package com.calvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvitix.app.NumberEditText;
import com.calvitix.app.R;
import com.calvitix.app.SemiCircleView;

/**
 * Holds the views of fragment_main (the home screen); all of them are required.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root; a layout with another root type would
   * throw ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final LinearLayout bottomDrawer;
  @NonNull
  public final ImageButton btnAddVoltage1;
  @NonNull
  public final ImageButton btnAddVoltage2;
  @NonNull
  public final Button btnApplyVoltage;
  @NonNull
  public final ImageButton btnPauseProgram;
  @NonNull
  public final ImageButton btnShowDescription;
  @NonNull
  public final ImageButton btnStartProgram;
  @NonNull
  public final ImageButton btnStopProgram;
  @NonNull
  public final ImageButton btnSubtractVoltage1;
  @NonNull
  public final ImageButton btnSubtractVoltage2;
  @NonNull
  public final ImageView currentProgramImage;
  @NonNull
  public final ImageButton drawerButton;
  /**
   * The app's own SemiCircleView, so the lookup for it only succeeds if the layout uses that exact
   * class.
   */
  @NonNull
  public final SemiCircleView timerGauge;
  @NonNull
  public final TextView tvCurrentProgram;
  /**
   * Shows the remaining time as minutes and seconds; the tests read "20:00" here for a freshly
   * picked 1200-second program.
   */
  @NonNull
  public final TextView txtTime;
  /**
   * NumberEditText fields for the two channel voltages, edited together with the add and subtract
   * buttons and sent by btnApplyVoltage.
   */
  @NonNull
  public final NumberEditText txtVoltage1;
  @NonNull
  public final NumberEditText txtVoltage2;
  /**
   * Private, so instances come only from inflate or bind, which have checked every view first.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomDrawer,
      @NonNull ImageButton btnAddVoltage1,
      @NonNull ImageButton btnAddVoltage2,
      @NonNull Button btnApplyVoltage,
      @NonNull ImageButton btnPauseProgram,
      @NonNull ImageButton btnShowDescription,
      @NonNull ImageButton btnStartProgram,
      @NonNull ImageButton btnStopProgram,
      @NonNull ImageButton btnSubtractVoltage1,
      @NonNull ImageButton btnSubtractVoltage2,
      @NonNull ImageView currentProgramImage,
      @NonNull ImageButton drawerButton,
      @NonNull SemiCircleView timerGauge,
      @NonNull TextView tvCurrentProgram,
      @NonNull TextView txtTime,
      @NonNull NumberEditText txtVoltage1,
      @NonNull NumberEditText txtVoltage2) {
    this.rootView = rootView;
    this.bottomDrawer = bottomDrawer;
    this.btnAddVoltage1 = btnAddVoltage1;
    this.btnAddVoltage2 = btnAddVoltage2;
    this.btnApplyVoltage = btnApplyVoltage;
    this.btnPauseProgram = btnPauseProgram;
    this.btnShowDescription = btnShowDescription;
    this.btnStartProgram = btnStartProgram;
    this.btnStopProgram = btnStopProgram;
    this.btnSubtractVoltage1 = btnSubtractVoltage1;
    this.btnSubtractVoltage2 = btnSubtractVoltage2;
    this.currentProgramImage = currentProgramImage;
    this.drawerButton = drawerButton;
    this.timerGauge = timerGauge;
    this.tvCurrentProgram = tvCurrentProgram;
    this.txtTime = txtTime;
    this.txtVoltage1 = txtVoltage1;
    this.txtVoltage2 = txtVoltage2;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.bottomDrawer;
      LinearLayout bottomDrawer = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawer == null) {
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

      id = R.id.btnApplyVoltage;
      // A Button, not an ImageButton; the generic lookup is cast to the variable's type, so a view
      // of another type with this id throws ClassCastException.
      Button btnApplyVoltage = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyVoltage == null) {
        break missingId;
      }

      id = R.id.btnPauseProgram;
      ImageButton btnPauseProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseProgram == null) {
        break missingId;
      }

      id = R.id.btnShowDescription;
      ImageButton btnShowDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDescription == null) {
        break missingId;
      }

      id = R.id.btnStartProgram;
      ImageButton btnStartProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnStartProgram == null) {
        break missingId;
      }

      id = R.id.btnStopProgram;
      ImageButton btnStopProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnStopProgram == null) {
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

      id = R.id.currentProgramImage;
      ImageView currentProgramImage = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramImage == null) {
        break missingId;
      }

      id = R.id.drawerButton;
      ImageButton drawerButton = ViewBindings.findChildViewById(rootView, id);
      if (drawerButton == null) {
        break missingId;
      }

      id = R.id.timerGauge;
      SemiCircleView timerGauge = ViewBindings.findChildViewById(rootView, id);
      if (timerGauge == null) {
        break missingId;
      }

      id = R.id.tvCurrentProgram;
      TextView tvCurrentProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgram == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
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

      // Reached only when all seventeen views were found.
      return new FragmentMainBinding((ConstraintLayout) rootView, bottomDrawer, btnAddVoltage1, btnAddVoltage2, btnApplyVoltage, btnPauseProgram, btnShowDescription, btnStartProgram, btnStopProgram, btnSubtractVoltage1, btnSubtractVoltage2, currentProgramImage, drawerButton, timerGauge, tvCurrentProgram, txtTime, txtVoltage1, txtVoltage2);
    }
    // getResourceName gives the full "package:type/name" form, such as
    // com.calvitix.app:id/txtTime.
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.calvitix.app:id/txtTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
