package com.lorratix.myxdu.repository

import app.course.model.Course
import com.lorratix.myxdu.base.application.MyXdu
import kotlinx.coroutines.flow.flow

fun saveCustomCourse(newCourse: Course) = flow {
    // Updates the given course entry and only then emits a single Unit.
    MyXdu.database.dynamicEntryDao().updateEntry(newCourse)
    emit(Unit)
}
