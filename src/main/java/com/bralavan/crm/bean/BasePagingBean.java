/*
 * One page of results as a list of T, with a getter only.
 */
package com.bralavan.crm.bean;

import java.util.List;

/**
 * 分页数据
 */
public class BasePagingBean<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
