package app.api;

import com.lorratix.myxdu.model.network.chaoxing.ChaoXingBaseResponse;
import com.lorratix.myxdu.model.network.chaoxing.ChaoXingUserInfo;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;

/**
 * 提供超星相关的API
 */
public interface ChaoXingApi {

    /**
     * 获取登录页
     */
    @GET("ydd/login")
    Object getYddLoginPage(Continuation<? super String> continuation);

    /**
     * 获取用户信息
     */
    @GET("login/getUserInfo.do")
    Object getChaoXingUserInfo(Continuation<? super ChaoXingBaseResponse<ChaoXingUserInfo>> continuation);

}
