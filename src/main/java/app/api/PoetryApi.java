package app.api;

import com.lorratix.myxdu.model.network.Hitokoto;
import com.lorratix.myxdu.model.network.JinrishiciResponse;
import com.lorratix.myxdu.model.network.JinrishiciTokenResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 提供一言相关的API
 */
public interface PoetryApi {
    /**
     * 获取JinrishiciToken
     */
    @GET("https://v2.jinrishici.com/token")
    Object getToken(Continuation<? super JinrishiciTokenResponse> continuation);

    /**
     * 获取一首诗词
     *
     * @param token 经由{@link PoetryApi#getToken(Continuation)}方法获取的Token
     */
    @GET("https://v2.jinrishici.com/sentence")
    Object getSentence(
            @Header("X-User-Token") String token,
            Continuation<? super JinrishiciResponse> continuation
    );

    /**
     * 获取一言
     *
     * @param type 一言类型
     */
    @GET("/")
    Object getHitokoto(
            @Query("c") String type,
            Continuation<? super Hitokoto> continuation
    );
}
