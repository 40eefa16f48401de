/*
 * Shows one work report passed in the intent and lets the user post a comment and, when the report
 * allows it, submit a review. The screen first fills from the intent's bean, then getReportDetail
 * replaces that bean with the server copy and calls setData again, while getComment loads the
 * comment list. A successful review or comment submission closes the screen.
 */
package com.bralavan.crm.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.activity.companyManager.ShowPictureActivity;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.adapter.waitDeal.WaitDealWithCommentAdapter;
import com.bralavan.crm.base.BaseViewActivity;
import com.bralavan.crm.bean.CommentBean;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.bean.waitDeal.WaitDealCommentBean;
import com.bralavan.crm.bean.waitDeal.WorkReportBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.MyListView;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ReportDetailActivity extends BaseViewActivity implements View.OnClickListener {

	/**
	 * Starts as the intent extra "data" and is later replaced by the fetched detail; onCreate
	 * requires the extra, since it reads the title from it at once.
	 */
	private WorkReportBean bean;
	private String id;
	private LinearLayout layoutReview;
	private TextView tvTime, tvSummary, tvPlan, tvSubmit,tvPic,tvFile;
	private RecyclerView recyPic, recyFile;
	private List<WaitDealCommentBean> commentRsps = new ArrayList<>();
	private WaitDealWithCommentAdapter commentAdapter;
	private MyListView commentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildView(R.layout.activity_report_detail);

		bean = (WorkReportBean) getIntent().getSerializableExtra("data");

		setTitle(bean.getTitle());
		setRightTv(getString(R.string.submit));
		getRightTv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				uploadReview();
			}
		});
		initView();

		getReportDetail();
		getComment();
	}
	private EditText editReview, editComment;
	private void initView() {
		layoutReview = findViewById(R.id.layout_review);
		editReview = findViewById(R.id.edit_review);
		editComment = findViewById(R.id.edit_comment);
		layoutReview.setOnClickListener(this);


		tvPic = findViewById(R.id.tv_unload_pic);
		tvFile = findViewById(R.id.tv_unload_file);
		tvTime = findViewById(R.id.tv_time);
		tvPlan = findViewById(R.id.tv_plan);
		tvSummary = findViewById(R.id.tv_summary);
		tvSubmit = findViewById(R.id.tv_submit);
		tvSubmit.setOnClickListener(this);

		recyPic = findViewById(R.id.recy_picture);
		recyFile = findViewById(R.id.recy_file);

		commentList = findViewById(R.id.my_listview);
		commentAdapter = new WaitDealWithCommentAdapter(commentRsps,this);
		commentList.setAdapter(commentAdapter);

		layoutReview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				editReview.requestFocus();
				// Focuses the review box and toggles the soft keyboard so tapping the review row
				// opens input.
				InputMethodManager inputMethodManager = (InputMethodManager) editReview.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		setData();
	}

	private void setData() {
		// Date display depends on log type: monthly shows the start's year and month, weekly shows
		// the start and end days joined by two dashes, anything else shows the start day.
		if(bean.getLogType().equals("月报"))
			tvTime.setText(DateUtil.timestampToDate(bean.getStartLogDate(),"yyyy-MM"));
		else if(bean.getLogType().equals("周报"))
			tvTime.setText(DateUtil.timestampToDate(bean.getStartLogDate(),"yyyy-MM-dd")
					+"--"+DateUtil.timestampToDate(bean.getEndLogDate(),"yyyy-MM-dd"));
		else
			tvTime.setText(DateUtil.timestampToDate(bean.getStartLogDate(),"yyyy-MM-dd"));
		tvSummary.setText(bean.getSummary());
		tvPlan.setText(bean.getPlan());

		// review 1 means already reviewed, so the box is read-only and shows the saved text; with
		// no review permission and no review yet, the whole section is hidden.
		if(bean.getReview() == 1){
			editReview.setFocusable(false);
			layoutReview.setClickable(false);
			editReview.setText(bean.getReviewText());
		}
		else if(!bean.isReviewFlag() && bean.getReview() == 0){
			layoutReview.setVisibility(View.GONE);
		}

		// The submit button stays only when the user may review and the report is not yet
		// reviewed.
		if(!bean.isReviewFlag() || bean.getReview() == 1){
			getRightTv().setVisibility(View.GONE);
		}

		// Attachment lists are rebuilt on every setData call, including after the detail fetch.
		initPicAdapter(bean.getPictureFiles(),recyPic);
		initFileAdapter(bean.getFileFiles(),recyFile);
	}

	private void initPicAdapter(List<FilesType> types, RecyclerView recyPic) {
		// A placeholder text is shown when there are no pictures.
		if(types==null || types.size()==0)
			tvPic.setVisibility(View.VISIBLE);
		else
			tvPic.setVisibility(View.GONE);
		FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types,false);
		recyPic.setAdapter(adapter);
		// Pictures are laid out four per row.
		GridLayoutManager linearLayoutManager = new GridLayoutManager(this,4);
		recyPic.setLayoutManager(linearLayoutManager);

		adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
			@Override
			public void onClick(int position, View view) {
				Intent intent = new Intent(ReportDetailActivity.this, ShowPictureActivity.class);
				// Opens the picture viewer with the attachment's server-side name and id, marked
				// as not local.
				intent.putExtra("path", types.get(position).getName());
				intent.putExtra("id", types.get(position).getId());
				intent.putExtra("isLocal", false);
				startActivity(intent);
			}
		});
	}

	private void initFileAdapter(List<FilesType> types, RecyclerView recyFile) {
		if(types==null || types.size()==0)
			tvFile.setVisibility(View.VISIBLE);
		else
			tvFile.setVisibility(View.GONE);
		FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types,true);
		recyFile.setAdapter(adapter);
		GridLayoutManager linearLayoutManager = new GridLayoutManager(this,4);
		recyFile.setLayoutManager(linearLayoutManager);

		adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
			@Override
			public void onClick(int position, View view) {
				// Tapping a file starts its download.
				FileUtil.downloadFile(ReportDetailActivity.this,types.get(position));
			}
		});
	}

	private void getReportDetail() {
		HttpManager httpManager = HttpManager.getInstance();
		// On success the fetched bean replaces the intent copy and setData runs again; on failure
		// the intent copy stays on screen.
		call = httpManager.getRetrofit1().create(HttpRequestSec.class).getReportDetail(bean.getId());
		httpManager.request(call, new HttpManager.ResponeListener() {
			@Override
			public void onSuccess(Object data) {
				bean = (WorkReportBean) data;
				setData();
			}

			@Override
			public void onFail(String msg) {

			}
		});

	}

	/**
	 * Holds only the latest request from getReportDetail, getComment or uploadReview; each
	 * assignment replaces the previous reference.
	 */
	Call call;

	private void getComment() {
		HttpManager httpManager = HttpManager.getInstance();
		call = httpManager.getRetrofit1().create(HttpRequestSec.class).getWaitDealWithDetailComment(bean.getId());
		httpManager.request(call, new HttpManager.ResponeListener() {
			@Override
			public void onSuccess(Object data) {
				// Replaces the comment rows in place so the adapter sees the new contents.
				commentRsps.clear();
				commentRsps.addAll((List<WaitDealCommentBean>) data);
				commentAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFail(String msg) {
				ToastUtils.showToast(ReportDetailActivity.this, "", msg);
			}
		});
	}

	private String review;

	private void uploadReview() {
		review = editReview.getText().toString();
		// Empty review text is rejected locally and no request is sent.
		if(StringUtil.isEmpty(review)) {
			ToastUtils.showToast(this, "", "请填写批阅信息");
			return;
		}
		HttpManager httpManager = HttpManager.getInstance();
		call = httpManager.getRetrofit1().create(HttpRequestSec.class).uploadReview(bean.getId(),review);
		httpManager.request(call, new HttpManager.ResponeListener() {
			@Override
			public void onSuccess(Object data) {
				// A stored review closes the screen.
				finish();
			}

			@Override
			public void onFail(String msg) {
				ToastUtils.showToast(ReportDetailActivity.this, "", msg);
			}
		});
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.tv_submit:
				uploadComment();
				break;
			case R.id.layout_review:
				editReview.requestFocus();
				InputMethodManager inputMethodManager = (InputMethodManager) editReview.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
		}
	}
	private void uploadComment() {
		CommentBean commentBean = new CommentBean();
		String comment = editComment.getText().toString();
		// An empty comment is rejected locally and no request is sent.
		if(StringUtil.isEmpty(comment)){
			ToastUtils.showToast(this,"","评论内容不能为空 ");
			return;
		}
		commentBean.setContent(comment);
		// The comment is tied to the report through its id.
		commentBean.setObjId(bean.getId());
		HttpManager httpManager = HttpManager.getInstance();
		Call call1 = httpManager.getRetrofit1().create(HttpRequestSec.class).uploadReportComment(commentBean);
		httpManager.request(call1, new HttpManager.ResponeListener() {
			@Override
			public void onSuccess(Object data) {
				ReportDetailActivity.this.finish();
			}

			@Override
			public void onFail(String msg) {
				ToastUtils.showToast(ReportDetailActivity.this,"",msg);
			}
		});
	}
}
