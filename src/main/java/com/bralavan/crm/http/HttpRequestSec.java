/*
 * Declares the app's REST endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each method turns its annotated arguments into one HTTP request. Paths have
 * no leading slash, so they resolve beneath any path already in the client's base URL. Each method
 * returns a Call that sends nothing until the caller executes or enqueues it. Most replies decode
 * into the HttpRequestBean envelope, whose type argument names the payload. Paged searches take
 * their filters as a @QueryMap, bodies come from beans, and files come from multipart parts such
 * as those HttpUtil builds. One path may serve two methods with different arguments and results,
 * as queryRemindList does.
 */
package com.bralavan.crm.http;

import com.bralavan.crm.bean.ApplyCountBean;
import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.bean.CommentBean;
import com.bralavan.crm.bean.CommentRsp;
import com.bralavan.crm.bean.DepartListByCurPostLevelBean;
import com.bralavan.crm.bean.FollowType;
import com.bralavan.crm.bean.FunctionListBean;
import com.bralavan.crm.bean.HttpRequestBean;
import com.bralavan.crm.bean.PermissionMenuBean;
import com.bralavan.crm.bean.RegistrationBean;
import com.bralavan.crm.bean.UserInfoBean;
import com.bralavan.crm.bean.VersionBean;
import com.bralavan.crm.bean.companyManager.VerifyCodeBean;
import com.bralavan.crm.bean.highSea.HighSeaPageBean;
import com.bralavan.crm.bean.highSea.QiangBean;
import com.bralavan.crm.bean.home.AddScheduleReq;
import com.bralavan.crm.bean.home.AllCompanyBean;
import com.bralavan.crm.bean.home.MessageBean;
import com.bralavan.crm.bean.home.PieChartBean;
import com.bralavan.crm.bean.home.RemindBean;
import com.bralavan.crm.bean.home.TodayFollowBean;
import com.bralavan.crm.bean.report.WriteReportBean;
import com.bralavan.crm.bean.waitDeal.AddApplyBean;
import com.bralavan.crm.bean.waitDeal.ApplyBean;
import com.bralavan.crm.bean.waitDeal.WaitDealCommentBean;
import com.bralavan.crm.bean.waitDeal.WorkReportBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 描述：访问接口
 */
public interface HttpRequestSec {

    //版本更新检测
    @GET("cc-vc-api/ps/version/getNewestVersionInfo")
    Call<HttpRequestBean<VersionBean>> isNeedUpgrade(@Query("version") String version, @Query("device") String dev, @Query("systemCode") String systemCode);

    //重置密码 (the passwords go in the form body, not the URL)
    @FormUrlEncoded
    @PUT("sso/users/passwordUpdate")
    Call<HttpRequestBean> resetPsd(@Field("oldPassword") String oldPassword, @Field("password") String password);

    //发送推送标识
    @POST("crm-api/sysMessage/sentRegId")
    Call<HttpRequestBean> sentRegId(@Body RegistrationBean body);

    //清除接收推送标识
    @POST("oa-api/systemMessage/clearRegId")
    Call<HttpRequestBean> clearRegId();

    //提交意见反馈
    @POST("crm-api/feedback/insert")
    Call<HttpRequestBean> uploadFeedback(@Query("feedbackReq") String req);

    //====================首页=================
    //(2)首页-->查询当前用户提醒的日程
    @GET("crm-api/home/queryRemindList")
    Call<HttpRequestBean<List<RemindBean>>> getScheduleList();

    //(3)首页-->获取实时投资图
    @GET("crm-api/home/getEntInvestReport")
    Call<HttpRequestBean<PieChartBean>> getPieChart(@Query("startDate") String startDate,
                                                    @Query("endDate") String endDate,
                                                    @Query("departmentId") String departmentId,
                                                    @Query("userId") String userId);

    //(4)首页-->查询提醒列表
    @GET("crm-api/home/queryRemindList")
    Call<HttpRequestBean<List<RemindBean>>> getRemind(@Query("startDate") String startDate,
                                                      @Query("endDate") String endDate);

    //(5)首页-->查询我的申请数量
    @GET("crm-api/home/queryMyApplyList")
    Call<HttpRequestBean<ApplyCountBean>> getMyApply();

    //(6)首页-->待处理
    @GET("crm-api/home/queryMyHanderList")
    Call<HttpRequestBean<ApplyCountBean>> getWaitDealWith();

    //(7)首页-->查询当天的跟进记录
    @GET("crm-api/home/queryFollowRecordList")
    Call<HttpRequestBean<TodayFollowBean>> getToadyFollow(@Query("userId") String userId);

    //(8)首页-->添加日程
    @POST("crm-api/remind")
    Call<HttpRequestBean<AllCompanyBean>> uploadSchedule(@Body AddScheduleReq addScheduleReq);

    //(9)获取申请事项
    @GET("crm-api/home/queryMyApplyList")
    Call<HttpRequestBean<List<TodayFollowBean>>> getApplyThings(@Query("userId") String userId);

    //===============工作圈=========================

    //(1)查询当前用户权限范围内的企业列表包含关注企业
    @GET("crm-api/enterprise/search/queryAllAuthorityEntList")
    Call<HttpRequestBean<List<AllCompanyBean>>> getAllCompanyList();

    //(2)查询当前用户关注企业列表
    @GET("crm-api/enterprise/search/queryCurUserFollowEntList")
    Call<HttpRequestBean<List<AllCompanyBean>>> getCompanyList();

    //===============消息=============================

    //我的消息
    //(1)消息 查询系统消息里列表
    @GET("crm-api/sysMessage/querySysMessageList")
    Call<HttpRequestBean<BasePagingBean<MessageBean>>> getMessageList(@QueryMap Map<String, String> map);

    //(6)消息-->清空所有消息
    @PUT("crm-api/sysMessage/clearAllSysMessage")
    Call<HttpRequestBean> clearAllSysMessage();

    //(7)消息-->单条信息置为已读
    @PUT("crm-api/sysMessage/updateIsReadById/{id}")
    Call<HttpRequestBean> updateIsReadById(@Path("id") String id);

    //（8）消息-->所有信息置为已读
    @PUT("crm-api/sysMessage/updateAllMessageIsRead")
    Call<HttpRequestBean> updateAllMessageIsRead();

    //===============企业工作管理=============================
    //【运营管理】
    //(1)获取工作日志分类
    @GET("crm-api/workLog/search/queryWorkLogCategory")
    Call<HttpRequestBean<List<FollowType>>> getWorkLogCategory();

    //(2)获取工作日志状态
    @GET("crm-api/workLog/search/queryWorkLogStatus")
    Call<HttpRequestBean<List<FollowType>>> getWorkLogStatus();

    //(3)获取工作日志类型
    @GET("crm-api/workLog/search/queryWorkLogType")
    Call<HttpRequestBean<List<FollowType>>> getWorkLogType();

    //(4)查询所有部门及其用户列表
    @GET("oa-api/position/search/queryAllDepartWithUserList")
    Call<HttpRequestBean<List<DepartListByCurPostLevelBean>>> getDepartList();

    //(5)审阅工作日志
    @POST("crm-api/workLog/reviewWorkLog/{id}")
    Call<HttpRequestBean<WorkReportBean>> uploadReview(@Path("id") String id, @Query("reviewText") String reviewText);

    //(6)获取提醒我审阅的日志或者我已提交
    @GET("crm-api/home/queryWorkLogList")
    Call<HttpRequestBean<List<WorkReportBean>>> getWorkReportList(@Query("logTypeValue") String logTypeValue,
                                                                  @Query("isISubmit") boolean isISubmit);

    //(7)根据id查询工作日志详情
    @GET("crm-api/workLog/{id}")
    Call<HttpRequestBean<WorkReportBean>> getReportDetail(@Path("id") String id);

    //(8)按条件分页查询工作日志列表
    @GET("crm-api/workLog/search/queryListByParams")
    Call<HttpRequestBean<BasePagingBean<WorkReportBean>>> getReportList(@QueryMap Map<String, String> map);

    //【月工作报告】
    //(1)添加日志评论
    @POST("crm-api/enterprise/Comment/insertWorkLogComment/")
    Call<HttpRequestBean<CommentRsp>> uploadReportComment(@Body CommentBean body);


    //============================企业===================================
    //(1)新建工作日志，包括附件信息
    @Multipart
    @POST("crm-api/workLog")
    Call<HttpRequestBean<WorkReportBean>> uploadNewReport(@Part("workLogReq") WriteReportBean workLogReq,
                                                          @Part List<MultipartBody.Part> summary_one,
                                                          @Part List<MultipartBody.Part> enclosure);

    //(1)根据信用代码查询企业信息
    @GET("crm-api/enterprise/search/queryByCreditCode")
    Call<HttpRequestBean<VerifyCodeBean>> verifyCode(@Query("creditCode") String creditCode);

    //=============================更多=============================

    //==========功能权限访问接口==============
    @GET("crm-api/menu/search/queryCurUserPermissionMenuList")
    Call<HttpRequestBean<List<PermissionMenuBean>>> getUserPermission();

    /**
     * Fetches the current user's function-level permissions; getUserPermission above fetches the
     * menu-level ones. Neither method takes an argument, so nothing in these requests' parameters
     * names the user. Neither call needs the other to have run first. The reply is a list of
     * FunctionListBean inside the usual envelope, so the caller reads the payload from
     * HttpRequestBean rather than from the raw body.
     */
    @GET("crm-api/function/search/queryCurUserPermissionFuncList")
    Call<HttpRequestBean<List<FunctionListBean>>> getFunctionList();

    //==========公海和自己=============

    //(1)查询客户列表 公海查询依据
    @GET("crm-api/enterprise/seas/queryListByParams")
    Call<HttpRequestBean<HighSeaPageBean>> getHighSeaList(@QueryMap Map<String, String> map);

    //(2)企业公海领取
    @PUT("crm-api/enterprise/seas/")
    Call<HttpRequestBean> qiang(@Body QiangBean id);

    //==========历史申请=============

    //(1)查询当前用户的申请单列表
    @GET("crm-api/transaction/search/queryApplyListByMap")
    Call<HttpRequestBean<BasePagingBean<ApplyBean>>> getApplyList(@QueryMap Map<String, String> map);

    //========拿单成功等的详情
    //上传我的备注，包括附件信息
    @Multipart
    @POST("crm-api/transaction/replyHandleById/{id}")
    Call<HttpRequestBean<List<WaitDealCommentBean>>> uploadApplyComment(@Path("id") String id,
                                                                        @Part("commentContent") RequestBody commentContent,
                                                                        @Part List<MultipartBody.Part> files);

    //(1)根据id查询某条申请的详细信息
    @GET("crm-api/transaction/findApplyById/{id}")
    Call<HttpRequestBean<ApplyBean>> getApplyDetail(@Path("id") String id);

    //(5)根据id查询某条处理人的详细信息
    @GET("crm-api/transaction/findHanderById/{id}")
    Call<HttpRequestBean<ApplyBean>> getWaitDealWithDetail(@Path("id") String id);

    //(6)根据id查询某条申请的处理人列表
    @GET("crm-api/transaction/search/queryHanderListByMap")
    Call<HttpRequestBean<BasePagingBean<ApplyBean>>> getWaitDealWithDetailList(@QueryMap Map<String, String> map);

    //(7)根据对象id查询评论列表
    @GET("crm-api/enterprise/Comment/search/findCommentListByObjId/{objId}")
    Call<HttpRequestBean<List<WaitDealCommentBean>>> getWaitDealWithDetailComment(@Path("objId") String objId);

    //====================交易状态、交易等级
    @GET("crm-api/transaction/search/queryTransactionType")
    Call<HttpRequestBean<List<FollowType>>> getDealStatus();

    /**
     * Lookup of transaction priority levels. It returns FollowType, as do getDealStatus just above
     * and the three work-log lookups, so one bean type carries every code list fetched by this
     * interface. Like getDealStatus, it takes no arguments, so the caller can fetch it whenever
     * the list is needed, independent of any other call here.
     */
    @GET("crm-api/transaction/search/queryTransactionPriorityStatus")
    Call<HttpRequestBean<List<FollowType>>> getPriorityStatus();

    //=======================拿单===============
    //（2）发起拿单（申请）
    @Multipart
    @POST("crm-api/transaction")
    Call<HttpRequestBean<ApplyBean>> uploadAddApplyThings(@Part("transactionReq") AddApplyBean transactionReq,
                                                          @Part List<MultipartBody.Part> summary_one,
                                                          @Part List<MultipartBody.Part> enclosure);

    //===================重要动作
    //【接手】
    //(1)(待处理(我接手的))-->上传我的备注，包括附件信息
    @Multipart
    @POST("crm-api/transaction/handleById/{id}")
    Call<HttpRequestBean<List<WaitDealCommentBean>>> uploadHelpComment(@Path("id") String id,
                                                                       @Part("commentContent") RequestBody commentContent,
                                                                       @Part List<MultipartBody.Part> files);

    //【放弃】
    //(2)(待处理(我接手的))-->上传放弃备注，包括附件信息
    @Multipart
    @POST("crm-api/transaction/quitById/{id}")
    Call<HttpRequestBean<List<WaitDealCommentBean>>> uploadGiveUpDetailComment(@Path("id") String id,
                                                                                     @Part("commentContent") RequestBody commentContent,
                                                                                     @Part List<MultipartBody.Part> files);

    //【确认完结】
    //(3)(待处理(我接手的))-->上传确认完结备注，包括附件信息
    @Multipart
    @POST("crm-api/transaction/confrimFinishById/{id}")
    Call<HttpRequestBean<List<WaitDealCommentBean>>> uploadConfirmFinishDetailComment(@Path("id") String id,
                                                                                      @Part("commentContent") RequestBody commentContent,
                                                                                      @Part List<MultipartBody.Part> files);

    @Multipart
    @POST("oa-api/userInfo/uploadAvatar")
    Call<HttpRequestBean<UserInfoBean>> uploadAvatar(@Part MultipartBody.Part avatar);

    @Streaming
    @GET
    Call<ResponseBody> getApk(@Url String url);

}
