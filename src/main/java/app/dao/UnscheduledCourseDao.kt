/*
 * Room access to unscheduled courses: add them one by one, read them all, or prune them by term
 * key.
 */
package app.dao

import app.course.model.UnscheduledCourse

/**
 * Stores courses that have no fixed slot, kept per term.
 */
interface UnscheduledCourseDao {
    /**
     * Inserts a single course.
     */
    suspend fun insertCourse(course: UnscheduledCourse)

    suspend fun getAllCourses(): List<UnscheduledCourse>

    /**
     * Removes every row whose term differs from the argument.
     */
    suspend fun deleteOtherTerms(term: String)
}
