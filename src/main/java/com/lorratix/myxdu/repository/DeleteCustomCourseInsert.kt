/*
 * Deletes the course through the dynamic entry DAO, then emits one Unit; a DAO exception skips
 * that emit.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.application.MyXdu
import kotlinx.coroutines.flow.FlowCollector
import app.course.model.Course

internal suspend fun FlowCollector<Unit>.deleteCustomCourseInsert(oldCourse: Course) {
    MyXdu.database.dynamicEntryDao().deleteEntry(oldCourse)
    emit(Unit)
}
