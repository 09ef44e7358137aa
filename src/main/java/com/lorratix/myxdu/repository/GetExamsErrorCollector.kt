package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import app.course.model.Exam2
import kotlinx.coroutines.flow.FlowCollector

/** Forwards each upstream value downstream wrapped as an error resource carrying [error]. */
class GetExamsErrorCollector(
    private val downstream: FlowCollector<Resource<Exam2?>>,
    private val error: Throwable
) : FlowCollector<Exam2?> {

    /**
     * Every value, null included, becomes an error resource carrying the same error, so downstream
     * still receives the data alongside it.
     */
    override suspend fun emit(value: Exam2?) {
        downstream.emit(Resource.error(value, error))
    }
}
