package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import app.course.model.Exam2
import kotlinx.coroutines.flow.FlowCollector

/** Forwards each upstream value downstream wrapped as a success resource. */
class GetExamsSuccessCollector(
    private val downstream: FlowCollector<Resource<Exam2?>>
) : FlowCollector<Exam2?> {

    /**
     * Every value, null included, is passed on as a success; nothing is filtered, and a downstream
     * exception propagates back to the upstream emitter.
     */
    override suspend fun emit(value: Exam2?) {
        downstream.emit(Resource.success(value))
    }
}
