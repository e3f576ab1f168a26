/*
 * Wraps the program-list screen's views in final, typed fields so callers use them directly.
 * inflate builds the fragment_programs layout and hands the tree to bind, or a caller passes an
 * existing tree to bind. bind finds each required child by ID in order and throws, naming the
 * first one that is absent; otherwise it calls the private constructor, which only stores the
 * references. The root view is exposed twice, through getRoot and as parentContainer.
 */
package com.calvitix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvitix.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Created only through bind, holding no listeners or other state, so each instance points at
 * exactly one view tree.
 */
public final class FragmentProgramsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed from the Material Components library, unlike the framework widgets around it, so the
   * layout must declare this ID as a FloatingActionButton or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FloatingActionButton btnAddCustomProgram;

  @NonNull
  public final ImageView btnClearSearch;

  @NonNull
  public final ImageView btnSearchProgram;

  /**
   * The category selectors for joints, manual, muscles, nerves, other, search results and sports
   * are all ConstraintLayouts rather than buttons, so callers reach them through the View API.
   */
  @NonNull
  public final ConstraintLayout jointsProgramSelector;

  @NonNull
  public final ConstraintLayout manualProgramSelector;

  @NonNull
  public final ConstraintLayout musclesProgramSelector;

  @NonNull
  public final ConstraintLayout nervesProgramSelector;

  @NonNull
  public final ConstraintLayout otherProgramSelector;

  /**
   * Holds the same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final ConstraintLayout programButtonsContainer;

  @NonNull
  public final RecyclerView programsListRecyclerView;

  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final EditText searchBarTextView;

  @NonNull
  public final ConstraintLayout searchResultsSelector;

  @NonNull
  public final ConstraintLayout sportsProgramSelector;

  /**
   * parentContainer arrives as the same reference as rootView, so the two fields alias one view.
   */
  private FragmentProgramsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnAddCustomProgram, @NonNull ImageView btnClearSearch,
      @NonNull ImageView btnSearchProgram, @NonNull ConstraintLayout jointsProgramSelector,
      @NonNull ConstraintLayout manualProgramSelector,
      @NonNull ConstraintLayout musclesProgramSelector,
      @NonNull ConstraintLayout nervesProgramSelector,
      @NonNull ConstraintLayout otherProgramSelector, @NonNull ConstraintLayout parentContainer,
      @NonNull ConstraintLayout programButtonsContainer,
      @NonNull RecyclerView programsListRecyclerView, @NonNull ConstraintLayout searchBar,
      @NonNull EditText searchBarTextView, @NonNull ConstraintLayout searchResultsSelector,
      @NonNull ConstraintLayout sportsProgramSelector) {
    this.rootView = rootView;
    this.btnAddCustomProgram = btnAddCustomProgram;
    this.btnClearSearch = btnClearSearch;
    this.btnSearchProgram = btnSearchProgram;
    this.jointsProgramSelector = jointsProgramSelector;
    this.manualProgramSelector = manualProgramSelector;
    this.musclesProgramSelector = musclesProgramSelector;
    this.nervesProgramSelector = nervesProgramSelector;
    this.otherProgramSelector = otherProgramSelector;
    this.parentContainer = parentContainer;
    this.programButtonsContainer = programButtonsContainer;
    this.programsListRecyclerView = programsListRecyclerView;
    this.searchBar = searchBar;
    this.searchBarTextView = searchBarTextView;
    this.searchResultsSelector = searchResultsSelector;
    this.sportsProgramSelector = sportsProgramSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container, and the caller must
   * attach getRoot itself.
   */
  @NonNull
  public static FragmentProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that adding happens by hand below; parent, when given, still shapes
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_programs, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only below the root, so the root's own ID cannot be found this way;
   * that is why parentContainer is handled separately.
   */
  @NonNull
  public static FragmentProgramsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception below.
    int id;
    // Lookups follow the alphabetical order of the field names, and the first null breaks out with
    // id still holding that view's ID. For example, if searchBar were absent, the ten lookups
    // before it succeed and the message names searchBar.
    missingId: {
      id = R.id.btnAddCustomProgram;
      FloatingActionButton btnAddCustomProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCustomProgram == null) {
        break missingId;
      }

      id = R.id.btnClearSearch;
      ImageView btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.btnSearchProgram;
      ImageView btnSearchProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchProgram == null) {
        break missingId;
      }

      id = R.id.jointsProgramSelector;
      ConstraintLayout jointsProgramSelector = ViewBindings.findChildViewById(rootView, id);
      if (jointsProgramSelector == null) {
        break missingId;
      }

      id = R.id.manualProgramSelector;
      ConstraintLayout manualProgramSelector = ViewBindings.findChildViewById(rootView, id);
      if (manualProgramSelector == null) {
        break missingId;
      }

      id = R.id.musclesProgramSelector;
      ConstraintLayout musclesProgramSelector = ViewBindings.findChildViewById(rootView, id);
      if (musclesProgramSelector == null) {
        break missingId;
      }

      id = R.id.nervesProgramSelector;
      ConstraintLayout nervesProgramSelector = ViewBindings.findChildViewById(rootView, id);
      if (nervesProgramSelector == null) {
        break missingId;
      }

      id = R.id.otherProgramSelector;
      ConstraintLayout otherProgramSelector = ViewBindings.findChildViewById(rootView, id);
      if (otherProgramSelector == null) {
        break missingId;
      }

      // No lookup and no ID update: the root itself becomes parentContainer, since the child
      // search never returns the root. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = R.id.programButtonsContainer;
      ConstraintLayout programButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (programButtonsContainer == null) {
        break missingId;
      }

      id = R.id.programsListRecyclerView;
      RecyclerView programsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (programsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchBarTextView;
      EditText searchBarTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarTextView == null) {
        break missingId;
      }

      id = R.id.searchResultsSelector;
      ConstraintLayout searchResultsSelector = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsSelector == null) {
        break missingId;
      }

      id = R.id.sportsProgramSelector;
      ConstraintLayout sportsProgramSelector = ViewBindings.findChildViewById(rootView, id);
      if (sportsProgramSelector == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView and parentContainer are passed as the
      // same object.
      return new FragmentProgramsBinding((ConstraintLayout) rootView, btnAddCustomProgram,
          btnClearSearch, btnSearchProgram, jointsProgramSelector, manualProgramSelector,
          musclesProgramSelector, nervesProgramSelector, otherProgramSelector, parentContainer,
          programButtonsContainer, programsListRecyclerView, searchBar, searchBarTextView,
          searchResultsSelector, sportsProgramSelector);
    }
    // Runs only after a break, and the message carries the full resource name of the ID recorded
    // last; it never names parentContainer, which has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
