/*
 * Emits the current term to a collector. It first emits loading, then uses the offline flag, the
 * cached term and the "term_specified" preference to decide whether the cache is enough. Otherwise
 * it queries the ehall timetable API for term, week and term details, and replaces the stored term
 * in the database. After that it streams the local term flow, as success when the fetch worked or
 * as error carrying the thrown exception.
 */
package com.lorratix.myxdu.repository

import android.util.Log
import androidx.preference.PreferenceManager
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import app.course.model.Term
import java.util.Calendar

internal suspend fun FlowCollector<Resource<Term?>>.emitTermSummary(
    offline: Boolean,
) {
    emit(Resource.loading())
    val localTerm = localTermFlow().firstOrNull()
    val context = MyXdu.context
    val defaultTerm = PreferenceManager.getDefaultSharedPreferences(context).getString("term_specified", null)
    // Only an offline request with a cached term (matching the specified one, if any) skips the network
    val shouldFetchTerm = if (defaultTerm.isNullOrBlank()) {
        !offline || localTerm == null
    } else {
        // The preference is read as year-year-term, e.g. "X-Y-2". Fewer than three dash parts
        // forces a fetch. So does a cached term whose currentYear-currentTerm differs, as "X-Y"
        // with 2 would match.
        val parts = defaultTerm.split("-")
        parts.getOrNull(0) == null ||
            parts.getOrNull(1) == null ||
            parts.getOrNull(2) == null ||
            defaultTerm != "${localTerm?.currentYear}-${localTerm?.currentTerm}" ||
            (!offline || localTerm == null)
    }
    Log.d("EhallRepository", "getTermSummary: shouldFetchTerm = $shouldFetchTerm")
    if (!shouldFetchTerm) {
        emitAll(NetworkBoundSuccessFlow(localTermFlow()))
        return
    }
    // The cached term, possibly null, is shown as success while the network requests run.
    emit(Resource.success(localTerm))
    val resultFlow: Flow<Resource<Term?>> = try {
        Api.ehallGeneralApi.getAppShow("EHALL_APP_ID")
        // An empty rows list throws here and ends up in the error branch below.
        val termSummary = Api.ehallTimetableApi.queryCurrentTerm().data.currentTerm.rows[0]
        val savedTerm = PreferenceManager.getDefaultSharedPreferences(context).getString("term_specified", "")
        val selectedTermParts = savedTerm?.split("-")
        // If the first or second part is missing, the text contains "null" and becomes null, so
        // the server's year is used. A blank preference gives "-null".
        val specifiedTerm = "${selectedTermParts?.getOrNull(0)}-${selectedTermParts?.getOrNull(1)}"
            .takeUnless { "null" in it }
        // Calendar months are zero-based, hence +1. Parts are unpadded, e.g. March 5 gives
        // "year-3-5".
        val queryTime = Calendar.getInstance().let {
            "${it[Calendar.YEAR]}-${it[Calendar.MONTH] + 1}-${it[Calendar.DAY_OF_MONTH]}"
        }
        val weekSummary = Api.ehallTimetableApi.queryWeekSummary(
            specifiedTerm ?: termSummary.currentYear,
            selectedTermParts?.getOrNull(2) ?: termSummary.currentTerm,
            queryTime,
        ).data.currentWeek.rows[0]
        val jwCurrentWeek = weekSummary.currentWeek
        val currentYear = specifiedTerm ?: weekSummary.currentYear
        // A third part that is not a number falls back to the week summary's term.
        val currentTerm = selectedTermParts?.getOrNull(2)?.toIntOrNull() ?: weekSummary.currentTerm
        Log.d("EhallRepository", "getTermSummary: $currentYear, $currentTerm")
        val termDetails = Api.ehallTimetableApi.queryTermDetails(
            currentYear,
            currentTerm.toString(),
        ).data.currentTerm.rows[0]
        // Vacation means the week is outside 1..totalWeeks, e.g. week 0, or week 21 of a 20-week
        // term.
        val isInVacation = jwCurrentWeek > termDetails.totalWeeks || jwCurrentWeek <= 0
        val newTerm = Term(
            currentTerm = currentTerm,
            totalWeeks = termDetails.totalWeeks,
            currentWeek = jwCurrentWeek,
            currentYear = currentYear,
            startDate = termDetails.termStartDateTime,
            isOnVacation = isInVacation,
        )
        // The stored term is replaced, not merged, so the local flow collected below emits this
        // new row.
        MyXdu.database.termDao().apply {
            deleteTerm()
            insertTerm(newTerm)
        }
        val weekOffset = PreferenceManager.getDefaultSharedPreferences(context).getString("term_week_offset", "0")
            ?.toIntOrNull() ?: 0
        Log.d("EhallRepository", "getTermSummary: newTerm = $newTerm")
        // The "term_week_offset" value only changes the logged copy. The stored term keeps the
        // unadjusted week.
        val finalWeek = newTerm.currentWeek + weekOffset
        Log.d(
            "EhallRepository",
            "getTermSummary: newTermWithOffset = ${
                newTerm.copyWith(
                    currentWeek = finalWeek,
                    isOnVacation = finalWeek < 1 || finalWeek > newTerm.totalWeeks,
                )
            }",
        )
        NetworkBoundSuccessFlow(localTermFlow())
    } catch (e: Throwable) {
        e.printStackTrace()
        // Any failure still streams the cached term, but as error with this exception.
        NetworkBoundErrorFlow(localTermFlow(), e)
    }
    // This returns only after the chosen local flow completes.
    emitAll(resultFlow)
}
