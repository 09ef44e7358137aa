/*
 * Binds paged BookDetails items into rows that show a location, a formatted bar code and a colored
 * availability chip. onCreateViewHolder inflates item_library_book_count and caches its three
 * TextViews in BookCountViewHolder, and onBindViewHolder fills them from the item that getItem
 * returns. DIFF_CALLBACK compares items by full equality.
 */
package app.library.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.model.network.BookDetails

class LibraryBookCountAdapter :
    PagingDataAdapter<BookDetails, LibraryBookCountAdapter.BookCountViewHolder>(
        DIFF_CALLBACK
    ) {

    override fun onBindViewHolder(holder: BookCountViewHolder, position: Int) {
        // getItem returns null for a placeholder position, and then nothing on the holder is
        // changed.
        getItem(position)?.let { bookDetails ->
            holder.locationText.text = bookDetails.bookAddress
            // The bar code is formatted into the book_bar_code template through a shared static
            // context, not through the holder's view context.
            holder.barCodeText.text =
                MyXdu.context.getString(R.string.book_bar_code, bookDetails.barCode)

            val borrowStatus = bookDetails.borrowStatus

            holder.statusText.apply {
                // Only a borrowStatus of exactly 0 counts as available; any other value, such as 1
                // or -1, selects the unavailable text, red text color and red chip tint together.
                setText(if (borrowStatus == 0) R.string.book_available else R.string.book_unavailable)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (borrowStatus == 0) R.color.appGreenColor else R.color.appRedColor
                    )
                )
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        if (borrowStatus == 0) R.color.greenColorChip else R.color.redColorChip
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookCountViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_library_book_count, parent, false)
        return BookCountViewHolder(itemView)
    }

    class BookCountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val locationText: TextView = itemView.findViewById(R.id.book_location)
        val barCodeText: TextView = itemView.findViewById(R.id.book_bar_code)
        val statusText: TextView = itemView.findViewById(R.id.book_status)
    }

    companion object {
        /**
         * Identity and contents both use equals, so an item whose fields change counts as a
         * different item, and DiffUtil reports a removal and an insertion rather than an in-place
         * change.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BookDetails>() {
            override fun areItemsTheSame(oldItem: BookDetails, newItem: BookDetails): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: BookDetails, newItem: BookDetails): Boolean {
                return oldItem == newItem
            }
        }
    }
}
