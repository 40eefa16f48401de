package com.bralavan.crm.bean.companyManager;

/**
 * 企业走访问卷信息 修改 接口 字段封装
 */
public class CompanySurveyModifyBean {
}
