package com.lorratix.myxdu.repository

import app.course.model.RearrangedCourse
import com.lorratix.myxdu.base.application.MyXdu
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Removes the stored rows whose term key is not "year-term", then emits every remaining row, so the
 * list holds only that term.
 */
suspend fun FlowCollector<List<RearrangedCourse>>.collectRearrangedCourses(year: String, term: Int) {
    MyXdu.database.rearrangedCourseDao().deleteTerm("$year-$term")
    emit(MyXdu.database.rearrangedCourseDao().getAll())
}

/** The stored rearranged courses of the term, read afresh on each collection. */
fun getRearrangedCoursesFromDb(term: Int, year: String): Flow<List<RearrangedCourse>> =
    flow { collectRearrangedCourses(year, term) }
