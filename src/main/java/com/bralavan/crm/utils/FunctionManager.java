/*
 * Fetches the user's menu and function permissions and answers code lookups against a cached copy.
 * Each fetch serializes the returned data to JSON and stores it under its own preference key; the
 * two fetches are independent and may finish in either order. Each check re-reads and re-parses
 * the cached JSON and returns true on the first exact, case-sensitive code match.
 */
package com.bralavan.crm.utils;

import com.bralavan.crm.bean.FunctionListBean;
import com.bralavan.crm.bean.PermissionMenuBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;

import java.util.List;

/**
 * 当前用户的权限。登录后 GetConfiguration.getConfig 取一次菜单权限和功能权限，各以 JSON 列表
 * 存入 SharedPreferences（"permissionMenu"、"functionList"）；之后的判断只读缓存，
 * 按 code 精确匹配。未缓存时一律无权限。
 */
public class FunctionManager {

    private static final String KEY_PERMISSION_MENU = "permissionMenu";
    private static final String KEY_FUNCTION_LIST = "functionList";

    /**
     * 获取功能权限列表（FN2xxx 等功能编码）并缓存。失败时保留原缓存。
     */
    public static void getFunctionList() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestSec.class).getFunctionList(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // Written with the same 1 that getCache reads with; the two must stay equal or the
                // check reads a different store.
                SharedPreferenceUtil.getInstance().putParam(KEY_FUNCTION_LIST, GsonUtil.beanToGson(data), 1);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * 获取菜单权限列表（FN1xxx 等菜单编码）并缓存。失败时保留原缓存。
     */
    public static void getUserPermission() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestSec.class).getUserPermission(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                SharedPreferenceUtil.getInstance().putParam(KEY_PERMISSION_MENU, GsonUtil.beanToGson(data), 1);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * 是否拥有该功能权限
     */
    public static boolean isHaveFunction(String code) {
        // code must not be null, since code.equals is called on it.
        List<FunctionListBean> list = GsonUtil.gsonToList(getCache(KEY_FUNCTION_LIST), FunctionListBean.class);
        for (FunctionListBean bean : list) {
            if (code.equals(bean.getCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否拥有该菜单权限
     */
    public static boolean isHavePermission(String code) {
        // Parsed again on each call, so a later getUserPermission result is seen without
        // restarting.
        List<PermissionMenuBean> list = GsonUtil.gsonToList(getCache(KEY_PERMISSION_MENU), PermissionMenuBean.class);
        for (PermissionMenuBean bean : list) {
            if (code.equals(bean.getCode())) {
                return true;
            }
        }
        return false;
    }

    private static String getCache(String key) {
        return (String) SharedPreferenceUtil.getInstance().getParam(key, 1, "");
    }
}
