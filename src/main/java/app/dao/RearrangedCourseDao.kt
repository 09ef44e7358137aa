/*
 * Room access for rearranged courses: read every row, insert one, or delete by term.
 */
package app.dao

import app.course.model.RearrangedCourse

/**
 * DAO for rearranged courses stored by term.
 */
interface RearrangedCourseDao {
    suspend fun getAll(): List<RearrangedCourse>

    /**
     * Adds a single course row.
     */
    suspend fun insert(course: RearrangedCourse)

    /**
     * Room DAO method; the term argument is the value bound to the delete's placeholder.
     */
    suspend fun deleteTerm(term: String)
}
