/*
 * Room access to timetable courses, either all of them or only those matching a type string.
 */
package app.dao

import app.course.model.Course

/**
 * Access to the timetable entries stored as Course objects; all calls suspend except getAllSync,
 * which returns directly.
 */
interface TimetableDao {
    suspend fun deleteAllEntries()

    /**
     * Both this and getEntriesByType take the type as a plain string.
     */
    suspend fun deleteByType(str: String)

    suspend fun updateEntry(course: Course)

    suspend fun getAllEntries(): List<Course>

    suspend fun getEntriesByType(str: String): List<Course>

    suspend fun deleteEntry(course: Course)

    /**
     * The only call here that blocks its caller rather than suspending.
     */
    fun getAllSync(): List<Course>

    suspend fun insertEntry(course: Course)
}
