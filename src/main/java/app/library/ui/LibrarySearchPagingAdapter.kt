/*
 * Renders paged BookSearchItem results as clickable rows with text details and a cover image, and
 * reports taps through the BookSearchListener passed to the constructor. onCreateViewHolder
 * inflates item_library_search_result into a SearchResultViewHolder, and onBindViewHolder fills it
 * from getItem. Each row's click goes through a SearchItemClickListener that calls back into
 * clickListener. Items are diffed by full equality.
 */
package app.library.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.lorratix.myxdu.R
import com.lorratix.myxdu.model.network.BookSearchItem

class LibrarySearchPagingAdapter(
    val clickListener: BookSearchListener
) : PagingDataAdapter<BookSearchItem, LibrarySearchPagingAdapter.SearchResultViewHolder>(
        DIFF_CALLBACK
    ) {

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        getItem(position)?.let { search ->
            holder.itemView.setOnClickListener(SearchItemClickListener(this, search))

            holder.nameText.text = search.bookName
            holder.authorText.text = search.author
            // Press, search code, publish date and count are each formatted into their own string
            // resource, using the context of the view they fill.
            holder.pressText.text = holder.pressText.context
                .getString(R.string.result_book_press, search.publisherHouse)
            holder.idText.text = holder.idText.context
                .getString(R.string.result_book_id, search.searchCode)
            holder.publishDateText.text = holder.publishDateText.context
                .getString(R.string.result_book_publish_date, search.publicationDate)
            holder.countText.text = holder.countText.context
                .getString(R.string.result_book_count, search.bookNumber)

            holder.coverImage.apply {
                // The cover address is a fixed endpoint with the item's isbn appended as the query
                // value; coil's load extension fetches it into coverImage.
                val coverUrl =
                    "http://203.0.113.10:18080/xdhyy_book//api/bookCover/getBookCover.html?isbn=" + search.isbn
                load(coverUrl)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_library_search_result, parent, false)
        return SearchResultViewHolder(itemView)
    }

    class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.book_name)
        val authorText: TextView = itemView.findViewById(R.id.book_author)
        val pressText: TextView = itemView.findViewById(R.id.book_press)
        val idText: TextView = itemView.findViewById(R.id.book_id)
        val publishDateText: TextView = itemView.findViewById(R.id.book_publish_date)
        val countText: TextView = itemView.findViewById(R.id.book_count)
        val coverImage: ImageView = itemView.findViewById(R.id.book_cover)
    }

    /**
     * Receives the BookSearchItem of a tapped row, passed along by SearchItemClickListener.
     */
    interface BookSearchListener {

        fun onBookClick(search: BookSearchItem)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BookSearchItem>() {
            // Because both checks use equals, any changed field makes DiffUtil treat the result as
            // a new item.
            override fun areItemsTheSame(oldItem: BookSearchItem, newItem: BookSearchItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: BookSearchItem, newItem: BookSearchItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
