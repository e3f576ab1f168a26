/*
 * Inflates or binds the message_dialog layout and keeps its ConstraintLayout root plus five child
 * views: two LinearLayouts, an OK Button, and header and contents TextViews. Construction runs
 * inflate, then bind, then the private constructor, and bind can also be called directly on a view
 * that already exists. Lookups run in field order and stop at the first absent id, whose resource
 * name goes into the NullPointerException. Every field of a returned binding is therefore non-null
 * and, being final, fixed for the binding's life.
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

import com.calvitix.app.R;

public final class MessageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCloseMessage;

  @NonNull
  public final Button btnOkMessage;

  @NonNull
  public final LinearLayout contentsContainer;

  @NonNull
  public final TextView messageContents;

  @NonNull
  public final TextView messageHeader;

  private MessageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCloseMessage, @NonNull Button btnOkMessage,
      @NonNull LinearLayout contentsContainer, @NonNull TextView messageContents,
      @NonNull TextView messageHeader) {
    this.rootView = rootView;
    this.btnCloseMessage = btnCloseMessage;
    this.btnOkMessage = btnOkMessage;
    this.contentsContainer = contentsContainer;
    this.messageContents = messageContents;
    this.messageHeader = messageHeader;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the root take layout params from parent without
    // being added twice. When the caller asks for it, addView below attaches the root exactly
    // once.
    View root = inflater.inflate(R.layout.message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    // id keeps the id of the first required view that could not be found.
    int id;
    // Each lookup sets id before it searches, so breaking out of this block leaves id naming the
    // view that was not found. For example, if messageHeader is absent after the other four were
    // found, the exception names messageHeader.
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

      id = R.id.messageContents;
      TextView messageContents = ViewBindings.findChildViewById(rootView, id);
      if (messageContents == null) {
        break missingId;
      }

      id = R.id.messageHeader;
      TextView messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      return new MessageDialogBinding((ConstraintLayout) rootView, btnCloseMessage, btnOkMessage,
          contentsContainer, messageContents, messageHeader);
    }
    // Turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
