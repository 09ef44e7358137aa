/*
 * Calls to an ASP.NET WebForms academic system, whose pages come back as raw HTML strings. Login
 * and course events are postbacks, so the __VIEWSTATE, __VIEWSTATEGENERATOR and __EVENTVALIDATION
 * values must be taken from the page fetched by the matching GET: getDefaultPage before
 * postDefaultLogin, and getCoursePage before postCourseEvent. The login1$btnLogin.x and .y fields
 * carry the click coordinates that an image submit button posts. Each method is a Kotlin suspend
 * call through the trailing Continuation.
 */
package app.api;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 提供教务系统相关的API
 */
public interface JwxtApi {
    /**
     * 登陆页面
     */
    @GET("default.aspx")
    Object getDefaultPage(Continuation<? super String> continuation);

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("default.aspx")
    Object postDefaultLogin(
            @Field("__EVENTTARGET") String eventTarget,
            @Field("__EVENTARGUMENT") String eventArgument,
            @Field("__VIEWSTATE") String viewState,
            @Field("__VIEWSTATEGENERATOR") String viewStateGenerator,
            @Field("__EVENTVALIDATION") String eventValidation,
            @Field("login1$StuLoginID") String stuLoginId,
            @Field("login1$StuPassword") String password,
            @Field("login1$UserRole") String userRole,
            @Field("login1$btnLogin.x") String btnLoginX,
            @Field("login1$btnLogin.y") String btnLoginY,
            Continuation<? super String> continuation
    );


    /**
     * 我的课表页面
     */
    @GET("student/course.aspx")
    Object getCoursePage(Continuation<? super String> continuation);

    /**
     * 我的课表中的事件
     */
    @FormUrlEncoded
    @POST("student/course.aspx")
    Object postCourseEvent(
            @Field("__EVENTTARGET") String eventTarget,
            @Field("__EVENTARGUMENT") String eventArgument,
            @Field("__LASTFOCUS") String lastFocus,
            @Field("__VIEWSTATE") String viewState,
            @Field("__VIEWSTATEGENERATOR") String viewStateGenerator,
            @Field("__EVENTVALIDATION") String eventValidation,
            @Field("plan1$ExpeList") String btnPlanX,
            Continuation<? super String> continuation
    );

    /**
     * Sends exactly the same GET to student/course.aspx as getCoursePage; only the method name
     * tells the two apart, and what comes back depends on the server's session state at that
     * moment.
     */
    @GET("student/course.aspx")
    Object getCourseDetailPage(Continuation<? super String> continuation);

    /**
     * 选课页面
     */
    @GET("student/select.aspx")
    Object getSelectPage(Continuation<? super String> continuation);

    /**
     * 已选实验（实验列表）页面
     */
    @GET("student/order.aspx")
    Object getExperimentList(Continuation<? super String> continuation);
}
