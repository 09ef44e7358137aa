package app.api;

import com.lorratix.myxdu.model.network.AccountSummary;
import com.lorratix.myxdu.model.network.DeviceResponse;
import com.lorratix.myxdu.model.network.DeviceStatusResponse;
import com.lorratix.myxdu.model.network.FavoriteDevicesResponse;
import com.lorratix.myxdu.model.network.Life798BaseResponse;
import com.lorratix.myxdu.model.network.LoginResponse;
import com.lorratix.myxdu.model.network.Placeholder;
import com.lorratix.myxdu.model.network.ScanQrResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 提供 Life798 相关的API
 */
public interface Life798Api {

    /**
     * 登录
     */
    @Headers("Content-Type:application/json")
    @POST("acc/login")
    Object login(
            @Body String body,
            Continuation<? super Life798BaseResponse<LoginResponse>> continuation
    );

    /**
     * 使用验证码登录
     */
    @Headers("Content-Type:application/json")
    @POST("acc/login/code")
    Object loginWithCode(
            @Body String body,
            Continuation<? super Life798BaseResponse<Placeholder>> continuation
    );

    /**
     * 查询账户信息
     */
    @GET("acc/view-info")
    Object getAccountInfo(
            @Header("Authorization") String token,
            Continuation<? super Life798BaseResponse<AccountSummary>> continuation
    );

    /**
     * 查询收藏的设备
     */
    @GET("ui/app/master")
    Object getFavoriteDevices(
            @Header("Authorization") String token,
            Continuation<? super Life798BaseResponse<FavoriteDevicesResponse>> continuation
    );

    /**
     * 添加/取消收藏设备
     */
    @GET("dev/favo")
    Object setFavoriteDevice(
            @Query("did") String did,
            @Query("remove") boolean isRemoving,
            @Header("Authorization") String token,
            Continuation<? super Life798BaseResponse<Placeholder>> continuation
    );

    /**
     * 查询设备信息
     */
    @GET("ui/app/dev/home")
    Object getDeviceHome(
            @Query("did") String did,
            @Header("Authorization") String token,
            Continuation<? super Life798BaseResponse<DeviceResponse>> continuation
    );

    /**
     * 查询设备当前状态
     */
    @GET("ui/app/dev/stat")
    Object getDeviceStatus(
            @Query("did") String did,
            @Header("Authorization") String token,
            Continuation<? super Life798BaseResponse<DeviceStatusResponse>> continuation
    );

    /**
     * 启动设备
     */
    @GET("dev/start?stype=5")
    Object startDevice(
            @Query("did") String did,
            @Header("Authorization") String token,
            Continuation<? super Life798BaseResponse<Placeholder>> continuation
    );

    /**
     * 停止设备
     */
    @GET("dev/end")
    Object endDevice(
            @Query("did") String did,
            @Header("Authorization") String token,
            Continuation<? super Life798BaseResponse<Placeholder>> continuation
    );

    /**
     * 查看二维码
     */
    @GET("qr/view")
    Object getScanQr(
            @Query("id") String id,
            @Header("Authorization") String token,
            Continuation<? super Life798BaseResponse<ScanQrResponse>> continuation
    );
}
