/*
 * Declares the Retrofit service for the OA back end. Each method maps one relative path under
 * oa-api to a Call whose result is wrapped in HttpRequestBean, and nothing is sent until the
 * caller runs execute() or enqueue() on that Call. Most form types repeat one lifecycle: a paged
 * list through a query map, a detail read by id, and create or update as a multipart POST that
 * carries the form string as a query parameter and attachments as parts. Commit, withdraw, close,
 * delete and reject then act on an existing id. Shared reads such as counts, messages, notices,
 * dictionaries and card records sit between these groups, and the interface itself holds no state.
 */
package com.bralavan.crm.http;

import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.bean.HttpRequestBean;
import com.bralavan.crm.bean.OaMessageBean;
import com.bralavan.crm.bean.Position;
import com.bralavan.crm.bean.home.FunctionItemBean;
import com.bralavan.crm.bean.home.OfficeItemBean;
import com.bralavan.crm.oa.bean.BudgetDetailListRsp;
import com.bralavan.crm.oa.bean.BusinessReceptionApplicationListRsp;
import com.bralavan.crm.oa.bean.BusinessTripApplicationListRsp;
import com.bralavan.crm.oa.bean.CardRecordRsp;
import com.bralavan.crm.oa.bean.CcbxdDetailBean;
import com.bralavan.crm.oa.bean.CchbdDetailBean;
import com.bralavan.crm.oa.bean.CcsqdBean;
import com.bralavan.crm.oa.bean.CcsqdDetailBean;
import com.bralavan.crm.oa.bean.CgbjdBean;
import com.bralavan.crm.oa.bean.CgbjdDetailBean;
import com.bralavan.crm.oa.bean.CgsqdBean;
import com.bralavan.crm.oa.bean.CgsqdDetailBean;
import com.bralavan.crm.oa.bean.CompactForPaymentListRsp;
import com.bralavan.crm.oa.bean.ContractTermsDetail;
import com.bralavan.crm.oa.bean.CooperationAgencyPageRsp;
import com.bralavan.crm.oa.bean.DasqdBean;
import com.bralavan.crm.oa.bean.DasqdDetailBean;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.DimissionApplication;
import com.bralavan.crm.oa.bean.ExpenseApplicationListRsp;
import com.bralavan.crm.oa.bean.FbtzBean;
import com.bralavan.crm.oa.bean.FbtzDetailBean;
import com.bralavan.crm.oa.bean.FksqdBean;
import com.bralavan.crm.oa.bean.FksqdDetailBean;
import com.bralavan.crm.oa.bean.FybxdBean;
import com.bralavan.crm.oa.bean.FybxdDetailBean;
import com.bralavan.crm.oa.bean.FysqdBean;
import com.bralavan.crm.oa.bean.FysqdDetailBean;
import com.bralavan.crm.oa.bean.HolidayBottomBean;
import com.bralavan.crm.oa.bean.HtspdBean;
import com.bralavan.crm.oa.bean.HtspdDetailBean;
import com.bralavan.crm.oa.bean.JbsqdBean;
import com.bralavan.crm.oa.bean.JbsqdDetailBean;
import com.bralavan.crm.oa.bean.JdsqdBean;
import com.bralavan.crm.oa.bean.JdsqdDetailBean;
import com.bralavan.crm.oa.bean.JksqdBean;
import com.bralavan.crm.oa.bean.JksqdDetailBean;
import com.bralavan.crm.oa.bean.JpgqdBean;
import com.bralavan.crm.oa.bean.JpgqdDetailBean;
import com.bralavan.crm.oa.bean.LoanApplicationForExpenseClaimList;
import com.bralavan.crm.oa.bean.LzjjdBean;
import com.bralavan.crm.oa.bean.LzjjdDetailBean;
import com.bralavan.crm.oa.bean.LzsqdBean;
import com.bralavan.crm.oa.bean.LzsqdDetailBean;
import com.bralavan.crm.oa.bean.MessageNoticeBean;
import com.bralavan.crm.oa.bean.MyApprovalBean;
import com.bralavan.crm.oa.bean.NoticeDetailBean;
import com.bralavan.crm.oa.bean.OaUserInfoBean;
import com.bralavan.crm.oa.bean.ProcessDetailRsp;
import com.bralavan.crm.oa.bean.PurchaseDetailList;
import com.bralavan.crm.oa.bean.QcsqdBean;
import com.bralavan.crm.oa.bean.QcsqdDetailBean;
import com.bralavan.crm.oa.bean.QjsqdBean;
import com.bralavan.crm.oa.bean.QjsqdDetailBean;
import com.bralavan.crm.oa.bean.QksqdBean;
import com.bralavan.crm.oa.bean.QksqdDetailBean;
import com.bralavan.crm.oa.bean.ReceptionApplication;
import com.bralavan.crm.oa.bean.RzsqdBean;
import com.bralavan.crm.oa.bean.RzsqdDetailBean;
import com.bralavan.crm.oa.bean.SearchRecordTypeBean;
import com.bralavan.crm.oa.bean.SecondCooperationAgencyPageRsp;
import com.bralavan.crm.oa.bean.SingCardInfoModel;
import com.bralavan.crm.oa.bean.SystemCurrentTimeBean;
import com.bralavan.crm.oa.bean.WcsqdBean;
import com.bralavan.crm.oa.bean.WcsqdDetailBean;
import com.bralavan.crm.oa.bean.WhtfkBean;
import com.bralavan.crm.oa.bean.WhtfkDetailBean;
import com.bralavan.crm.oa.bean.XjsqdBean;
import com.bralavan.crm.oa.bean.XjsqdDetailBean;
import com.bralavan.crm.oa.bean.YcsqdBean;
import com.bralavan.crm.oa.bean.YcsqdDetailBean;
import com.bralavan.crm.oa.bean.YrxqdBean;
import com.bralavan.crm.oa.bean.YrxqdDetailBean;
import com.bralavan.crm.oa.bean.YssqdBean;
import com.bralavan.crm.oa.bean.YssqdDetailBean;
import com.bralavan.crm.oa.bean.YwzdsqdBean;
import com.bralavan.crm.oa.bean.YwzdsqdDetailBean;
import com.bralavan.crm.oa.bean.YysqdBean;
import com.bralavan.crm.oa.bean.YysqdDetailBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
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
 * Retrofit's create() turns this interface into a proxy. No path here starts with a slash, so each
 * one resolves against the base URL's path and keeps its prefix: a base ending in app/ yields
 * app/oa-api/... for every call. A Call object runs only once, so clone() it to send the same
 * request again.
 */
public interface HttpRequestOa {

    /**
     * Returns the myApproval count as a String inside HttpRequestBean rather than as a number, so
     * any arithmetic on it needs parsing first. The request carries no query and no body.
     */
    @GET("oa-api/myApproval/list/count")
    Call<HttpRequestBean<String>> getMyApprovalNum();

    /**
     * Same String-typed count as getMyApprovalNum, read from the myApplication path. The four
     * count calls are independent GETs and can be issued in any order or in parallel.
     */
    @GET("oa-api/myApplication/list/count")
    Call<HttpRequestBean<String>> getMyApplicationNum();

    /**
     * Count for the myArchive path. If the payload cannot be converted, the error reaches the
     * Call's failure callback; it does not arrive as a null count.
     */
    @GET("oa-api/myArchive/list/count")
    Call<HttpRequestBean<String>> getMyArchiveNum();

    /**
     * Count for the myCopyRecord path. Its page list is getWdcsList, and readWdcsItem PUTs to a
     * single entry under the same path.
     */
    @GET("oa-api/myCopyRecord/list/count")
    Call<HttpRequestBean<String>> getMyCopyRecordNum();

    /**
     * Retrofit appends each map entry as a query parameter and URL-encodes both key and value. A
     * null key or null value in the map makes request building fail with IllegalArgumentException,
     * so leave unused filters out of the map instead of mapping them to null.
     */
    @GET("oa-api/myApproval/list/page")
    Call<HttpRequestBean<BasePagingBean<MyApprovalBean>>> getWdspList(
            @QueryMap Map<String, String> options
    );


    /**
     * Unlike the String counts above, this result is typed Integer, so the converter yields a
     * number directly. The empty parameter list means the request has no query string and no body.
     */
    @GET("oa-api/expenseClaimApplication/detail/numberLimit")
    Call<HttpRequestBean<Integer>> getNumberLimit(
    );

    /**
     * Same shape as getWdspList on the myApplication path. Passing the same options map to both
     * produces an identical query string on the two paths.
     */
    @GET("oa-api/myApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<MyApprovalBean>>> getWdsqList(
            @QueryMap Map<String, String> options
    );

    /**
     * Page list for the myArchive path. Its rows share the MyApprovalBean type used by the
     * approval and application lists.
     */
    @GET("oa-api/myArchive/list/page")
    Call<HttpRequestBean<BasePagingBean<MyApprovalBean>>> getWdgdList(
            @QueryMap Map<String, String> options
    );

    /**
     * Page list for the myCopyRecord path, also typed as MyApprovalBean rows.
     */
    @GET("oa-api/myCopyRecord/list/page")
    Call<HttpRequestBean<BasePagingBean<MyApprovalBean>>> getWdcsList(
            @QueryMap Map<String, String> options
    );

    @GET("oa-api/processDetail/queryProcess")
    Call<HttpRequestBean<ProcessDetailRsp>> getApprovalProcess(
            @Query("entityCode") String entityCode,
            @Query("applicationId") String id
    );

    @Multipart
    @POST("oa-api/myApproval/approvingTask/{id}")
    Call<HttpRequestBean> approvingTask(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );

    /**
     * Same contract as approvingTask, sent to the rejectedTask path. The per-form rejected methods
     * further down use this identical signature, each on its own form path.
     */
    @Multipart
    @POST("oa-api/myApproval/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedTask(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );

    /**
     * Archiving goes to the myArchive path with the same inputs as approve and reject. A null
     * handleDesc omits the query parameter rather than sending an empty value.
     */
    @Multipart
    @POST("oa-api/myArchive/archivedTask/{id}")
    Call<HttpRequestBean> archive(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    //=============================================申请单========================================
    //费用申请单 开始
    @Multipart
    @POST("oa-api/expenseApplication/update/{id}")
    Call<HttpRequestBean> updateFysqd(@Path("id")String id,@Query("req") String req,@Query("needSubmit") boolean needSubmit , @Part List<MultipartBody.Part> files);

    /**
     * Creates an expenseApplication form. The req string is URL-encoded into the query string, and
     * needSubmit is a primitive, so it is always sent as true or false. The files list becomes the
     * multipart body and must hold at least one part, even for a form with no attachments.
     */
    @Multipart
    @POST("oa-api/expenseApplication")
    Call<HttpRequestBean> addFysqd(@Query("req") String req,@Query("needSubmit") boolean needSubmit , @Part List<MultipartBody.Part> files);

    /**
     * Detail read for expenseApplication. Retrofit throws IllegalArgumentException while building
     * the request if the path id is null, so no request goes out without an id.
     */
    @GET("oa-api/expenseApplication/{id}")
    Call<HttpRequestBean<FysqdDetailBean>> getFysqdDetail(@Path("id")String id);

    /**
     * Page list for expenseApplication. The interface adds no parameters of its own, so page
     * number, size and filters come entirely from the caller's map.
     */
    @GET("oa-api/expenseApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<FysqdBean>>> getFysqdList(@QueryMap Map<String, String> options);

    /**
     * Withdraw via PUT. Retrofit attaches an empty body because PUT needs one, and handleDesc in
     * the query string is the only payload.
     */
    @PUT("oa-api/expenseApplication/withdrewById/{id}")
    Call<HttpRequestBean> rebackFysqd(@Path("id") String id, @Query("handleDesc") String handleDesc);

    /**
     * Commit takes only the id. For example, id "15" gives PUT oa-api/expenseApplication/commit/15
     * with an empty body.
     */
    @PUT("oa-api/expenseApplication/commit/{id}")
    Call<HttpRequestBean> submitFysqdItem(@Path("id") String id);

    /**
     * Close has the same empty-body PUT shape as commit, with close as the path segment.
     */
    @PUT("oa-api/expenseApplication/close/{id}")
    Call<HttpRequestBean> closeFysqdItem(@Path("id") String id);

    /**
     * DELETE with no body. The percent-encoded id in the path is the request's only input.
     */
    @DELETE("oa-api/expenseApplication/delete/{id}")
    Call<HttpRequestBean> deleteFysqdItem(@Path("id") String id);

    /**
     * Per-form rejection with the same rules as rejectedTask: handleDesc goes in the query, and
     * the body needs at least one part.
     */
    @Multipart
    @POST("oa-api/expenseApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedFysqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );

    /**
     * Page list for expenseClaimApplication, deserialized as pages of FybxdBean.
     */
    @GET("oa-api/expenseClaimApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<FybxdBean>>> getFybxdList(@QueryMap Map<String, String> options);
    /**
     * Detail for expenseClaimApplication by id, deserialized as FybxdDetailBean.
     */
    @GET("oa-api/expenseClaimApplication/{id}")
    Call<HttpRequestBean<FybxdDetailBean>> getFybxdDetail(@Path("id") String id);
    /**
     * Withdraw for expenseClaimApplication. The path variable is named applicationId here, but the
     * URL produced matches the other withdrewById endpoints:
     * oa-api/expenseClaimApplication/withdrewById/{value}.
     */
    @PUT("oa-api/expenseClaimApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackFybxd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit for expenseClaimApplication: an empty-body PUT on commit/{id}.
     */
    @PUT("oa-api/expenseClaimApplication/commit/{id}")
    Call<HttpRequestBean> submitFybxdItem(@Path("id") String id);

    /**
     * Close for expenseClaimApplication: an empty-body PUT on close/{id}.
     */
    @PUT("oa-api/expenseClaimApplication/close/{id}")
    Call<HttpRequestBean> closeFybxdItem(@Path("id") String id);

    /**
     * Removes an expenseClaimApplication form by id through the delete/{id} segment.
     */
    @DELETE("oa-api/expenseClaimApplication/delete/{id}")
    Call<HttpRequestBean> deleteFybxdItem(@Path("id") String id);
    /**
     * Update goes to new/{id}. Both part lists are written into one multipart body,
     * applicationBuilder parts first and then situationBuilder parts. One list may be empty as
     * long as the two together hold at least one part; with zero parts in total, building the body
     * fails.
     */
    @Multipart
    @POST("oa-api/expenseClaimApplication/new/{id}")
    Call<HttpRequestBean> updateFybxd(@Path("id") String id,
                                     @Query("req")String req,
                                     @Query("needSubmit")boolean needSubmit,
                                     @Part()List<MultipartBody.Part>applicationBuilder,
                                     @Part()List<MultipartBody.Part> situationBuilder);

    /**
     * withinBudget is always sent, while a null companyCode drops that parameter. For example,
     * true and "C1" give forExpenseClaim?withinBudget=true&companyCode=C1. The result is a plain
     * List, not a paging bean.
     */
    @GET("oa-api/budgetApplication/list/detail/forExpenseClaim")
    Call<HttpRequestBean<List<BudgetDetailListRsp>>> getExpenseClaim(@Query("withinBudget") boolean  withinBudget , @Query("companyCode") String companyCode);

    /**
     * Loan list keyed only by companyCode. It returns an unpaged List, so there is no page state
     * to track.
     */
    @GET("oa-api/loanApplication/list/forExpenseClaim")
    Call<HttpRequestBean<List<LoanApplicationForExpenseClaimList>>> getLoanList( @Query("companyCode") String companyCode);

    /**
     * Create counterpart of updateFybxd. It posts to the collection path without an id and follows
     * the same two-list rule: at least one part across both lists.
     */
    @Multipart
    @POST("oa-api/expenseClaimApplication")
    Call<HttpRequestBean> addFybxd(@Query("req")String req,
                                 @Query("needSubmit")boolean needSubmit,
                                 @Part()List<MultipartBody.Part>applicationBuilder,
                                 @Part()List<MultipartBody.Part> situationBuilder);

    /**
     * Rejection for expenseClaimApplication. The reason goes in handleDesc and any parts go in the
     * body, which needs at least one.
     */
    @Multipart
    @POST("oa-api/expenseClaimApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedFybxd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    //费用申请单 结束

    //用印申请单 开始
    @Multipart
    @POST("oa-api/useSealApplication/update/{id}")
    Call<HttpRequestBean> updateYysqd(@Path("id")String id,@Query("req") String req,@Query("needSubmit") boolean needSubmit , @Part List<MultipartBody.Part> files);

    /**
     * Creates a useSealApplication form. req and needSubmit go in the query, and files, which must
     * not be empty, form the multipart body.
     */
    @Multipart
    @POST("oa-api/useSealApplication")
    Call<HttpRequestBean> addYysqd(@Query("req") String req,@Query("needSubmit") boolean needSubmit , @Part List<MultipartBody.Part> files);

    /**
     * Detail for useSealApplication, deserialized as YysqdDetailBean. A null id fails during
     * request building.
     */
    @GET("oa-api/useSealApplication/{id}")
    Call<HttpRequestBean<YysqdDetailBean>> getYysqdDetail(@Path("id")String id);

    /**
     * Page list for useSealApplication. Paging keys come only from the options map.
     */
    @GET("oa-api/useSealApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<YysqdBean>>> getYysqdList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for useSealApplication. It sends an empty-body PUT with handleDesc as a query
     * parameter.
     */
    @PUT("oa-api/useSealApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackYysqd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit for useSealApplication by id, with no query and an empty body.
     */
    @PUT("oa-api/useSealApplication/commit/{id}")
    Call<HttpRequestBean> submitYysqdItem(@Path("id") String id);

    /**
     * Close for useSealApplication by id, with no query and an empty body.
     */
    @PUT("oa-api/useSealApplication/close/{id}")
    Call<HttpRequestBean> closeYysqdItem(@Path("id") String id);

    /**
     * DELETE for useSealApplication on delete/{id}.
     */
    @DELETE("oa-api/useSealApplication/delete/{id}")
    Call<HttpRequestBean> deleteYysqdItem(@Path("id") String id);

    /**
     * Rejection for useSealApplication. The business list must contain at least one part for the
     * multipart body to build.
     */
    @Multipart
    @POST("oa-api/useSealApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedYysqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );

    //用印申请单 结束


    //招聘需求单 开始
    @GET("oa-api/talentDemandApplication/{id}")
    Call<HttpRequestBean<YrxqdDetailBean>> getYrxqdDetail(@Path("id")String id);
    /**
     * Page list for talentDemandApplication, deserialized as pages of YrxqdBean.
     */
    @GET("oa-api/talentDemandApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<YrxqdBean>>> getYrxqdList(@QueryMap Map<String, String> options);
    /**
     * Withdraw for talentDemandApplication. A null handleDesc sends the PUT with no query string
     * at all.
     */
    @PUT("oa-api/talentDemandApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackYrxqd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);
    /**
     * Commit for talentDemandApplication: PUT commit/{id} with an empty body.
     */
    @PUT("oa-api/talentDemandApplication/commit/{id}")
    Call<HttpRequestBean> submitYrxqdItem(@Path("id") String id);
    /**
     * Close for talentDemandApplication: PUT close/{id} with an empty body.
     */
    @PUT("oa-api/talentDemandApplication/close/{id}")
    Call<HttpRequestBean> closeYrxqdItem(@Path("id") String id);
    /**
     * DELETE for talentDemandApplication by id.
     */
    @DELETE("oa-api/talentDemandApplication/delete/{id}")
    Call<HttpRequestBean> deleteYrxqdItem(@Path("id") String id);
    /**
     * Update goes to update/{id} with a single part list, so applicationBuilder must hold at least
     * one part.
     */
    @Multipart
    @POST("oa-api/talentDemandApplication/update/{id}")
    Call<HttpRequestBean> updateYrxqd(@Path("id") String id,
                                     @Query("req")String req,
                                     @Query("needSubmit")boolean needSubmit,
                                     @Part()List<MultipartBody.Part> applicationBuilder);
    /**
     * Create for talentDemandApplication. It has the same query keys as the update but no id, and
     * the part list must be non-empty.
     */
    @Multipart
    @POST("oa-api/talentDemandApplication")
    Call<HttpRequestBean> addYrxqd(@Query("req")String req,
                                 @Query("needSubmit")boolean needSubmit,
                                 @Part()List<MultipartBody.Part> applicationBuilder);
    /**
     * Rejection for talentDemandApplication, with the reason in the query and parts in the body.
     */
    @Multipart
    @POST("oa-api/talentDemandApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedYrxqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );

    /**
     * 获取部门
     */
    @GET("oa-api/depart/search/queryDepartList")
    Call<HttpRequestBean<List<Position>>> getDepart();

    /**
     * Takes no parameters and returns an unpaged List of OfficeItemBean from the
     * queryCurUserPermissions path.
     */
    @GET("oa-api/permission/form/queryCurUserPermissions")
    Call<HttpRequestBean<List<OfficeItemBean>>> getOfficeItem();

    /**
     *打卡
     */
    @POST("oa-api/cardRecord/insert")
    Call<HttpRequestBean<Object>> ClockInInsert();


    //业务招待申请单 开始
    @GET("oa-api/businessReceptionApplication/{id}")
    Call<HttpRequestBean<YwzdsqdDetailBean>> getYwzdsqdDetail(@Path("id")String id);
    /**
     * Page list for businessReceptionApplication, deserialized as pages of YwzdsqdBean.
     */
    @GET("oa-api/businessReceptionApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<YwzdsqdBean>>> getYwzdsqdList(@QueryMap Map<String, String> options);
    /**
     * Withdraw for businessReceptionApplication. Here the path variable is named id; the URL shape
     * is unchanged.
     */
    @PUT("oa-api/businessReceptionApplication/withdrewById/{id}")
    Call<HttpRequestBean> rebackYwzdsqd(@Path("id") String id, @Query("handleDesc") String handleDesc);
    /**
     * Commit for businessReceptionApplication: an empty-body PUT by id.
     */
    @PUT("oa-api/businessReceptionApplication/commit/{id}")
    Call<HttpRequestBean> submitYwzdsqdItem(@Path("id") String id);
    /**
     * Close for businessReceptionApplication: an empty-body PUT by id.
     */
    @PUT("oa-api/businessReceptionApplication/close/{id}")
    Call<HttpRequestBean> closeYwzdsqdItem(@Path("id") String id);
    /**
     * DELETE for businessReceptionApplication by id.
     */
    @DELETE("oa-api/businessReceptionApplication/delete/{id}")
    Call<HttpRequestBean> deleteYwzdsqdItem(@Path("id") String id);

    /**
     * First of three lists that take the same companyCode query and read from different paths:
     * businessReceptionApplication, expenseApplication and receptionApplication. Each list
     * deserializes into its own element type, so which method is called decides the row class.
     */
    @GET("oa-api/businessReceptionApplication/list/forExpenseClaim")
    Call<HttpRequestBean<List<BusinessReceptionApplicationListRsp>>> getYwzdsqdSource(@Query("companyCode")String companyCode);

    /**
     * Second source list. It reads the expenseApplication forExpenseClaim path and yields
     * ExpenseApplicationListRsp rows, and a null companyCode omits the filter.
     */
    @GET("oa-api/expenseApplication/list/forExpenseClaim")
    Call<HttpRequestBean<List<ExpenseApplicationListRsp>>> getYwzdsqdSource1(@Query("companyCode")String companyCode);

    /**
     * Third source list. It reads the receptionApplication forExpenseClaim path and yields
     * ReceptionApplication rows.
     */
    @GET("oa-api/receptionApplication/list/forExpenseClaim")
    Call<HttpRequestBean<List<ReceptionApplication>>> getYwzdsqdSource2(@Query("companyCode")String companyCode);

    /**
     * Update for businessReceptionApplication on update/{id}. The single part list must be
     * non-empty.
     */
    @Multipart
    @POST("oa-api/businessReceptionApplication/update/{id}")
    Call<HttpRequestBean> updateYwzdsqd(@Path("id") String id,
                                        @Query("req")String req,
                                        @Query("needSubmit")boolean needSubmit,
                                        @Part()List<MultipartBody.Part> applicationBuilder);
    /**
     * Create for businessReceptionApplication. req and needSubmit go in the query, and at least
     * one part goes in the body.
     */
    @Multipart
    @POST("oa-api/businessReceptionApplication")
    Call<HttpRequestBean> addYwzdsqd(@Query("req")String req,
                                     @Query("needSubmit")boolean needSubmit,
                                     @Part()List<MultipartBody.Part> applicationBuilder);
    /**
     * Rejection for businessReceptionApplication, using the shared reject shape.
     */
    @Multipart
    @POST("oa-api/businessReceptionApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedYwzdsqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );

    //采购申请单 开始
    @GET("oa-api/purchaseApplication/{id}")
    Call<HttpRequestBean<CgsqdDetailBean>> getCgsqdDetail(@Path("id")String id);

    /**
     * Page list for purchaseApplication, deserialized as pages of CgsqdBean.
     */
    @GET("oa-api/purchaseApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<CgsqdBean>>> getCgsqdList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for purchaseApplication: an empty-body PUT with an optional handleDesc query.
     */
    @PUT("oa-api/purchaseApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackCgsqd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit for purchaseApplication by id.
     */
    @PUT("oa-api/purchaseApplication/commit/{id}")
    Call<HttpRequestBean> submitCgsqdItem(@Path("id") String id);

    /**
     * Close for purchaseApplication by id.
     */
    @PUT("oa-api/purchaseApplication/close/{id}")
    Call<HttpRequestBean> closeCgsqdItem(@Path("id") String id);

    /**
     * DELETE for purchaseApplication by id.
     */
    @DELETE("oa-api/purchaseApplication/delete/{id}")
    Call<HttpRequestBean> deleteCgsqdItem(@Path("id") String id);

    /**
     * The query key here is purchaseApplicationReq, not req, so the form string must be sent under
     * this name. needSubmit is always present, and the business list must hold at least one part.
     */
    @Multipart
    @POST("oa-api/purchaseApplication")
    Call<HttpRequestBean> addCgsqd(@Query("purchaseApplicationReq") String req,
                                   @Query("needSubmit") boolean needSubmit,
                                    @Part() List<MultipartBody.Part> business);

    /**
     * Update on new/{id}. It uses the same purchaseApplicationReq key as the create, so create and
     * update differ only in the path id.
     */
    @Multipart
    @POST("oa-api/purchaseApplication/new/{id}")
    Call<HttpRequestBean> updateCgsqd(@Path("id") String id,
                                      @Query("purchaseApplicationReq") String req,
                                      @Query("needSubmit") boolean needSubmit,
                                      @Part() List<MultipartBody.Part> business);

    /**
     * Rejection for purchaseApplication with the standard handleDesc query and part list.
     */
    @Multipart
    @POST("oa-api/purchaseApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedCgsqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );

    /**
     * Grouped purchase details for contracts, filtered by companyCode and returned as an unpaged
     * List of PurchaseDetailList.
     */
    @GET("oa-api/purchaseApplication/list/groupDetail/forCompact")
    Call<HttpRequestBean<List<PurchaseDetailList>>> getPurchaseList(@Query("companyCode") String companyCode);

    /**
     * Budget details for purchases. Only withinBudget is sent, always as true or false, and no
     * companyCode is taken, unlike getExpenseClaim.
     */
    @GET("oa-api/budgetApplication/list/detail/forPurchase")
    Call<HttpRequestBean<List<BudgetDetailListRsp>>> getPurchase(@Query("withinBudget") boolean withinBudget );

    //采购合同单 开始
    @GET("oa-api/compactApplication/{id}")
    Call<HttpRequestBean<HtspdDetailBean>> getCgwhtDetail(@Path("id")String id);

    /**
     * Page list for compactApplication, deserialized as pages of HtspdBean; getQtspdList and
     * getHtspdList share this element type.
     */
    @GET("oa-api/compactApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<HtspdBean>>> getCgwhtList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for compactApplication: an empty-body PUT with handleDesc in the query.
     */
    @PUT("oa-api/compactApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackCgwht(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit for compactApplication by id.
     */
    @PUT("oa-api/compactApplication/commit/{id}")
    Call<HttpRequestBean> submitCgwhtItem(@Path("id") String id);

    /**
     * Close for compactApplication by id.
     */
    @PUT("oa-api/compactApplication/close/{id}")
    Call<HttpRequestBean> closeCgwhtItem(@Path("id") String id);

    /**
     * DELETE for compactApplication by id.
     */
    @DELETE("oa-api/compactApplication/delete/{id}")
    Call<HttpRequestBean> deleteCgwhtItem(@Path("id") String id);

    /**
     * Create sends the form string under compactApplicationReq. The update below uses a different
     * key, compactApplicationUpdReq, so the two cannot share one key constant.
     */
    @Multipart
    @POST("oa-api/compactApplication")
    Call<HttpRequestBean> addCgwht(@Query("compactApplicationReq") String compactApplicationReq,
                                   @Query("needSubmit") boolean needSubmit,
                                   @Part() List<MultipartBody.Part> business);

    /**
     * Update on new/{id}, with the form string under compactApplicationUpdReq. The business list
     * must be non-empty.
     */
    @Multipart
    @POST("oa-api/compactApplication/new/{id}")
    Call<HttpRequestBean> updateCgwht(@Path("id") String id,
                                      @Query("compactApplicationUpdReq") String compactApplicationUpdReq,
                                      @Query("needSubmit") boolean needSubmit,
                                      @Part() List<MultipartBody.Part> business);

    /**
     * Rejection for compactApplication through the shared reject shape.
     */
    @Multipart
    @POST("oa-api/compactApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedCgwht(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    //采购合同单 结束

    //支出申请单 开始
    @GET("oa-api/paymentApplication/{id}")
    Call<HttpRequestBean<FksqdDetailBean>> getFksqdDetail(@Path("id")String id, @Query("needNewCompactInfo") boolean needNewCompactInfo);

    /**
     * Page list for paymentApplication, deserialized as pages of FksqdBean.
     */
    @GET("oa-api/paymentApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<FksqdBean>>> getFksqddList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for paymentApplication by applicationId, with an optional handleDesc.
     */
    @PUT("oa-api/paymentApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackFksqd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit for paymentApplication: an empty-body PUT.
     */
    @PUT("oa-api/paymentApplication/commit/{id}")
    Call<HttpRequestBean> submitFksqdItem(@Path("id") String id);

    /**
     * Close for paymentApplication: an empty-body PUT.
     */
    @PUT("oa-api/paymentApplication/close/{id}")
    Call<HttpRequestBean> closeFksqdItem(@Path("id") String id);

    /**
     * DELETE for paymentApplication by id.
     */
    @DELETE("oa-api/paymentApplication/delete/{id}")
    Call<HttpRequestBean> deleteFksqdItem(@Path("id") String id);

    /**
     * Create for paymentApplication. req and needSubmit go in the query, and business parts, at
     * least one, go in the body.
     */
    @Multipart
    @POST("oa-api/paymentApplication")
    Call<HttpRequestBean> addFksqd(@Query("req") String req, @Query("needSubmit") boolean needSubmit,
                                   @Part() List<MultipartBody.Part> business);

    /**
     * Update for paymentApplication on new/{id}, with the same keys as the create.
     */
    @Multipart
    @POST("oa-api/paymentApplication/new/{id}")
    Call<HttpRequestBean> updateFksqd(@Path("id") String id, @Query("req") String req,
                                      @Query("needSubmit") boolean needSubmit,
                                      @Part() List<MultipartBody.Part> business);

    /**
     * Rejection for paymentApplication with the reason in handleDesc.
     */
    @Multipart
    @POST("oa-api/paymentApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedFksqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );

    //支出申请单 结束

    //请假申请单 开始
    @GET("oa-api/leaveApplication/{id}")
    Call<HttpRequestBean<QjsqdDetailBean>> getQjsqdDetail(@Path("id")String id);

    /**
     * Page list for leaveApplication, deserialized as pages of QjsqdBean.
     */
    @GET("oa-api/leaveApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<QjsqdBean>>> getQjsqdList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for leaveApplication. A null handleDesc is omitted from the URL.
     */
    @PUT("oa-api/leaveApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackQjsqd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit for leaveApplication by id.
     */
    @PUT("oa-api/leaveApplication/commit/{id}")
    Call<HttpRequestBean> submitQjsqdItem(@Path("id") String id);

    /**
     * Close for leaveApplication by id.
     */
    @PUT("oa-api/leaveApplication/close/{id}")
    Call<HttpRequestBean> closeQjsqdItem(@Path("id") String id);

    /**
     * DELETE for leaveApplication by id.
     */
    @DELETE("oa-api/leaveApplication/delete/{id}")
    Call<HttpRequestBean> deleteQjsqdItem(@Path("id") String id);


    //获取可销假的请假申请列表
    @GET("oa-api/leaveApplication/list/resumption")
    Call<HttpRequestBean<List<HolidayBottomBean>>> getXjList(@Query("companyCode") String companyCode);

    /**
     * Update for leaveApplication on new/{id}. The single part list must hold at least one part.
     */
    @Multipart
    @POST("oa-api/leaveApplication/new/{id}")
    Call<HttpRequestBean> updateQjsqd(@Path("id") String id, @Query("req") String req, @Query("needSubmit") boolean needSubmit,
                                      @Part() List<MultipartBody.Part> applicationBuilder);

    /**
     * Create for leaveApplication, posting to the collection path with no id.
     */
    @Multipart
    @POST("oa-api/leaveApplication")
    Call<HttpRequestBean> addQjsqd(@Query("req") String req, @Query("needSubmit") boolean needSubmit,
                                   @Part() List<MultipartBody.Part> applicationBuilder);

    /**
     * Rejection for leaveApplication through the shared reject shape.
     */
    @Multipart
    @POST("oa-api/leaveApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedQjsqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    //请假申请单 结束

    //请假销假申请单 开始
    @GET("oa-api/leaveResumptionApplication/{id}")
    Call<HttpRequestBean<XjsqdDetailBean>> getXjsqdDetail(@Path("id")String id);

    /**
     * Page list for leaveResumptionApplication, deserialized as pages of XjsqdBean.
     */
    @GET("oa-api/leaveResumptionApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<XjsqdBean>>> getXjsqdList(@QueryMap Map<String, String> options);

    /**
     * Commit for leaveResumptionApplication: an empty-body PUT by id.
     */
    @PUT("oa-api/leaveResumptionApplication/commit/{id}")
    Call<HttpRequestBean> submitXjsqdItem(@Path("id") String id);

    /**
     * Close for leaveResumptionApplication: an empty-body PUT by id.
     */
    @PUT("oa-api/leaveResumptionApplication/close/{id}")
    Call<HttpRequestBean> closeXjsqdItem(@Path("id") String id);

    /**
     * DELETE for leaveResumptionApplication by id.
     */
    @DELETE("oa-api/leaveResumptionApplication/delete/{id}")
    Call<HttpRequestBean> deleteXjsqdItem(@Path("id") String id);

    /**
     * Update on update/{id} with two part lists, written in order into one body. The lists may be
     * split in any way, but together they need at least one part.
     */
    @Multipart
    @POST("oa-api/leaveResumptionApplication/update/{id}")
    Call<HttpRequestBean> updateXjsqd(@Path("id") String id, @Query("req") String req, @Query("needSubmit") boolean needSubmit,
                                      @Part() List<MultipartBody.Part> applicationBuilder, @Part() List<MultipartBody.Part> situationBuilder);

    /**
     * Create with the same two-list body as the update. For example, one application part and zero
     * situation parts still builds, while two empty lists do not.
     */
    @Multipart
    @POST("oa-api/leaveResumptionApplication")
    Call<HttpRequestBean> addXjsqd(@Query("req") String req, @Query("needSubmit") boolean needSubmit,
                                   @Part() List<MultipartBody.Part> applicationBuilder, @Part() List<MultipartBody.Part> situationBuilder);
    //请假销假申请单 结束
    @GET("oa-api/systemMessage/queryNoticeMsgPage")
    Call<HttpRequestBean<BasePagingBean<MessageNoticeBean>>> getHomeNotice(@QueryMap Map<String, String> mPageMap);

    /**
     * Reads the list/star path under formDic and returns an unpaged List of FunctionItemBean;
     * there are no parameters.
     */
    @GET("oa-api/formDic/list/star")
    Call<HttpRequestBean<List<FunctionItemBean>>> getHomeNormalForm();


    /**
     * Message page list. It uses the same QueryMap rules as the notice page above it, so null keys
     * or values in mPageMap fail request building.
     */
    @GET("oa-api/systemMessage/queryNormalMsgList")
    Call<HttpRequestBean<BasePagingBean<OaMessageBean>>> getOaMsgList(@QueryMap Map<String, String> mPageMap);

    /**
     * Marks a single message through an empty-body PUT on read/{id}; the id is the only input.
     */
    @PUT("oa-api/systemMessage/read/{id}")
    Call<HttpRequestBean> messageRead(@Path("id") String id);

    @POST("oa-api/systemMessage/sentRegId")
    Call<HttpRequestBean> sentRegId(@Query("regId")String regId);

    //搜索oa人员信息
    @GET("oa-api/userInfo/search")
    Call<HttpRequestBean<BasePagingBean<OaUserInfoBean>>> getOaUserInfo(@Query("withInvalid")boolean withInvalid,@Query("withVirtualUser")boolean withVirtualUser,@Query("searchKey")String searchKey);

    //=====================================申请单 结束===========================================

    //=====================================项目中心===========================================
    //出差申请单 开始
    @GET("oa-api/businessTripApplication/findById/{id}")
    Call<HttpRequestBean<CcsqdDetailBean>> getCcsqdDetail(@Path("id")String id);
    /**
     * Page list for businessTripApplication. Its path is queryPage, not list/page as in most other
     * forms.
     */
    @GET("oa-api/businessTripApplication/queryPage")
    Call<HttpRequestBean<BasePagingBean<CcsqdBean>>> getCcsqdList(@QueryMap Map<String, String> options);
    /**
     * Withdraw for businessTripApplication: an empty-body PUT with an optional handleDesc.
     */
    @PUT("oa-api/businessTripApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackCcsqd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);
    /**
     * Commit for businessTripApplication by id.
     */
    @PUT("oa-api/businessTripApplication/commit/{id}")
    Call<HttpRequestBean> submitCcsqdItem(@Path("id") String id);
    /**
     * Close for businessTripApplication by id.
     */
    @PUT("oa-api/businessTripApplication/close/{id}")
    Call<HttpRequestBean> closeCcsqdItem(@Path("id") String id);
    /**
     * DELETE for businessTripApplication on delete/{id}.
     */
    @DELETE("oa-api/businessTripApplication/delete/{id}")
    Call<HttpRequestBean> deleteCcsqdItem(@Path("id") String id);
    /**
     * Update on update/{id}, with the form string under businessTripApplicationReq rather than
     * req. The part list must be non-empty.
     */
    @Multipart
    @POST("oa-api/businessTripApplication/update/{id}")
    Call<HttpRequestBean> updateCcsqd(@Path("id") String id,
                                     @Query("businessTripApplicationReq")String businessTripApplicationReq,
                                     @Query("needSubmit")boolean needSubmit,
                                     @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Create posts to an explicit insert path, not the bare collection path, and uses the same
     * businessTripApplicationReq key as the update.
     */
    @Multipart
    @POST("oa-api/businessTripApplication/insert")
    Call<HttpRequestBean> addCcsqd(@Query("businessTripApplicationReq")String businessTripApplicationReq,
                                 @Query("needSubmit")boolean needSubmit,
                                 @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Rejection for businessTripApplication with the shared reject inputs.
     */
    @Multipart
    @POST("oa-api/businessTripApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedCcsqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    /**
     * Trip list from queryReportList filtered by companyCode. It shares the
     * BusinessTripApplicationListRsp row type with the next two methods.
     */
    @GET("oa-api/businessTripApplication/queryReportList")
    Call<HttpRequestBean<List<BusinessTripApplicationListRsp>>> getCchbdReimburseList(@Query("companyCode")String companyCode);

    /**
     * Trip list from queryReimburseList. It takes no parameters, unlike its two neighbours, so no
     * companyCode filter can be sent.
     */
    @GET("oa-api/businessTripApplication/queryReimburseList")
    Call<HttpRequestBean<List<BusinessTripApplicationListRsp>>> getCcbxdReimburseList();

    /**
     * Trip list from queryChangeFlightInfoList filtered by companyCode, returned unpaged.
     */
    @GET("oa-api/businessTripApplication/queryChangeFlightInfoList")
    Call<HttpRequestBean<List<BusinessTripApplicationListRsp>>> getChangeFlightInfoList(@Query("companyCode")String companyCode);
    //出差报告单 开始
    @GET("oa-api/businessTripReportApplication/findById/{id}")
    Call<HttpRequestBean<CchbdDetailBean>> getCchbdDetail(@Path("id")String id);
    /**
     * Page list for businessTripReportApplication. Its rows are deserialized as CcsqdBean, the
     * same class getCcsqdList uses.
     */
    @GET("oa-api/businessTripReportApplication/queryPage")
    Call<HttpRequestBean<BasePagingBean<CcsqdBean>>> getCchbdList(@QueryMap Map<String, String> options);
    /**
     * Withdraw for businessTripReportApplication by applicationId.
     */
    @PUT("oa-api/businessTripReportApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackCchbd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);
    /**
     * Commit for businessTripReportApplication by id.
     */
    @PUT("oa-api/businessTripReportApplication/commit/{id}")
    Call<HttpRequestBean> submitCchbdItem(@Path("id") String id);
    /**
     * Close for businessTripReportApplication by id.
     */
    @PUT("oa-api/businessTripReportApplication/close/{id}")
    Call<HttpRequestBean> closeCchbdItem(@Path("id") String id);
    /**
     * Delete uses the deleteById segment here, not delete, so a path copied from another form
     * would not match.
     */
    @DELETE("oa-api/businessTripReportApplication/deleteById/{id}")
    Call<HttpRequestBean> deleteCchbdItem(@Path("id") String id);
    /**
     * Update on update/{id} with req and needSubmit in the query and at least one part in the
     * body.
     */
    @Multipart
    @POST("oa-api/businessTripReportApplication/update/{id}")
    Call<HttpRequestBean> updateCchbqd(@Path("id") String id,
                                      @Query("req")String req,
                                      @Query("needSubmit")boolean needSubmit,
                                      @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Create posts to the insert path with the same inputs as the update, minus the id.
     */
    @Multipart
    @POST("oa-api/businessTripReportApplication/insert")
    Call<HttpRequestBean> addCchbqd(@Query("req")String req,
                                    @Query("needSubmit")boolean needSubmit,
                                    @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Rejection for businessTripReportApplication through the shared reject shape.
     */
    @Multipart
    @POST("oa-api/businessTripReportApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedCchbd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );

    //出差报销单 开始
    @GET("oa-api/businessTripReimburseApplication/findById/{id}")
    Call<HttpRequestBean<CcbxdDetailBean>> getCcbxdDetail(@Path("id")String id);
    /**
     * Page list for businessTripReimburseApplication, also deserialized as CcsqdBean pages.
     */
    @GET("oa-api/businessTripReimburseApplication/queryPage")
    Call<HttpRequestBean<BasePagingBean<CcsqdBean>>> getCcbxdList(@QueryMap Map<String, String> options);
    /**
     * Withdraw for businessTripReimburseApplication by applicationId.
     */
    @PUT("oa-api/businessTripReimburseApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackCcbxd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);
    /**
     * Commit for businessTripReimburseApplication by id.
     */
    @PUT("oa-api/businessTripReimburseApplication/commit/{id}")
    Call<HttpRequestBean> submitCcbxdItem(@Path("id") String id);
    /**
     * Close for businessTripReimburseApplication by id.
     */
    @PUT("oa-api/businessTripReimburseApplication/close/{id}")
    Call<HttpRequestBean> closeCcbxdItem(@Path("id") String id);
    /**
     * Delete on the deleteById segment for businessTripReimburseApplication.
     */
    @DELETE("oa-api/businessTripReimburseApplication/deleteById/{id}")
    Call<HttpRequestBean> deleteCcbxdItem(@Path("id") String id);
    /**
     * Update with two part lists, application parts written before situation parts. There must be
     * at least one part in total.
     */
    @Multipart
    @POST("oa-api/businessTripReimburseApplication/update/{id}")
    Call<HttpRequestBean> updateCcbxd(@Path("id") String id,
                                     @Query("req")String req,
                                     @Query("needSubmit")boolean needSubmit,
                                     @Part()List<MultipartBody.Part>applicationBuilder,
                                     @Part()List<MultipartBody.Part> situationBuilder);
    /**
     * Create on the insert path with the same two-list body as the update.
     */
    @Multipart
    @POST("oa-api/businessTripReimburseApplication/insert")
    Call<HttpRequestBean> addCcbxd(@Query("req")String req,
                                  @Query("needSubmit")boolean needSubmit,
                                  @Part()List<MultipartBody.Part>applicationBuilder,
                                  @Part()List<MultipartBody.Part> situationBuilder);
    /**
     * Rejection for businessTripReimburseApplication with handleDesc in the query.
     */
    @Multipart
    @POST("oa-api/businessTripReimburseApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedCcbxd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );


    //出差报销单 结束

    //补签申请单 开始
    @GET("oa-api/signInSupplyApplication/{id}")
    Call<HttpRequestBean<QksqdDetailBean>> getQksqdDetail(@Path("id")String id);

    /**
     * Page list for signInSupplyApplication, deserialized as pages of QksqdBean.
     */
    @GET("oa-api/signInSupplyApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<QksqdBean>>> getQksqdList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for signInSupplyApplication: an empty-body PUT.
     */
    @PUT("oa-api/signInSupplyApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackQksqd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit for signInSupplyApplication by id.
     */
    @PUT("oa-api/signInSupplyApplication/commit/{id}")
    Call<HttpRequestBean> submitQksqdItem(@Path("id") String id);

    /**
     * Close for signInSupplyApplication by id.
     */
    @PUT("oa-api/signInSupplyApplication/close/{id}")
    Call<HttpRequestBean> closeQksqdItem(@Path("id") String id);

    /**
     * DELETE for signInSupplyApplication by id.
     */
    @DELETE("oa-api/signInSupplyApplication/delete/{id}")
    Call<HttpRequestBean> deleteQksqdItem(@Path("id") String id);

    /**
     * Update on new/{id} with one part list that must be non-empty.
     */
    @Multipart
    @POST("oa-api/signInSupplyApplication/new/{id}")
    Call<HttpRequestBean> updateQksqd(@Path("id") String id,
                                      @Query("req")String req,
                                      @Query("needSubmit")boolean needSubmit,
                                      @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Create for signInSupplyApplication on the collection path.
     */
    @Multipart
    @POST("oa-api/signInSupplyApplication")
    Call<HttpRequestBean> addQksqd(@Query("req")String req,
                                 @Query("needSubmit")boolean needSubmit,
                                 @Part()List<MultipartBody.Part>applicationBuilder);

    /**
     * Rejection for signInSupplyApplication through the shared reject shape.
     */
    @Multipart
    @POST("oa-api/signInSupplyApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedQksqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    //补签申请单 结束

    //采购变价单 开始
    @GET("oa-api/purchasePriceApplication/{id}")
    Call<HttpRequestBean<CgbjdDetailBean>> getCgbjdDetail(@Path("id")String id);

    /**
     * Page list for purchasePriceApplication, deserialized as pages of CgbjdBean.
     */
    @GET("oa-api/purchasePriceApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<CgbjdBean>>> getCgbjdList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for purchasePriceApplication by applicationId.
     */
    @PUT("oa-api/purchasePriceApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackCgbjd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit for purchasePriceApplication by id.
     */
    @PUT("oa-api/purchasePriceApplication/commit/{id}")
    Call<HttpRequestBean> submitCgbjdItem(@Path("id") String id);

    /**
     * Close for purchasePriceApplication by id.
     */
    @PUT("oa-api/purchasePriceApplication/close/{id}")
    Call<HttpRequestBean> closeCgbjdItem(@Path("id") String id);

    /**
     * DELETE for purchasePriceApplication by id.
     */
    @DELETE("oa-api/purchasePriceApplication/delete/{id}")
    Call<HttpRequestBean> deleteCgbjdItem(@Path("id") String id);

    /**
     * Rejection for purchasePriceApplication with handleDesc and at least one part.
     */
    @Multipart
    @POST("oa-api/purchasePriceApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedCgbjd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    //采购变价单 结束

    //借款申请单 开始
    @GET("oa-api/loanApplication/{id}")
    Call<HttpRequestBean<JksqdDetailBean>> getJksqdDetail(@Path("id")String id);
    /**
     * Page list for loanApplication, deserialized as pages of JksqdBean.
     */
    @GET("oa-api/loanApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<JksqdBean>>> getJksqdList(@QueryMap Map<String, String> options);
    /**
     * Withdraw for loanApplication: an empty-body PUT with an optional reason.
     */
    @PUT("oa-api/loanApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackJksqd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);
    /**
     * Commit for loanApplication by id.
     */
    @PUT("oa-api/loanApplication/commit/{id}")
    Call<HttpRequestBean> submitJksqdItem(@Path("id") String id);
    /**
     * Close for loanApplication by id.
     */
    @PUT("oa-api/loanApplication/close/{id}")
    Call<HttpRequestBean> closeJksqdItem(@Path("id") String id);
    /**
     * DELETE for loanApplication by id.
     */
    @DELETE("oa-api/loanApplication/delete/{id}")
    Call<HttpRequestBean> deleteJksqdItem(@Path("id") String id);
    /**
     * Update for loanApplication on new/{id}. The part list must hold at least one part.
     */
    @Multipart
    @POST("oa-api/loanApplication/new/{id}")
    Call<HttpRequestBean> updateJksqd(@Path("id") String id,
                                     @Query("req")String req,
                                     @Query("needSubmit")boolean needSubmit,
                                     @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Create for loanApplication with req and needSubmit in the query.
     */
    @Multipart
    @POST("oa-api/loanApplication")
    Call<HttpRequestBean> addJksqd(
            @Query("req")String req,
            @Query("needSubmit")boolean needSubmit,
            @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Rejection for loanApplication through the shared reject shape.
     */
    @Multipart
    @POST("oa-api/loanApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedJksqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );

    //借款申请单 结束

    //员工离职单 开始
    @GET("oa-api/dimissionApplication/{id}")
    Call<HttpRequestBean<LzsqdDetailBean>> getLzsqdDetail(@Path("id")String id);

    /**
     * Withdraw for dimissionApplication by applicationId, with handleDesc optional.
     */
    @PUT("oa-api/dimissionApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackLzsqd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit for dimissionApplication by id.
     */
    @PUT("oa-api/dimissionApplication/commit/{id}")
    Call<HttpRequestBean> submitLzsqdItem(@Path("id") String id);

    /**
     * Close for dimissionApplication by id.
     */
    @PUT("oa-api/dimissionApplication/close/{id}")
    Call<HttpRequestBean> closeLzsqdItem(@Path("id") String id);

    /**
     * Takes no id and returns a single LzsqdBean, not a list, from the curUser/checkRsp path.
     */
    @GET("oa-api/dimissionApplication/curUser/checkRsp")
    Call<HttpRequestBean<LzsqdBean>> getLzsqdStatus();

    @Multipart
    @POST("oa-api/dimissionApplication/update/{id}")
    Call<HttpRequestBean> updateLzsqd(@Path("id")String id,
                                @Query("req")String req,
                                @Query("needSubmit")boolean needSubmit,
                                @Part List<MultipartBody.Part>business
    );
    /**
     * Create for dimissionApplication on the collection path.
     */
    @Multipart
    @POST("oa-api/dimissionApplication")
    Call<HttpRequestBean> addLzsqd(@Query("req")String req,
                                @Query("needSubmit")boolean needSubmit,
                                @Part()  List<MultipartBody.Part>business
    );

    /**
     * Rejection for dimissionApplication with the standard inputs.
     */
    @Multipart
    @POST("oa-api/dimissionApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedLzsqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
                                 @Part List<MultipartBody.Part> business
    );
    //员工离职单 结束

    //预算审批单 开始
    @GET("oa-api/budgetApplication/{id}")
    Call<HttpRequestBean<YssqdDetailBean>> getYssqdDetail(@Path("id")String id);
    /**
     * Page list for budgetApplication, deserialized as pages of YssqdBean.
     */
    @GET("oa-api/budgetApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<YssqdBean>>> getYssqdList(@QueryMap Map<String, String> options);
    /**
     * Withdraw for budgetApplication by applicationId.
     */
    @PUT("oa-api/budgetApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackYssqd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);
    /**
     * Commit for budgetApplication by id.
     */
    @PUT("oa-api/budgetApplication/commit/{id}")
    Call<HttpRequestBean> submitYssqdItem(@Path("id") String id);
    /**
     * Close for budgetApplication by id.
     */
    @PUT("oa-api/budgetApplication/close/{id}")
    Call<HttpRequestBean> closeYssqdItem(@Path("id") String id);
    /**
     * DELETE for budgetApplication by id.
     */
    @DELETE("oa-api/budgetApplication/delete/{id}")
    Call<HttpRequestBean> deleteYssqdItem(@Path("id") String id);
    /**
     * The part list sits between the two query parameters. Retrofit maps arguments by annotation,
     * not by position, so the URL still carries budgetApplicationUpdReq and needSubmit, and the
     * body carries the parts.
     */
    @Multipart
    @POST("oa-api/budgetApplication/new/{id}")
    Call<HttpRequestBean> updateYssqd(@Path("id") String id,
                                     @Query("budgetApplicationUpdReq")String budgetApplicationUpdReq,
                                     @Part()List<MultipartBody.Part>application,
                                     @Query("needSubmit")boolean needSubmit
    );
    /**
     * Create sends the form string under budgetApplicationReq, while the update uses
     * budgetApplicationUpdReq. Callers pass the parts list as the second argument and needSubmit
     * as the third.
     */
    @Multipart
    @POST("oa-api/budgetApplication")
    Call<HttpRequestBean> addYssqd(@Query("budgetApplicationReq")String budgetApplicationReq,
                                 @Part()List<MultipartBody.Part>application,
                                 @Query("needSubmit")boolean needSubmit
    );
    /**
     * Rejection for budgetApplication through the shared reject shape.
     */
    @Multipart
    @POST("oa-api/budgetApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedYssqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    //预算审批单 结束

    //机票改签 开始
    @GET("oa-api/changeFlightInfoApplication/{id}")
    Call<HttpRequestBean<JpgqdDetailBean>> getJpgqdDetail(@Path("id")String id);

    /**
     * Page list for changeFlightInfoApplication on the queryPage path.
     */
    @GET("oa-api/changeFlightInfoApplication/queryPage")
    Call<HttpRequestBean<BasePagingBean<JpgqdBean>>> getJpgqdList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for changeFlightInfoApplication by applicationId.
     */
    @PUT("oa-api/changeFlightInfoApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackJpgqd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit for changeFlightInfoApplication by id.
     */
    @PUT("oa-api/changeFlightInfoApplication/commit/{id}")
    Call<HttpRequestBean> submitJpgqdItem(@Path("id") String id);

    /**
     * Close for changeFlightInfoApplication by id.
     */
    @PUT("oa-api/changeFlightInfoApplication/close/{id}")
    Call<HttpRequestBean> closeJpgqdItem(@Path("id") String id);

    /**
     * DELETE for changeFlightInfoApplication on delete/{id}.
     */
    @DELETE("oa-api/changeFlightInfoApplication/delete/{id}")
    Call<HttpRequestBean> deleteJpgqdItem(@Path("id") String id);

    /**
     * Update on update/{id} with one non-empty part list.
     */
    @Multipart
    @POST("oa-api/changeFlightInfoApplication/update/{id}")
    Call<HttpRequestBean> updateJpgqd(@Path("id") String id,
                                     @Query("req")String req,
                                     @Query("needSubmit")boolean needSubmit,
                                     @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Create posts to the insert path for changeFlightInfoApplication.
     */
    @Multipart
    @POST("oa-api/changeFlightInfoApplication/insert")
    Call<HttpRequestBean> addJpgqd(@Query("req")String req,
                                 @Query("needSubmit")boolean needSubmit,
                                 @Part()List<MultipartBody.Part>applicationBuilder);

    /**
     * Rejection for changeFlightInfoApplication with handleDesc in the query.
     */
    @Multipart
    @POST("oa-api/changeFlightInfoApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedJpgqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    //机票改签 结束

    //入职申请单 开始
    @GET("oa-api/positionApplication/{id}")
    Call<HttpRequestBean<RzsqdDetailBean>> getRzsqdDetail(@Path("id")String id);

    /**
     * Page list for positionApplication, deserialized as pages of RzsqdBean.
     */
    @GET("oa-api/positionApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<RzsqdBean>>> getRzsqdList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for positionApplication by applicationId.
     */
    @PUT("oa-api/positionApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackRzsqd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit for positionApplication by id.
     */
    @PUT("oa-api/positionApplication/commit/{id}")
    Call<HttpRequestBean> submitRzsqdItem(@Path("id") String id);

    /**
     * Close for positionApplication by id.
     */
    @PUT("oa-api/positionApplication/close/{id}")
    Call<HttpRequestBean> closeRzsqdItem(@Path("id") String id);

    /**
     * DELETE for positionApplication by id.
     */
    @DELETE("oa-api/positionApplication/delete/{id}")
    Call<HttpRequestBean> deleteRzsqdItem(@Path("id") String id);


    /**
     * Update for positionApplication on update/{id}, with at least one part required.
     */
    @Multipart
    @POST("oa-api/positionApplication/update/{id}")
    Call<HttpRequestBean> updateRzsqd(@Path("id")String id,
                                @Query("req")String req,
                                @Query("needSubmit")boolean needSubmit,
                                @Part()List<MultipartBody.Part>business
    );
    /**
     * Create for positionApplication with req and needSubmit in the query.
     */
    @Multipart
    @POST("oa-api/positionApplication")
    Call<HttpRequestBean> addRzsqd(@Query("req")String req,
                                @Query("needSubmit")boolean needSubmit,
                                @Part()List<MultipartBody.Part>business
    );

    /**
     * Rejection for positionApplication through the shared reject shape.
     */
    @Multipart
    @POST("oa-api/positionApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedRzsqd(
            @Path("id")String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    //入职申请单 结束

    //离职交接单 开始
    @GET("oa-api/dimissionHandoverApplication/{id}")
    Call<HttpRequestBean<LzjjdDetailBean>> getLzjjdDetail(@Path("id")String id);

    /**
     * Returns one LzjjdBean from the curUser/checkRsp path under dimissionHandoverApplication,
     * with no id argument.
     */
    @GET("oa-api/dimissionHandoverApplication/curUser/checkRsp")
    Call<HttpRequestBean<LzjjdBean>> getLzjjdStatus();

    /**
     * Although grouped with the handover calls, this reads the dimissionApplication
     * curUser/baseInfo path and yields a DimissionApplication.
     */
    @GET("oa-api/dimissionApplication/curUser/baseInfo")
    Call<HttpRequestBean<DimissionApplication>> getLzjjdBaseInfo();

    /**
     * Withdraw for dimissionHandoverApplication by applicationId.
     */
    @PUT("oa-api/dimissionHandoverApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackLzjjd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);


    /**
     * Commit for dimissionHandoverApplication: an empty-body PUT.
     */
    @PUT("oa-api/dimissionHandoverApplication/commit/{id}")
    Call<HttpRequestBean> submitLzjjdItem(@Path("id")String id);
    /**
     * Close for dimissionHandoverApplication: an empty-body PUT.
     */
    @PUT("oa-api/dimissionHandoverApplication/close/{id}")
    Call<HttpRequestBean> closeLzjjdItem(@Path("id") String id);

    /**
     * Create for dimissionHandoverApplication on the collection path, with a non-empty part list.
     */
    @Multipart
    @POST("oa-api/dimissionHandoverApplication")
    Call<HttpRequestBean> addLzjjd(@Query("req")String req,
                                @Query("needSubmit")boolean needSubmit,
                                @Part()List<MultipartBody.Part>business
    );
    /**
     * Update for dimissionHandoverApplication on new/{id}.
     */
    @Multipart
    @POST("oa-api/dimissionHandoverApplication/new/{id}")
    Call<HttpRequestBean> updateLzjjd(@Path("id")String id,
                                @Query("req")String req,
                                @Query("needSubmit")boolean needSubmit,
                                @Part()List<MultipartBody.Part>business
    );
    /**
     * Rejection for dimissionHandoverApplication with handleDesc and parts.
     */
    @Multipart
    @POST("oa-api/dimissionHandoverApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedLzjjd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    //离职交接单 结束

    //档案借阅申请单 开始
    @GET("oa-api/borrowArchiveApplication/{id}")
    Call<HttpRequestBean<DasqdDetailBean>> getDasqdDetail(@Path("id")String id);

    /**
     * Page list for borrowArchiveApplication, deserialized as pages of DasqdBean.
     */
    @GET("oa-api/borrowArchiveApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<DasqdBean>>> getDasqdList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for borrowArchiveApplication by applicationId.
     */
    @PUT("oa-api/borrowArchiveApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackDasqd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit for borrowArchiveApplication by id.
     */
    @PUT("oa-api/borrowArchiveApplication/commit/{id}")
    Call<HttpRequestBean> submitDasqdItem(@Path("id") String id);

    /**
     * Close for borrowArchiveApplication by id.
     */
    @PUT("oa-api/borrowArchiveApplication/close/{id}")
    Call<HttpRequestBean> closeDasqdItem(@Path("id") String id);

    /**
     * DELETE for borrowArchiveApplication by id.
     */
    @DELETE("oa-api/borrowArchiveApplication/delete/{id}")
    Call<HttpRequestBean> deleteDasqdItem(@Path("id") String id);

    /**
     * Update on update/{id} with one part list that must be non-empty.
     */
    @Multipart
    @POST("oa-api/borrowArchiveApplication/update/{id}")
    Call<HttpRequestBean> updateDasqd(@Path("id") String id,
                                      @Query("req")String req,
                                      @Query("needSubmit")boolean needSubmit,
                                      @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Create for borrowArchiveApplication on the collection path.
     */
    @Multipart
    @POST("oa-api/borrowArchiveApplication")
    Call<HttpRequestBean> addDasqd(@Query("req")String req,
                                   @Query("needSubmit")boolean needSubmit,
                                   @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Rejection for borrowArchiveApplication through the shared reject shape.
     */
    @Multipart
    @POST("oa-api/borrowArchiveApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedDasqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    //档案借阅申请单 结束

    //请示申请单 开始
    @GET("oa-api/petitionApplication/{id}")
    Call<HttpRequestBean<QcsqdDetailBean>> getQcsqdDetail(@Path("id")String id);

    /**
     * Page list for petitionApplication, deserialized as pages of QcsqdBean.
     */
    @GET("oa-api/petitionApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<QcsqdBean>>> getQcsqdList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for petitionApplication by applicationId.
     */
    @PUT("oa-api/petitionApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackQcsqd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit for petitionApplication by id.
     */
    @PUT("oa-api/petitionApplication/commit/{id}")
    Call<HttpRequestBean> submitQcsqdItem(@Path("id") String id);

    /**
     * Close for petitionApplication by id.
     */
    @PUT("oa-api/petitionApplication/close/{id}")
    Call<HttpRequestBean> closeQcsqdItem(@Path("id") String id);

    /**
     * DELETE for petitionApplication by id.
     */
    @DELETE("oa-api/petitionApplication/delete/{id}")
    Call<HttpRequestBean> deleteQcsqdItem(@Path("id") String id);

    /**
     * Update for petitionApplication on new/{id}.
     */
    @Multipart
    @POST("oa-api/petitionApplication/new/{id}")
    Call<HttpRequestBean> updateQcsqd(@Path("id") String id,
                                      @Query("req")String req,
                                      @Query("needSubmit")boolean needSubmit,
                                      @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Create for petitionApplication with req and needSubmit in the query.
     */
    @Multipart
    @POST("oa-api/petitionApplication")
    Call<HttpRequestBean> addQcsqd(@Query("req")String req,
                                   @Query("needSubmit")boolean needSubmit,
                                   @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Rejection for petitionApplication with handleDesc in the query.
     */
    @Multipart
    @POST("oa-api/petitionApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedQcsqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    //请示申请单 结束

    //外出申请单 开始
    @GET("oa-api/outgoingApplication/{id}")
    Call<HttpRequestBean<WcsqdDetailBean>> getWcsqdDetail(@Path("id")String id);

    /**
     * Page list for outgoingApplication, deserialized as pages of WcsqdBean.
     */
    @GET("oa-api/outgoingApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<WcsqdBean>>> getWcsqdList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for outgoingApplication. The path variable is named id here.
     */
    @PUT("oa-api/outgoingApplication/withdrewById/{id}")
    Call<HttpRequestBean> rebackWcsqd(@Path("id") String id, @Query("handleDesc") String handleDesc);

    /**
     * Commit for outgoingApplication by id.
     */
    @PUT("oa-api/outgoingApplication/commit/{id}")
    Call<HttpRequestBean> submitWcsqdItem(@Path("id") String id);

    /**
     * Close for outgoingApplication by id.
     */
    @PUT("oa-api/outgoingApplication/close/{id}")
    Call<HttpRequestBean> closeWcsqdItem(@Path("id") String id);

    /**
     * DELETE for outgoingApplication by id.
     */
    @DELETE("oa-api/outgoingApplication/delete/{id}")
    Call<HttpRequestBean> deleteWcsqdItem(@Path("id") String id);

    /**
     * Update for outgoingApplication on update/{id}, with at least one part required.
     */
    @Multipart
    @POST("oa-api/outgoingApplication/update/{id}")
    Call<HttpRequestBean> updateWcsqd(@Path("id") String id,
                                      @Query("req")String req,
                                      @Query("needSubmit")boolean needSubmit,
                                      @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Create for outgoingApplication on the collection path.
     */
    @Multipart
    @POST("oa-api/outgoingApplication")
    Call<HttpRequestBean> addWcsqd(@Query("req")String req,
                                   @Query("needSubmit")boolean needSubmit,
                                   @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Rejection for outgoingApplication through the shared reject shape.
     */
    @Multipart
    @POST("oa-api/outgoingApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedWcsqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    //外出申请单 结束


    //=====================================项目中心===========================================
    //无合同付款单 开始
    @GET("oa-api/noContractPaymentApplication/{id}")
    Call<HttpRequestBean<WhtfkDetailBean>> getWhtfkDetail(@Path("id")String id);

    /**
     * Page list for noContractPaymentApplication, deserialized as pages of WhtfkBean.
     */
    @GET("oa-api/noContractPaymentApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<WhtfkBean>>> getWhtfkList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for noContractPaymentApplication by id.
     */
    @PUT("oa-api/noContractPaymentApplication/withdrewById/{id}")
    Call<HttpRequestBean> rebackWhtfk(@Path("id") String id, @Query("handleDesc") String handleDesc);

    /**
     * Commit for noContractPaymentApplication by id.
     */
    @PUT("oa-api/noContractPaymentApplication/commit/{id}")
    Call<HttpRequestBean> submitWhtfkItem(@Path("id") String id);

    /**
     * Close for noContractPaymentApplication by id.
     */
    @PUT("oa-api/noContractPaymentApplication/close/{id}")
    Call<HttpRequestBean> closeWhtfkItem(@Path("id") String id);

    /**
     * DELETE for noContractPaymentApplication by id.
     */
    @DELETE("oa-api/noContractPaymentApplication/delete/{id}")
    Call<HttpRequestBean> deleteWhtfkItem(@Path("id") String id);

    /**
     * Update on update/{id} with one non-empty part list.
     */
    @Multipart
    @POST("oa-api/noContractPaymentApplication/update/{id}")
    Call<HttpRequestBean> updateWhtfk(@Path("id") String id,
                                      @Query("req")String req,
                                      @Query("needSubmit")boolean needSubmit,
                                      @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Create for noContractPaymentApplication with req and needSubmit in the query.
     */
    @Multipart
    @POST("oa-api/noContractPaymentApplication")
    Call<HttpRequestBean> addWhtfk(@Query("req")String req,
                                   @Query("needSubmit")boolean needSubmit,
                                   @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Rejection for noContractPaymentApplication with the standard inputs.
     */
    @Multipart
    @POST("oa-api/noContractPaymentApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedWhtfk(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    //无合同付款单 结束

    //人员用车申请单 开始
    @GET("oa-api/vehicleApplication/{id}")
    Call<HttpRequestBean<YcsqdDetailBean>> getYcsqdDetail(@Path("id")String id);

    /**
     * Page list for vehicleApplication, deserialized as pages of YcsqdBean.
     */
    @GET("oa-api/vehicleApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<YcsqdBean>>> getYcsqdList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for vehicleApplication by applicationId.
     */
    @PUT("oa-api/vehicleApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackYcsqd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit for vehicleApplication by id.
     */
    @PUT("oa-api/vehicleApplication/commit/{id}")
    Call<HttpRequestBean> submitYcsqdItem(@Path("id") String id);

    /**
     * Close for vehicleApplication by id.
     */
    @PUT("oa-api/vehicleApplication/close/{id}")
    Call<HttpRequestBean> closeYcsqdItem(@Path("id") String id);

    /**
     * DELETE for vehicleApplication by id.
     */
    @DELETE("oa-api/vehicleApplication/delete/{id}")
    Call<HttpRequestBean> deleteYcsqdItem(@Path("id") String id);


    /**
     * Update for vehicleApplication on new/{id}. The business list must hold at least one part.
     */
    @Multipart
    @POST("oa-api/vehicleApplication/new/{id}")
    Call<HttpRequestBean> updateYcsqd(@Path("id")String id,
                                @Query("req")String req,
                                @Query("needSubmit")boolean needSubmit,
                                @Part()List<MultipartBody.Part>business
    );
    /**
     * Create for vehicleApplication on the collection path.
     */
    @Multipart
    @POST("oa-api/vehicleApplication")
    Call<HttpRequestBean> addYcsqd(@Query("req")String req,
                                @Query("needSubmit")boolean needSubmit,
                                @Part()List<MultipartBody.Part>business
    );
    /**
     * Rejection for vehicleApplication through the shared reject shape.
     */
    @Multipart
    @POST("oa-api/vehicleApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedYcsqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    //人员用车申请单 结束

    //通知 开始
    @GET("oa-api/notice/findById/{id}")
    Call<HttpRequestBean<FbtzDetailBean>> getFbtzDetail(@Path("id")String id,@Query("editForApp")boolean editForApp);

    /**
     * Reads the findByIdAndExpiredDate path and yields a NoticeDetailBean, a different type from
     * the FbtzDetailBean that getFbtzDetail returns.
     */
    @GET("oa-api/notice/findByIdAndExpiredDate/{id}")
    Call<HttpRequestBean<NoticeDetailBean>> getNoticeDetail(@Path("id")String id);

    /**
     * Notice page list on the queryPage path, deserialized as pages of FbtzBean.
     */
    @GET("oa-api/notice/queryPage")
    Call<HttpRequestBean<BasePagingBean<FbtzBean>>> getFbtzdList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for a notice by applicationId.
     */
    @PUT("oa-api/notice/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackFbtz(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit for a notice by id.
     */
    @PUT("oa-api/notice/commit/{id}")
    Call<HttpRequestBean> submitFbtzItem(@Path("id") String id);

    /**
     * Close for a notice by id.
     */
    @PUT("oa-api/notice/close/{id}")
    Call<HttpRequestBean> closeFbtzItem(@Path("id") String id);

    /**
     * DELETE for a notice by id.
     */
    @DELETE("oa-api/notice/delete/{id}")
    Call<HttpRequestBean> deleteFbtzdItem(@Path("id") String id);

    /**
     * Besides noticeUpdReq and needSubmit, the content string also goes into the query, so the
     * whole text is URL-encoded into the request URL rather than the body. A null content omits
     * that parameter.
     */
    @Multipart
    @POST("oa-api/notice/update/{id}")
    Call<HttpRequestBean> updateFbtz(@Path("id")String id,
                                @Query("noticeUpdReq")String noticeUpdReq,
                                @Query("content")String content,
                                @Query("needSubmit")boolean needSubmit,
                                @Part()List<MultipartBody.Part>business
    );
    /**
     * Create on the insert path with noticeReq and content as query parameters and at least one
     * part in the body.
     */
    @Multipart
    @POST("oa-api/notice/insert")
    Call<HttpRequestBean> addFbtz(@Query("noticeReq")String noticeReq,
                                @Query("content")String content,
                                @Query("needSubmit")boolean needSubmit,
                                @Part()List<MultipartBody.Part>business
    );

    /**
     * Rejection for a notice with handleDesc and parts.
     */
    @Multipart
    @POST("oa-api/notice/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedFbtz(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );

    /**
     * Single searchKey filter. A null key omits the parameter, and the result comes back as a
     * paging bean of CooperationAgencyPageRsp, even though no page arguments are sent.
     */
    @GET("oa-api/cooperationAgency/queryNormalStatusList")
    Call<HttpRequestBean<BasePagingBean<CooperationAgencyPageRsp>>> getCooperationAgencyList(@Query("searchKey") String searchKey);

    //加班申请单 开始
    @GET("oa-api/overtimeApplication/{id}")
    Call<HttpRequestBean<JbsqdDetailBean>> getJbsqdDetail(@Path("id")String id);

    /**
     * Page list for overtimeApplication, deserialized as pages of JbsqdBean.
     */
    @GET("oa-api/overtimeApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<JbsqdBean>>> getJbsqdList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for overtimeApplication by id.
     */
    @PUT("oa-api/overtimeApplication/withdrewById/{id}")
    Call<HttpRequestBean> rebackJbsqd(@Path("id") String id, @Query("handleDesc") String handleDesc);

    /**
     * Commit for overtimeApplication by id.
     */
    @PUT("oa-api/overtimeApplication/commit/{id}")
    Call<HttpRequestBean> submitJbsqdItem(@Path("id") String id);

    /**
     * Close for overtimeApplication by id.
     */
    @PUT("oa-api/overtimeApplication/close/{id}")
    Call<HttpRequestBean> closeJbsqdItem(@Path("id") String id);

    /**
     * DELETE for overtimeApplication by id.
     */
    @DELETE("oa-api/overtimeApplication/delete/{id}")
    Call<HttpRequestBean> deleteJbsqdItem(@Path("id") String id);

    /**
     * Update for overtimeApplication on update/{id} with a non-empty part list.
     */
    @Multipart
    @POST("oa-api/overtimeApplication/update/{id}")
    Call<HttpRequestBean> updateJbsqd(@Path("id") String id,
                                     @Query("req")String req,
                                     @Query("needSubmit")boolean needSubmit,
                                     @Part()List<MultipartBody.Part>applicationBuilder);

    /**
     * Create for overtimeApplication on the collection path.
     */
    @Multipart
    @POST("oa-api/overtimeApplication")
    Call<HttpRequestBean> addJbsqd(@Query("req") String req,
                                 @Query("needSubmit") boolean needSubmit,
                                 @Part() List<MultipartBody.Part> applicationBuilder);
    /**
     * Rejection for overtimeApplication through the shared reject shape.
     */
    @Multipart
    @POST("oa-api/overtimeApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedJbsqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    //加班申请单 结束

    //接待申请单
    @GET("oa-api/receptionApplication/{id}")
    Call<HttpRequestBean<JdsqdDetailBean>> getJdsqdDetail(@Path("id")String id);

    /**
     * Page list for receptionApplication, deserialized as pages of JdsqdBean.
     */
    @GET("oa-api/receptionApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<JdsqdBean>>> getJdsqdList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for receptionApplication by applicationId.
     */
    @PUT("oa-api/receptionApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackJdsqd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit for receptionApplication by id.
     */
    @PUT("oa-api/receptionApplication/commit/{id}")
    Call<HttpRequestBean> submitJdsqdItem(@Path("id") String id);

    /**
     * Close for receptionApplication by id.
     */
    @PUT("oa-api/receptionApplication/close/{id}")
    Call<HttpRequestBean> closeJdsqdItem(@Path("id") String id);

    /**
     * DELETE for receptionApplication by id.
     */
    @DELETE("oa-api/receptionApplication/delete/{id}")
    Call<HttpRequestBean> deleteJdsqdItem(@Path("id") String id);

    /**
     * Update for receptionApplication on new/{id}.
     */
    @Multipart
    @POST("oa-api/receptionApplication/new/{id}")
    Call<HttpRequestBean> updateJdsqd(@Path("id") String id,
                                     @Query("req")String req,
                                     @Query("needSubmit")boolean needSubmit,
                                     @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Create for receptionApplication with req and needSubmit in the query.
     */
    @Multipart
    @POST("oa-api/receptionApplication")
    Call<HttpRequestBean> addJdsqd(@Query("req") String req,
                                 @Query("needSubmit") boolean needSubmit,
                                 @Part() List<MultipartBody.Part> applicationBuilder);
    /**
     * Rejection for receptionApplication with handleDesc and parts.
     */
    @Multipart
    @POST("oa-api/receptionApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedJdsqd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );

    //其他合同上传单 开始
    @GET("oa-api/otherCompactApplication/{id}")
    Call<HttpRequestBean<HtspdDetailBean>> getQtspdDetail(@Path("id")String id);

    /**
     * Page list for otherCompactApplication. It reuses the HtspdBean row type.
     */
    @GET("oa-api/otherCompactApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<HtspdBean>>> getQtspdList(@QueryMap Map<String, String> options);

    /**
     * Withdraw for otherCompactApplication by id.
     */
    @PUT("oa-api/otherCompactApplication/withdrewById/{id}")
    Call<HttpRequestBean> rebackQtspd(@Path("id") String id, @Query("handleDesc") String handleDesc);

    /**
     * Commit for otherCompactApplication by id.
     */
    @PUT("oa-api/otherCompactApplication/commit/{id}")
    Call<HttpRequestBean> submitQtspdItem(@Path("id") String id);

    /**
     * Close for otherCompactApplication by id.
     */
    @PUT("oa-api/otherCompactApplication/close/{id}")
    Call<HttpRequestBean> closeQtspdItem(@Path("id") String id);

    /**
     * DELETE for otherCompactApplication by id.
     */
    @DELETE("oa-api/otherCompactApplication/delete/{id}")
    Call<HttpRequestBean> deleteQtspdItem(@Path("id") String id);
    /**
     * Update for otherCompactApplication on update/{id}, with at least one part.
     */
    @Multipart
    @POST("oa-api/otherCompactApplication/update/{id}")
    Call<HttpRequestBean> updateQtspd(@Path("id") String id,
                                 @Query("req")String req,
                                 @Query("needSubmit")boolean needSubmit,
                                 @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Create for otherCompactApplication on the collection path.
     */
    @Multipart
    @POST("oa-api/otherCompactApplication")
    Call<HttpRequestBean> addQtspd(@Query("req")String req,
                                 @Query("needSubmit")boolean needSubmit,
                                 @Part()List<MultipartBody.Part>applicationBuilder);
    /**
     * Rejection for otherCompactApplication through the shared reject shape.
     */
    @Multipart
    @POST("oa-api/otherCompactApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedQtspd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );

    //签约申请单 开始
    @GET("oa-api/compactPurchaseApplication/{id}")
    Call<HttpRequestBean<HtspdDetailBean>> getHtspdDetail(@Path("id")String id);
    /**
     * Page list for compactPurchaseApplication, also deserialized as HtspdBean pages.
     */
    @GET("oa-api/compactPurchaseApplication/list/page")
    Call<HttpRequestBean<BasePagingBean<HtspdBean>>> getHtspdList(@QueryMap Map<String, String> options);
    /**
     * Withdraw for compactPurchaseApplication by applicationId.
     */
    @PUT("oa-api/compactPurchaseApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> rebackHtspd(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);
    /**
     * Commit for compactPurchaseApplication by id.
     */
    @PUT("oa-api/compactPurchaseApplication/commit/{id}")
    Call<HttpRequestBean> submitHtspdItem(@Path("id") String id);
    /**
     * Close for compactPurchaseApplication by id.
     */
    @PUT("oa-api/compactPurchaseApplication/close/{id}")
    Call<HttpRequestBean> closeHtspdItem(@Path("id") String id);
    /**
     * DELETE for compactPurchaseApplication by id.
     */
    @DELETE("oa-api/compactPurchaseApplication/delete/{id}")
    Call<HttpRequestBean> deleteHtspdItem(@Path("id") String id);
    /**
     * Update on new/{id} with the form string under compactPurchaseApplicationUpdReq. The zkb part
     * list must be non-empty.
     */
    @Multipart
    @POST("oa-api/compactPurchaseApplication/new/{id}")
    Call<HttpRequestBean> updateHtspd(@Path("id") String id,
                                     @Query("compactPurchaseApplicationUpdReq")String compactPurchaseApplicationUpdReq,
                                     @Query("needSubmit")boolean needSubmit,
                                     @Part()List<MultipartBody.Part>zkb);
    /**
     * Create with the form string under compactPurchaseApplicationReq, a different key from the
     * update.
     */
    @Multipart
    @POST("oa-api/compactPurchaseApplication")
    Call<HttpRequestBean> addHtspd(@Query("compactPurchaseApplicationReq")String compactPurchaseApplicationReq,
                                 @Query("needSubmit")boolean needSubmit,
                                 @Part()List<MultipartBody.Part>zkb);
    /**
     * Rejection for compactPurchaseApplication with the standard inputs.
     */
    @Multipart
    @POST("oa-api/compactPurchaseApplication/rejectedTask/{id}")
    Call<HttpRequestBean> rejectedHtspd(
            @Path("id") String id,
            @Query("handleDesc") String handleDesc,
            @Part List<MultipartBody.Part> business
    );
    /**
     * Three optional filters; each null one is dropped from the URL. For example, only companyCode
     * "C1" gives forPayment?companyCode=C1, and the result is an unpaged List.
     */
    @GET("oa-api/compactPurchaseApplication/list/forPayment")
    Call<HttpRequestBean<List<CompactForPaymentListRsp>>> getContract(@Query("secondPartyId")String secondPartyId
                                                              , @Query("secondPartyName")String secondPartyName
                                                              , @Query("companyCode")String companyCode
                                                             );

    /**
     * Terms for one contract, selected by the id in the path rather than by a query, and returned
     * as a List of ContractTermsDetail.
     */
    @GET("oa-api/compactPurchaseApplication/list/detail/{id}")
    Call<HttpRequestBean<List<ContractTermsDetail>>> getContractTerms(@Path("id")String id
                                                             );
    /**
     * Second-party agencies that have contracts, filtered by companyCode and returned unpaged.
     */
    @GET("oa-api/compactPurchaseApplication/list/secondPartyAgencyWithCompact")
    Call<HttpRequestBean<List<SecondCooperationAgencyPageRsp>>> getSecondPartyAgencyList( @Query("companyCode")String companyCode);

    /**
     * Empty-body PUT on myApplication/remindById. The applicationId is the only input, and no form
     * type is named in the path.
     */
    @PUT("oa-api/myApplication/remindById/{applicationId}")
    Call<HttpRequestBean> remind(@Path("applicationId") String applicationId);

    /**
     * Withdraw through the myApplication path rather than a form-specific one. It has the same
     * applicationId and handleDesc inputs as the per-form withdraw calls.
     */
    @PUT("oa-api/myApplication/withdrewById/{applicationId}")
    Call<HttpRequestBean> reback(@Path("applicationId") String applicationId, @Query("handleDesc") String handleDesc);

    /**
     * Commit through myApplication/commitById with an empty body, keyed only by applicationId.
     */
    @PUT("oa-api/myApplication/commitById/{applicationId}")
    Call<HttpRequestBean> submitForReback(@Path("applicationId") String applicationId);

    /**
     * Each list element becomes its own removeSubCodes parameter: ["a","b"] gives
     * removeSubCodes=a&removeSubCodes=b. An empty list adds nothing, and a null list omits the
     * key.
     */
    @GET("oa-api/dictionaryItem/queryDictSubItemByCode")
    Call<HttpRequestBean<List<DictionarySubItemBean>>> getApplicationStatus(@Query("code") String code, @Query("removeSubCodes") List<String> removeSubCodes);

    //==签约申请单 结束

    //获取服务器时间
    @GET("oa-api/common/getServerTime")
    Call<HttpRequestBean<SystemCurrentTimeBean>> getSystemTime();

    //==考勤

    @GET("oa-api/cardRecord/queryCardRecordList")
    Call<HttpRequestBean<BasePagingBean<CardRecordRsp>>> queryCardRecordList(
                        @Query("pageNum") int pageNum,
                        @Query("pageSize") int pageSize,
                        @Query("selfRecord") boolean selfRecord,
                        @Query("type") String type);
    /**
     * Takes no parameters and returns the available record types as an unpaged List of
     * SearchRecordTypeBean.
     */
    @GET("oa-api/cardRecord/searchRecordType")
    Call<HttpRequestBean<List<SearchRecordTypeBean>>> searchRecordType();

    /**
     * Empty-body PUT on a single myCopyRecord entry. The id is percent-encoded into the path.
     */
    @PUT("oa-api/myCopyRecord/{id}")
    Call<HttpRequestBean> readWdcsItem(@Path("id") String id);

    /**
     * Reads the cardRecord getSingInfo path with no parameters and deserializes the result as a
     * SingCardInfoModel.
     */
    @GET("oa-api/cardRecord/getSingInfo")
    Call<HttpRequestBean<SingCardInfoModel>> getSingInfo();


}
