/*
 * One page wrapper whose list of HighSeaBean entries is null if never filled.
 */
package com.bralavan.crm.bean.highSea;

import java.util.List;

public class HighSeaPageBean {
    private List<HighSeaBean> list;

    public List<HighSeaBean> getList() {
        return list;
    }
}
