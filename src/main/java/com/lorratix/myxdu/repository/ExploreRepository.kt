/*
 * Builds the Explore screen's entry list by combining a fixed set of built-in entries with dynamic
 * entries cached in the local database, dropping any whose name the user has hidden, and ordering
 * the rest by id. getEntries emits loading and then the cached list. On the first successful
 * network fetch in the process, it replaces the cache and emits the list again; later collections
 * read only the cache. The hide and show operations edit the hidden-name table that every merge
 * reads, and each one reports progress as a flow of Resource values.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.explore.entry.builtin.EmptyClassroomEntry
import com.lorratix.myxdu.explore.entry.builtin.ExamEntry
import com.lorratix.myxdu.explore.entry.builtin.PhysicsExperimentEntry
import com.lorratix.myxdu.explore.entry.builtin.ScoreEntry
import com.lorratix.myxdu.explore.entry.builtin.SportsEntry
import com.lorratix.myxdu.explore.entry.builtin.WaterEntry
import app.course.model.HiddenDynamicEntry
import com.lorratix.myxdu.explore.entry.builtin.CampusNetworkEntry
import com.lorratix.myxdu.explore.entry.builtin.LibraryEntry
import explore.BaseExploreEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.ExploreImageEntry

object ExploreRepository {

    /**
     * Process-wide flag that is set only after a network refresh has rewritten the cache. Nothing
     * here resets it.
     */
    var loaded = false

    /**
     * Built once on first use, so the same instances are reused by every merge.
     */
    private val builtInEntries by lazy {
        listOf(
            ScoreEntry(),
            PhysicsExperimentEntry(),
            SportsEntry(),
            EmptyClassroomEntry(),
            ExamEntry(),
            WaterEntry(),
            CampusNetworkEntry(),
            LibraryEntry(),
        )
    }

    private fun mergeEntries(
        entries: List<BaseExploreEntry>,
        hidden: List<HiddenDynamicEntry>
    ): List<BaseExploreEntry> {
        return (entries + builtInEntries)
            .toMutableList()
            .apply {
                // Hiding is matched by name, so a hidden name removes a built-in entry as well as
                // a dynamic entry of that name.
                removeAll { item ->
                    hidden.any { it.name == item.name }
                }
            }
            .sortedBy { it.id }
    }

    private suspend fun loadLocalEntries(): List<BaseExploreEntry> {
        val cached = MyXdu.database.exploreEntryDao()
            .getAllEntries()
            .map { entry ->
                ExploreImageEntry(
                    entry.id,
                    entry.name,
                    entry.description,
                    entry.categoryId,
                    entry.target,
                    entry.iconUrl
                )
            }
        val hidden = MyXdu.database.hiddenExploreItemDao()
            .getAllItems()

        return mergeEntries(cached, hidden)
    }

    fun getEntries(): Flow<Resource<List<BaseExploreEntry>>> = flow {
        emit(Resource.loading())
        val localEntries = loadLocalEntries()
        // Once a refresh has succeeded, later collections emit the cache and skip the network.
        if (loaded) {
            emit(Resource.success(loadLocalEntries()))
            return@flow
        }

        emit(Resource.success(localEntries))

        // Fetch the dynamic entries and replace the cached ones
        try {
            // A response with null data becomes an empty list. The cache is then cleared below,
            // and only the non-hidden built-ins remain.
            val entries = Api.myXduApi.getDynamicEntries().data ?: listOf()
            val imageEntries = entries.map { entry ->
                ExploreImageEntry(
                    entry.id,
                    entry.name,
                    entry.description,
                    entry.categoryId,
                    entry.target,
                    entry.iconUrl
                )
            }
            val hidden = MyXdu.database.hiddenExploreItemDao().getAllItems()
            // Any failure from here onward is caught below. The error then carries whatever the
            // cache holds at that moment.
            MyXdu.database.exploreEntryDao().deleteAllEntries()
            entries.forEach { MyXdu.database.exploreEntryDao().insertEntry(it) }
            loaded = true
            // The merged list is not used; the cache is read again below
            mergeEntries(imageEntries, hidden)
        } catch (e: Throwable) {
            e.printStackTrace()
            // The error still carries the locally merged list, so the UI keeps something to show
            // after a failed fetch.
            emit(Resource.error(loadLocalEntries(), e))
            return@flow
        }

        emit(Resource.success(loadLocalEntries()))
    }

    fun getHiddenEntries(): Flow<Resource<List<HiddenDynamicEntry>>> = flow {
        emit(Resource.loading())
        try {
            val items = MyXdu.database.hiddenExploreItemDao().getAllItems()
            emit(Resource.success(items))
        } catch (e: Throwable) {
            e.printStackTrace()
            emit(Resource.error(null, e))
        }
    }

    fun hideEntry(name: String): Flow<Resource<Unit>> = flow {
        emit(Resource.loading())
        try {
            // A hidden name takes effect the next time entries are merged.
            MyXdu.database.hiddenExploreItemDao().insertItem(HiddenDynamicEntry(name))
            emit(Resource.success(Unit))
        } catch (e: Throwable) {
            e.printStackTrace()
            emit(Resource.error(null, e))
        }
    }

    fun showEntry(name: String): Flow<Resource<Unit>> = flow {
        emit(Resource.loading())
        try {
            // This removes the hidden row for this name, so the entry reappears on the next merge.
            MyXdu.database.hiddenExploreItemDao().deleteItem(HiddenDynamicEntry(name))
            emit(Resource.success(Unit))
        } catch (e: Throwable) {
            e.printStackTrace()
            emit(Resource.error(null, e))
        }
    }
}
