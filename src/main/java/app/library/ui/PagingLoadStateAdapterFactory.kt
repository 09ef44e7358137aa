/*
 * Supplies the header or footer row that shows Paging load progress and errors. It creates a
 * LoadStateViewHolder with retryCallback and toggles that holder's views for each LoadState.
 */
package app.library.ui

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import app.loadstate.LoadStateViewHolder

class PagingLoadStateAdapterFactory(
    val retryCallback: () -> Unit
) : LoadStateAdapter<LoadStateViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        return LoadStateViewHolder(parent, retryCallback)
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        // Loading shows only the progress bar, Error shows only the error image and retry text,
        // and NotLoading hides all three.
        holder.progressBar.run {
            visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        }
        holder.errorImageView.run {
            visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
        }
        holder.retryTextView.run {
            visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
        }
        // Tapping the row calls holder.retry(), but the listener is attached only when an Error
        // state is bound.
        if (loadState is LoadState.Error) {
            holder.itemView.setOnClickListener { holder.retry() }
        }
    }
}
