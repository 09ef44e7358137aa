/*
 * Loads the exams for one term from EhallRepository and passes each emitted result to the view
 * model, suspending until the flow completes.
 */
package com.lorratix.myxdu.summary.component.exam

import com.lorratix.myxdu.repository.EhallRepository

class GetExamsBlock(
    private val yearTerm: String,
    private val offline: Boolean,
    private val viewModel: ExamViewModel
) {

    suspend operator fun invoke() {
        EhallRepository.getExams(yearTerm, offline).collect {
            viewModel.mutableResult.value = it
        }
    }

}
