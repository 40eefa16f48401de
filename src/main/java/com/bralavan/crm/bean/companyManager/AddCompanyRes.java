package com.bralavan.crm.bean.companyManager;

/**
 * 新增商企的返回数据，调用方不读取其中字段
 */
public class AddCompanyRes {
}
