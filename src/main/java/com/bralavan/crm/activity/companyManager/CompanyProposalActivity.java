/*
 * Shows an enterprise's proposal file and lets the user replace it. onCreate reads entId from the
 * intent, loads the current file record with getProposalData and caches the enterprise status from
 * shared preferences. The right-hand text toggles between a view panel and an upload panel; a file
 * picked through onActivityResult is then sent by initFile as a multipart request. A successful
 * upload returns to the view panel and refetches the record, so the file icon reflects the server
 * state. Tapping the file icon downloads the filesType fetched last, under the loading dialog held
 * in dialog1.
 */
package com.bralavan.crm.activity.companyManager;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.CompanyProposalBean;
import com.bralavan.crm.bean.companyManager.EnterpriseInfoBeanRsp;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.MatchUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.LoadingDialog;
import com.bralavan.crm.view.ToastUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

public class CompanyProposalActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CompanyProposalActivity";
    private LinearLayout layoutProposal;
    private LinearLayout layoutProposalNo;
    private TextView notUploadTv;
    private ImageView uploadImg;
    private String filePath;
    private ImageView uploadBtn;
    private RelativeLayout layoutModel;
    /**
     * false means the view panel (proposal) is visible; true means the upload panel (proposal_no)
     * is visible and the next right-text click uploads.
     */
    private boolean isShow = false;
    private String entId;
    private FilesType filesType;
    private String entStatusValue;
    /**
     * Comes from the "limit" intent extra; with the function check in onCreate it decides whether
     * the edit label appears.
     */
    private boolean limit;
    Dialog dialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_company_proposal);
        entId = getIntent().getStringExtra("entId");
        limit = getIntent().getBooleanExtra("limit", false);
        setTitle("项目建议书");
        // The edit label is set only when the caller allowed editing and FunctionManager reports
        // function "FN2089"; getRightTv gets the click listener below in either case.
        if (limit && FunctionManager.isHaveFunction("FN2089")) {
            setRightTv("修改");
        }
        initView();
        getRightTv().setOnClickListener(this);
        // isShow is still false here, so the screen opens on the view panel.
        showUploadBtn(isShow);

        getProposalData();
        // entStatusValue has to be filled before any upload, because initFile sends it as a form
        // part; loading it once in onCreate covers every later save.
        getEntStatusValue();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCompanyIntroduceText(layoutModel);
    }


    private void initView() {
        layoutModel = findViewById(R.id.model1);
        layoutProposal = (LinearLayout) findViewById(R.id.proposal);
        layoutProposalNo = (LinearLayout) findViewById(R.id.proposal_no);
        notUploadTv = (TextView) findViewById(R.id.not_upload);
        uploadBtn = (ImageView) findViewById(R.id.upload);
        uploadImg = (ImageView) findViewById(R.id.upload_img);
        uploadBtn.setOnClickListener(this);
        uploadImg.setOnClickListener(this);
    }

    private void showUploadBtn(boolean isShow) {
        if (isShow) {
            layoutProposal.setVisibility(View.GONE);
            layoutProposalNo.setVisibility(View.VISIBLE);
        } else {
            layoutProposal.setVisibility(View.VISIBLE);
            layoutProposalNo.setVisibility(View.GONE);
        }
    }


    private void getProposalData() {
        HttpManager manager = HttpManager.getInstance();
        Call call = manager.getRetrofit1().create(HttpRequest.class).getCompanyProposal(entId);
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                CompanyProposalBean bean = (CompanyProposalBean) obj;
                filesType = bean.getEntProposalFile();
                // A record with no id means nothing has been uploaded yet. The "not uploaded" text
                // then replaces the clickable file icon, so the download branch in onClick can
                // only be reached when an id exists.
                if (filesType.getId() == null) {
                    uploadImg.setVisibility(View.GONE);
                    notUploadTv.setVisibility(View.VISIBLE);
                } else {
                    uploadImg.setVisibility(View.VISIBLE);
                    notUploadTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(CompanyProposalActivity.this, "", error);
            }
        });
    }


    private void getEntStatusValue() {
        // Reads the enterprise info JSON cached under the key "EnterpriseInfoBeanRsp"; when
        // nothing is cached the status becomes an empty string, so an upload still has a value to
        // send.
        String rspJson = (String) SharedPreferenceUtil.getInstance().getParam("EnterpriseInfoBeanRsp", 1, "");
        if (StringUtil.isEmpty(rspJson)) {
            entStatusValue = "";
        } else {
            EnterpriseInfoBeanRsp enterpriseInfoBeanRsp = GsonUtil.gsonToBean(rspJson, EnterpriseInfoBeanRsp.class);
            entStatusValue = enterpriseInfoBeanRsp.getStatus();
        }
    }

    private void initFile(String path) {
        // filePath stays null until a file is picked in onActivityResult, so saving without
        // picking only shows a toast and sends nothing.
        if(StringUtil.isEmpty(path)) {
            ToastUtils.showToast(CompanyProposalActivity.this, "", "请选择文件");
        }else {
            getDialog();
            dialog.show();

            File file = new File(path);
            // The file is streamed as application/octet-stream in the "entProposal" part, with its
            // name passed through MatchUtil.encode before it goes into the part header.
            RequestBody requestFile = okhttp3.MultipartBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("entProposal", MatchUtil.encode(file.getName()), requestFile);

            // The enterprise status travels as a separate text part next to the file.
            RequestBody value = RequestBody.create(MediaType.parse("multipart/form-data"), entStatusValue);

            HttpManager manager = HttpManager.getInstance();
            Call call = manager.getRetrofit1().create(HttpRequest.class).uploadProposalFile(entId, value, body);
            manager.request(call, new HttpManager.ResponeListener() {

                @Override
                public void onSuccess(Object obj) {
                    dialog.dismiss();
                    // Success resets the screen to view mode, restores the edit label and
                    // refetches, so the file icon or the "not uploaded" text matches the new
                    // record.
                    isShow = false;
                    setRightTv("修改");
                    showUploadBtn(isShow);
                    getProposalData();
                }

                @Override
                public void onFail(String error) {
                    dialog.dismiss();
                    ToastUtils.showToast(CompanyProposalActivity.this, "", error);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result from any request shows the pick-a-file toast, and filePath keeps its
        // previous value.
        if (resultCode == RESULT_OK) {
            // CHOOSE_FILE_CODE must match the request code passed to chooseFile in onClick.
            if (requestCode == CHOOSE_FILE_CODE) {
                // Changing the upload button's image marks that a file was chosen;
                // FileChooseUtil.getPath turns the returned Uri into the path that initFile opens.
                uploadBtn.setBackgroundResource(R.mipmap.fujiaxinxi);
                Uri thisPath = data.getData();
                filePath = FileChooseUtil.getPath(CompanyProposalActivity.this, thisPath);
            }
        } else {
            Toast.makeText(CompanyProposalActivity.this, "请选择文件!", Toast.LENGTH_LONG).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload:
                chooseFile(CHOOSE_FILE_CODE);
                break;
            case R.id.upload_img:
                showDownDialog();
                // The loading dialog is created first so that downloadFile receives it.
                FileUtil.downloadFile(CompanyProposalActivity.this, filesType, dialog1, false);
                break;
            case R.id.message:
                // The first click enters upload mode and relabels the button to save. The second
                // click uploads filePath, and only a successful upload leaves upload mode.
                if (!isShow) {
                    isShow = true;
                    setRightTv("保存");
                    showUploadBtn(isShow);
                } else {
                    // 上传文件
                    initFile(filePath);
                }
                break;
            default:
                break;
        }
    }

    private void showDownDialog() {
        dialog1 = new LoadingDialog.Builder(CompanyProposalActivity.this)
                .setMessage("文件下载中...")
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
        dialog1.show();
    }



}
