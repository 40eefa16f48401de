/*
 * Downloads the CRM's lookup lists (customer types, statuses, parks, work-log categories and more)
 * and caches each one locally as a JSON string. Every fetcher follows the same path: HttpManager
 * builds a call against the count base URL, HttpManager.request unwraps the server's response
 * envelope, and onSuccess turns the data back into JSON with GsonUtil and stores it in
 * SharedPreferenceUtil under a fixed key. getConfig starts all of them along with the function and
 * permission lookups. Each request is only enqueued, so getConfig returns before anything is
 * stored, and code that reads these keys right after it may find them not yet written.
 */
package com.bralavan.crm.http;

import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;

import java.util.List;

public class GetConfiguration {
    // 获取客户类型
    public static void getCustomerType() {
        // getRetrofit1 builds a fresh Retrofit and OkHttpClient on every call, so each fetcher
        // gets its own client and connection pool instead of sharing one.
        final HttpManager instance = HttpManager.getInstance();
        // The listener is used without a type argument, so the payload reaches onSuccess typed as
        // Object.
        instance.request(instance.getRetrofit1().create(HttpRequest.class).getCustomerType(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // The payload has already been parsed by the Gson converter, so it is serialized
                // back to JSON text, because the preference store is given a string.
                String jsonCustomerType = GsonUtil.beanToGson(data);
                // The trailing 1 is passed by ten of the fetchers and by the token read in
                // HttpManager. The three work-log fetchers call the two-argument putParam instead,
                // so the two groups of keys are not written the same way.
                SharedPreferenceUtil.getInstance().putParam("customerType", jsonCustomerType, 1);
            }

            // Failures are dropped and nothing is written, so any value this code stored earlier
            // under the key stays as it was.
            @Override
            public void onFail(String error) {
                
            }
        });
    }

    // 获取客户特点
    public static void getCustomerCharacter() {
        final HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequest.class).getCustomerCharacter(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                String jsonCustomerCharacter = GsonUtil.beanToGson(data);
                SharedPreferenceUtil.getInstance().putParam("customerCharacter", jsonCustomerCharacter, 1);
            }

            @Override
            public void onFail(String error) {
                
            }
        });
    }

    // 获取客户状态
    public static void getCustomerStatus() {
        final HttpManager instance = HttpManager.getInstance();
        // The endpoint is the follow-record customer status list, but the result is cached under
        // the plain customerStatus key.
        instance.request(instance.getRetrofit1().create(HttpRequest.class).getFollowRecordCustomerStatus(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                String jsonCustomerStatus = GsonUtil.beanToGson(data);
                SharedPreferenceUtil.getInstance().putParam("customerStatus", jsonCustomerStatus, 1);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    // 获取跟进方式
    public static void getFollowType() {
        final HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequest.class).getFollowType(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                String jsonFollowType = GsonUtil.beanToGson(data);
                SharedPreferenceUtil.getInstance().putParam("followType", jsonFollowType, 1);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    // 获取园区
    public static void getPark() {
        final HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequest.class).getPark(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                String jsonPark = GsonUtil.beanToGson(data);
                SharedPreferenceUtil.getInstance().putParam("park", jsonPark, 1);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    // 获取项目类型
    public static void getProjectType() {
        final HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequest.class).getProjectType(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                String jsonProject = GsonUtil.beanToGson(data);
                SharedPreferenceUtil.getInstance().putParam("projectType", jsonProject, 1);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    // 获取政府配置
    public static void getGovernment() {
        final HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequest.class).getGovernment(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                String jsonGovernment = GsonUtil.beanToGson(data);
                SharedPreferenceUtil.getInstance().putParam("government", jsonGovernment, 1);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    // 获取补充配置
    public static void getSupplement() {
        final HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequest.class).getSupplement(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                String jsonSupplement = GsonUtil.beanToGson(data);
                SharedPreferenceUtil.getInstance().putParam("supplement", jsonSupplement, 1);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    // 获取成交状态
    public static void getDealStatus() {
        final HttpManager instance = HttpManager.getInstance();
        // Deal status uses the HttpRequestSec interface, as do the three work-log fetchers, but it
        // is still built on the count base URL through getRetrofit1.
        instance.request(instance.getRetrofit1().create(HttpRequestSec.class).getDealStatus(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                String jsonDealStatus = GsonUtil.beanToGson(data);
                SharedPreferenceUtil.getInstance().putParam("dealStatus", jsonDealStatus, 1);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    // 获取客户等级
    public static void getCustomerLevel() {
        final HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequest.class).getCustomerLevel(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                String jsonCustomerLevel = GsonUtil.beanToGson(data);
                SharedPreferenceUtil.getInstance().putParam("customerLevel", jsonCustomerLevel, 1);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    // 获取工作日志类型
    public static void getWorkLogType() {
        final HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestSec.class).getWorkLogType(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // The work-log payloads are cast to a raw List before serializing, so these three
                // fetchers expect the envelope's data to be a JSON array. Any other shape throws
                // ClassCastException inside the callback.
                List typeBeans = (List) data;
                String jsonArray = GsonUtil.beanToGson(typeBeans);
                SharedPreferenceUtil.getInstance().putParam("workLogType",jsonArray);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    //获取工作日志状态
    public static void getWorkLogStatus() {
        final HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestSec.class).getWorkLogStatus(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                List statusBeans = (List) data;
                String jsonArray = GsonUtil.beanToGson(statusBeans);
                SharedPreferenceUtil.getInstance().putParam("workLogStatus",jsonArray);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    //获取工作日志类目
    public static void getWorkLogCategory() {
        final HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestSec.class).getWorkLogCategory(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                List categoryBeans = (List) data;
                String jsonArray = GsonUtil.beanToGson(categoryBeans);
                SharedPreferenceUtil.getInstance().putParam("workLogCategory",jsonArray);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * Starts the whole configuration refresh. Each fetcher below only enqueues its request, so the
     * order written here is not the order in which results arrive or are stored.
     */
    public static void getConfig() {
        //获取功能列表
        FunctionManager.getFunctionList();
        //获取权限列表
        FunctionManager.getUserPermission();

        // Each of the thirteen fetchers in this class is called once. Running getConfig again
        // re-fetches everything and overwrites every key whose request succeeds.
        getCustomerType();
        getCustomerCharacter();
        getCustomerStatus();
        getFollowType();
        getPark();
        getGovernment();
        getSupplement();
        getDealStatus();
        getCustomerLevel();
        getWorkLogType();
        getWorkLogStatus();
        getProjectType();
        getWorkLogCategory();
    }
}
