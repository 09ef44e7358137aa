package com.lorratix.myxdu.fragment

import com.lorratix.myxdu.R
import com.lorratix.myxdu.databinding.FragmentExploreBinding
import com.lorratix.myxdu.explore.base.ExploreGroupFragment
import explore.BaseExploreEntry
import explore.ExploreItem

class ExploreGroupUpdate(
    private val entry: BaseExploreEntry,
    private val fragment: ExploreFragment
) : (ExploreGroupFragment<FragmentExploreBinding>.GroupList) -> Unit {
    /**
     * Takes one entry out of the shared group list: a group built under the entry's category
     * shares the entries of the shown group of that name, so removing the entry of the same name
     * from it removes it on screen, and a group left empty is dropped.
     */
    override fun invoke(environment: ExploreGroupFragment<FragmentExploreBinding>.GroupList) {
        with(fragment) {
            val groups = environment.groups
            groups.apply {
                // When the groupId has no entry in GroupMap, the default category string names the
                // group.
                val category =
                    ExploreItem.Titles.titlesById[
                        entry.id
                    ]
                        ?: fragment.getString(R.string.category_default)
                val entryGroup =
                    ExploreGroup(
                        category,
                        entry.id
                    )
                // remove the entry with the same name
                run {
                    if (entryGroup.entries.any { each -> each.name == entry.name }) {
                        entryGroup.entries.find {
                            it.name == entry.name
                            // this will not be null
                        }?.also {
                            entryGroup.entries.remove(it)
                        }
                    }
                }
                val currentGroup = this.firstOrNull { it.id == entry.id }
                if (currentGroup != null) {
                    // Only names not already in the existing group are appended, so repeated
                    // updates do not duplicate entries.
                    val toBeAdded = entryGroup.entries.filterNot { newItem ->
                        currentGroup.entries.any { newItem.name == it.name }
                    }.toList()
                    toBeAdded.forEach { each ->
                        currentGroup.entries.add(each)
                    }
                    // A group whose entries are all gone is removed rather than shown as a bare
                    // header.
                    if (currentGroup.entries.isEmpty()) {
                        this.remove(currentGroup)
                    }
                }
                // no group with this id yet
                else {
                    if (entryGroup.entries.isNotEmpty()) {
                        this.add(entryGroup)
                    }
                }
                // Groups stay sorted by ascending id, matching the order built in the fragment.
                this.sortWith { first, second ->
                    first.id.compareTo(second.id)
                }
            }
        }
    }
}
