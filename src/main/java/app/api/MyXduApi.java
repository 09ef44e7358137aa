/*
 * Calls to the MyXdu service for splash content, update checks, notices and dynamic entries. Each
 * reply decodes into MyXduBaseResponse, and each call runs as a Kotlin suspend call through the
 * trailing Continuation.
 */
package app.api;

import com.lorratix.myxdu.model.network.UpdateInfo;
import com.lorratix.myxdu.model.network.myxdu.DynamicEntryResponse;
import com.lorratix.myxdu.model.network.myxdu.MyXduBaseResponse;
import com.lorratix.myxdu.model.network.myxdu.Notice;
import com.lorratix.myxdu.model.network.myxdu.Splash;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 提供 MyXdu 相关的API
 */
public interface MyXduApi {
    /**
     * The timestamp argument is sent under the query key birthday, and in checkUpdate the debug
     * value goes out as versionType, so the Java names differ from the names on the wire.
     */
    @GET("splash/get")
    Object getSplash(
            @Query("birthday") String timestamp,
            Continuation<? super MyXduBaseResponse<Splash>> continuation
    );

    /**
     * 检查更新
     */
    @GET("update/check")
    Object checkUpdate(
            @Query("versionCode") long versionCode,
            @Query("versionType") int debug,
            Continuation<? super MyXduBaseResponse<UpdateInfo>> continuation
    );

    /**
     * 获取公告
     */
    @GET("notice/list")
    Object getNotices(Continuation<? super MyXduBaseResponse<List<Notice>>> continuation);

    /**
     * 获取动态入口列表
     */
    @GET("dynamicEntry/list")
    Object getDynamicEntries(Continuation<? super MyXduBaseResponse<List<DynamicEntryResponse>>> continuation);
}
