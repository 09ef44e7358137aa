package app.api;

import com.lorratix.myxdu.model.network.CardBaseResponse;
import com.lorratix.myxdu.model.network.CardHistory;
import com.lorratix.myxdu.model.network.CardHistoryRequest;
import com.lorratix.myxdu.model.network.OrderStatus;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 卡通相关API
 */
public interface CardApi {

    /**
     * 打开 XD OAuth2 登录页
     */
    @GET("/home/openXDOAuth2Page")
    Object openXduOAuthPage(Continuation<? super String> continuation);

    /**
     * 查询一卡通交易记录
     */
    @POST("/selftrade/queryCardSelfTradeList")
    Object queryCardSelfTradeList(
            @Query("openid") String openid,
            @Body CardHistoryRequest request,
            Continuation<? super CardBaseResponse<List<CardHistory>>> continuation
    );

    /**
     * 开通虚拟一卡通
     */
    @GET("virtualcard/openVirtualcard")
    Object openVirtualCard(
            @Query("openid") String openid,
            Continuation<? super String> continuation
    );

    /**
     * 查询订单状态
     */
    @GET("virtualcard/queryOrderStatus")
    Object queryOrderStatus(
            @Query("openid") String openid,
            @Query("paycode") String paycode,
            Continuation<? super CardBaseResponse<OrderStatus>> continuation
    );
}
