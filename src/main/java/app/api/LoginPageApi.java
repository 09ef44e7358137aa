package app.api;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 提供访问登录页面的API
 */
public interface LoginPageApi {
    /**
     * 获取主页
     */
    @GET("/home")
    Object getHomePage(Continuation<? super String> continuation);

    /**
     * 获取登录页
     */
    @GET("/login")
    Object getLoginPage(Continuation<? super String> continuation);

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("/login")
    Object login(
            @Field("_csrf") String loginKey,
            @Field("LoginForm[username]") String username,
            @Field("LoginForm[password]") String password,
            Continuation<? super String> continuation
    );
}
