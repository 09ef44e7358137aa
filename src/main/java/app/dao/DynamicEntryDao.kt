/*
 * Declares the operations on the explore-entry cache: clear it, read it whole, or add one entry.
 */
package app.dao

import com.lorratix.myxdu.model.network.myxdu.DynamicEntryResponse

/**
 * Access to cached explore entries; each method suspends.
 */
interface DynamicEntryDao {
    suspend fun deleteAllEntries()

    suspend fun getAllEntries(): List<DynamicEntryResponse>

    /**
     * Adds a single entry.
     */
    suspend fun insertEntry(dynamicEntryResponse: DynamicEntryResponse)
}
