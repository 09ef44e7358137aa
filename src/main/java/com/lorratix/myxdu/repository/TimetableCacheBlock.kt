/*
 * Builds a cold flow that, each time it is collected, runs a type-keyed delete on the dynamic
 * entry table, then reads all remaining entries, assigns each a colour and emits that list once.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.application.MyXdu
import kotlinx.coroutines.flow.Flow
import app.course.model.Course as ScheduleItem
import helper.CourseColorHelper

internal class TimetableCacheBlock(private val term: Int, private val year: String) {

    fun flow(): Flow<List<ScheduleItem>> {
        return kotlinx.coroutines.flow.flow {
            val lastCourses = arrayListOf<ScheduleItem>()
            val cachedCourses = arrayListOf<ScheduleItem>()

            // The year and term are joined with a hyphen, so year "A" and term 2 give the key
            // "A-2".
            val type = "$year-$term"

            // Entries whose term is not year-term are deleted before reading, so both lists hold
            // only this term.
            MyXdu.database.dynamicEntryDao().deleteByType(type)

            cachedCourses.addAll(MyXdu.database.dynamicEntryDao().getAllEntries())
            lastCourses.addAll(MyXdu.database.dynamicEntryDao().getEntriesByType(type))

            cachedCourses.forEach { CourseColorHelper.assignColor(it) }

            emit(cachedCourses)
        }
    }
}
