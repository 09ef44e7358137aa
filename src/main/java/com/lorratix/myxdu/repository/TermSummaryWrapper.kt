/*
 * Presents a Term flow as a flow of Resource<Term>: collecting it collects the source and forwards
 * each term through TermSummaryCollector as a success.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.course.model.Term

class TermSummaryWrapper(

    private val flow: Flow<Term>
) : Flow<Resource<Term>> {

    override suspend fun collect(collector: FlowCollector<Resource<Term>>) = flow.collect(
        TermSummaryCollector(collector)
    )
}
