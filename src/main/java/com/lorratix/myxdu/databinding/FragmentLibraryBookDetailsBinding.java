/*
 * Binds the fragment_library_book_details layout, a ConstraintLayout root with a book's cover,
 * name, author, press and description, a RecyclerView with ID rv_book_count, and a StateLayout.
 * bind looks up eight IDs in order and throws a NullPointerException naming the first missing one.
 * top_bar is checked but not kept, and the other seven views are handed to the constructor with
 * the root. The layout shares the IDs book_author, book_cover, book_name, book_press and top_bar
 * with the borrow details layout, so the two bindings look up the same names in different layouts.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.lorratix.myxdu.R;

public final class FragmentLibraryBookDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookDescription;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookPress;

  /**
   * Bound from ID rv_book_count.
   */
  @NonNull
  public final RecyclerView bookCountRecycler;

  /**
   * Found under the root by ID state_layout, so here it is a descendant rather than the root.
   */
  @NonNull
  public final StateLayout stateLayout;

  public FragmentLibraryBookDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookAuthor, @NonNull ImageView bookCover,
      @NonNull TextView bookDescription, @NonNull TextView bookName, @NonNull TextView bookPress,
      @NonNull RecyclerView bookCountRecycler, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.bookAuthor = bookAuthor;
    this.bookCover = bookCover;
    this.bookDescription = bookDescription;
    this.bookName = bookName;
    this.bookPress = bookPress;
    this.bookCountRecycler = bookCountRecycler;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned is unattached, and the caller adds it.
    return bind(inflater.inflate(R.layout.fragment_library_book_details, null, false));
  }

  @NonNull
  public static FragmentLibraryBookDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Any break leaves id at the failed lookup and skips the return.
    missingId: {
      // Lookup order decides the report: with book_description and state_layout both missing, the
      // message names book_description.
      id = R.id.book_author;
      TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.book_cover;
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_description;
      TextView bookDescription = ViewBindings.findChildViewById(rootView, id);
      if (bookDescription == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_press;
      TextView bookPress = ViewBindings.findChildViewById(rootView, id);
      if (bookPress == null) {
        break missingId;
      }

      id = R.id.rv_book_count;
      RecyclerView bookCountRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bookCountRecycler == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // This check means the layout must contain top_bar, though the binding does not keep it.
      id = R.id.top_bar;
      ImageView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentLibraryBookDetailsBinding((ConstraintLayout) rootView, bookAuthor,
          bookCover, bookDescription, bookName, bookPress, bookCountRecycler, stateLayout);
    }
    // Turns the ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
