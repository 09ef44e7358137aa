/*
 * Moves a tapped card from the hidden list back to the end of the shown list, then switches each
 * list's state layout between empty and content. One listener is made per hidden view holder, and
 * it reads the holder's adapter position at click time, so it uses the card's current index even
 * after other rows were removed.
 */
package com.lorratix.myxdu.summary.base.manage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.addModels
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable

internal class HiddenCardClickListener(
    private val activity: SummaryCardComponentManageActivity,
    private val holder: BindingAdapter.BindingViewHolder,
    private val adapter: BindingAdapter,
) : View.OnClickListener {
    override fun onClick(v: View) = with(activity.viewBinding) {
        val position = holder.adapterPosition
        // A null hidden list means nothing was ever bound, and a card whose removal is still
        // running has no position, so the click does nothing.
        if (recViewHiddenCardComponent.models != null && position != RecyclerView.NO_POSITION) {
            // 将卡片重新放回展示列表中
            recViewShowedCardComponent.addModels(
                listOf(recViewHiddenCardComponent.models!![position]),
                index = recViewShowedCardComponent.models?.size ?: 0
            )
            // This is checked after the add, so the shown layout leaves its empty state when this
            // card is the first one there.
            if (recViewShowedCardComponent.models.isNullOrEmpty()) {
                stateLayoutShowedCardComponent.showEmpty()
            } else {
                stateLayoutShowedCardComponent.showContent()
            }
            // The model was already read at this index for the add, so removing it has to come
            // afterwards.
            recViewHiddenCardComponent.mutable.removeAt(position)
            // Tells the adapter that just this row went away, so the rows after it shift up by
            // one.
            adapter.notifyItemRemoved(position)
            if (recViewHiddenCardComponent.models.isNullOrEmpty()) {
                stateLayoutHiddenCardComponent.showEmpty()
            } else {
                stateLayoutHiddenCardComponent.showContent()
            }
        }
    }
}
