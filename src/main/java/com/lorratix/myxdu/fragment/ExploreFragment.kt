/*
 * Shows explore entries in a two-column grid of grouped cells, with a header row per group and one
 * footer row, fed by the entries LiveData of ExploreViewModel. onViewCreated sets up edge-to-edge
 * bars, the grid, the adapter's three row types and the observers, in that order. On SUCCESS each
 * loaded entry is merged by name into a group keyed by its id, inside setupEntries, and the groups
 * are kept sorted by id. Refresh and update events rewrite exploreState and call getEntries, and
 * each reload comes back through the same entries observer.
 */
package com.lorratix.myxdu.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.evnonix.eventbus.observeEvent
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.facebook.shimmer.ShimmerFrameLayout
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentExploreBinding
import com.lorratix.myxdu.databinding.HeaderExploreBinding
import com.lorratix.myxdu.databinding.ItemExploreBinding
import com.lorratix.myxdu.databinding.ItemFooterBinding
import com.lorratix.myxdu.explore.base.ExploreGroupFragment
import com.lorratix.myxdu.utils.ktx.dp
import com.lorratix.myxdu.utils.ktx.isDarkMode
import com.lorratix.myxdu.utils.ktx.setAppearanceLightNavigationBars
import com.drake.statusbar.immersive
import com.lorratix.myxdu.viewmodel.ExploreViewModel
import event.ExploreRefreshEvent
import event.ExploreUpdateEvent
import explore.BaseExploreEntry
import explore.EntryContext
import explore.ExploreEntry
import explore.ExploreItem
import model.ExploreImageEntry
import com.drake.statusbar.statusBarHeight

class ExploreFragment : ExploreGroupFragment<FragmentExploreBinding>() {

    override val viewBinding: FragmentExploreBinding by viewBinding(FragmentExploreBinding::bind)

    val recyclerView: RecyclerView by lazy { viewBinding.exploreRecyclerView }
    val viewModel: ExploreViewModel by viewModels()

    /**
     * Groups are cleared before reloading only when the launched activity returns RESULT_OK, so
     * the SUCCESS handler rebuilds from an empty list instead of merging into the old groups; any
     * other result leaves the grid unchanged.
     */
    val hideShowItemLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            this@ExploreFragment.setupEntries {
                groups.clear()
            }
            viewModel.getEntries()
        }
    }

    /**
     * The first flag comes from refresh events and the second from update events, and each handler
     * keeps the other flag as it was; ExploreEntryAction passes this value to beforeEntry when an
     * entry is opened.
     */
    var exploreState = EntryContext(false, false)

    fun setupStatusBar() {
        activity?.apply {
            immersive()
            setAppearanceLightNavigationBars(!isDarkMode())
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
    }

    /**
     * The bar setup is reapplied each time the fragment is shown again; becoming hidden changes
     * nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            setupStatusBar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewBinding) {
            setupStatusBar()
            contentLayout.setPadding(0, requireActivity().statusBarHeight, 0, 0)
            requireContext() // throws if the fragment is not attached
            val gridLayoutManager = HoverGridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Entry cells take one of the two spans, while headers and the footer take the
                    // full span count so they fill a whole row; a negative position falls back to
                    // one span.
                    override fun getSpanSize(i: Int): Int {
                        if (i < 0) {
                            return 1
                        }
                        // The view type is compared with a layout id because the adapter registers
                        // each model type under its layout, as the addType calls below show.
                        if (viewBinding.exploreRecyclerView.bindingAdapter.getItemViewType(i) == R.layout.item_explore) {
                            return 1
                        }
                        return this@apply.spanCount
                    }
                }
            }
            stateLayout.setLoadingLayout(R.layout.layout_explore_loading)
            // The shimmer is started each time the loading layout is shown, since the layout's own
            // view is looked up here.
            stateLayout.onLoading {
                findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
                    .startShimmer()
            }
            exploreRecyclerView.setLayoutManager(gridLayoutManager)
            exploreRecyclerView.setup {
                addType<ExploreGroup>(R.layout.header_explore)
                addType<ExploreItem>(R.layout.item_explore)
                addType<ExploreGroupFragment.EmptyMarker>(R.layout.item_footer)
                // The footer marker is added once at setup and stays after all groups; its
                // settings icon gets the click listener in the item_footer branch.
                addFooter(ExploreGroupFragment.EmptyMarker())
                onBind {
                    when (itemViewType) {
                        R.layout.header_explore -> {
                            val binding = HeaderExploreBinding.bind(itemView)
                            binding.title.text = getModel<ExploreGroup>().name
                        }
                        R.layout.item_footer -> {
                            val binding = ItemFooterBinding.bind(itemView)
                            binding.settingsIcon.setOnClickListener(
                                ExploreHiddenItemsClickListener(
                                    this@ExploreFragment,
                                    this@onBind
                                )
                            )
                        }
                        R.layout.item_explore -> with(ItemExploreBinding.bind(itemView)) {
                            val item = getModel<BaseExploreEntry>()
                            // item.index is used as an adapter position; the scan walks back to
                            // the nearest header at i and subtracts i + 1, e.g. header at 3 and
                            // index 6 gives 6 - 4 = 2, the third cell of its group; with no header
                            // found the value is unchanged.
                            var itemPos: Int = item.index
                            // position of the item within its group
                            for (i in itemPos downTo 0) {
                                if (this@setup.getItemViewType(i) == R.layout.header_explore) {
                                    itemPos -= (i + 1)
                                    break
                                }
                            }
                            title.text = item.name
                            description.text = item.subtitle
                            // measure(0, 0) passes an unspecified spec, giving the cell's natural
                            // measuredWidth used for the side margins below.
                            root.measure(0, 0)
                            root.setOnClickListener(ExploreEntryClickListener(item, this@ExploreFragment))
                            root.setOnLongClickListener(ExploreEntryLongClickListener(item, this@ExploreFragment))

                            if (item is ExploreImageEntry) {
                                // Holders of image entries are kept out of recycling while Coil
                                // loads the image into them; plain entries just set a drawable
                                // resource.
                                setIsRecyclable(false)
                                image.load((item as ExploreImageEntry).image) {
                                    placeholder(R.drawable.ic_func_placeholder)
                                    crossfade(true)
                                }
                            } else if (item is ExploreEntry) {
                                image.setImageResource((item as ExploreEntry).icon)
                            }
                            // 这个是边距, 两边留空
                            val padSpace =
                                (requireContext().resources.displayMetrics.widthPixels - root.measuredWidth * 2) / 3
                            val layoutParams = root.layoutParams as GridLayoutManager.LayoutParams
                            // Headers span the whole row, so every group starts in the left
                            // column: itemPos 0 and 1 form the first row with no top gap, later
                            // rows get 12dp, and an even itemPos means the left column.
                            layoutParams.topMargin = if (itemPos >= 2) 12.dp else 0
                            layoutParams.marginStart = if (itemPos % 2 == 0) padSpace else padSpace / 2
                            layoutParams.marginEnd = if (itemPos % 2 == 0) padSpace / 2 else padSpace
                        }
                    }
                }
            }

            viewModel.entries.observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        // Each entry is wrapped in a group named by its category title, or the
                        // default string when its id has no title; the group is appended only if
                        // no group has that id, otherwise only entries whose names are new to the
                        // existing group are added.
                        this@ExploreFragment.setupEntries {
                            groups.clear()
                            it.data?.forEach { entry ->
                                val entryCategory = ExploreItem.Titles.titlesById[entry.id]
                                    ?: getString(R.string.category_default)
                                val entryGroup =
                                    ExploreGroup(
                                        entryCategory,
                                        entry.id
                                    )
                                // if same name exists, ignore it.
                                if (entryGroup.entries.none { each ->
                                        each.name == entry.name
                                    }) {
                                    // A failing add is printed and skipped, so one entry cannot
                                    // stop the rest of the list from loading.
                                    try {
                                        entryGroup.entries.add(entry)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                val currentGroup =
                                    groups.firstOrNull {
                                        it.id == entry.id
                                    }
                                if (currentGroup != null) {
                                    val toBeAdded = entryGroup.entries.filterNot { each ->
                                        currentGroup.entries.any { exists ->
                                            exists.name == each.name
                                        }
                                    }.toList()
                                    toBeAdded.forEach { each ->
                                        currentGroup.entries.add(each)
                                    }
                                    // An existing group that ends up with no entries is dropped,
                                    // so no header is shown without cells.
                                    if (currentGroup.entries.isEmpty()) {
                                        groups.remove(currentGroup)
                                    }
                                } else {
                                    if (entryGroup.entries.isNotEmpty()) {
                                        groups.add(entryGroup)
                                    }
                                }
                                // Sorting after every entry keeps groups in ascending id order at
                                // every step, e.g. ids 3 then 1 end as 1, 3.
                                groups.sortWith { first, second ->
                                    first.id.compareTo(second.id)
                                }
                            }
                        }
                        viewBinding.stateLayout.showContent()
                    }
                    // A failed load switches the state layout to its error view.
                    Status.ERROR -> {
                        viewBinding.stateLayout.showError()
                    }
                    Status.LOADING -> {
                        viewBinding.stateLayout.showLoading()
                    }
                }
            }

            // observed without handling the value
            viewModel.hideResult.observe(viewLifecycleOwner) { }

            // The update observer is registered inside the refresh handler, so entries reload only
            // after a refresh event arrives; later refreshes reload them without adding another.
            var updateObserved = false
            // Being sticky, the last refresh event sent before this view existed is delivered on
            // registration; only the restricted-mode flag is taken from it.
            observeEvent<ExploreRefreshEvent>(isSticky = true) { event ->
                this@ExploreFragment.exploreState = EntryContext(event.restrictedMode, exploreState.isInXxcRestrictedMode)
                if (updateObserved) {
                    viewModel.getEntries()
                    return@observeEvent
                }
                updateObserved = true
                // This is sticky too, so a pending update is applied as soon as the first refresh
                // arrives; it keeps the restricted-mode flag, replaces the second flag with
                // xxcOffline and reloads.
                observeEvent<ExploreUpdateEvent>(isSticky = true) { update ->
                    exploreState = EntryContext(exploreState.isInRestrictedMode, update.xxcOffline)
                    viewModel.getEntries() // refresh entries
                }
            }
        }
    }
}
