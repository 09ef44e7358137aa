package app.api;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 提供 xxcapp（移动校园网）相关的API
 */
public interface XxcAppApi {
    /**
     * 获取登录状态页，已登录时页面含有用户名
     */
    @GET("wap/login")
    Object getLoginStatus(Continuation<? super String> continuation);

    /**
     * 登录接口，返回 JSON 文本：e 为 0 表示成功，否则 m 为原因
     */
    @FormUrlEncoded
    @POST("wap/login/check")
    Object login(
            @Field("username") String username,
            @Field("password") String password,
            Continuation<? super String> continuation
    );

    /**
     * 注销登录
     */
    @GET("wap/logout")
    Object logout(Continuation<? super String> continuation);

    /**
     * 获取校园网套餐概况（已用流量、余额等），原样返回
     */
    @GET("wap/network/summary")
    Object getNetworkSummary(Continuation<? super String> continuation);
}
