/*
 * Shows one notice. It reads ids from the launching intent, loads the detail by objId, and fills
 * the title, type, publish date, text and a web view. When the intent does not say the notice is
 * already read, it also reports it as read by id. The two requests are started one after the other
 * and neither waits for the other.
 */
package com.bralavan.crm.oa.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.oa.bean.NoticeDetailBean;
import com.bralavan.crm.utils.DateUtil;

/**
 * 通知详情
 */

public class NoticeDetailActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvType;
    private TextView tvDate;
    private TextView tvContent;
    private WebView webView;
    private NoticeDetailBean detailBean;
    private String id;
    private String objId;
    /**
     * Defaults to false, so a launch without the "isRead" extra also triggers the read report.
     */
    private boolean isRead = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_notice_detail);
        // id and objId serve different calls: id marks the notice read, and objId fetches its
        // detail.
        id = getIntent().getStringExtra("id");
        objId = getIntent().getStringExtra("objId");
        isRead = getIntent().getBooleanExtra("isRead", false);

        setTitle("通知公告");
        initView();
        getData();
        if (!isRead) {
            setRead();
        }
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_notice_title);
        tvType = (TextView) findViewById(R.id.tv_notice_type);
        tvDate = (TextView) findViewById(R.id.tv_end_date);
        tvContent = (TextView) findViewById(R.id.tv_notice_content);
        webView = (WebView) findViewById(R.id.webview);
    }

    private void getData() {
        HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class).getNoticeDetail(objId), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // Views are filled only after this response; on failure they keep their layout
                // defaults and a toast shows the message.
                detailBean = (NoticeDetailBean) data;
                setData();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(NoticeDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Needs detailBean set by the detail response; the web view loads contentUrl appended to a
     * fixed base address, shown alongside the plain-text content.
     */
    private void setData() {
        tvTitle.setText(detailBean.getTitle());
        tvType.setText(detailBean.getTypeName());
        // The publish date is a timestamp formatted as year-month-day.
        tvDate.setText(DateUtil.timestampToDate(detailBean.getPublishDate(), "yyyy-MM-dd"));
        tvContent.setText(detailBean.getContent());
        //webview 加载 地址
        webView.loadUrl("https://oa.example/oa-api/" + detailBean.getContentUrl());
    }

    private void setRead() {
        HttpManager instance = HttpManager.getInstance();
        // Both outcomes of the read report are ignored, so a failed call shows nothing and is not
        // retried here.
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class).messageRead(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
