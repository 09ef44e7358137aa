/*
 * Shows paged BorrowedBook items with book details, a cover, a remaining-days chip, and renew and
 * sublease buttons. onCreateViewHolder inflates item_borrowed_book into BorrowedBookViewHolder,
 * and onBindViewHolder fills every view from getItem. The chip's text, font, text color and tint
 * are all derived from lendDay. Button taps leave the adapter in two ways: sublease goes straight
 * to subleaseListener, and renew goes through an ActionClickListener. Items are diffed by full
 * equality.
 */
package app.library.ui

import android.content.res.ColorStateList
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionClickListener
import coil.load
import com.google.android.material.button.MaterialButton
import com.lorratix.myxdu.R
import com.lorratix.myxdu.model.network.BorrowedBook
import span.CustomTypefaceSpan

class PagingAdapter(
    val renewListener: (BorrowedBook) -> Unit,
    val subleaseListener: (BorrowedBook) -> Unit
) : PagingDataAdapter<BorrowedBook, PagingAdapter.BorrowedBookViewHolder>(
        DIFF_CALLBACK
    ) {

    override fun onBindViewHolder(holder: BorrowedBookViewHolder, position: Int) {
        getItem(position)?.let { bookItem ->
            val context = holder.nameText.context

            holder.nameText.text = bookItem.bookName
            holder.authorText.text = bookItem.author
            holder.isbnText.text =
                context.getString(R.string.book_isbn, bookItem.isbn)
            holder.barCodeText.text =
                context.getString(R.string.book_bar_code, bookItem.barNumber)
            holder.idText.text =
                context.getString(R.string.result_book_id, bookItem.searchCode)

            // With no lend day, the remaining-days view is left cleared on this bind.
            holder.remainDaysText.text = null
            holder.remainDaysText.backgroundTintList = null
            bookItem.lendDay?.toInt()?.let { days ->
                val resultString by lazy {
                    buildSpannedString {
                        // The absolute value is shown, so an overdue count such as -4 reads "4"
                        // followed by the day unit; only the red color marks it as overdue.
                        append(Math.abs(days).toString())
                        append(" ")
                        append(context.getString(R.string.day_unit))
                    }
                }

                val textColorSpan by lazy {
                    // Thresholds: more than 3 days is green, 1 to 3 is yellow, and 0 or below is
                    // red. For example, days = 5 gives green, 3 gives yellow, and 0 or -4 gives
                    // red.
                    when {
                        days > 3 -> R.color.appGreenColor
                        days > 0 -> R.color.appYellowColor
                        else -> R.color.appRedColor
                    }.run {
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, this)
                        )
                    }
                }
                // The dinmedium font is loaded from resources and applied through
                // CustomTypefaceSpan, so only the spanned text uses it.
                val typeFaceSpan by lazy {
                    CustomTypefaceSpan(
                        ResourcesCompat.getFont(
                            context,
                            R.font.dinmedium
                        )
                    )
                }

                holder.remainDaysText.apply {
                    text = buildSpannedString {
                        // Both spans cover the whole appended string, so the number and the unit
                        // share the same font and color.
                        inSpans(typeFaceSpan, textColorSpan) {
                            append(resultString)
                        }
                    }
                    // The chip background uses the same thresholds as the text color, with the
                    // matching chip color resource, so text and tint always agree.
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            when {
                                days > 3 -> R.color.greenColorChip
                                days > 0 -> R.color.yellowColorChip
                                else -> R.color.redColorChip
                            }
                        )
                    )
                }
            }

            holder.coverImage.apply {
                // This is the same fixed cover endpoint with the isbn appended as the query; coil
                // loads the image into coverImage.
                val coverUrl =
                    "http://203.0.113.10:18080/xdhyy_book//api/bookCover/getBookCover.html?isbn=" + bookItem.isbn
                load(coverUrl)
            }

            // The renew click is handled by an ActionClickListener built from this adapter, the
            // bound item and the code 1.
            holder.renewButton.setOnClickListener(
                ActionClickListener(
                    this,
                    bookItem,
                    1
                )
            )
            // The listener is replaced on each bind, so a recycled row sublets the item it
            // currently shows.
            holder.subleaseButton.setOnClickListener { subleaseListener(bookItem) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BorrowedBookViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_borrowed_book, parent, false)
        return BorrowedBookViewHolder(itemView)
    }

    class BorrowedBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.book_name)
        val authorText: TextView = itemView.findViewById(R.id.book_author)
        val isbnText: TextView = itemView.findViewById(R.id.book_isbn)
        val barCodeText: TextView = itemView.findViewById(R.id.book_bar_code)
        val idText: TextView = itemView.findViewById(R.id.book_id)
        val remainDaysText: TextView = itemView.findViewById(R.id.book_remain_days)
        val coverImage: ImageView = itemView.findViewById(R.id.book_cover)
        val renewButton: MaterialButton = itemView.findViewById(R.id.renew_book)
        val subleaseButton: MaterialButton = itemView.findViewById(R.id.sublease_book)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BorrowedBook>() {
            // Equality is used for both checks, so a changed field makes DiffUtil see a different
            // item rather than updated contents.
            override fun areItemsTheSame(oldItem: BorrowedBook, newItem: BorrowedBook): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: BorrowedBook,
                newItem: BorrowedBook
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
