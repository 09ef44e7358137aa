/*
 * Inflates the paging footer without attaching it to the parent, then looks up its three views
 * once so whoever binds it can toggle them.
 */
package app.loadstate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorratix.myxdu.R

/**
 * The footer row of a paged list: a progress indicator while a page loads, an error image and a
 * retry text when it failed.
 */
class LoadStateViewHolder(
    parent: ViewGroup,
    val retry: () -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.layout_paging_footer, parent, false)
) {
    /**
     * A missing id makes construction fail, because these fields are typed as never null.
     */
    val progressBar: View = itemView.findViewById(R.id.progress)
    val errorImageView: ImageView = itemView.findViewById(R.id.image_error)
    /**
     * The holder only stores retry and never calls it itself; the binder wires it to this text.
     */
    val retryTextView: TextView = itemView.findViewById(R.id.tv_retry)
}
