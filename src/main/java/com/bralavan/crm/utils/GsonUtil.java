package com.bralavan.crm.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 转换工具。缓存中读出的空字符串解析为空列表或 null，不抛异常。
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String beanToGson(Object object) {
        return gson.toJson(object);
    }

    /**
     * An empty string gives null.
     */
    public static <T> T gsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Each element of the JSON array becomes one cls. An empty or null string, or JSON that is not an array,
     * gives an empty list.
     */
    public static <T> List<T> gsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (StringUtil.isEmpty(json)) {
            return list;
        }
        JsonElement root = JsonParser.parseString(json);
        if (!root.isJsonArray()) {
            return list;
        }
        for (JsonElement element : root.getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
