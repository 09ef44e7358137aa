/*
 * Shows the hidden dynamic entries in a list, backed by ExploreHiddenItemsViewModel. onCreate sets
 * up the state layout and list, then observes hiddenEntries to switch between loading, error,
 * empty and content states, and calls refresh to start loading. Each new showResult value triggers
 * another refresh. Leaving by the home button or back press sets RESULT_OK for the caller.
 */
package com.lorratix.myxdu.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityExploreHiddenItemsBinding
import com.lorratix.myxdu.databinding.ItemWaterDeviceBinding
import com.lorratix.myxdu.utils.ktx.setEmptyTips
import com.lorratix.myxdu.viewmodel.ExploreHiddenItemsViewModel
import app.course.model.HiddenDynamicEntry

class ExploreHiddenItemsActivity :
    BaseActivity<ActivityExploreHiddenItemsBinding>(true, R.string.explore_hidden_items) {
    override val viewBinding by lazy { ActivityExploreHiddenItemsBinding.inflate(layoutInflater) }
    val viewModel by viewModels<ExploreHiddenItemsViewModel>()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Report a change to the calling activity
                setResult(RESULT_OK)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    @Suppress("ktlint:standard:no-consecutive-comments")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding.stateLayout.apply {
            setEmptyTips(R.string.no_hidden_items)
            onError {
                // Registered inside the onError callback, so this click handling is tied to the
                // error state.
                setOnClickListener(ExploreHiddenItemsClickListener(this@ExploreHiddenItemsActivity))
            }
        }

        // The trailing models = emptyList() gives the adapter an empty list before the first
        // result arrives.
        viewBinding.recViewHiddenItems.linear().setup {
            addType<HiddenDynamicEntry>(R.layout.item_water_device)
            onBind {
                ItemWaterDeviceBinding.bind(itemView).apply {
                    // Rows reuse the water device layout; only the entry's name is bound.
                    deviceName.text = getModel<HiddenDynamicEntry>().name
                }
            }

            // Row touch gestures go to ExploreHiddenItemsBinder, which is given this activity.
            itemTouchHelper = ItemTouchHelper(ExploreHiddenItemsBinder(this@ExploreHiddenItemsActivity))
        }.models = emptyList()

        viewModel.showResult.observe(this) {
            // Reload the hidden entries whenever a show result arrives
            viewModel.refresh()
        }

        viewModel.hiddenEntries.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The cast accepts null data. Null or zero entries show the empty tip, and
                    // three entries show the content.
                    @Suppress("UNCHECKED_CAST")
                    viewBinding.recViewHiddenItems.models =
                        it.data as List<HiddenDynamicEntry>?
                    if (it.data.isNullOrEmpty()) viewBinding.stateLayout.showEmpty()
                    else viewBinding.stateLayout.showContent()
                }

                Status.ERROR -> viewBinding.stateLayout.showError()

                Status.LOADING -> viewBinding.stateLayout.showLoading()
            }
        }

        // Starts the first load once both observers are registered.
        viewModel.refresh()
    }

    override fun onBackPressed() {
        // Same result as the home button, so either way out reports RESULT_OK.
        setResult(RESULT_OK)
        super.onBackPressed()
    }
}
