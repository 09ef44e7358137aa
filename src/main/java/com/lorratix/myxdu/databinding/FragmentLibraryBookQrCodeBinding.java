/*
 * Binds the fragment_library_book_qr_code layout, a ConstraintLayout root showing a book's name,
 * author and a QR code image. bind checks five IDs in order and throws a NullPointerException
 * naming the first one missing. book_author, book_name and book_qr_code are kept, while top_bar
 * and tv_sublease_dialog_title only have to exist.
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

import com.lorratix.myxdu.R;

public final class FragmentLibraryBookQrCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final TextView bookName;

  /**
   * This is an ImageView, so the code is shown as an image the caller sets; this class does not
   * draw it.
   */
  @NonNull
  public final ImageView bookQrCode;

  public FragmentLibraryBookQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookAuthor, @NonNull TextView bookName, @NonNull ImageView bookQrCode) {
    this.rootView = rootView;
    this.bookAuthor = bookAuthor;
    this.bookName = bookName;
    this.bookQrCode = bookQrCode;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBookQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is returned unattached.
    return bind(inflater.inflate(R.layout.fragment_library_book_qr_code, null, false));
  }

  @NonNull
  public static FragmentLibraryBookQrCodeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // A break skips the return, and id still holds the lookup that failed.
    missingId: {
      id = R.id.book_author;
      TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_qr_code;
      ImageView bookQrCode = ViewBindings.findChildViewById(rootView, id);
      if (bookQrCode == null) {
        break missingId;
      }

      // top_bar and the title below are required but not stored.
      id = R.id.top_bar;
      ImageView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_sublease_dialog_title;
      TextView tvSubleaseDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubleaseDialogTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new FragmentLibraryBookQrCodeBinding((ConstraintLayout) rootView, bookAuthor, bookName,
          bookQrCode);
    }
    // Gets the resource name for the message, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
