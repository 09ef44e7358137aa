package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.application.MyXdu
import kotlinx.coroutines.flow.FlowCollector

/**
 * Removes the stored rows whose term key is "year-term", then emits every remaining row, so the
 * list never includes that term.
 */
suspend fun FlowCollector<List<RearrangedCourse>>.collectRearrangedCourses(year: String, term: Int) {
    MyXdu.DatabaseHolder.database.rearrangedCourseDao().deleteTerm("$year-$term")
    emit(MyXdu.DatabaseHolder.database.rearrangedCourseDao().getAll())
}
