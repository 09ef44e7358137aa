package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.application.MyXdu
import kotlinx.coroutines.flow.FlowCollector

/**
 * Removes the stored rows whose term key is "year-term", then emits every remaining row, so the
 * list never includes that term.
 */
suspend fun FlowCollector<List<RearrangedCourse>>.collectRearrangedCourses(year: String, term: Int) {
    MyXdu.database.rearrangedCourseDao().deleteTerm("$year-$term")
    emit(MyXdu.database.rearrangedCourseDao().getAll())
}
