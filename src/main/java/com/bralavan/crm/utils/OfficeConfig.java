/*
 * Builds the office menu from permission codes checked through FunctionManager. Two category
 * builders each collect one FunctionItemBean per permission held, giving it a localized name, an
 * icon resource and a short code. getList keeps only the categories that end up with at least one
 * entry. Entry order inside a category follows the order of the permission checks, and the company
 * category always comes before the support one.
 */
package com.bralavan.crm.utils;

import android.content.Context;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.home.FunctionItemBean;
import com.bralavan.crm.bean.home.OfficeItemBean;

import java.util.ArrayList;
import java.util.List;

public class OfficeConfig {
    /**
     * Each builder call creates a new bean, so a kept category is built once for the size check
     * and again for the list. Example: holding only FN1048 gives one support category with a
     * single entry, while holding none gives an empty list rather than null.
     */
    public static List<OfficeItemBean> getList(Context context){
        List<OfficeItemBean> list = new ArrayList<>();
        if (getCompanyBean(context).getFormDices().size()>0){
            list.add(getCompanyBean(context));
        }
        if (getSupportBean(context).getFormDices().size()>0){
            list.add(getSupportBean(context));
        }
        return list;
    }
    /**
     * Company-customer category with up to two entries, checked in the order FN1005, then FN1043.
     */
    private static OfficeItemBean getCompanyBean(Context context){
        OfficeItemBean officeItemBean = new OfficeItemBean();
        List<FunctionItemBean> list = new ArrayList<>();
        if (FunctionManager.isHavePermission("FN1005")){
            FunctionItemBean functionItemBean = new FunctionItemBean();
            functionItemBean.setName(context.getString(R.string.company_manager));
            functionItemBean.setImg(R.mipmap.company_manager);
            // Unlike the name, the code string does not depend on the device locale.
            functionItemBean.setCode("qygl");
            list.add(functionItemBean);
        }
        if (FunctionManager.isHavePermission("FN1043")){
            FunctionItemBean functionItemBean = new FunctionItemBean();
            functionItemBean.setName(context.getString(R.string.high_seas));
            functionItemBean.setImg(R.mipmap.high_seas);
            functionItemBean.setCode("gh");
            list.add(functionItemBean);
        }
        // The category name is a fixed literal rather than a string resource, so it is not
        // localized.
        officeItemBean.setCategoryName("CRM--企业客户");
        officeItemBean.setFormDices(list);
        return officeItemBean;
    }
    /**
     * Work-support category with up to five entries, checked in the order FN1048, FN1050, FN1055,
     * FN1049, FN1066, so display order differs from numeric code order.
     */
    private static OfficeItemBean getSupportBean(Context context){
        OfficeItemBean officeItemBean = new OfficeItemBean();
        List<FunctionItemBean> list = new ArrayList<>();
        if (FunctionManager.isHavePermission("FN1048")){
            FunctionItemBean functionItemBean = new FunctionItemBean();
            functionItemBean.setName(context.getString(R.string.follow_manager));
            functionItemBean.setImg(R.mipmap.follow_manager);
            functionItemBean.setCode("gjgl");
            list.add(functionItemBean);
        }
        if (FunctionManager.isHavePermission("FN1050")){
            FunctionItemBean functionItemBean = new FunctionItemBean();
            functionItemBean.setName(context.getString(R.string.schedule));
            functionItemBean.setImg(R.mipmap.schedule);
            functionItemBean.setCode("dbsw");
            list.add(functionItemBean);
        }
        if (FunctionManager.isHavePermission("FN1055")){
            FunctionItemBean functionItemBean = new FunctionItemBean();
            functionItemBean.setName(context.getString(R.string.apply));
            functionItemBean.setImg(R.mipmap.apply);
            functionItemBean.setCode("sqsw");
            list.add(functionItemBean);
        }
        if (FunctionManager.isHavePermission("FN1049")){
            FunctionItemBean functionItemBean = new FunctionItemBean();
            functionItemBean.setName(context.getString(R.string.visit_clock));
            functionItemBean.setImg(R.mipmap.visit_clock);
            functionItemBean.setCode("bfda");
            list.add(functionItemBean);
        }
        if (FunctionManager.isHavePermission("FN1066")){
            FunctionItemBean functionItemBean = new FunctionItemBean();
            functionItemBean.setName(context.getString(R.string.work_report));
            functionItemBean.setImg(R.mipmap.work_report);
            functionItemBean.setCode("gzbg");
            list.add(functionItemBean);
        }
        officeItemBean.setCategoryName("CRM--工作支持");
        // An empty list is still attached here; getList is the step that drops an empty category.
        officeItemBean.setFormDices(list);
        return officeItemBean;
    }

}
