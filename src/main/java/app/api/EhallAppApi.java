/*
 * Retrofit calls for opening an ehall application: fetch its page by appId, list its role
 * entrances, then GET an entrance URL. Each method ends in a Continuation, so Retrofit runs it as
 * a Kotlin suspend call.
 */
package app.api;

import com.lorratix.myxdu.model.network.ehall.EhallRoleSelectionResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface EhallAppApi {
    /**
     * 获取应用页面
     *
     * @param appId 应用的唯一标识符
     */
    @GET("appShow")
    Object getAppShow(
            @Query("appId") String appId,
            Continuation<? super String> continuation
    );

    /**
     * 获取应用入口所对应的角色列表
     *
     * @param appId 应用的唯一标识符
     * @param timestamp 时间戳
     */
    @GET("/appMultiGroupEntranceList")
    Object queryRoleSelectionList(
            @Query("appId") String appId,
            @Query("r_t") long timestamp,
            Continuation<? super EhallRoleSelectionResponse> continuation
    );

    /**
     * 打开应用
     *
     * @param url 应用入口链接
     */
    @GET
    Object openApp(
            @Url String url,
            Continuation<? super String> continuation
    );

}
