/*
 * Fixed choice lists and string helpers for the reception request form: option lists for the UI, a
 * star-code-to-label mapping, and joins of the selected items into strings.
 */
package com.bralavan.crm.oa.utils;

import android.widget.TextView;

import com.bralavan.crm.oa.bean.LzjjdItemBean2;
import com.bralavan.crm.oa.bean.OaUserInfoBean;
import com.bralavan.crm.oa.bean.TravelStaffInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 接待申请单配置类
 */

public class JdsqdConfig {

    /**
     * Builds new beans on each call, so selections made in one returned list do not affect
     * another.
     */
    public static List<LzjjdItemBean2> getRanges() {
        List<LzjjdItemBean2> data = new ArrayList<>();
        LzjjdItemBean2 item1 = new LzjjdItemBean2("接机/高铁");
        LzjjdItemBean2 item2 = new LzjjdItemBean2("接至公司");
        LzjjdItemBean2 item3 = new LzjjdItemBean2("送至餐厅");
        LzjjdItemBean2 item4 = new LzjjdItemBean2("送至酒店");
        LzjjdItemBean2 item5 = new LzjjdItemBean2("送机/高铁");
        data.add(item1);
        data.add(item2);
        data.add(item3);
        data.add(item4);
        data.add(item5);
        return data;
    }

    /**
     * Ordered so that indexes 1 to 5 match the codes setStar accepts, with 其他 at index 0.
     */
    public static List<String> getStar() {
        List<String> data = new ArrayList<>();
        data.add("其他");
        data.add("一星");
        data.add("二星");
        data.add("三星");
        data.add("四星");
        data.add("五星");
        return data;
    }

    /**
     * Maps "1" to "5" to star labels and anything else to 其他; a null argument throws, since a
     * switch on a String calls hashCode.
     */
    public static String setStar(String star) {
        String s = "其他";
        switch (star) {
            case "1":
                s = "一星";
                break;
            case "2":
                s = "二星";
                break;
            case "3":
                s = "三星";
                break;
            case "4":
                s = "四星";
                break;
            case "5":
                s = "五星";
                break;
            default:
                s = "其他";
                break;
        }
        return s;
    }

    /**
     * Joins chosen users' ids with commas and their names with spaces, then trims the last
     * separator, so chosen ids 7 and 9 give "7,9". With nobody chosen, both strings are empty and
     * substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    public static String getUserId(TextView indicessSelect, List<OaUserInfoBean> staffList) {
        String userIds = "";
        String userNames = "";
        for (OaUserInfoBean bean : staffList) {
            if (bean.isChoose()) {
                userIds = userIds + bean.getUserId() + ",";
                userNames = userNames + bean.getRealName() + " ";
            }
        }
        userIds = userIds.substring(0, userIds.length() - 1);
        indicessSelect.setText(userNames.substring(0, userNames.length() - 1));
        return userIds;
    }

    /**
     * Unlike getUserId, this keeps the trailing comma: choosing the first and third ranges gives
     * "接机/高铁,送至餐厅,", and choosing none gives an empty string.
     */
    public static String getRange(List<LzjjdItemBean2> list) {
        String s = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoose()) {
                s = s + list.get(i).getName() + ",";
            }
        }
        return s;
    }

    /**
     * Each staff name is followed by a space, including the last one; an empty list gives an empty
     * string.
     */
    public static String getStaff(List<TravelStaffInfo> staffInfos) {
        String result = "";
        for (int i = 0; i < staffInfos.size(); i++) {
            result = result + staffInfos.get(i).getName() + " ";
        }
        return result;
    }


}
