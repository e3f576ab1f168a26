/*
 * Holds the settings screen's four views, found by ID under a LinearLayout root, as final typed
 * fields. inflate builds the fragment_settings layout and passes it to bind. bind looks the views
 * up in order and throws, naming the first missing ID; otherwise it stores them through the
 * private constructor.
 */
package com.calvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvitix.app.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplySettings;

  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final EditText txtDeviceName;

  /**
   * A TextView, not an EditText like txtDeviceName, so the binding gives a caller no editing API
   * for the serial.
   */
  @NonNull
  public final TextView txtDeviceSerial;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplySettings, @NonNull Spinner languageSpinner,
      @NonNull EditText txtDeviceName, @NonNull TextView txtDeviceSerial) {
    this.rootView = rootView;
    this.btnApplySettings = btnApplySettings;
    this.languageSpinner = languageSpinner;
    this.txtDeviceName = txtDeviceName;
    this.txtDeviceSerial = txtDeviceSerial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws a NullPointerException,
   * and the root is added before bind runs.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception below.
    int id;
    // The order is btnApplySettings, languageSpinner, txtDeviceName, then txtDeviceSerial; if both
    // the spinner and the serial view were missing, only the spinner's ID is reported.
    missingId: {
      id = R.id.btnApplySettings;
      Button btnApplySettings = ViewBindings.findChildViewById(rootView, id);
      if (btnApplySettings == null) {
        break missingId;
      }

      id = R.id.languageSpinner;
      Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.txtDeviceName;
      EditText txtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      id = R.id.txtDeviceSerial;
      TextView txtDeviceSerial = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceSerial == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups pass, so a root of the wrong
      // type fails here with ClassCastException.
      return new FragmentSettingsBinding((LinearLayout) rootView, btnApplySettings, languageSpinner,
          txtDeviceName, txtDeviceSerial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
