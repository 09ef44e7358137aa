package app.api;

import com.lorratix.myxdu.model.network.CaptchaResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 提供认证相关的API
 */
public interface AuthserverApi {

    /**
     * 登录页面
     */
    @GET("authserver/login")
    Object getLoginPage(
            @Query("service") String service,
            Continuation<? super Response<String>> continuation
    );

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("authserver/login")
    Object login(
            @Header("Referer") String referer,
            @Field("username") String username,
            @Field("password") String password,
            @Field("captcha") String captcha,
            @Field("rememberMe") boolean rememberMe,
            @Field("_eventId") String eventId,
            @Field("cllt") String cllt,
            @Field("dllt") String dllt,
            @Field("lt") String lt,
            @Field("execution") String execution,
            @Query("service") String service,
            Continuation<? super Response<String>> continuation
    );

    /**
     * 注销登录
     */
    @GET("personalInfo/logout")
    Object logout(Continuation<? super String> continuation);

    /**
     * 检查是否需要输入验证码
     */
    @GET("authserver/checkNeedCaptcha.htl")
    Object checkNeedCaptcha(
            @Query("username") String username,
            @Query("_") long timestamp,
            Continuation<? super CaptchaResponse> continuation
    );

}
