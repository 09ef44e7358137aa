/*
 * Ehall timetable calls: the timetable, rearranged and unscheduled courses for one XNXQDM, plus
 * the week summary, term details and current term. The xskcb/ calls take the single XNXQDM key,
 * while queryWeekSummary and queryTermDetails take XN and XQ separately, and the week summary adds
 * RQ. All of them decode into EhallBaseResponse with a typed payload and run as Kotlin suspend
 * calls through the trailing Continuation.
 */
package app.api;

import com.lorratix.myxdu.model.network.ehall.EhallBaseResponse;
import com.lorratix.myxdu.model.network.ehall.RearrangedCoursesResponse;
import com.lorratix.myxdu.model.network.ehall.TermDetailsResponse;
import com.lorratix.myxdu.model.network.ehall.TermSummaryResponse;
import com.lorratix.myxdu.model.network.ehall.TimetableResponse;
import com.lorratix.myxdu.model.network.ehall.UnscheduledCourseResponse;
import com.lorratix.myxdu.model.network.ehall.WeekSummaryResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EhallTimetableApi {
    /**
     * 请参考 {@link TimetableResponse}
     */
    @POST("xskcb/xsllsykb.do")
    @FormUrlEncoded
    Object queryTimetable(
            @Field("XNXQDM") String xnxqdm,
            Continuation<? super EhallBaseResponse<TimetableResponse>> continuation
    );

    /**
     * 请参考 {@link RearrangedCoursesResponse}
     */
    @POST("xskcb/xsdkkc.do")
    @FormUrlEncoded
    Object queryRearrangedCourses(
            @Field("XNXQDM") String xnxqdm,
            Continuation<? super EhallBaseResponse<RearrangedCoursesResponse>> continuation
    );

    /**
     * 请参考 {@link WeekSummaryResponse}
     */
    @POST("jshkcb/dqzc.do")
    @FormUrlEncoded
    Object queryWeekSummary(
            @Field("XN") String xn,
            @Field("XQ") String xq,
            @Field("RQ") String rq,
            Continuation<? super EhallBaseResponse<WeekSummaryResponse>> continuation
    );

    /**
     * 请参考 {@link TermDetailsResponse}
     */
    @POST("jshkcb/cxjcs.do")
    @FormUrlEncoded
    Object queryTermDetails(
            @Field("XN") String xn,
            @Field("XQ") String xq,
            Continuation<? super EhallBaseResponse<TermDetailsResponse>> continuation
    );

    /**
     * 请参考 {@link TermSummaryResponse}
     */
    @POST("jshkcb/dqxnxq.do")
    Object queryCurrentTerm(Continuation<? super EhallBaseResponse<TermSummaryResponse>> continuation);

    /**
     * 请参考 {@link UnscheduledCourseResponse}
     */
    @POST("xskcb/cxxsllsywpk.do")
    @FormUrlEncoded
    Object queryUnscheduledCourses(
            @Field("XNXQDM") String xnxqdm,
            Continuation<? super EhallBaseResponse<UnscheduledCourseResponse>> continuation
    );

}
