package app.api;

import com.lorratix.myxdu.model.network.YwtbIPResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;

/**
 * 提供一网通办相关的API
 */
public interface YwtbApi {
    /**
     * 获取客户端的 IP 地址
     */
    @GET("portal/clientIp")
    Object getClientIp(Continuation<? super YwtbIPResponse> continuation);
}
