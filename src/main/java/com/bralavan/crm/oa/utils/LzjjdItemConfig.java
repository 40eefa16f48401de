/*
 * Supplies the checklist for the resignation handover form and reads back what was ticked.
 * getLzjjdBean builds five groups, each pairing a type key with a title and a list of checkable
 * items from one of the private builders. getChooseItem later finds groups by that same key and
 * joins the chosen item names, so the keys callers pass must match the strings used here exactly.
 */
package com.bralavan.crm.oa.utils;

import com.bralavan.crm.oa.bean.LzjjdItemBean;
import com.bralavan.crm.oa.bean.LzjjdItemBean2;

import java.util.ArrayList;
import java.util.List;

/**
 离职/交接单配置类
 */

public class LzjjdItemConfig {

    public static List<LzjjdItemBean> getLzjjdBean() {
        List<LzjjdItemBean> item = new ArrayList<>();
        // The first argument is the type key that getChooseItem matches; the order of the adds
        // fixes the order in which the groups are listed.
        LzjjdItemBean bgsb = new LzjjdItemBean("toolsHandover", "办公设备/文具/工具交接情况", getBgsb());
        LzjjdItemBean wxyj = new LzjjdItemBean("insuranceHandover", "五险一金缴纳情况", getWxyj());
        LzjjdItemBean qtjj = new LzjjdItemBean("frontDeskHandover", "前台交接情况", getQtjj());
        LzjjdItemBean rljj = new LzjjdItemBean("humanResourcesHandover", "人力资源部交接情况", getRljj());
        LzjjdItemBean cwjj = new LzjjdItemBean("financialHandover", "财务管理中心交接情况", getCwjj());
        item.add(bgsb);
        item.add(wxyj);
        item.add(qtjj);
        item.add(rljj);
        item.add(cwjj);
        return item;
    }

    //办公设备
    private static List<LzjjdItemBean2> getBgsb() {
        // Each builder creates new beans on every call, so ticks made on one checklist do not
        // carry over to the next.
        List<LzjjdItemBean2> bgsb = new ArrayList<>();
        LzjjdItemBean2 item1 = new LzjjdItemBean2("办公室钥匙");
        LzjjdItemBean2 item2 = new LzjjdItemBean2("文件柜钥匙");
        LzjjdItemBean2 item3 = new LzjjdItemBean2("办公桌钥匙");
        LzjjdItemBean2 item4 = new LzjjdItemBean2("笔记本");
        LzjjdItemBean2 item5 = new LzjjdItemBean2("笔筒");
        LzjjdItemBean2 item6 = new LzjjdItemBean2("电话机");
        LzjjdItemBean2 item7 = new LzjjdItemBean2("文件夹");
        LzjjdItemBean2 item8 = new LzjjdItemBean2("更改电脑密码");
        LzjjdItemBean2 item9 = new LzjjdItemBean2("电脑");
        LzjjdItemBean2 item10 = new LzjjdItemBean2("更改QQ密码");
        LzjjdItemBean2 item11 = new LzjjdItemBean2("胸牌");
        // getChooseItem reads only item names, so ticking 其他 here or in the front desk, HR or
        // finance group adds just that word.
        LzjjdItemBean2 item12 = new LzjjdItemBean2("其他");
        bgsb.add(item1);
        bgsb.add(item2);
        bgsb.add(item3);
        bgsb.add(item4);
        bgsb.add(item5);
        bgsb.add(item6);
        bgsb.add(item7);
        bgsb.add(item8);
        bgsb.add(item9);
        bgsb.add(item10);
        bgsb.add(item11);
        bgsb.add(item12);
        return bgsb;
    }

    //五险一金
    private static List<LzjjdItemBean2> getWxyj() {
        List<LzjjdItemBean2> wxyj = new ArrayList<>();
        LzjjdItemBean2 item1 = new LzjjdItemBean2("社会保险停缴");
        LzjjdItemBean2 item2 = new LzjjdItemBean2("住房公积金停缴");
        wxyj.add(item1);
        wxyj.add(item2);
        return wxyj;
    }

    //前台交接
    private static List<LzjjdItemBean2> getQtjj() {
        List<LzjjdItemBean2> qtjj = new ArrayList<>();
        LzjjdItemBean2 item1 = new LzjjdItemBean2("考勤");
        LzjjdItemBean2 item2 = new LzjjdItemBean2("门禁卡");
        LzjjdItemBean2 item3 = new LzjjdItemBean2("其他");
        qtjj.add(item1);
        qtjj.add(item2);
        qtjj.add(item3);
        return qtjj;
    }

    //人力交接
    private static List<LzjjdItemBean2> getRljj() {
        List<LzjjdItemBean2> rljj = new ArrayList<>();
        LzjjdItemBean2 item1 = new LzjjdItemBean2("退微信群");
        LzjjdItemBean2 item2 = new LzjjdItemBean2("退QQ群");
        LzjjdItemBean2 item3 = new LzjjdItemBean2("离职证明");
        LzjjdItemBean2 item4 = new LzjjdItemBean2("其他");
        rljj.add(item1);
        rljj.add(item2);
        rljj.add(item3);
        rljj.add(item4);
        return rljj;
    }

    //财务交接
    private static List<LzjjdItemBean2> getCwjj() {
        // This group has a single real item plus 其他, the same two-entry pattern as the insurance
        // group.
        List<LzjjdItemBean2> cwjj = new ArrayList<>();
        LzjjdItemBean2 item1 = new LzjjdItemBean2("借款、报销等款项已结清");
        LzjjdItemBean2 item2 = new LzjjdItemBean2("其他");
        cwjj.add(item1);
        cwjj.add(item2);
        return cwjj;
    }

    /**
     * Returns the chosen names of the group whose type equals the key, each followed by a comma.
     * Ticking 考勤 and 门禁卡 under frontDeskHandover gives "考勤,门禁卡,"; an unknown key or no ticks gives
     * an empty string.
     */
    public static String getChooseItem(List<LzjjdItemBean> list, String type) {
        String s = "";
        for (int i = 0; i < list.size(); i++) {
            // Every group is checked, so if two groups shared a key, their choices would be joined
            // in list order.
            if (list.get(i).getType().equals(type)) {
                List<LzjjdItemBean2> bean = list.get(i).getList();
                for (int j = 0; j < bean.size(); j++) {
                    if (bean.get(j).isChoose()) {
                        s = s + bean.get(j).getName() + ",";
                    }
                }
            }
        }
        return s;
    }

}
