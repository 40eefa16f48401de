/*
 * Declares the Retrofit endpoints the CRM client calls: sign-on and password reset under sso,
 * department and user lookups under oa-api, and enterprise records, follow-ups, comments, sign-in
 * records and file downloads under crm-api. The paths are relative, so they resolve against the
 * base URL of the Retrofit instance that builds this interface. Each method only returns a Call.
 * Nothing is sent until the caller runs execute or enqueue, and a Call can run only once, so a
 * retry needs clone. All but two methods decode the reply into the HttpRequestBean wrapper;
 * getLoginStatus2 and downPicture return the raw ResponseBody. Many enterprise sections pair a GET
 * with a PUT or multipart POST on the same idOrEntId path. In the multipart methods, a named @Part
 * bean needs a converter registered on Retrofit to serialize it, while the unnamed
 * MultipartBody.Part lists carry their own part names and file bodies.
 */
package com.bralavan.crm.http;

import com.bralavan.crm.bean.CommentBean;
import com.bralavan.crm.bean.CommentRsp;
import com.bralavan.crm.bean.CompanyManagerListBean;
import com.bralavan.crm.bean.CustomerStatusBean;
import com.bralavan.crm.bean.DepartListByCurPostLevelBean;
import com.bralavan.crm.bean.FollowRecordBeanReq;
import com.bralavan.crm.bean.FollowRecordListBean;
import com.bralavan.crm.bean.FollowType;
import com.bralavan.crm.bean.HttpRequestBean;
import com.bralavan.crm.bean.LoginBean;
import com.bralavan.crm.bean.ResetPasswordModel;
import com.bralavan.crm.bean.TokenBean;
import com.bralavan.crm.bean.UserInfoBean;
import com.bralavan.crm.bean.companyManager.AddCompanyBean;
import com.bralavan.crm.bean.companyManager.AddCompanyRes;
import com.bralavan.crm.bean.companyManager.BaseInformationBean;
import com.bralavan.crm.bean.companyManager.BaseInformationModifyBean;
import com.bralavan.crm.bean.companyManager.CompanyDeccorateModifyBean;
import com.bralavan.crm.bean.companyManager.CompanyDecorateBean;
import com.bralavan.crm.bean.companyManager.CompanyEnterSubsidiesBean;
import com.bralavan.crm.bean.companyManager.CompanyEnterSubsidiesModifyBean;
import com.bralavan.crm.bean.companyManager.CompanyProposalBean;
import com.bralavan.crm.bean.companyManager.CompanyRegisterBean;
import com.bralavan.crm.bean.companyManager.CompanyRegisterModifyBean;
import com.bralavan.crm.bean.companyManager.DetailInformationBean;
import com.bralavan.crm.bean.companyManager.DetailInformationModifyBean;
import com.bralavan.crm.bean.companyManager.EntFlowElementRsp;
import com.bralavan.crm.bean.companyManager.EnterpriseInfoBeanRsp;
import com.bralavan.crm.bean.companyManager.FlowItemReq;
import com.bralavan.crm.bean.companyManager.FlowItemResponse;
import com.bralavan.crm.bean.companyManager.FollowRecordBean;
import com.bralavan.crm.bean.companyManager.MaintenanceBean;
import com.bralavan.crm.bean.companyManager.MaintenanceModifyBean;
import com.bralavan.crm.bean.companyManager.ProjectFileBean;
import com.bralavan.crm.bean.companyManager.ProjectInvestmentBean;
import com.bralavan.crm.bean.companyManager.ProjectInvestmentModifyBean;
import com.bralavan.crm.bean.companyManager.ProjectSubsidiesBean;
import com.bralavan.crm.bean.companyManager.ProjectSubsidiesFinalBean;
import com.bralavan.crm.bean.companyManager.ProjectSubsidiesModifyBean;
import com.bralavan.crm.bean.companyManager.SignAndEnterBean;
import com.bralavan.crm.bean.companyManager.SignAndEnterModifyBean;
import com.bralavan.crm.bean.companyManager.SignNotEnterBean;
import com.bralavan.crm.bean.companyManager.SupplementAgreeBean;
import com.bralavan.crm.bean.companyManager.SupplementItemBean;
import com.bralavan.crm.bean.companyManager.SurveyBean;
import com.bralavan.crm.bean.companyManager.SurveyEntBean;
import com.bralavan.crm.bean.companyManager.TrailProductionBean;
import com.bralavan.crm.bean.companyManager.TrailProductionModifyBean;
import com.bralavan.crm.bean.companyManager.UploadHighSeaBean;
import com.bralavan.crm.bean.home.TransactionCountBean;
import com.bralavan.crm.bean.signIn.SignCompanyBean;
import com.bralavan.crm.bean.signIn.SignDetailBean;
import com.bralavan.crm.bean.signIn.SignInRecordBean;
import com.bralavan.crm.bean.signIn.SignInRecordRsp;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * API路由~
 */

public interface HttpRequest {

    /**
     * Posts the LoginBean to sso/login and reads the reply's payload as a plain String.
     * getLoginStatus2 and getLoginStatus3 send the same request to the same path and differ only
     * in how the reply is decoded. A converter mismatch therefore shows up as a parse failure in
     * the Call's callback, not as a server error.
     */
    @POST("sso/login")
    Call<HttpRequestBean<String>> getLoginStatus1(@Body LoginBean bean);

    /**
     * Same request as the other sso/login methods, but the reply is read as the raw ResponseBody
     * instead of an HttpRequestBean wrapper, as Retrofit takes no retrofit2.Response body type.
     */
    @POST("sso/login")
    Call<ResponseBody> getLoginStatus2(@Body LoginBean bean);

    /**
     * Sends the same sso/login request but decodes the payload as a TokenBean. This is the same
     * result type that getLoginStatus gets from sso/UIASLogin, so callers can switch between the
     * two login paths without changing how they handle the token.
     */
    @POST("sso/login")
    Call<HttpRequestBean<TokenBean>> getLoginStatus3(@Body LoginBean bean);

    /**
     * 统一登录接口
     *
     * @param bean
     * @return
     */
    @POST("sso/UIASLogin")
    Call<HttpRequestBean<TokenBean>> getLoginStatus(@Body LoginBean bean);

    /**
     * 招商部门列表
     *
     * @return
     */
    @GET("oa-api/position/search/queryZhaoShangDepartListByCurPostLevel")
    Call<HttpRequestBean<List<DepartListByCurPostLevelBean>>> getDepartList();

    /**
     * 获取公共商企信息
     */
    @GET("crm-api/enterprise/search/authorityFindById/{id}")
    Call<HttpRequestBean<EnterpriseInfoBeanRsp>> getCompanyDetailHeadModel(@Path("id") String id);


    /**
     * 获取商企列表信息
     */
    @GET("crm-api/enterprise/search/queryListByParams")
    Call<HttpRequestBean<CompanyManagerListBean>> getCompanyList(@QueryMap Map<String, String> params);

    /**
     * 获取基础信息
     */
    @GET("crm-api/enterprise/{id}")
    Call<HttpRequestBean<BaseInformationBean>> getBaseInformation(@Path("id") String id);

    /**
     * 修改基础信息
     */
    @Multipart
    @POST("crm-api/enterprise/update/{id}")
    Call<HttpRequestBean<SurveyBean>> modifyBaseInformation(@Path("id") String id,
                                                            @Part("enterpriseInfoReq") BaseInformationModifyBean bean,
                                                            @Part List<MultipartBody.Part> registerFileList,
                                                            @Part List<MultipartBody.Part> managerFileList,
                                                            @Part List<MultipartBody.Part> officeFileList);

    /**
     * 获取详细信息
     */
    @GET("crm-api/enterprise/extraInfo/{idOrEntId}")
    Call<HttpRequestBean<DetailInformationBean>> getDetailInformation(@Path("idOrEntId") String idOrEntId);

    /**
     * 修改详细信息
     */
    @Multipart
    @POST("crm-api/enterprise/extraInfo/update/{idOrEntId}")
    Call<HttpRequestBean<DetailInformationBean>> modifyDetailInformation(@Path("idOrEntId") String idOrEntId,
                                                                         @Part("entExtraInfoReq") DetailInformationModifyBean bean,
                                                                         @Part("entStatusValue") RequestBody busiType,
                                                                         @Part List<MultipartBody.Part> investorLegalId,
                                                                         @Part List<MultipartBody.Part> contractHolderLegalId);

    /**
     * 获取业务类型
     */
    @GET("crm-api/customerConf/search/busiType")
    Call<HttpRequestBean<List<CustomerStatusBean>>> getCustomerType();


    /**
     * 获取客户等级
     */
    @GET("crm-api/customerConf/search/level")
    Call<HttpRequestBean<List<CustomerStatusBean>>> getCustomerLevel();

    /**
     * 获取客商时性质
     *
     * @return
     */
    @GET("crm-api/customerConf/search/nature")
    Call<HttpRequestBean<List<CustomerStatusBean>>> getCustomerCharacter();


    /**
     * 获取客商时信息来源
     *
     * @return
     */
    @GET("crm-api/customerConf/search/source")
    Call<HttpRequestBean<List<CustomerStatusBean>>> getCustomerSource();

    /**
     * 客户状态列表
     */
    @GET("crm-api/enterprise/search/queryEntStatus")
    Call<HttpRequestBean<List<CustomerStatusBean>>> getCustomerStatus();

    /**
     * 获取入驻信息
     */
    @GET("crm-api/enterprise/settledInfo/{idOrEntId}")
    Call<HttpRequestBean<SignAndEnterBean>> getSignAndEnter(@Path("idOrEntId") String idOrEntId);

    /**
     * 修改入驻信息
     */
    @PUT("crm-api/enterprise/settledInfo/{idOrEntId}")
    Call<HttpRequestBean<SignAndEnterBean>> modifySignAndEnter(@Path("idOrEntId") String idOrEntId,
                                                               @Body SignAndEnterModifyBean bean);

    /**
     * 获取已签约未入驻信息
     */
    @GET("crm-api/enterprise/signedInfo/{idOrEntId}")
    Call<HttpRequestBean<SignNotEnterBean>> getSignNotEnter(@Path("idOrEntId") String idOrEntId);

    /**
     * 修改已签约未入驻信息
     */
    @PUT("crm-api/enterprise/signedInfo/{idOrEntId}")
    Call<HttpRequestBean<SignNotEnterBean>> modifySignNotEnter(@Path("idOrEntId") String idOrEntId,
                                                               @Body SignNotEnterBean bean);


    /**
     * 获取项目信息
     */
    @GET("crm-api/enterprise/projectAddress/{idOrEntId}")
    Call<HttpRequestBean<ProjectFileBean>> getProjectFile(@Path("idOrEntId") String idOrEntId);

    /**
     * 上传项目信息
     */
    @Multipart
    @POST("crm-api/enterprise/projectAddress/{idOrEntId}")
    Call<HttpRequestBean<ProjectFileBean>> uploadProjectFile(@Path("idOrEntId") String idOrEntId,
                                                             @Part("entStatusValue") RequestBody busiType,
                                                             @Part MultipartBody.Part projectAddresslegalId,
                                                             @Part MultipartBody.Part projectAddresslegalOtherId);

    /**
     * 意向调研
     */
    @GET("crm-api/enterprise/proposal/{idOrEntId}")
    Call<HttpRequestBean<CompanyProposalBean>> getCompanyProposal(@Path("idOrEntId") String idOrEntId);

    /**
     * 意向调研
     */
    @Multipart
    @POST("crm-api/enterprise/proposal/{idOrEntId}")
    Call<HttpRequestBean<CompanyProposalBean>> uploadProposalFile(@Path("idOrEntId") String idOrEntId,
                                                                  @Part("entStatusValue") RequestBody busiType,
                                                                  @Part MultipartBody.Part entProposalFile);

    /**
     * 商企的跟进状态查询
     *
     * @return
     */
    @GET("crm-api/procTask/queryNexrProcessByObjId/{objId}")
    Call<HttpRequestBean<EntFlowElementRsp>> getFlowStatus(@Path("objId") String objId);

    /**
     * 对商企进行流程检查
     *
     * @param request
     * @return
     */
    @POST("crm-api/procTask/transactEntTask")
    Call<HttpRequestBean<FlowItemResponse>> checkFlow(@Body FlowItemReq request);

    /**
     * 商企主动放入公海池
     *
     * @return
     */
    @POST("crm-api/enterprise/seas/")
    Call<HttpRequestBean> uploadHighSea(@Body UploadHighSeaBean bean);

    /**
     * 获取跟进记录列表
     *
     * @return
     */
    @GET("crm-api/enterprise/followRecord/search/findEntFollowListByObjId/{objId}")
    Call<HttpRequestBean<FollowRecordBean>> getFollowRecord(@Path("objId") String objId,
                                                            @Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize);

    /**
     * 获取同步到OA 项目创建人的集合
     *
     * @return
     */
    @GET("oa-api/position/search/queryXiangMuDepartWithUserList")
    Call<HttpRequestBean<List<DepartListByCurPostLevelBean>>> getAppointManager();

    /**
     * @param id
     * @param userId
     * @return 转到专项支持
     */
    @POST("crm-api/enterprise/transferProjectManager/{entId}/{deptId}/{userId}")
    Call<HttpRequestBean> uploadAppointManager(@Path("entId") String id,
                                               @Path("deptId") String deptId,
                                               @Path("userId") String userId);

    /**
     * 获取商机
     */
    @GET("crm-api/enterprise/search/queryProjectStatus")
    Call<HttpRequestBean<List<SupplementItemBean>>> getSupplement();

    /**
     * 获取补充协议
     */
    @GET("crm-api/enterprise/queryEntSingTrack/{id}")
    Call<HttpRequestBean<SupplementAgreeBean>> getSupplementAgree(@Path("id") String id);


    /**
     * 转化给自己
     *
     * @return
     */
    @PUT("crm-api/enterprise/consultantTransfer/{entId}")
    Call<HttpRequestBean> transferTOther(@Path("entId") String id,
                                         @Query("nextConsultant") String nextConsultant);

    /**
     * 获取市场调研
     */
    @GET("crm-api/enterprise/survey/{idOrEntId}")
    Call<HttpRequestBean<SurveyBean>> getSurvey(@Path("idOrEntId") String idOrEntId);

    /**
     * 修改市场调研
     */
    @Multipart
    @POST("crm-api/enterprise/survey/update/{idOrEntId}")
    Call<HttpRequestBean<SurveyBean>> modifySurvey(@Path("idOrEntId") String id,
                                                   @Part("entStatusValue") RequestBody entStatusValue,
                                                   @Part("entSurveyReq") SurveyEntBean bean,
                                                   @Part MultipartBody.Part surveyFile,
                                                   @Part List<MultipartBody.Part> foundationLegalId,
                                                   @Part MultipartBody.Part businessProposs,
                                                   @Part List<MultipartBody.Part> surveyAttach);


    /**
     * 获取维护信息
     */
    @GET("crm-api/enterprise/maintenance/{idOrEntId}")
    Call<HttpRequestBean<MaintenanceBean>> getMaintenance(@Path("idOrEntId") String idOrEntId);

    /**
     * 修改维护信息
     */
    @PUT("crm-api/enterprise/maintenance/{idOrEntId}")
    Call<HttpRequestBean<MaintenanceBean>> modifyMaintenance(@Path("idOrEntId") String idOrEntId,
                                                             @Body MaintenanceModifyBean bean);

    /**
     * 获取企业招商签约阶段的投资信息
     */
    @GET("crm-api/enterprise/projectInvest/{idOrEntId}")
    Call<HttpRequestBean<ProjectInvestmentBean>> getProjectInvestment(@Path("idOrEntId") String idOrEntId);


    /**
     * 修改企业招商签约阶段的投资信息
     */
    @PUT("crm-api/enterprise/projectInvest/{idOrEntId}")
    Call<HttpRequestBean> modifyProjectInvestment(@Path("idOrEntId") String idOrEntId,
                                                  @Body ProjectInvestmentModifyBean bean);


    /**
     * 获取商企的预计补贴信息
     */
    @GET("crm-api/enterprise/projectSubsidy/expect/{idOrEntId}")
    Call<HttpRequestBean<ProjectSubsidiesBean>> getProjectSubsidies(@Path("idOrEntId") String idOrEntId);

    /**
     * 修改商企的预计补贴数据
     */
    @PUT("crm-api/enterprise/projectSubsidy/expect/{idOrEntId}")
    Call<HttpRequestBean> modifyProjectSubsidies(@Path("idOrEntId") String idOrEntId,
                                                 @Body ProjectSubsidiesModifyBean bean);


    /**
     * 修改商企补贴的最终信息
     */
    @PUT("crm-api/enterprise/projectSubsidy/final/{idOrEntId}")
    Call<HttpRequestBean<ProjectSubsidiesFinalBean>> modifyProjectSubsidiesFinal(@Path("idOrEntId") String idOrEntId,
                                                                                 @Body ProjectSubsidiesModifyBean bean);


    /**
     * 获取商企的最终补贴信息
     */
    @GET("crm-api/enterprise/projectSubsidy/final/{idOrEntId}")
    Call<HttpRequestBean<ProjectSubsidiesFinalBean>> getProjectSubsidiesFinal(@Path("idOrEntId") String idOrEntId);

    /**
     * 获取项目类型 教育 文化等
     */
    @GET("crm-api/enterprise/signedInfo/search/queryProjectType")
    Call<HttpRequestBean<List<FollowType>>> getProjectType();

    /**
     * 下载图片
     *
     * @param fileName
     * @return
     */
    @GET("crm-api/file/download/{attachId}")
    Call<ResponseBody> downPicture(@Path("attachId") String fileName);

    /**
     * 评论商企的跟进记录
     *
     * @param bean
     * @return
     */
    @POST("crm-api/enterprise/Comment/insertFollowComment")
    Call<HttpRequestBean<CommentRsp>> uploadComment(@Body CommentBean bean);


    /**
     * 获取跟进类型，项目阶段
     *
     * @return
     */
    @GET("crm-api/enterprise/search/queryEntStatus")
    Call<HttpRequestBean<List<FollowType>>> getFollowRecordCustomerStatus();


    /**
     * 获取跟进类型，工商注册阶段
     *
     * @return
     */
    @GET("crm-api/enterprise/followRecord/search/queryFollowType")
    Call<HttpRequestBean<List<FollowType>>> getFollowType();


    /**
     * 新增跟进记录
     *
     * @return
     */
    @Multipart
    @POST("crm-api/enterprise/followRecord")
    Call<HttpRequestBean<DetailInformationBean>> uploadNewFollowRecord(@Part("followRecordBeanReq") FollowRecordBeanReq followRecordBeanReq,
                                                                       @Part List<MultipartBody.Part> files,
                                                                       @Part List<MultipartBody.Part> otherFiles);


    /**
     * 获取商企的跟进记录
     *
     * @return
     */
    @GET("crm-api/enterprise/followRecord/search/queryEntFollowRecordListByMap")
    Call<HttpRequestBean<FollowRecordListBean>> getFollowRecordList(@QueryMap Map<String, String> params);

    /**
     * 发送重置密码请求，获取认证码
     *
     * @return
     */
    @GET("sso/sendMessage/resetPassword")
    Call<HttpRequestBean> getResetPsdAuthCode(@Query("phoneNumber") String phoneNumber);

    /**
     * 发送重置密码请求，修改密码
     *
     * @param resetPasswordModel
     * @return
     */
    @PUT("sso/users/passwordResetByPhone")
    Call<HttpRequestBean> resetPsd(@Body ResetPasswordModel resetPasswordModel);


    /**
     * 获取工商注册的信息
     *
     * @param id
     * @return
     */
    @GET("crm-api/enterprise/register/{idOrEntId}")
    Call<HttpRequestBean<CompanyRegisterBean>> getCompanyRegister(@Path("idOrEntId") String id);

    /**
     * 修改工商注册信息
     *
     * @param registerModifyBean
     * @return
     */
    @PUT("crm-api/enterprise/register/{id}")
    Call<HttpRequestBean<CompanyRegisterBean>> modifyCompanyRegister(@Path("id") String id, @Body CompanyRegisterModifyBean registerModifyBean);

    /**
     * 新增工商注册信息
     *
     * @param registerModifyBean
     * @return
     */
    @POST("crm-api/enterprise/register")
    Call<HttpRequestBean<CompanyRegisterBean>> addRegister(@Body CompanyRegisterModifyBean registerModifyBean);

    /**
     * 新增商企
     *
     * @param bean
     * @return
     */
    @Multipart
    @POST("crm-api/enterprise")
    Call<HttpRequestBean<AddCompanyRes>> uploadAddCompany(@Part("enterpriseInfoReq") AddCompanyBean bean,
                                                          @Part List<MultipartBody.Part> registerFileList,
                                                          @Part List<MultipartBody.Part> managerFileList,
                                                          @Part List<MultipartBody.Part> officeFileList);

    /**
     * 检查是否未读
     *
     * @return
     */
    @GET("crm-api/sysMessage/getNumOfUnreadSysMessage")
    Call<HttpRequestBean> getMessageCount();


    /**
     * 获取签到公司列表
     *
     * @param params
     * @return
     */
    @GET("crm-api/cardRecord/search/enterprise")
    Call<HttpRequestBean<SignCompanyBean>> getChooseCompany(@QueryMap Map<String, String> params);

    /**
     * 签到接口
     *
     * @param signDetailBean
     * @return
     */
    @POST("crm-api/cardRecord/insert")
    Call<HttpRequestBean<SignInRecordRsp>> uploadSign(@Body SignDetailBean signDetailBean);

    /**
     * 公共装修接口-查询
     *
     * @param id
     * @return
     */
    @GET("crm-api/enterprise/decorate/{idOrEntId}")
    Call<HttpRequestBean<CompanyDecorateBean>> getCompanyDecorate(@Path("idOrEntId") String id);


    /**
     * 公共装修接口-修改
     *
     * @param id
     * @return
     */
    @PUT("crm-api/enterprise/decorate/singular/{id}")
    Call<HttpRequestBean<CompanyDecorateBean.EntDecorateRsp>> modifyCompanyDecorate(@Path("id") String id,
                                                                                    @Body CompanyDeccorateModifyBean bean);

    /**
     * 公共装修接口-新增
     *
     * @param id
     * @return
     */
    @POST("crm-api/enterprise/decorate/singular/{entId}")
    Call<HttpRequestBean<CompanyDecorateBean.EntDecorateRsp>> addCompanyDecorate(@Path("entId") String id,
                                                                                 @Body CompanyDeccorateModifyBean bean);


    /**
     * 入住企业补贴接口-查询
     *
     * @param id
     * @return
     */
    @GET("crm-api/enterprise/subsidy/{idOrEntId}")
    Call<HttpRequestBean<CompanyEnterSubsidiesBean>> getCompanyEnterSubsidies(@Path("idOrEntId") String id);

    /**
     * 入住企业补贴接口-修改
     *
     * @param id
     * @return
     */
    @PUT("crm-api/enterprise/subsidy/{idOrEntId}")
    Call<HttpRequestBean<CompanyEnterSubsidiesBean>> modifyCompanyEnterSubsidies(@Path("idOrEntId") String id,
                                                                                 @Body CompanyEnterSubsidiesModifyBean bean);


    /**
     * 专项支持-查询维护信息
     *
     * @return
     */
    @GET("crm-api/government/select/dropDownList")
    Call<HttpRequestBean<List<CustomerStatusBean>>> getGovernment();


    /**
     * 专项支持-查询维护信息
     *
     * @return
     */
    @GET("crm-api/government/select/parkDropDownList")
    Call<HttpRequestBean<List<CustomerStatusBean>>> getPark();


    /**
     * 工商注册接口-查询全部注册
     *
     * @param id
     * @return
     */
    @GET("crm-api/enterprise/register/selectAll/{entId}")
    Call<HttpRequestBean<List<CompanyRegisterBean>>> getCompanyRegisterList(@Path("entId") String id);

    /**
     * 签到记录列表
     *
     * @return
     */
    @GET("crm-api/cardRecord/queryCardRecordList")
    Call<HttpRequestBean<SignInRecordBean>> getSignRecordList(@QueryMap Map<String, String> params);

    /**
     * 搜索项目类型
     *
     * @return
     */
    @GET("crm-api/cardRecord/searchType")
    Call<HttpRequestBean<List<SupplementItemBean>>> getSignRecordSearchType();

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("oa-api/userInfo/search/findCurUserInfo")
    Call<HttpRequestBean<UserInfoBean>> getUserInformation();

    /**
     * 首页事务统计 统计
     *
     * @return
     */
    @GET("crm-api/home/queryWorkTransactionCount")
    Call<HttpRequestBean<TransactionCountBean>> getTransactionCount();

    /**
     * 试生产-查询
     *
     * @param id
     * @return
     */
    @GET("crm-api/enterprise/testProduct/{idOrEntId}")
    Call<HttpRequestBean<TrailProductionBean>> getTrailProduction(@Path("idOrEntId") String id);


    /**
     * 试生产-修改
     *
     * @param id
     * @return
     */
    @PUT("crm-api/enterprise/testProduct/{idOrEntId}")
    Call<HttpRequestBean<TrailProductionBean>> modifyTrailProduction(@Path("idOrEntId") String id,
                                                                     @Body TrailProductionModifyBean bean);


}
