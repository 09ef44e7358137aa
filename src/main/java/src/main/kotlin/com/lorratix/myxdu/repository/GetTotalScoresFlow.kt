package com.lorratix.myxdu.repository

import app.course.model.SportsTermSummary
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.DataRetrieveFailedException
import kotlinx.coroutines.flow.flow
import java.util.Locale

/**
 * Builds one summary per year, prefixed by a computed four-year total when the server supplies
 * none.
 */
fun getTotalScoresFlow(userId: Int) = flow {
    emit(Resource.loading<List<SportsTermSummary>>())
    val resource = try {
        Api.xiaoweiApi.getTerms(userId).run {
            if (returnCode != "200" || data == null) {
                throw DataRetrieveFailedException("Failed to get scores: $returnMsg")
            }
            val termsScoreSummaryList = arrayListOf<SportsTermSummary>()
            
            
                // Without a four-year entry from the server, compute it from the first four years
                if (!data!!.any {it.gradeType.contains("四年总分")||it.year.contains("四年总分")}) {
                    val g1 = data?.getOrNull(0)?.totalScore?.toDouble() ?: 0.0
                    val g2 = data?.getOrNull(1)?.totalScore?.toDouble() ?: 0.0
                    val g3 = data?.getOrNull(2)?.totalScore?.toDouble() ?: 0.0
                    val g4 = data?.getOrNull(3)?.totalScore?.toDouble() ?: 0.0
                    // Example: years 80, 90, 70 and 85 give (240/3)*0.5 + 85*0.5 = 82.5, rated 良好.
                    val G = g1 + g2 + g3
                    val score = ((G/3) * 0.5 + g4*0.5)
                    val scoreRank = when {
                        score >= 90 -> "优秀"
                        score >= 80 -> "良好"
                        score >= 60 -> "及格"
                        score >= 50 -> "合格"
                        else -> "不合格"
                    }
                    // Rounded to one decimal with US locale so the decimal separator parses back
                    // as a dot.
                    val termsScoreSummary = SportsTermSummary("四年总分",scoreRank,String.format(Locale.US,"%.1f",score).toDouble(),"总分计算规则: [(G1+G2+G3)/3*50%+(G4*50%)]\n学年无成绩按 0 分处理")
                    termsScoreSummaryList.add(termsScoreSummary)

                }

            data!!.forEach {
                var year = it.year
                // Year-level rows get the grade label appended to the year; other rows keep it as
                // remark.
                if(it.gradeType.contains("年级"))  year = year+" 年"+it.gradeType
                val score = it.totalScore.toDouble()
                //判断是否是 年级
                val remark = if(it.gradeType.contains("年级")) null else it.gradeType.replace("\\n","\n")
                val termsScoreSummary = SportsTermSummary(year,it.rank,score,remark)
                termsScoreSummaryList.add(termsScoreSummary)
            }
            Resource.success(termsScoreSummaryList.toList())
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        Resource.error<List<SportsTermSummary>>(null, e)
    }
    emit(resource)
}
