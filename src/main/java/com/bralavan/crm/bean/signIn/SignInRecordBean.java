/*
 * Page wrapper whose list of SignInRecordRsp entries is null if never filled.
 */
package com.bralavan.crm.bean.signIn;

import java.util.List;

public class SignInRecordBean {
    private List<SignInRecordRsp> list;

    public List<SignInRecordRsp> getList() {
        return list;
    }
}
