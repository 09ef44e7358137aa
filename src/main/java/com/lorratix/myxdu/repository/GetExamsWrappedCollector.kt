package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import app.course.model.Exam2
import kotlinx.coroutines.flow.FlowCollector

/** Forwards each upstream value downstream wrapped as a success resource. */
class GetExamsWrappedCollector(
    private val downstream: FlowCollector<Resource<Exam2?>>
) : FlowCollector<Exam2?> {

    /**
     * Null values pass through as successes too, so downstream must handle a success holding no
     * data.
     */
    override suspend fun emit(value: Exam2?) {
        downstream.emit(Resource.success(value))
    }
}
