/*
 * Click handler for a row of the shown-cards list on the card manage screen. It works directly on
 * both RecyclerViews and their state layouts through the activity's view binding.
 */
package com.lorratix.myxdu.summary.base.manage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.addModels
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import card.CardComponent2

/**
 * Moves one card from the shown list to the end of the hidden list, where it cannot be dragged,
 * then refreshes both lists' empty or content states.
 */
internal class ShowedCardClickListener(
    activity: SummaryCardComponentManageActivity,
    private val holder: BindingAdapter.BindingViewHolder,
    private val adapter: BindingAdapter,
) : View.OnClickListener {
    private val binding = activity.viewBinding

    override fun onClick(v: View) = with(binding) {
        val position = holder.adapterPosition
        // The holder has no position while its row is being removed, so a second quick tap does
        // nothing.
        if (position == RecyclerView.NO_POSITION) return@with
        val component = holder.getModel<CardComponent2>()
        component.spanCount = SummaryCardComponentManageActivity.NO_FLAGS
        recViewHiddenCardComponent.addModels(listOf(component))
        stateLayoutHiddenCardComponent.showContent()
        // The model is removed before notifyItemRemoved, so the adapter's count already matches
        // when it animates that one row away.
        recViewShowedCardComponent.mutable.removeAt(position)
        adapter.notifyItemRemoved(position)
        if (recViewShowedCardComponent.models.isNullOrEmpty()) {
            stateLayoutShowedCardComponent.showEmpty()
        }
    }
}
