/*
 * On click, asks the fragment's library view model to load details for the book the fragment
 * holds.
 */
package com.lorratix.myxdu.summary.component.library.details

import android.view.View

class BookDetailsClickListener(private val fragment: LibraryBookDetailsFragment) : View.OnClickListener {

    override fun onClick(v: View) {

        val viewModel = fragment.libraryViewModel
        val book = fragment.book!!
        viewModel.getBookDetails(book)
    }

}
