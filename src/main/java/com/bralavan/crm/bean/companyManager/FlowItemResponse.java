package com.bralavan.crm.bean.companyManager;

/**
 * 商企流程检查的返回数据，调用方不读取其中字段
 */
public class FlowItemResponse {
}
