/*
 * Lets the user pick new files for the two project file slots and upload them with the enterprise
 * id and a stored enterprise status. A tap on either image records its slot in `type` before
 * opening the picker. onActivityResult uses that slot to save the chosen file's path in
 * `packageFilePath` or `verifyFilePath`. Save builds a multipart part for each chosen path and
 * sends them with `entId` and the status text. On success it closes the screen. The status comes
 * from a JSON copy of `EnterpriseInfoBeanRsp` read from SharedPreferenceUtil in onCreate.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.EnterpriseInfoBeanRsp;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.MatchUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 项目文件修改
 */
public class ProjectFileModifyActivity extends BaseActivity implements View.OnClickListener{
  private ImageView imageView1, imageView2;
  private RelativeLayout layoutModel;
  private String entId;
  private String entStatusValue;
  private String packageFilePath;
  private String verifyFilePath;

  /**
   * Slot of the pending file pick: 1 for imageView1 and the package file, 2 for imageView2 and the
   * verify file; set before chooseFile and read when the result arrives.
   */
  private int type;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setChildView(R.layout.activity_project_file_modify);
    setTitle("项目地文件");
    setRightTv(getString(R.string.save));
    getRightTv().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        uploadFile();
      }
    });
    entId = getIntent().getStringExtra("entId");
    initView();
    getEntStatusValue();
  }

  private void initView() {
    imageView1 = (ImageView) findViewById(R.id.project_file_img1);
    imageView2 = (ImageView) findViewById(R.id.project_file_img2);
    imageView1.setOnClickListener(this);
    imageView2.setOnClickListener(this);
    //公司介绍
    layoutModel = (RelativeLayout) findViewById(R.id.model1);
    setCompanyIntroduceText(layoutModel);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == CHOOSE_FILE_CODE) {
      // A null intent means no file came back, so any earlier selection for the slot stays.
      if (data == null) {
        return;
      } else {
        Uri uri = data.getData();
        if (type == 1) {
          // Only the background changes, to a generic file icon; the path itself is resolved
          // through FileChooseUtil.getPath.
          imageView1.setBackgroundResource(R.mipmap.defalut_file);
          packageFilePath = FileChooseUtil.getPath(this, uri);
        }
        if (type == 2) {
          imageView2.setBackgroundResource(R.mipmap.defalut_file);
          verifyFilePath = FileChooseUtil.getPath(this, uri);
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.project_file_img1:
        type = 1;
        // Both slots share one request code, so only type tells their results apart.
        chooseFile(CHOOSE_FILE_CODE);
        break;
      case R.id.project_file_img2:
        type = 2;
        chooseFile(CHOOSE_FILE_CODE);
        break;
    }
  }

  private void getEntStatusValue() {
    // Reads the stored EnterpriseInfoBeanRsp JSON; when nothing is stored the status becomes "".
    String value = (String) SharedPreferenceUtil.getInstance()
        .getParam("EnterpriseInfoBeanRsp", 1,"");

    if(StringUtil.isEmpty(value)){
      entStatusValue = "";
    } else {
      // Only the status of the stored bean is kept.
      EnterpriseInfoBeanRsp bean = GsonUtil.gsonToBean(value,EnterpriseInfoBeanRsp.class);
      entStatusValue = bean.getStatus();
    }
  }

  private MultipartBody.Part getPart(String path, String key) {
    // An unpicked slot yields null, and uploadFile checks for both slots being null.
    if (StringUtil.isEmpty(path)) {
      return null;
    }
    File file = new File(path);
    RequestBody requestFile = RequestBody
        .create(MediaType.parse("application/octet-stream"), file);
    MultipartBody.Part part = MultipartBody.Part
        .createFormData(key, MatchUtil.encode(file.getName()), requestFile);
    return part;
  }

  private void uploadFile(){
    // The dialog is shown before the check below, so that early return has to dismiss it.
    getDialog();
    dialog.show();
    MultipartBody.Part packageFilePart = getPart(packageFilePath, "companyRegisterFilePackageFile");
    MultipartBody.Part verifyFilePart = getPart(verifyFilePath, "companyRegisterVerifyFile");
    // At least one file is required; one is enough, e.g. picking only the package file sends
    // verifyFilePart as null.
    if (null == packageFilePart && null == verifyFilePart){
      dialog.dismiss();
      Toast.makeText(ProjectFileModifyActivity.this,"请选择修改文件",Toast.LENGTH_LONG).show();
      return;
    }
    RequestBody value = RequestBody
        .create(MediaType.parse("multipart/form-data"), entStatusValue);
    HttpManager manager = HttpManager.getInstance();
    manager.request(manager.getRetrofit1().create(HttpRequest.class).uploadProjectFile(entId,value,packageFilePart,verifyFilePart), new HttpManager.ResponeListener() {
      @Override public void onSuccess(Object object) {
        dialog.dismiss();
        // Closing returns to the previous screen; ProjectFileActivity fetches its files again in
        // onResume.
        finish();
      }

      @Override public void onFail(String str) {
        dialog.dismiss();
        // The screen stays open with the chosen paths kept, so saving again retries the same
        // files.
        ToastUtils.showToast(ProjectFileModifyActivity.this,"",str);
      }
    });
  }
}
