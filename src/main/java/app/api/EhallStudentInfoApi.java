/*
 * One form-encoded POST queries the student's basic info, run by Retrofit as a Kotlin suspend call
 * through the trailing Continuation.
 */
package app.api;

import com.lorratix.myxdu.model.network.ehall.EhallStudentInfo;
import com.lorratix.myxdu.model.network.ehall.EhallStudentInfoBaseResponse;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The four form values are sent as given, and the reply decodes into EhallStudentInfoBaseResponse,
 * a different wrapper from the EhallBaseResponse used by the other ehall calls.
 */
public interface EhallStudentInfoApi {

    /**
     * 请参考 {@link EhallStudentInfo}
     */
    @POST("xsjbxxcx-MINE-QUERY.do")
    @FormUrlEncoded
    Object queryStudentInfo(
            @Field("requestParam") String requestParam,
            @Field("actionType") String actionType,
            @Field("actionName") String actionName,
            @Field("dataModelAction") String dataModelAction,
            Continuation<? super EhallStudentInfoBaseResponse<List<EhallStudentInfo>>> continuation
    );
}
