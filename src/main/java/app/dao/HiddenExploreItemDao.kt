/*
 * Room access to the explore entries the user has hidden: add one, list all, or remove one.
 */
package app.dao

import app.course.model.HiddenDynamicEntry

interface HiddenExploreItemDao {
    /**
     * Suspends until the entry has been stored.
     */
    suspend fun insertItem(item: HiddenDynamicEntry)

    /**
     * Returns every hidden entry.
     */
    suspend fun getAllItems(): List<HiddenDynamicEntry>

    /**
     * Matches rows by name only.
     */
    suspend fun deleteItem(item: HiddenDynamicEntry)
}
