/*
 * Shows one pending or applied affair fetched by id, lets the user attach local pictures or files
 * and a text comment, and posts that comment to one of four endpoints. onCreate reads the "id" and
 * "type" extras, builds the views, then starts two independent requests. The detail response fills
 * the header and attachment grids and decides which action buttons appear, while the comment
 * response appends to the comment list. Each submit, give-up or confirm tap sets commitType and
 * then calls uploadComment, which reads that field to choose the endpoint, so the field must be
 * set before each upload. Picker and camera results feed addTypes, the list behind the upload
 * grid.
 */
package com.bralavan.crm.activity.waitDeal;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.activity.companyManager.ShowPictureActivity;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.adapter.waitDeal.WaitDealWithCommentAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.bean.waitDeal.ApplyBean;
import com.bralavan.crm.bean.waitDeal.WaitDealCommentBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.MyListView;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WaitDealWithDetailActivity extends BaseActivity implements View.OnClickListener{
  /**
   * Compared against "myApply": that value selects the apply endpoints and skips the title-bar
   * submit action, and any other value uses the pending-deal endpoints. It must be non-null
   * because equals is called on it directly.
   */
  private String type;
  private String id;
  /**
   * Replaced as a whole by the detail response; until then it is an empty bean and setTextView has
   * not run.
   */
  private ApplyBean applyBean = new ApplyBean();
  private WaitDealWithCommentAdapter commentAdapter;
  private List<WaitDealCommentBean> commentBeans = new ArrayList<>();
  private MyListView myListView;

  private TextView tvContent;
  private TextView tvPreSolveStatus;
  private TextView tvSolveStatus;
  private TextView tvApply;

  private TextView tvGiveUp1;
  private TextView tvGiveUp;
  private TextView tvSubmit;
  private TextView tvConfirm;
  private RelativeLayout layoutBtn;
  private RecyclerView recyPic;
  private FollowRecordPictureAdapter pictureAdapter;
  private RecyclerView recyFile;
  private TextView tvPic;
  private TextView tvFile;
  private LinearLayout layoutUpload;
  private EditText editContent;
  private RecyclerView recyUploadFile;
  /**
   * Backing list of the upload grid; it always ends with a placeholder item named "add", and
   * picked files are inserted ahead of it.
   */
  private List<FilesType> addTypes = new ArrayList<>();
  // 1为回复确认，2为提交处理，3为放弃处理
  private int commitType;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setChildView(R.layout.activity_wait_deal_with_detail);
    setTitle("事务处理");
    id = getIntent().getStringExtra("id");
    type = getIntent().getStringExtra("type");
    // Only non-"myApply" screens get the title-bar submit, which posts with commitType 2;
    // setTextView may hide it again once the detail arrives.
    if(!type.equals("myApply")){
      setRightTv(getString(R.string.submit));
      getRightTv().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          commitType = 2;
          uploadComment();
        }
      });
    }
    // initView must run before initData, because initAddPicAdapter and the response callbacks
    // write into views and adapters that initView creates.
    initView();
    initData();
  }

  private void initView(){
    tvPreSolveStatus = (TextView) findViewById(R.id.tv_pre_solve_status);
    tvSolveStatus =(TextView) findViewById(R.id.tv_solve_status);
    tvApply = (TextView) findViewById(R.id.tv_apply);
    tvContent = (TextView) findViewById(R.id.tv_content);


    myListView = (MyListView) findViewById(R.id.list);
    // The adapter holds the same commentBeans list, so appending to that list and then notifying
    // is how fetched comments appear.
    commentAdapter = new WaitDealWithCommentAdapter(commentBeans,this);
    myListView.setAdapter(commentAdapter);

    recyPic = (RecyclerView)findViewById(R.id.recy_picture);
    recyFile = (RecyclerView)findViewById(R.id.recy_file);

    layoutBtn = (RelativeLayout) findViewById(R.id.layout_btn);
    tvGiveUp1 = (TextView) findViewById(R.id.tv_give_up_1);
    tvGiveUp = (TextView) findViewById(R.id.tv_give_up);
    tvSubmit = (TextView) findViewById(R.id.tv_submit);
    tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    tvGiveUp1.setOnClickListener(this);
    tvGiveUp.setOnClickListener(this);
    tvSubmit.setOnClickListener(this);
    tvConfirm.setOnClickListener(this);

    tvPic = (TextView) findViewById(R.id.tv_unload_pic);
    tvFile = (TextView) findViewById(R.id.tv_unload_file);

    layoutUpload = (LinearLayout) findViewById(R.id.layout_upload);
    editContent = (EditText) findViewById(R.id.edit_content);
    editContent.setOnClickListener(this);

    recyUploadFile = (RecyclerView) findViewById(R.id.recy_upload_file);
  }

  private void initData(){
    getWaitDealDetail();
    getWaitDealDetailComment();
    initAddPicAdapter();
  }

  private void setTextView(){
    // An empty previous status falls back to "提交事务", so a previous status of "未处理" renders "未处理 >
    // " and a missing one renders "提交事务 > ".
    tvPreSolveStatus.setText(StringUtil.isEmpty(applyBean.getPreSolveStatus())?"提交事务 > ":applyBean.getPreSolveStatus()+ " > ");
    tvSolveStatus.setText(applyBean.getSolveStatus());
    tvApply.setText(applyBean.getDutyStaff());
    tvContent.setText(applyBean.getContent());
    initPicAdapter(applyBean.getPictureFiles(), recyPic);
    initFileAdapter(applyBean.getFileFiles(),recyFile);
    // The comment box appears only when dealFlag is set and the status is "未处理" or "已处理未确认"; in
    // every other case the title-bar submit is hidden. For "myApply", "未处理" shows the single
    // tvGiveUp1 button and "已处理未确认" shows the layoutBtn row.
    if(applyBean.isDealFlag()){
      if(applyBean.getSolveStatus().equals("未处理") || applyBean.getSolveStatus().equals("已处理未确认")){
        layoutUpload.setVisibility(View.VISIBLE);
        editContent.setVisibility(View.VISIBLE);
        if(type.equals("myApply")){
          if(applyBean.getSolveStatus().equals("未处理")){
            tvGiveUp1.setVisibility(View.VISIBLE);
          }else if(applyBean.getSolveStatus().equals("已处理未确认")){
            layoutBtn.setVisibility(View.VISIBLE);
          }
        }
      }else{
        getRightTv().setVisibility(View.GONE);
      }
    }else{
      getRightTv().setVisibility(View.GONE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Codes CHOOSE_PIC_CODE and CHOOSE_FILE_CODE read a Uri from the result and skip a null intent, whatever the resultCode.
    // Code REQUEST_CODE_TAKE_PICTURE ignores the intent and adds "path" only on RESULT_OK.
    switch (requestCode){
      case CHOOSE_PIC_CODE:
        getPath(data);
        break;
      case REQUEST_CODE_TAKE_PICTURE:
        if(resultCode == RESULT_OK){
          addFile(path);
        }
        break;
      case CHOOSE_FILE_CODE:
        getPath(data);
        break;
      default:
        break;
    }
  }

  /**
   * FileChooseUtil resolves the returned Uri to a path; a null path is then dropped by addFile.
   */
  private void getPath(Intent data){
    if(data != null){  // 如果返回数据
      Uri uri = data.getData(); // 获得文件的uri
      String path = FileChooseUtil.getPath(this, uri);
      addFile(path);
    }
  }

  private void addFile(String path){
    if (path == null) {
      return;
    }
    FilesType filesType = new FilesType();
    filesType.setName(path);
    // Inserting at index 0 keeps the "add" placeholder last: starting from [add], picking a.jpg
    // then b.jpg gives [b.jpg, a.jpg, add].
    addTypes.add(0,filesType);
    // This field is set only by initAddPicAdapter and always means the upload grid's adapter; the
    // local variables of the same name in initPicAdapter and initFileAdapter shadow it.
    pictureAdapter.notifyDataSetChanged();
  }

  private void initPicAdapter(final List<FilesType> types, RecyclerView rv){
    // With no attachments the grid is left without an adapter and the tvPic label is made visible
    // instead.
    if(types == null || types.size()==0){
      tvPic.setVisibility(View.VISIBLE);
    }else {
      FollowRecordPictureAdapter pictureAdapter = new FollowRecordPictureAdapter(this, types,false);
      rv.setAdapter(pictureAdapter);
      GridLayoutManager layoutManager = new GridLayoutManager(this,4);
      rv.setLayoutManager(layoutManager);
      pictureAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
        @Override
        public void onClick(int position, View view) {
          Intent intent = new Intent(WaitDealWithDetailActivity.this, ShowPictureActivity.class);
          // Remote pictures are previewed with their server id and isLocal false; the upload grid
          // passes true with a local path.
          intent.putExtra("id", types.get(position).getId());
          intent.putExtra("path", types.get(position).getName());
          intent.putExtra("isLocal", false);
          startActivity(intent);
        }
      });

    }
  }

  private void initFileAdapter(final List<FilesType> types, RecyclerView rv){
    if(types == null || types.size()==0){
      tvFile.setVisibility(View.VISIBLE);
    }else {
      FollowRecordPictureAdapter pictureAdapter = new FollowRecordPictureAdapter(this, types,true);
      rv.setAdapter(pictureAdapter);
      GridLayoutManager layoutManager = new GridLayoutManager(this,4);
      rv.setLayoutManager(layoutManager);
      pictureAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
        @Override
        public void onClick(int position, View view) {
          // File tiles download instead of opening a preview; FileUtil receives the whole
          // FilesType entry.
          FileUtil.downloadFile(WaitDealWithDetailActivity.this, types.get(position));
        }
      });

    }
  }

  private void initAddPicAdapter(){
    // The placeholder is added before the adapter is built, so the grid starts with exactly one
    // tile.
    setAddPic(addTypes);
    pictureAdapter = new FollowRecordPictureAdapter(this, addTypes,false);
    recyUploadFile.setAdapter(pictureAdapter);
    GridLayoutManager layoutManager = new GridLayoutManager(this,4);
    recyUploadFile.setLayoutManager(layoutManager);
    pictureAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
      @Override
      public void onClick(int position, View view) {
        // The placeholder is recognised by its name; tapping it calls showDialog, while any other
        // tile opens a preview of its local path.
        if(addTypes.get(position).getName().equals("add")){
          showDialog();
        }else {
          Intent intent = new Intent(WaitDealWithDetailActivity.this, ShowPictureActivity.class);
          intent.putExtra("path", addTypes.get(position).getName());
          intent.putExtra("id", addTypes.get(position).getId());
          intent.putExtra("isLocal", true);
          startActivity(intent);
        }
      }
    });
    pictureAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
      @Override
      public void onLongClick(int position, View view) {
        // A long press removes a chosen file but never the placeholder, so the "add" tile cannot
        // be deleted.
        if(!addTypes.get(position).getName().equals("add")){
          addTypes.remove(position);
          pictureAdapter.notifyDataSetChanged();
        }
      }
    });
  }

  private void setAddPic(List<FilesType> types) {
    FilesType filesType = new FilesType();
    filesType.setName("add");
    types.add(filesType);
  }

  private void getWaitDealDetail(){
    final HttpManager httpManager = HttpManager.getInstance();
    // The detail endpoint follows type, matching the apply/help split that uploadComment makes for
    // commitType 2.
    httpManager.request(type.equals("myApply")
        ? httpManager.getRetrofit1().create(HttpRequestSec.class).getApplyDetail(id)
        : httpManager.getRetrofit1().create(HttpRequestSec.class).getWaitDealWithDetail(id),
        new HttpManager.ResponeListener() {
      @Override
      public void onSuccess(Object successData) {
        // The response is cast to ApplyBean and the UI is filled only here; a failure leaves the
        // initial layout untouched because onFail does nothing.
        applyBean = (ApplyBean) successData;
        setTextView();
      }

      @Override
      public void onFail(String resultMsg) {

      }
    });
  }

  private void getWaitDealDetailComment(){
    final HttpManager httpManager = HttpManager.getInstance();
    httpManager.request(httpManager.getRetrofit1().create(HttpRequestSec.class).getWaitDealWithDetailComment(id),
        new HttpManager.ResponeListener() {
      @Override
      public void onSuccess(Object successData) {
        List<WaitDealCommentBean> list = (List<WaitDealCommentBean>) successData;
        // Appends instead of replacing, so calling this again would show the same comments twice.
        commentBeans.addAll(list);
        commentAdapter.notifyDataSetChanged();
      }

      @Override
      public void onFail(String resultMsg) {

      }
    });
  }

  private void uploadComment(){
    // The dialog is created before validation but shown only after the text check passes, so an
    // empty comment returns with a toast and no spinner.
    final Dialog dialog = getProgressDialog("正在上传中...");
    String content2 = editContent.getText().toString();
    if (StringUtil.isEmpty(content2)) {
      ToastUtils.showToast(this, "", "输入信息不能为空");
      return;
    }
    dialog.show();
    // addTypes still contains the "add" placeholder at this point; the whole list goes to
    // HttpUtil.getParts1 under the part name "CommentPicture".
    List<MultipartBody.Part> pictureParts = HttpUtil.getParts1(addTypes, "CommentPicture");
    RequestBody content = RequestBody.create(MediaType.parse("multipart/form-data"),
        content2);
    final HttpManager httpManager = HttpManager.getInstance();
    // commitType 1 confirms; 2 posts an apply comment for "myApply" or a help comment otherwise;
    // every other value, including 3 and the initial 0, gives up. For example, type "myApply" with
    // commitType 2 calls uploadApplyComment.
    httpManager.request(commitType == 1
        ? httpManager.getRetrofit1().create(HttpRequestSec.class).uploadConfirmFinishDetailComment(id,content,pictureParts)
        : commitType == 2
        ? type.equals("myApply")
        ? httpManager.getRetrofit1().create(HttpRequestSec.class).uploadApplyComment(id,content,pictureParts)
        : httpManager.getRetrofit1().create(HttpRequestSec.class).uploadHelpComment(id,content,pictureParts)
        : httpManager.getRetrofit1().create(HttpRequestSec.class).uploadGiveUpDetailComment(id,content,pictureParts),
        new HttpManager.ResponeListener() {
      @Override
      public void onSuccess(Object successData) {
        dialog.dismiss();
        // A successful post closes the screen; on failure the screen stays open with the typed
        // text and chosen files still in place.
        finish();
      }

      @Override
      public void onFail(String resultMsg) {
        dialog.dismiss();
        ToastUtils.showToast(WaitDealWithDetailActivity.this,resultMsg,resultMsg);
      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      // Both give-up buttons map to commitType 3; tv_give_up_1 is the one setTextView shows alone
      // for an unhandled own application.
      case R.id.tv_give_up_1:
        commitType = 3;
        uploadComment();
        break;
      case R.id.tv_give_up:
        commitType = 3;
        uploadComment();
        break;
      case R.id.tv_submit:
        commitType = 2;
        uploadComment();
        break;
      case R.id.tv_confirm:
        commitType = 1;
        uploadComment();
        break;
    }
  }
}
