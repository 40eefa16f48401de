/*
 * Holds shared constants with no behaviour: lower-case keys for modules and application form
 * types, approval and APPLICATION_STATUS values, user label and dictionary codes, page flag keys,
 * numeric type tags and a day length.
 */
package com.bralavan.crm.utils;

public class UtilsConstants {
	/**
	 * The value, not the constant name, is the identifier that gets compared; for example, BFDK
	 * holds "bfda".
	 */
	public static final String GJGL = "gjgl";//跟进管理
	public static final String FBTZ = "notice";// 发布通知
	public static final String BFDK = "bfda";// 拜访打卡
	public static final String FYSQD = "expense_application";// 费用申请单
	public static final String JDSQD = "reception_application";// 接待申请单
	public static final String YWZDSQD = "business_reception_application";// 业务招待申请单
	public static final String YYSQD = "use_seal_application";// 用印申请单
	public static final String WCSQD = "outgoing_application";// 外出申请单
	public static final String SQSW = "sqsw";// 申请审批
	public static final String GH = "gh";
	public static final String QYGL = "qygl";
	public static final String JKSQD = "loan_application";//借款申请单
	public static final String FYBXD = "expense_claim_application";//费用报销单
	public static final String JPGQD = "change_flight_info_application";//机票改签单
	public static final String YSSQD = "budget_application";  //预算申请单
	public static final String CGSQD = "purchase_application";  //采购申请单
	public static final String CGBJD = "purchase_price_application";  //采购比价单
	public static final String CGWHT = "compact_application";  //采购外合同
	public static final String CCBXD = "business_trip_reimburse_application";  //差旅报销单
	public static final String CCHBD = "business_trip_report_application";  //差旅汇报单
	public static final String QJSQD = "leave_application";  // 请假申请单
	public static final String CCSQD = "business_trip_application";  //  出差申请单
	public static final String WHTFK = "no_contract_payment_application";//无合同付款申请单
	public static final String LZSQD = "dimission_application";//离职申请单
	public static final String DBSW = "dbsw";//待办事务
	public static final String LZJJD = "dimission_handover_application";//离职交接单
	public static final String JBSQD = "overtime_application";//加班申请单
	public static final String YCSQD = "vehicle_application";//用车申请单
	public static final String YRXQD = "talent_demand_application";//用人需求申请单
	public static final String RZSQD = "position_application";//任职申请单
	public static final String XJSQD = "leave_resumption_application";//销假申请单
	public static final String DASQD = "borrow_archive_application";//档案借阅申请单
	public static final String HTSPD = "compact_purchase_application";//合同审批单
	public static final String QTSPD = "other_compact_application";//其他合同审批单
	public static final String QCSQD = "petition_application";//信访申请单
	public static final String QKSQD = "sign_in_supply_application";//补签单


	/**
	 * Bare status words, separate from the APPLICATION_STATUS.-prefixed codes further down; the
	 * two sets do not compare equal.
	 */
	public static final String REJECTED = "REJECTED";//已驳回
	public static final String APPROVED = "APPROVED";//已通过
	public static final String APPROVING = "APPROVING";//审批中
	public static final String ARCHIVING = "ARCHIVING";//归档中
	public static final String ARCHIVED = "ARCHIVED";//已归档
	public static final String COPIED = "COPIED";//抄送状态

	public static final String WITHDREW = "WITHDREW";//已撤回
	//流程大类
	public static final String OA_FROM = "oa_sec";
	//流程小类
	public static final String IN = "xx_in";
	public static final String OUT = "xx_out";


	public static final String LOGIN_SHARE = "login_share";

	/**
	 * The tags are distinct codes and are not ordered by name: BOOLEAN is 2 while INT is 3.
	 */
	public static final int TYPE_STRING = 1;
	public static final int TYPE_INT = 3;
	public static final int TYPE_FLOAT = 4;
	public static final int TYPE_BOOLEAN = 2;
	public static final int TYPE_LONG = 5;

	public static final int COMPANY_MANAGER = 1;

	public static final int WORK_REPORT = 2;


	/**
	 * user_label
	 **/
	public static final String OA_LEADSHIP = "USER_LABEL.OaLeadership";
	/**
	 * User label codes share the USER_LABEL. prefix followed by a case-sensitive suffix.
	 */
	public static final String CRM_LEADSHIP = "USER_LABEL.CrmLeadership";
	public static final String CRM_NORMAL = "USER_LABEL.CrmGeneralStaff";
	public static final String OA_NORMAL = "USER_LABEL.OaGeneralStaff";


	/*** 申请状态*/
	//草稿
	public static final String APPLICATION_STATUS_DRAFT = "APPLICATION_STATUS.DRAFT";
	//审批中
	public static final String APPLICATION_STATUS_APPROVING = "APPLICATION_STATUS.APPROVING";
	//已归档
	public static final String APPLICATION_STATUS_ARCHIVED = "APPLICATION_STATUS.ARCHIVED";
	//被驳回
	public static final String APPLICATION_STATUS_REJECTED = "APPLICATION_STATUS.REJECTED";
	//已撤回
	public static final String APPLICATION_STATUS_WITHDREW = "APPLICATION_STATUS.WITHDREW";
	//已结束
	public static final String APPLICATION_STATUS_CLOSED = "APPLICATION_STATUS.CLOSED";

	//是否是审批页面
	public static final String IS_APPROVAL = "is_approval";
	//是否是归档页面
	public static final String IS_ARCHIVE = "is_archive";
	//是否是抄送页面
	public static final String IS_COPY = "is_copy";
	//是否是重新发送页面
	public static final String IS_REBACK = "is_reback";

	/**
	 * Bare dictionary type name, without the dot-suffixed item part that the codes below use.
	 */
	public static final String CONFIDENTIAL_LEVEL = "CONFIDENTIAL_LEVEL";

	/**
	 * 借款类型
	 **/
	public static final String BUDGET_TYPE_EXTRA = "BUDGET_TYPE.EXTRA";//超预算
	/**
	 * Despite the shared BUDGET_TYPE_ constant prefix, BORROW, TAKE_OUT and COPY hold BORROW_TYPE.
	 * codes, while EXTRA, OVERRUNS and WITHIN hold BUDGET_TYPE. codes.
	 */
	public static final String BUDGET_TYPE_BORROW = "BORROW_TYPE.BORROW";//借款
	public static final String BUDGET_TYPE_TAKE_OUT = "BORROW_TYPE.TAKE_OUT";//外借
	public static final String BUDGET_TYPE_OVERRUNS = "BUDGET_TYPE.OVERRUNS";//超期
	public static final String BUDGET_TYPE_WITHIN = "BUDGET_TYPE.WITHIN";//周期内
	public static final String BUDGET_TYPE_COPY = "BORROW_TYPE.COPY";//复印本

	/**
	 * One ms short of a day: 86,400,000 - 1 = 86,399,999, computed in int without overflow. Added
	 * to a day's start, it gives that day's last millisecond. StringUtil keeps its own full-day
	 * 86,400,000, so the two are not interchangeable.
	 */
	public static final long ONE_DAY = 60 * 60 * 24 * 1000 - 1;
	/**
	 * 业务中字段
	 */
	public static final String EXPENSE_TYPE = "EXPENSE_TYPE";//费用类型
	/**
	 * Dictionary type names match the prefix of their item codes; for example, EXPENSE_SOURCE
	 * matches the codes that StringUtil.getExpenseSource builds.
	 */
	public static final String RECEPTION_TYPE = "RECEPTION_TYPE";//接待类型
	public static final String EXPENSE_SOURCE = "EXPENSE_SOURCE";//款项来源
	public static final String BUSINESS_TRIP_COST_TYPE = "BUSINESS_TRIP_COST_TYPE";//出差费用类型
	public static final String SEND_NOTICE = "SEND_NOTICE";//发送通知
	public static final String LEAVE_TYPE = "LEAVE_TYPE";//请假类型
	public static final String BELONG_COMPANY = "BELONG_COMPANY";//所属公司
	public static final String PROJECT_TYPE="PROJECT_TYPE";//项目类型
	public static final String DEGREE = "DEGREE";//学历
	public static final String INPUT_SHARE = "input_share";
	public final static String REGISTRATIONID = "registration_id";
	public static final String SEAL_NAME="SEAL_NAME";//用印类型
	public static final String NOTICE_TYPE="NOTICE_TYPE";//公告类型
}
