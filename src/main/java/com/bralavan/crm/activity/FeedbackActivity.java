/*
 * Collects free-text feedback and posts it to the server. Tapping the content area focuses the
 * text field and toggles the soft keyboard. Submit rejects empty text with a toast; otherwise it
 * sends the text as JSON through HttpManager. The screen closes on success or shows the server's
 * message on failure.
 */
package com.bralavan.crm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseViewActivity;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

import retrofit2.Call;

public class FeedbackActivity extends BaseViewActivity implements View.OnClickListener {
    /**
     * Holds the most recent upload request; each submit replaces it.
     */
    Call call;
    private RelativeLayout layoutContent;
    private EditText editFeedback;
    private TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_feedback);
        setTitle("意见反馈");
        initView();
    }

    private void initView() {
        layoutContent = (RelativeLayout) findViewById(R.id.layout_feedback_content);
        editFeedback = (EditText) findViewById(R.id.edit_feedback);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        layoutContent.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_feedback_content:
                editFeedback.requestFocus();
                // toggleSoftInput shows the keyboard if hidden and hides it if shown, so a second
                // tap on the area closes it.
                InputMethodManager imm = (InputMethodManager) editFeedback.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_submit:
                uploadFeedback();
                break;
        }
    }

    private void uploadFeedback() {
        String content = editFeedback.getText().toString();
        // Blank input stops here with a toast and no request is made.
        if (StringUtil.isEmpty(content)) {
            ToastUtils.showToast(FeedbackActivity.this, "", "请填写反馈意见");
            return;
        }
        // Wrapping the text in a Content bean lets GsonUtil serialize it as an object with a
        // content field rather than a bare string.
        Content bean = new Content();
        bean.setContent(content);
        HttpManager httpManager = HttpManager.getInstance();
        call = httpManager.getRetrofit1().create(HttpRequestSec.class).uploadFeedback(GsonUtil.beanToGson(bean));
        // The raw listener type is used because the success payload is ignored; only the fact of
        // success matters.
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                FeedbackActivity.this.finish();
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showToast(FeedbackActivity.this, "", message);
            }
        });
    }

    class Content {
        String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }


}
