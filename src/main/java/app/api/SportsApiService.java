package app.api;

import com.lorratix.myxdu.model.network.PunchDetails;
import com.lorratix.myxdu.model.network.PunchTermSummary;
import com.lorratix.myxdu.model.network.ScoreDetails;
import com.lorratix.myxdu.model.network.SportsBaseResponse;
import com.lorratix.myxdu.model.network.SportsPureBaseResponse;
import com.lorratix.myxdu.model.network.TermScoreDetails;
import com.lorratix.myxdu.model.network.TermScoreSummary;
import com.lorratix.myxdu.model.network.TermTotalScore;
import com.lorratix.myxdu.model.network.UserInfo;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 提供体育（体测、打卡）相关的API
 */
public interface SportsApiService {
    /**
     * 登录
     *
     * @param userNum  学号
     * @param password RSA 加密后的密码
     */
    @FormUrlEncoded
    @POST("user/login")
    Object login(
            @Field("userNum") String userNum,
            @Field("password") String password,
            Continuation<? super SportsBaseResponse<UserInfo>> continuation
    );

    /**
     * 检查登录状态
     *
     * @param timestamp 时间戳
     */
    @GET("user/checkLogin")
    Object checkLogin(
            @Query("_") long timestamp,
            Continuation<? super SportsPureBaseResponse> continuation
    );

    /**
     * 获取各学年的体测总成绩
     */
    @GET("measure/totalScores")
    Object getTerms(
            @Query("userId") int userId,
            Continuation<? super SportsBaseResponse<List<TermTotalScore>>> continuation
    );

    /**
     * 获取一学年体测各项成绩
     *
     * @param meaScoreId 学年成绩的标识
     */
    @GET("measure/scoreDetails")
    Object getExamineScores(
            @Query("meaScoreId") int meaScoreId,
            Continuation<? super SportsBaseResponse<List<ScoreDetails>>> continuation
    );

    /**
     * 获取体育课期末总成绩
     */
    @GET("course/termScores")
    Object getTermScores(
            @Query("userId") String userId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            Continuation<? super SportsBaseResponse<List<TermScoreSummary>>> continuation
    );

    /**
     * 获取体育课期末成绩的各项
     *
     * @param termScoreId 期末总成绩的标识
     */
    @GET("course/termScoreDetails")
    Object getTermScoresDetails(
            @Query("id") int termScoreId,
            Continuation<? super SportsBaseResponse<List<TermScoreDetails>>> continuation
    );

    /**
     * 获取本学期打卡概况
     */
    @GET("punch/termInfo")
    Object getPunchTermInfo(
            @Query("userId") int userId,
            Continuation<? super SportsBaseResponse<List<PunchTermSummary>>> continuation
    );

    /**
     * 获取全部打卡记录
     */
    @GET("punch/records")
    Object getAllPunchRecords(
            @Query("userNum") String userNum,
            @Query("sysTermId") int sysTermId,
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum,
            Continuation<? super SportsBaseResponse<List<PunchDetails>>> continuation
    );

    /**
     * 获取有效打卡记录
     */
    @GET("punch/validRecords")
    Object getValidPunchRecords(
            @Query("userNum") String userNum,
            @Query("sysTermId") int sysTermId,
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum,
            Continuation<? super SportsBaseResponse<List<PunchDetails>>> continuation
    );
}
