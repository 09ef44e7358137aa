package com.lorratix.myxdu.explore.base

import androidx.viewbinding.ViewBinding
import com.drake.brv.utils.models
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.fragment.ExploreFragment
import entry.ExploreItem
import expandable.GroupItem

/**
 * Every group shares the one fragment layout; setupGroups casts this to ExploreFragment, so
 * subclasses other than ExploreFragment fail with a ClassCastException.
 */
abstract class ExploreGroupFragment<VB : ViewBinding> : BaseFragment<VB>(R.layout.fragment_explore) {
    inner class GroupList(val groups: List<ExploreGroup>)

    /**
     * 功能组
     */
    inner class ExploreGroup(val name: String, val order: Int) : GroupItem {
        // Reuses the items of an already registered group with the same name
        val items: MutableList<ExploreItem> = groups.toMutableList().firstOrNull { it.name == name }?.items ?: mutableListOf()
        private var expanded = true
        /**
         * Same list object as items, not a copy, so entries added to items show up as children.
         */
        private val visibleItems = items
        override fun isExpanded() = expanded

        override fun setExpanded(expanded: Boolean) {
            this.expanded = expanded
        }

        /**
         * Does nothing, so collapsing never drops items.
         */
        override fun clear() {}

        override fun getChildren() = visibleItems
    }

    private val groups = mutableListOf<ExploreGroup>()

    /**
     * The block runs against the shared groups list first; the view is handed the result only
     * afterwards, so groups added inside the block are included.
     */
    fun setupGroups(block: GroupList.() -> Unit) {
        val fragment = this as ExploreFragment
        block(GroupList(groups))
        fragment.recyclerView.value.models = groups.toMutableList()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
