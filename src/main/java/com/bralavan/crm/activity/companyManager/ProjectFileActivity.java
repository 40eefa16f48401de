/*
 * Shows the two project files of an enterprise, the ones returned by
 * getCompanyRegisterFilePackageFile and getCompanyRegisterVerifyFile. Each resume fetches the file
 * data for the "entId" extra again, and for each file that has an id, its placeholder text is
 * hidden and its image is shown. Tapping an image opens a loading dialog, then hands that file and
 * the dialog to FileUtil.downloadFile. The right title button opens ProjectFileModifyActivity, and
 * its label is set only when the caller allows editing and the user has function FN2057.
 */
package com.bralavan.crm.activity.companyManager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.ProjectFileBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.view.LoadingDialog;

/**
 * 项目文件
 */
public class ProjectFileActivity extends BaseActivity implements View.OnClickListener{

  private ImageView imageView1, imageView2;
  private RelativeLayout layoutModel;
  /**
   * Value of the "entId" extra, used for the file request and passed on to the modify screen.
   */
  private String endId;
  private boolean limit = false;

  private ProjectFileBean bean;
  private TextView textView1,textView2,textView3,textView4;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setChildView(R.layout.activity_project_file);
    endId = getIntent().getStringExtra("entId");
    limit = getIntent().getBooleanExtra("limit",false);
    setTitle("项目的文件");
    if (limit && FunctionManager.isHaveFunction("FN2057")){
      setRightTv(getString(R.string.modify));
    }
    getRightTv().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(ProjectFileActivity.this, ProjectFileModifyActivity.class);
        intent.putExtra("entId",endId);
        startActivity(intent);
      }
    });
    initView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Fetching on every resume shows files uploaded in the modify screen after returning.
    getProjectFile();
  }

  private void initView() {
    textView1 = (TextView) findViewById(R.id.textview1);
    textView2 = (TextView) findViewById(R.id.textview2);
    textView3 = (TextView) findViewById(R.id.textview3);
    textView4 = (TextView) findViewById(R.id.textview4);
    imageView1 = (ImageView) findViewById(R.id.project_file_img1);
    imageView2 = (ImageView) findViewById(R.id.project_file_img2);
    imageView1.setOnClickListener(this);
    imageView2.setOnClickListener(this);
    //公司介绍
    layoutModel = (RelativeLayout) findViewById(R.id.model1);
    setCompanyIntroduceText(layoutModel);
  }

  private void setImgBg(ProjectFileBean bean) {
    // imageView2 and textView4 belong to the verify file, imageView1 and textView2 to the package
    // file; a non-null id means that file exists on the server. Views are only switched to the
    // image here, never back.
    if (bean.getCompanyRegisterVerifyFile().getId() != null){
      textView4.setVisibility(View.GONE);
      imageView2.setVisibility(View.VISIBLE);
    }
    if (bean.getCompanyRegisterFilePackageFile().getId() != null){
      textView2.setVisibility(View.GONE);
      imageView1.setVisibility(View.VISIBLE);
    }
  }

  private void getProjectFile() {
    HttpManager manager = HttpManager.getInstance();
    manager.request(manager.getRetrofit1().create(HttpRequest.class).getProjectFile(endId), new HttpManager.ResponeListener() {
      @Override
      public void onSuccess(Object object) {
        bean = (ProjectFileBean) object;
        setImgBg(bean);
      }
      @Override
      public void onFail(String str) {
        // Shows the server's failure message as given.
        Toast.makeText(ProjectFileActivity.this,str,Toast.LENGTH_SHORT).show();
      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.project_file_img1:
        // Must run before the download call, because it assigns the dialog field that downloadFile
        // receives; the final false is passed through to FileUtil as is.
        showDownDialog();
        FileUtil.downloadFile(this,bean.getCompanyRegisterFilePackageFile(),dialog,false);
        break;
      case R.id.project_file_img2:
        showDownDialog();
        FileUtil.downloadFile(this,bean.getCompanyRegisterVerifyFile(),dialog,false);
        break;
    }
  }
  /**
   * Replaced by a new LoadingDialog on each tap, so it always refers to the dialog of the latest
   * download.
   */
  Dialog dialog;
  private void showDownDialog(){
    // The back key can cancel the dialog, but a touch outside it cannot.
    dialog = new LoadingDialog.Builder(this)
        .setMessage("文件下载中...")
        .setCancelable(true)
        .setCancelOutside(false).create();
    dialog.show();
  }
}
