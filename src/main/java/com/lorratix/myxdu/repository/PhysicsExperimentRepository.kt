package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.exception.InvalidResponseException
import com.lorratix.myxdu.base.exception.PhysicsExperimentsSystemClosedException
import form.AspFormState

object PhysicsExperimentRepository {

    /**
     * Returns a map from option text to option value, sorted by text, or null when fetching or
     * parsing fails.
     */
    suspend fun getAllExperiments(): Map<String, String>? {
        return try {
            val html = Api.physicsExpApi.getCoursePage()
            org.jsoup.parser.b_2.a(html).select("option").associate { it.text() to it.attr("value") }.toSortedMap()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getTeacher(courseId: String, courseName: String): String {
        try {
            // Form state comes from the course detail page because the post-back below targets
            // that page's plan list.
            val aspParams = getAspPrams(true)
            // View the teacher name displayed in the experiment plan table
            val html = Api.physicsExpApi.postCourseEvent(
                eventTarget = "plan1\$ExpeList",
                eventArgument = aspParams.eventArgument,
                experimentNum = "",
                viewState = aspParams.viewState,
                generatorState = aspParams.viewStateGenerator,
                verificationState = aspParams.eventValidation,
                courseId = courseId
            )
            // Picks the first plan row whose first cell equals the course name exactly; no match
            // yields an empty string.
            return org.jsoup.parser.b_2.a(html)
                .select("table#plan1_PlanGrid>tbody>tr:not(.grid-header)")
                .find { it.select("td:nth-child(1)").text() == courseName }
                ?.selectFirst("td:nth-child(2)>span")
                ?.text() ?: ""
        } catch (e: Exception) {
            // Any failure, including a closed system, is reported as an empty teacher name.
            return ""
        }
    }

    /**
     * Reads the ASP.NET hidden form fields (`__EVENTTARGET`, `__EVENTARGUMENT`, `__VIEWSTATE`,
     * `__VIEWSTATEGENERATOR`, `__EVENTVALIDATION`) needed to post back to the experiment system.
     * The course detail page is used when [useCourseDetail] is true, otherwise the default page.
     * Throws [PhysicsExperimentsSystemClosedException] when the system is closed.
     */
    suspend fun getAspPrams(useCourseDetail: Boolean): AspFormState {
        val html = if (!useCourseDetail) {
            Api.physicsExpApi.getDefaultPage()
        } else {
            Api.physicsExpApi.getCourseDetailPage()
        }
        // A page holding this link text means the system is closed, so this check runs before any
        // form field is read.
        if ("返回物理实验教学中心" in html) {
            throw PhysicsExperimentsSystemClosedException()
        }
        val document = org.jsoup.parser.b_2.a(html)
        // Each hidden field is required; a missing one throws instead of posting back an
        // incomplete form.
        val eventTarget: String = document.selectFirst("#__EVENTTARGET")?.attr("value")
            ?: throw InvalidResponseException()
        val eventArgument: String = document.selectFirst("#__EVENTARGUMENT")?.attr("value")
            ?: throw InvalidResponseException()
        val viewState: String = document.selectFirst("#__VIEWSTATE")?.attr("value")
            ?: throw InvalidResponseException()
        val viewStateGenerator: String = document.selectFirst("#__VIEWSTATEGENERATOR")?.attr("value")
            ?: throw InvalidResponseException()
        val eventValidation: String = document.selectFirst("#__EVENTVALIDATION")?.attr("value")
            ?: throw InvalidResponseException()
        return AspFormState(
            eventTarget,
            eventArgument,
            viewState,
            viewStateGenerator,
            eventValidation
        )
    }
}
