package com.lorratix.myxdu.explore.base

import androidx.viewbinding.ViewBinding
import com.drake.brv.utils.models
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.fragment.ExploreFragment
import callbacks.GroupItem
import callbacks.IndexListener
import explore.ExploreItem

/**
 * Every group shares the one fragment layout; setupEntries casts this to ExploreFragment, so
 * subclasses other than ExploreFragment fail with a ClassCastException.
 */
abstract class ExploreGroupFragment<VB : ViewBinding> : BaseFragment<VB>(R.layout.fragment_explore) {
    inner class GroupList(val groups: MutableList<ExploreGroup>)

    /**
     * 功能组
     */
    inner class ExploreGroup(val name: String, val id: Int) : GroupItem {
        // Reuses the items of an already registered group with the same name
        val entries: MutableList<ExploreItem> = groups.toMutableList().firstOrNull { it.name == name }?.entries ?: mutableListOf()
        private var expanded = true
        /**
         * Same list object as entries, not a copy, so entries added to it show up as children.
         */
        private val visibleItems = entries
        override fun isSelected() = expanded

        override fun setSelected(expanded: Boolean) {
            this.expanded = expanded
        }

        /**
         * Does nothing, so collapsing never drops items.
         */
        override fun reset() {}

        override fun getItems() = visibleItems
    }

    private val groups = mutableListOf<ExploreGroup>()

    /**
     * The block runs against the shared groups list first; the view is handed the result only
     * afterwards, so groups added inside the block are included.
     */
    fun setupEntries(block: GroupList.() -> Unit) {
        val fragment = this as ExploreFragment
        block(GroupList(groups))
        // Each expanded group is followed by its entries; every entry learns its adapter position.
        fragment.recyclerView.models = groups.flatMap { listOf(it) + if (it.isSelected) it.items else emptyList() }
            .onEachIndexed { position, model -> (model as? IndexListener)?.setIndex(position) }
    }

    /**
     * The footer's model; it carries nothing.
     */
    class EmptyMarker

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
