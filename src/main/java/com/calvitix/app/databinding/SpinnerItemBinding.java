/*
 * Inflates or binds the spinner_item layout, a LinearLayout root holding an ImageView and a
 * TextView, and exposes those two children as final fields. bind looks up the icon first and then
 * the text. It throws a NullPointerException with the resource name of the first one it cannot
 * find, so a returned binding never has a null child.
 */
package com.calvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvitix.app.R;

public final class SpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView spinnerItemIcon;

  @NonNull
  public final TextView spinnerItemText;

  private SpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView spinnerItemIcon,
      @NonNull TextView spinnerItemText) {
    this.rootView = rootView;
    this.spinnerItemIcon = spinnerItemIcon;
    this.spinnerItemText = spinnerItemText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    // id keeps the id of the first required view that could not be found.
    int id;
    // If spinnerItemIcon is missing, the text view is never searched, and the error names
    // spinnerItemIcon because id was set to it just before the lookup.
    missingId: {
      id = R.id.spinnerItemIcon;
      ImageView spinnerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemIcon == null) {
        break missingId;
      }

      id = R.id.spinnerItemText;
      TextView spinnerItemText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemText == null) {
        break missingId;
      }

      return new SpinnerItemBinding((LinearLayout) rootView, spinnerItemIcon, spinnerItemText);
    }
    // getResourceName gives the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
