/*
 * Room access for stored physics experiments: insert them one at a time, wipe them all, or read
 * them all.
 */
package app.dao

import com.lorratix.myxdu.model.main.PhysicsExp

/**
 * Two read forms: a suspending one and a blocking "Sync" one. The blocking form must run off the
 * main thread.
 */
interface PhysicsExperimentDao {
    suspend fun insert(experiment: PhysicsExp)

    /**
     * Clears the whole experiment table.
     */
    suspend fun deleteAllExperiments()

    suspend fun getAll(): List<PhysicsExp>

    /**
     * Returns the same rows as getAll without suspending.
     */
    fun getAllSync(): List<PhysicsExp>
}
