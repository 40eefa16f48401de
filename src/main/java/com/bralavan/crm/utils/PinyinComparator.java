/*
 * Orders contacts by first-letter group: the frequent-contacts group first, "#" last, and all
 * other groups by String.compareTo. Contacts in the same group compare equal, so a stable sort
 * keeps their existing order.
 */
package com.bralavan.crm.utils;

import com.bralavan.crm.oa.bean.OaUserInfoBean;

import java.util.Comparator;

/**
 * 比较汉字的比较器
 */
public class PinyinComparator implements Comparator<OaUserInfoBean> {
    @Override
    public int compare(OaUserInfoBean o1, OaUserInfoBean o2) {
        if (o1.getFirstLetter().equals(o2.getFirstLetter())){
            return 0;
        }
        //常用联系人在最上面
        if (o2.getFirstLetter().equals("常用联系人")){
            return 1;
        }
        if (o1.getFirstLetter().equals("常用联系人")){
            return -1;
        }
        //#在最下面
        if( o2.getFirstLetter().equals("#"))
            return -1;
        if( o1.getFirstLetter().equals("#"))
            return 1;
        return o1.getFirstLetter().compareTo( o2.getFirstLetter());
    }
}
