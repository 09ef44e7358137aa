/*
 * A single form-encoded POST fetches the exam list for one XNXQDM, decoded into EhallBaseResponse
 * with an ExamResponse payload through a Kotlin suspend call.
 */
package app.api;

import com.lorratix.myxdu.model.network.ehall.EhallBaseResponse;
import com.lorratix.myxdu.model.network.ehall.ExamResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 请参考 {@link ExamResponse}
 */
public interface EhallExamApi {
    /**
     * The key *order is sent literally as the form field name, with orderBy as its value.
     */
    @POST("wdksap.do")
    @FormUrlEncoded
    Object queryExamList(
            @Field("XNXQDM") String xnxqdm,
            @Field("*order") String orderBy,
            Continuation<? super EhallBaseResponse<ExamResponse>> continuation
    );
}
