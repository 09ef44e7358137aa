/*
 * Deserializes the response to the exam-schedule query, whose exam rows sit under the "wdksap"
 * key.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExamResponse(
    @SerialName("wdksap")
    val examList: EhallBaseRows<Exam>,
)
