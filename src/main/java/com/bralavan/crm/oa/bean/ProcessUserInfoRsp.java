package com.bralavan.crm.oa.bean;

import java.io.Serializable;

/**
 * An assignee or copied user of an approval node. Serializable because FlowElementRsp travels in an
 * Intent.
 */
public class ProcessUserInfoRsp implements Serializable {
    private String avatar;
    private String realName;

    public String getAvatar() {
        return avatar;
    }

    public String getRealName() {
        return realName;
    }
}
