/*
 * Room access to the stored term; reads give one term, or null when none is stored.
 */
package app.dao

import app.course.model.Term

/**
 * Access to stored terms; only getCurrentTermSync is blocking, the rest suspend.
 */
interface TermDao {
    /**
     * Returns directly instead of suspending.
     */
    fun getCurrentTermSync(): Term?

    suspend fun getCurrentTermFlow(): Term?

    suspend fun deleteTerm()

    suspend fun insertTerm(term: Term)
}
