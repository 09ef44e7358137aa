/*
 * Binds the fragment_library_book_borrow_details layout, a ConstraintLayout root with book cover,
 * name, author, press, ID and bar code views plus a borrow button. bind looks up eight IDs in a
 * fixed order, stopping at the first one that is missing and throwing a NullPointerException with
 * its resource name. Seven of the found views are handed to the constructor, and top_bar is only
 * checked. The constructor takes views as given, with no check.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lorratix.myxdu.R;

public final class FragmentLibraryBookBorrowDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final TextView bookBarCode;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookId;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookPress;

  /**
   * Bound from ID borrow.
   */
  @NonNull
  public final MaterialButton borrowButton;

  public FragmentLibraryBookBorrowDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookAuthor, @NonNull TextView bookBarCode, @NonNull ImageView bookCover,
      @NonNull TextView bookId, @NonNull TextView bookName, @NonNull TextView bookPress,
      @NonNull MaterialButton borrowButton) {
    this.rootView = rootView;
    this.bookAuthor = bookAuthor;
    this.bookBarCode = bookBarCode;
    this.bookCover = bookCover;
    this.bookId = bookId;
    this.bookName = bookName;
    this.bookPress = bookPress;
    this.borrowButton = borrowButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBookBorrowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back unattached and the caller must add it to a
    // container.
    return bind(inflater.inflate(R.layout.fragment_library_book_borrow_details, null, false));
  }

  @NonNull
  public static FragmentLibraryBookBorrowDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // A break here skips the return, and id still names the lookup that failed.
    missingId: {
      // Lookups run in this order; if book_author and borrow were both missing, only book_author
      // would be reported.
      id = R.id.book_author;
      TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.book_bar_code;
      TextView bookBarCode = ViewBindings.findChildViewById(rootView, id);
      if (bookBarCode == null) {
        break missingId;
      }

      id = R.id.book_cover;
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_id;
      TextView bookId = ViewBindings.findChildViewById(rootView, id);
      if (bookId == null) {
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

      // The button's ID is borrow, not borrow_button.
      id = R.id.borrow;
      MaterialButton borrowButton = ViewBindings.findChildViewById(rootView, id);
      if (borrowButton == null) {
        break missingId;
      }

      // top_bar must be present, but it is not passed to the constructor.
      id = R.id.top_bar;
      ImageView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new FragmentLibraryBookBorrowDetailsBinding((ConstraintLayout) rootView, bookAuthor,
          bookBarCode, bookCover, bookId, bookName, bookPress, borrowButton);
    }
    // getResourceName gives the package:type/entry form, for example one ending in
    // id/book_bar_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
