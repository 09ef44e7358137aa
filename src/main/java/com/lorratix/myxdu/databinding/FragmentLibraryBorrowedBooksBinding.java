/*
 * Binds the borrowed-books layout, whose root is itself a StateLayout, to typed references.
 * inflate builds the view tree without a parent and hands it to bind. bind checks the single
 * required child list and, if it is absent, throws a NullPointerException carrying that id's
 * resource name.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentLibraryBorrowedBooksBinding implements ViewBinding {
  public final StateLayout rootView;

  public final RecyclerView borrowedBooksList;

  /**
   * Holds the same object as rootView, because bind fills both fields from one cast of the root.
   */
  public final StateLayout stateLayout;

  public FragmentLibraryBorrowedBooksBinding(StateLayout rootView,
      RecyclerView borrowedBooksList, StateLayout stateLayout) {
    this.rootView = rootView;
    this.borrowedBooksList = borrowedBooksList;
    this.stateLayout = stateLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentLibraryBorrowedBooksBinding inflate(LayoutInflater inflater) {
    // A null parent with attach set to false leaves the returned tree detached, so the caller
    // attaches getRoot where needed.
    return bind(inflater.inflate(R.layout.fragment_library_borrowed_books, null, false));
  }

  public static FragmentLibraryBorrowedBooksBinding bind(View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.rv_borrowed_books;
      RecyclerView borrowedBooksList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (borrowedBooksList == null) {
        break missingId;
      }

      // The root is taken by a cast, not by a lookup. A root of any other type fails here with
      // ClassCastException rather than with the missing-view exception.
      StateLayout stateLayout = (StateLayout) rootView;

      return new FragmentLibraryBorrowedBooksBinding((StateLayout) rootView, borrowedBooksList,
          stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
