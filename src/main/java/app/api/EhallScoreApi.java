/*
 * Form-encoded POSTs to ehall score endpoints: scores, per-class details, class info, statistics,
 * rank, the term list and score distribution. Every call is a Kotlin suspend call through the
 * trailing Continuation. Statistics, rank and distribution share the JXBID, XNXQDM, KCH and TJLX
 * keys, so the same values for one course must be passed to each for their results to describe the
 * same class. queryTerms returns the mapping from term names to ids.
 */
package app.api;

import com.lorratix.myxdu.model.network.ehall.EhallBaseResponse;
import com.lorratix.myxdu.model.network.ehall.NormalScoreDetailsResponse;
import com.lorratix.myxdu.model.network.ehall.ScoreDistributionResponse;
import com.lorratix.myxdu.model.network.ehall.ScoreRankResponse;
import com.lorratix.myxdu.model.network.ehall.ScoreStatisticsResponse;
import com.lorratix.myxdu.model.network.ehall.TermsResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EhallScoreApi {
    /**
     * 查询成绩
     */
    @POST("xscjcx.do")
    @FormUrlEncoded
    Object queryScores(
            @Field("querySetting") String querySetting,
            Continuation<? super String> continuation
    );

    /**
     * 请参考 {@link NormalScoreDetailsResponse}
     */
    @POST("cxkckgcxlrcj.do")
    @FormUrlEncoded
    Object queryNormalScoreDetails(
            @Field("JXBID") String classId,
            @Field("XH") String studentId,
            @Field("XNXQDM") String xnxqdm,
            @Field("CKLY") String ckly,
            Continuation<? super EhallBaseResponse<NormalScoreDetailsResponse>> continuation
    );

    /**
     * 查询教学班信息
     */
    @POST("jxblrcjxs.do")
    @FormUrlEncoded
    Object queryClassInfo(
            @Field("JXBID") String classId,
            @Field("XSYC") String xsyc,
            Continuation<? super String> continuation
    );

    /**
     * 成绩统计
     * 请参考 {@link ScoreStatisticsResponse}
     */
    @POST("jxbcjtjcx.do")
    @FormUrlEncoded
    Object queryScoreStatistics(
            @Field("JXBID") String classId,
            @Field("XNXQDM") String xnxqdm,
            @Field("KCH") String kch,
            @Field("TJLX") String tjlx,
            Continuation<? super EhallBaseResponse<ScoreStatisticsResponse>> continuation
    );

    /**
     * 某门课程的排名
     * 请参考 {@link ScoreRankResponse}
     */
    @POST("jxbxspmcx.do")
    @FormUrlEncoded
    Object queryScoreRank(
            @Field("XH") String studentId,
            @Field("JXBID") String classId,
            @Field("XNXQDM") String xnxqdm,
            @Field("KCH") String kch,
            @Field("TJLX") String tjlx,
            Continuation<? super EhallBaseResponse<ScoreRankResponse>> continuation
    );

    /**
     * 各个学期的name与id的映射
     * 请参考 {@link TermsResponse}
     */
    @POST("xnxqcx.do")
    @FormUrlEncoded
    Object queryTerms(
            @Field("*order") String orderBy,
            Continuation<? super EhallBaseResponse<TermsResponse>> continuation
    );

    /**
     * 某门课程各分数段的分布情况
     * 请参考 {@link ScoreDistributionResponse}
     */
    @POST("jxbcjfbcx.do")
    @FormUrlEncoded
    Object queryScoreDistribution(
            @Field("JXBID") String classId,
            @Field("XNXQDM") String xnxqdm,
            @Field("KCH") String kch,
            @Field("TJLX") String tjlx,
            @Field("*order") String orderBy,
            Continuation<? super EhallBaseResponse<ScoreDistributionResponse>> continuation
    );
}
