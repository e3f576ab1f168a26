/*
 * Inflates or binds the program_list_item layout, whose ConstraintLayout root holds a Space, a
 * LinearLayout divider, and name and details TextViews. Both inflate overloads delegate to bind.
 * bind resolves the four children in declaration order and hands them to the private constructor,
 * or throws a NullPointerException naming the first id it cannot find.
 */
package com.calvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvitix.app.R;

public final class ProgramListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space emptySpace;

  @NonNull
  public final LinearLayout programItemDivider;

  @NonNull
  public final TextView programListViewDetails;

  @NonNull
  public final TextView programListViewName;

  private ProgramListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Space emptySpace,
      @NonNull LinearLayout programItemDivider, @NonNull TextView programListViewDetails,
      @NonNull TextView programListViewName) {
    this.rootView = rootView;
    this.emptySpace = emptySpace;
    this.programItemDivider = programItemDivider;
    this.programListViewDetails = programListViewDetails;
    this.programListViewName = programListViewName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to build layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_list_item, parent, false);
    // addView is called on parent, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramListItemBinding bind(@NonNull View rootView) {
    // id keeps the id of the first required view that could not be found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below while id
    // still holds that view's id. For example, a layout lacking programItemDivider stops at the
    // second lookup and reports that id without searching for the two TextViews.
    missingId: {
      id = R.id.emptySpace;
      Space emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.programItemDivider;
      LinearLayout programItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (programItemDivider == null) {
        break missingId;
      }

      id = R.id.programListViewDetails;
      TextView programListViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (programListViewDetails == null) {
        break missingId;
      }

      id = R.id.programListViewName;
      TextView programListViewName = ViewBindings.findChildViewById(rootView, id);
      if (programListViewName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ProgramListItemBinding((ConstraintLayout) rootView, emptySpace, programItemDivider,
          programListViewDetails, programListViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
