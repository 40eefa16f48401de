/*
 * Turns lists of local file paths into OkHttp multipart parts for the @Multipart upload calls.
 * Each file is sent as a form-data part whose field name is the given key and whose filename is
 * taken from the file. getParts converts every path. getParts1 and getMap skip entries named "add"
 * or carrying an id, and add an empty placeholder when nothing is left; getMap returns a
 * name-to-body map instead of a list.
 */
package com.bralavan.crm.http;

import com.bralavan.crm.bean.companyManager.FilesType;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpUtil {

    //每个文件路径生成一个以key为字段名的表单文件part
    public static List<MultipartBody.Part> getParts(List<String> list, String key) {
        List<MultipartBody.Part> files = new ArrayList<>();
        for (String str : list) {
            File file = new File(str);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), requestFile);
            files.add(part);
        }
        return files;
    }

    //上传多个文件
    public static List<MultipartBody.Part> getParts1(List<FilesType> lists, String key) {
        List<MultipartBody.Part> parts = new ArrayList<>();

        for (FilesType list : lists) {

            // Only entries whose name is not "add" and whose id is null are read as file paths.
            if (!list.getName().equals("add") && list.getId() == null) {
                String path = list.getName();
                File file = new File(path);

                //编码失败时沿用原路径作为文件名
                String fileName = path;
                try {
                    // The filename is URL-encoded as UTF-8, so "report 1.pdf" goes out as
                    // "report+1.pdf".
                    fileName = URLEncoder.encode(file.getName(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                //文件需要以form-data的方式传递
                MultipartBody.Part part = MultipartBody.Part.createFormData(key,
                        fileName, //文件的名字
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));//产生的文件构建

                parts.add(part);
            }
        }

        // When every entry was skipped, one empty unnamed field is added, so the returned list is
        // never empty.
        if (parts == null || parts.size() == 0) {
            parts.add(MultipartBody.Part.createFormData("", ""));
        }

        return parts;
    }

    //非可打印ASCII字符转为\\uXXXX形式
    private static String encodeHeadInfo(String str) {
        StringBuffer sb = new StringBuffer();
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char ch = str.charAt(i);
            if (((ch > 0x1F) && (ch < 0x7F))) {
                sb.append(ch);
            } else {
                sb.append(String.format("\\u%04x", (int) ch));
            }
        }
        return sb.toString();
    }

    public static Map<String, RequestBody> getMap(List<FilesType> lists, String key) {
        //创建map集合,用于存储文件数据
        HashMap<String, RequestBody> map = new HashMap<>();

        for (FilesType list : lists) {

            if (!list.getName().equals("add") && list.getId() == null) {
                String path = list.getName();
                File file = new File(path);

                //生成一个包含File类的RequestBody对象
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                //key中拼接filename，使part头部带上文件名
                map.put(key + "\"; filename=\"" + file.getName(), requestBody);
            }
        }

        // As in getParts1, a map left empty gets one entry with an empty key and an empty body.
        if (map == null || map.size() == 0) {
            map.put("", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        }

        return map;
    }
}
