package com.lorratix.myxdu.repository

import result.TermScoreResult
import app.course.model.SportsTermScore
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.DataParsingException
import com.lorratix.myxdu.base.exception.DataRetrieveFailedException
import com.lorratix.myxdu.base.exception.EmptyDataException
import com.lorratix.myxdu.base.exception.EvaluationRequiredException
import kotlinx.coroutines.flow.flow

/**
 * Requests page 1 with size 999, and only the first entry is inspected.
 */
fun getTermScoresFlow(userId: Int) = flow {
    emit(Resource.loading<TermScoreResult>())
    val resource = try {
        Api.xiaoweiApi.getTermScores(userId.toString(), 1, 999).run {
            if (returnCode != "200" || data == null) {
                throw DataRetrieveFailedException("Failed to get terms: $returnMsg")
            }
            val termScore = data?.getOrNull(0)
            val score = termScore?.score
            // The server returns text instead of a number when scores are closed or evaluation is
            // pending, so those cases become distinct exceptions.
            if (termScore == null || score == null || score == "未开放查询") {
                throw EmptyDataException()
            } else if (score.contains("评教")) {
                throw EvaluationRequiredException()
            }else {
                // Parsed only to validate; the original string is kept in the result.
                score.toDoubleOrNull() ?: throw DataParsingException()
                Resource.success(TermScoreResult(termScore.id, SportsTermScore("总成绩","",score,null)))
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        Resource.error<TermScoreResult>(null, e)
    }
    emit(resource)
}
