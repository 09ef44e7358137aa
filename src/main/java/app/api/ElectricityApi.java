package app.api;

import com.lorratix.myxdu.model.network.ElectricityAccountResponse;
import com.lorratix.myxdu.model.network.ElectricityOverdueResponse;
import com.lorratix.myxdu.model.network.NetworkPaymentInfoBaseResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 提供电费相关的API
 */
public interface ElectricityApi {

    /**
     * 电费欠费信息查询，返回值格式见{@link ElectricityOverdueResponse}
     * @param addressId 楼号
     * @param liveId 房间号
     * @param factoryCode 支付代码
     */
    @FormUrlEncoded
    @POST("getOwefeeInfo")
    Object queryOverdueFee(
            @Field("addressid") String addressId,
            @Field("liveid") String liveId,
            @Field("factorycode") String factoryCode,
            Continuation<? super ElectricityOverdueResponse> continuation
    );

    /**
     * 电费户号信息查询，返回值格式见{@link ElectricityAccountResponse}
     */
    @FormUrlEncoded
    @POST("checkUserInfo")
    Object queryAccount(
            @Field("p_Userid") long loginId,
            @Field("p_Password") String code,
            @Field("factorycode") String factoryCode,
            Continuation<? super ElectricityAccountResponse> continuation
    );

    /**
     * 网费欠费信息查询，返回值格式见{@link NetworkPaymentInfoBaseResponse}
     */
    @FormUrlEncoded
    @POST("queryCTNetUserInfo")
    Object queryNetworkUserInfo(
            @Field("netNo") String netNo,
            @Field("factorycode") String factoryCode,
            Continuation<? super NetworkPaymentInfoBaseResponse> continuation
    );

    /**
     * 传入票据进行验证
     */
    @GET("{ticket}")
    Object validateTicket(
            @Path("ticket") String ticket,
            Continuation<? super String> continuation
    );

}
