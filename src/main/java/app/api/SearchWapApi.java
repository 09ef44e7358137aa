/*
 * Fetches search-site pages as raw HTML and calls an AjaxPro handler, all as Kotlin suspend calls.
 */
package app.api;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SearchWapApi {
    /**
     * 获取登录页面
     */
    @GET("searchWap/Login.aspx")
    Object getWapLoginPage(Continuation<? super String> continuation);

    /**
     * The server method name travels in the AjaxPro-Method header rather than in the path; the
     * caller builds the body string.
     */
    @Headers("AjaxPro-Method:getLoginInput")
    @POST("ajaxpro/SearchWap_Login,App_Web_fghipt60.ashx")
    Object getLoginInput(@Body String requestBody, Continuation<? super String> continuation);

    @GET("searchWeb/webFrm/met.aspx")
    Object getMetPage(Continuation<? super String> continuation);


}
