/*
 * Binds the library search screen's layout: a text input for the search name, a result list and a
 * state layout, all below a ConstraintLayout root. inflate builds the tree unattached and defers
 * to bind. bind verifies four children in order and throws a NullPointerException naming the first
 * missing id. A child or root of the wrong type instead fails its cast with ClassCastException.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentLibrarySearchBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The outer TextInputLayout is checked by bind but not kept; only this edit field is exposed.
   */
  public final TextInputEditText searchNameInput;

  public final RecyclerView searchResultList;

  public final StateLayout stateLayout;

  /**
   * Stores the references as given, with no checks; bind is the path that guarantees none of them
   * is null.
   */
  public FragmentLibrarySearchBinding(ConstraintLayout rootView,
      TextInputEditText searchNameInput, RecyclerView searchResultList,
      StateLayout stateLayout) {
    this.rootView = rootView;
    this.searchNameInput = searchNameInput;
    this.searchResultList = searchResultList;
    this.stateLayout = stateLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentLibrarySearchBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_library_search, null, false));
  }

  public static FragmentLibrarySearchBinding bind(View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // Checked first, so if the wrapper and the edit field are both missing, the error names
      // layout_search_name.
      id = R.id.layout_search_name;
      TextInputLayout layoutSearchName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchName == null) {
        break missingId;
      }

      id = R.id.library_search_name;
      TextInputEditText searchNameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchNameInput == null) {
        break missingId;
      }

      id = R.id.rec_view_library_search_result;
      RecyclerView searchResultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      return new FragmentLibrarySearchBinding((ConstraintLayout) rootView, searchNameInput,
          searchResultList, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
