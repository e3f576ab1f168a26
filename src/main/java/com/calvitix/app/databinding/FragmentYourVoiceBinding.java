/*
 * Inflates or binds the fragment_your_voice layout and exposes its root LinearLayout, a send
 * Button and an EditText as final fields. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order and stops at the first one that is missing, throwing with
 * that view's resource name. A binding that is returned therefore never holds a null view.
 */
package com.calvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvitix.app.R;

public final class FragmentYourVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendComment;

  @NonNull
  public final EditText txtSuggestion;

  private FragmentYourVoiceBinding(@NonNull LinearLayout rootView, @NonNull Button btnSendComment,
      @NonNull EditText txtSuggestion) {
    this.rootView = rootView;
    this.btnSendComment = btnSendComment;
    this.txtSuggestion = txtSuggestion;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYourVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYourVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_your_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYourVoiceBinding bind(@NonNull View rootView) {
    // id keeps the id of the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.btnSendComment;
      Button btnSendComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSendComment == null) {
        break missingId;
      }

      id = R.id.txtSuggestion;
      EditText txtSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestion == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast needs the layout root to be a
      // LinearLayout.
      return new FragmentYourVoiceBinding((LinearLayout) rootView, btnSendComment, txtSuggestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
