/*
 * Opens the library details screen on click, passing a count pair built from an already loaded
 * resource.
 */
package com.lorratix.myxdu.summary.component.library

import android.content.Intent
import android.view.View
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.BorrowedBook
import com.lorratix.myxdu.model.network.LibraryBaseResponse
import com.lorratix.myxdu.summary.component.library.details.LibraryActivity
import app.course.model.BookBorrowedCount

class BorrowedBooksClickListener(
    private val component: LibraryComponent,
    private val resource: Resource<LibraryBaseResponse<List<BorrowedBook>>>
) : View.OnClickListener {

    override fun onClick(view: View) {
        val intent = with(component) {
            Intent(activity, LibraryActivity::class.java).putExtra(
                "borrowed_books_count",
                BookBorrowedCount(
                    resource.data!!.data.size,
                    resource.data.data.count { it.lendDay != null && it.lendDay < 0 }
                )
            )
        }

        component.startActivity(intent)
    }
}
