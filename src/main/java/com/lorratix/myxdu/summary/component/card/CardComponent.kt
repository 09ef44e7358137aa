package com.lorratix.myxdu.summary.component.card

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.evnonix.eventbus.observeEvent
import com.facebook.shimmer.ShimmerFrameLayout
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.parentViewModels
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.SummaryComponentCardBinding
import com.lorratix.myxdu.viewmodel.SummaryViewModel
import component.BaseComponent
import event.ExploreUpdateEvent

/**
 * 卡片组件
 */

class CardComponent : BaseComponent<SummaryComponentCardBinding>(R.layout.summary_component_card) {

    private val viewBinding by viewBinding(SummaryComponentCardBinding::bind)

    val cardViewModel: CardViewModel by viewModels()

    private val summaryViewModel: SummaryViewModel by parentViewModels()

    private var cardLoading = false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        viewBinding.stateLayout.run {
            loadingLayout = R.layout.summary_component_loading_small
            emptyLayout = R.layout.summary_component_empty_small
            errorLayout = R.layout.summary_component_failed_small
            onLoading {
                findViewById<ShimmerFrameLayout>(R.id.shimmer_layout).startShimmer()
            }
            showLoading()
        }
        // Status is matched by ordinal: 0 is success, 1 failure and 2 loading, so reordering the
        // status enum changes this mapping.
        cardViewModel.cardSummary.observe(viewLifecycleOwner) { resource ->
            when (resource.status.ordinal) {
                // 加载成功
                0 -> {
                    val summary = resource.data
                    // Without an openId no history or payment-code listener is attached, but the
                    // balance is still shown.
                    summary?.openId?.let { openId ->
                        viewBinding.rootCard.setOnClickListener(HistoryClickListener(this, openId))
                        viewBinding.layoutPaymentCode.setOnClickListener(PaymentCodeClickListener(this, openId))
                    }
                    viewBinding.tvCardBalance.text =
                        String.format("%.1f", summary!!.balance)
                    viewBinding.stateLayout.showContent()
                }
                // 加载失败
                1 -> {
                    // Failure and loading clear the card's click listener so a stale openId cannot
                    // be opened.
                    if (viewBinding.rootCard.hasOnClickListeners()) {
                        viewBinding.rootCard.setOnClickListener(null)
                    }
                    Toast.makeText(requireContext(), getString(R.string.get_card_balance_error), Toast.LENGTH_SHORT)
                        .show()
                    viewBinding.stateLayout.showError()
                }
                // 加载中
                2 -> {
                    viewBinding.stateLayout.showLoading()
                    if (viewBinding.rootCard.hasOnClickListeners()) {
                        viewBinding.rootCard.setOnClickListener(null)
                    }
                }
            }
        }
        summaryViewModel.refresh.observe(viewLifecycleOwner) {
            // A refresh is ignored while an ExploreUpdateEvent reports loading, to avoid a second
            // fetch.
            if (!cardLoading) cardViewModel.getCardSummary()
        }
        // Sticky, so the latest loading flag reaches this fragment even if posted before it
        // subscribed.
        observeEvent<ExploreUpdateEvent>(isSticky = true) {
            cardLoading = it.xxcOffline
            // While loading, the empty layout is shown; once loading ends the card summary is
            // fetched again.
            if (it.xxcOffline) viewBinding.stateLayout.showEmpty() else cardViewModel.getCardSummary()
        }
    }

    companion object {
        val componentNameStringId = R.string.card_component_name
    }
}
