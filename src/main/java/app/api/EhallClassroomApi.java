/*
 * Form-encoded POSTs to ehall .do endpoints for term dates, teaching buildings and teaching
 * progress, each run by Retrofit as a Kotlin suspend call through the trailing Continuation.
 */
package app.api;

import com.lorratix.myxdu.model.network.ehall.EhallBaseResponse;
import com.lorratix.myxdu.model.network.ehall.EmptyClassroomBuildingResponse;
import com.lorratix.myxdu.model.network.ehall.TermWeekDateResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The first two calls decode into EhallBaseResponse wrappers, while queryTeachingProgress declares
 * a String result, so its body reaches the caller unparsed.
 */
public interface EhallClassroomApi {

    /**
     * 查询日期信息
     */
    @POST("rqzhzcjc.do")
    @FormUrlEncoded
    Object queryTermWeekDate(
            @Field("RQ") String yearMonth,
            @Field("XN") String xn,
            @Field("XQ") String xq,
            Continuation<? super EhallBaseResponse<TermWeekDateResponse>> continuation
    );

    /**
     * 查询教学楼信息
     */
    @POST("jxlcx.do")
    @FormUrlEncoded
    Object queryEmptyClassroomBuildings(
            @Field("*order") String orderBy,
            Continuation<? super EhallBaseResponse<EmptyClassroomBuildingResponse>> continuation
    );

    /**
     * The form key XQ carries dayOfWeek here but xq in queryTermWeekDate, so the same key takes
     * different values per endpoint.
     */
    @POST("cxjsqk.do")
    @FormUrlEncoded
    Object queryTeachingProgress(
            @Field("XNXQDM") String xnxqdm,
            @Field("ZC") String weeks,
            @Field("XQ") String dayOfWeek,
            @Field("querySetting") String querySetting,
            @Field("*order") String orderBy,
            Continuation<? super String> continuation
    );
}
