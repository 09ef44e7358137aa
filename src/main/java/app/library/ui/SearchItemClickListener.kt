/*
 * Forwards a row tap to the adapter's clickListener, passing the BookSearchItem captured when the
 * row was bound.
 */
package app.library.ui

import android.view.View
import com.lorratix.myxdu.model.network.BookSearchItem

class SearchItemClickListener(
    private val adapter: LibrarySearchPagingAdapter,
    private val book: BookSearchItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.clickListener.onBookClick(book)
    }
}
