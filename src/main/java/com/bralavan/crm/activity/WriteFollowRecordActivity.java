/*
 * Builds a form for writing a follow-up record for a company, with follow type, next follow-up
 * time, next follow-up type, text, pictures and files, and uploads it as one multipart request.
 * The caller's "from" extra chooses the company source: "customerDetail" fixes the company from
 * the intent extras, and any other value fetches a company list to pick from. Follow types are
 * read from the JSON cached in shared preferences, and the picker's chosen indexes are kept in
 * fields that getReqBean reads when saving. The picture and file grids each end in an "add"
 * placeholder, and typeChoose records which grid opened the chooser so the result goes to the
 * right list.
 */
package com.bralavan.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.activity.companyManager.ShowPictureActivity;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.FollowRecordBeanReq;
import com.bralavan.crm.bean.FollowType;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.bean.home.AllCompanyBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.SingleOptionsPicker;
import com.bralavan.crm.view.SpinerPopWindow;
import com.bralavan.crm.view.SpinnerWindow;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

public class WriteFollowRecordActivity extends BaseActivity implements View.OnClickListener {

	private Button cancle;
	private Button save;
	private EditText editText5;
	private TextView editText1,editText2,editText3,editText4,editText11;
	private RecyclerView recyPicture,recyFile;
	private FollowRecordPictureAdapter picAdapter,fileAdapter;
	/**
	 * Holds this activity so the anonymous listeners can pass it where a Context is needed.
	 */
	private WriteFollowRecordActivity context;
	private List<FilesType> followRecordPicture = new ArrayList<FilesType>();
	private List<FilesType> followRecordFile = new ArrayList<FilesType>();
	/**
	 * Must be set by the caller: getStringExtra returns null when the extra is missing, and the
	 * from.equals calls would then throw.
	 */
	private String from = "";
	private LinearLayout layout1,layout2;
	private SpinnerWindow spinnerWindow;
	private SpinnerWindow.SelectListener listener;
	/**
	 * Tells the SpinnerWindow listener which field a pick belongs to: 1 is the company, 2 the
	 * follow type, 4 the next follow type.
	 */
	private int choose = 0;
	private List<AllCompanyBean> allCompanyBeans = new ArrayList<>();
	private List<FollowType> types = new ArrayList<>();
	private List<String> strings = new ArrayList<>();
	/**
	 * Set to typePicture or typeFile when a grid is tapped; addFile later reads it to pick the
	 * target list.
	 */
	private int typeChoose;
	private static final int typePicture = 34,typeFile = 33;
	private SpinerPopWindow mWindow;
	private SpinerPopWindow.Listener spinnerListener;
	private String entId,status,statusId;
	private String name;
	private Call call;
	/**
	 * Indexes chosen in the picker: followPosi1 into types for the follow type, followPosi2 for
	 * the next type, and companyListPosi into allCompanyBeans.
	 */
	private int followPosi1,followPosi2,companyListPosi;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildView(R.layout.activity_write_follow_record);
		setTitle("写跟进");
		context = this;
		from = getIntent().getStringExtra("from");
		entId = getIntent().getStringExtra("entId");
		name = getIntent().getStringExtra("name");
		status = getIntent().getStringExtra("status");
		statusId = getIntent().getStringExtra("statusId");
		setRightTv(getString(R.string.save));
		getRightTv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				uploadAddRecord();
			}
		});
		initView();
		initPictureAdapter();
		initFileAdapter();
		// When the company comes from the intent, no company list is fetched.
		if (!from.equals("customerDetail")){
			getCompanyLists();
		}
		// Reads from shared preferences only, with no request, so types and strings are filled
		// before onCreate returns.
		getFollowType();
	}

	private void initView() {
		layout1 = (LinearLayout) findViewById(R.id.layout_company_name);
		layout2 = (LinearLayout) findViewById(R.id.layout_company_name1);
		editText11 = (TextView)findViewById(R.id.edittext11);
		// The company name row becomes read-only text built from the "name" extra.
		if (from.equals("customerDetail")){
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.VISIBLE);
			editText11.setText(getString(R.string.company_name)+ name);
		}
		editText1 = (TextView) findViewById(R.id.edittext1);
		editText2 = (TextView) findViewById(R.id.edittext2);
		editText3 = (TextView) findViewById(R.id.edittext3);
		editText4 = (TextView) findViewById(R.id.edittext4);
		editText5 = (EditText) findViewById(R.id.edittext5);
		editText1.setOnClickListener(this);
		editText2.setOnClickListener(this);
		editText3.setOnClickListener(this);
		editText4.setOnClickListener(this);
		recyPicture = (RecyclerView) findViewById(R.id.recycler1);
		recyFile = (RecyclerView) findViewById(R.id.recycler2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// request codes used when picking files and pictures
		switch (requestCode){
			case CHOOSE_PIC_CODE:
				// Picking a picture and picking a file both go through getPath, which ignores a
				// null result.
				getPath(data);
				break;
			case REQUEST_CODE_TAKE_PICTURE:
				// The camera writes to the path field, so that path is added only when the result
				// is OK.
				if (resultCode == RESULT_OK) addFile(path);
				break;
			case CHOOSE_FILE_CODE:
				getPath(data);
				break;
		}
	}

	private void getPath(Intent data) {
		if (data != null){
			// The Uri is turned into a path by FileChooseUtil; a null path is dropped in addFile.
			addFile(FileChooseUtil.getPath(this,data.getData()));
		}
	}

	private void addFile(String path){
		if (path == null) {
			return;
		}
		FilesType type = new FilesType();
		type.setName(path);
		// New entries go in at index 0 so the "add" placeholder stays last: [add] becomes [a.jpg,
		// add] after one pick.
		if (typeChoose == typePicture){
			followRecordPicture.add(0,type);
			picAdapter.notifyDataSetChanged();
		}else if (typeChoose == typeFile){
			followRecordFile.add(0,type);
			fileAdapter.notifyDataSetChanged();
		}
	}


	private void initPictureAdapter() {
		setAddPic(followRecordPicture);
		picAdapter = new FollowRecordPictureAdapter(context, followRecordPicture, false);
		recyPicture.setAdapter(picAdapter);
		GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
		recyPicture.setLayoutManager(layoutManager);
		picAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
			@Override
			public void onClick(int position, View view) {
				typeChoose = typePicture;
				// Tapping the placeholder opens the picture source dialog; tapping any other entry
				// previews that local file.
				if (followRecordPicture.get(position).getName().equals("add")) {
					showDialog();
				}else{
					Intent intent = new Intent(context,ShowPictureActivity.class);
					intent.putExtra("path",followRecordPicture.get(position).getName());
					intent.putExtra("id",followRecordPicture.get(position).getId());
					intent.putExtra("isLocal",true);
					startActivity(intent);
				}
			}
		});
		picAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
			@Override
			public void onLongClick(int position, View view) {
				// A long press removes any entry except the placeholder, so the grid always keeps
				// its add tile.
				if (!followRecordPicture.get(position).getName().equals("add")) {
					followRecordPicture.remove(position);
					picAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void initFileAdapter(){
		setAddPic(followRecordFile);
		// The same adapter class serves the file grid; the third argument is true here and false
		// for pictures.
		fileAdapter = new FollowRecordPictureAdapter(context,followRecordFile,true);
		recyFile.setAdapter(fileAdapter);
		GridLayoutManager layoutManager = new GridLayoutManager(context,3);
		recyFile.setLayoutManager(layoutManager);
		fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
			@Override
			public void onClick(int position, View view) {
				typeChoose = typeFile;
				if (followRecordFile.get(position).getName().equals("add")){
					// CHOOSE_FILE_CODE is one of the request codes that onActivityResult sends to getPath.
					chooseFile(CHOOSE_FILE_CODE);
				}
			}
		});
		fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
			@Override
			public void onLongClick(int position, View view) {
				if (!followRecordFile.get(position).getName().equals("add")){
					followRecordFile.remove(position);
					fileAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Puts the "add" placeholder entry into an empty list; each grid is set up with it before its
	 * adapter is created.
	 */
	private void setAddPic(List<FilesType> list){
		FilesType type = new FilesType();
		type.setName("add");
		list.add(type);
	}

	/**
	 * Shows a SpinnerWindow for the given names; the listener is built first because the window is
	 * created with it.
	 */
	private void initSpinner(List<String> strings, TextView textView){
		initListener(textView);
		spinnerWindow = null;
		spinnerWindow = new SpinnerWindow(this,listener,textView,strings);
	}

	private void initListener(final TextView textView) {
		listener = null;
		listener = new SpinnerWindow.SelectListener() {
			@Override
			public void selectItem(int position) {
				// Routes the pick by the choose value set in onClick; case 2 and case 4 read names
				// from CommonUtil's "followType" list, not from strings.
				switch (choose){
					case 1:
						companyListPosi = position;
						editText1.setText(allCompanyBeans.get(position).getName());
						break;
					case 2:
						editText2.setText((CharSequence) CommonUtil.getFollowType("followType").get(position));
						break;
					case 4:
						editText4.setText((CharSequence) CommonUtil.getFollowType("followType").get(position));
						break;
				}
			}
		};
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancle:
				finish();
				break;
			case R.id.edittext1:
				choose = 1;
				List<String> companms = StringUtil.getNameList(allCompanyBeans);
				// The picker opens only when companies have loaded; an empty list, such as after a
				// failed request, shows a toast.
				if(companms.size()>0) {
					openPicker(companms,editText1);
				}else{
					Toast.makeText(context,"暂无企业选择",Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.edittext2:
				choose = 2;
				openPicker(strings,editText2);
				break;
			case R.id.edittext3:
				// Shows the time picker held by the base class, and setTimeEdit ties it to the
				// next follow-up field.
				pvTime1.show();
				setTimeEdit(editText3);
				break;
			case R.id.edittext4:
				choose = 4;
				openPicker(strings,editText4);
				break;
		}
	}

	private void getCompanyLists() {
		HashMap<String, String> map = new HashMap<>();

		HttpManager manager = HttpManager.getInstance();
		manager.request(manager.getRetrofit1().create(HttpRequestSec.class).getCompanyList(),new HttpManager.ResponeListener() {
			@Override
			public void onSuccess(Object t) {
				// Replaces the list on success; on failure it stays empty and the company picker
				// shows the toast.
				allCompanyBeans = (List<AllCompanyBean>) t;
			}

			@Override
			public void onFail(String msg) {
			}
		});
	}

	private void uploadAddRecord(){
		// Validation runs before the dialog opens, so a failed check leaves no progress dialog
		// showing.
		if (!editIsNotNull()) return;
		getDialog();
		dialog.show();
		// Both lists, in their current order, are turned into multipart parts under the field
		// names the request uses.
		List<MultipartBody.Part> list1 = HttpUtil.getParts1(followRecordPicture,"followRecordPicture");
		List<MultipartBody.Part> list2 = HttpUtil.getParts1(followRecordFile,"followRecordFile");


		HttpManager manager = HttpManager.getInstance();
		call = manager.getRetrofit1().create(HttpRequest.class).uploadNewFollowRecord(getReqBean(),list1,list2);
		manager.request(call, new HttpManager.ResponeListener() {

			@Override
			public void onSuccess(Object t) {
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setClass(WriteFollowRecordActivity.this, FollowRecordActivity.class);
				// Returns result code 153 to the calling screen and closes; the intent's target
				// class plays no part in setResult.
				setResult(153,intent);
				finish();
			}

			@Override
			public void onFail(String msg) {
				// On failure the form stays open with its input kept, so the user can save again.
				dialog.dismiss();
				ToastUtils.showToast(WriteFollowRecordActivity.this,msg,msg);
			}

		});
	}

	private FollowRecordBeanReq getReqBean(){
		FollowRecordBeanReq req = new FollowRecordBeanReq();
		// Both indexes point into types, which is in the same order as the strings list shown in
		// the picker, so the picked name and the value sent match.
		req.setFollowType(types.get(followPosi1).getValue());
		req.setNextFollowType(types.get(followPosi2).getValue());
		if (!from.equals("customerDetail")){
			// companyListPosi indexes the fetched list; the company check in editIsNotNull makes
			// sure a company was picked first.
			AllCompanyBean bean = allCompanyBeans.get(companyListPosi);
			req.setObjId(bean.getId());
			req.setObjStatus(bean.getStatusId());
		}else{
			req.setObjId(entId);
			req.setObjStatus(statusId);
		}
		req.setRecordDetail(editText5.getText().toString());
		// The time text is parsed with the same "yyyy-MM-dd HH:mm" pattern that the validation
		// uses.
		req.setNextFollowDate(DateUtil.dateStrToTimestamp(editText3.getText().toString(),"yyyy-MM-dd HH:mm"));
		return req;
	}

	private boolean editIsNotNull() {
		// Checks run in form order and stop at the first empty field, whose toast names what is
		// missing; the company is checked only when it is not fixed by the caller.
		if (!from.equals("customerDetail")) {
			if (StringUtil.isEmpty(editText1.getText().toString())) {
				Toast.makeText(WriteFollowRecordActivity.this, "请选择企业！", Toast.LENGTH_LONG).show();
				return false;
			}
		}
		if (StringUtil.isEmpty(editText2.getText().toString())) {
			Toast.makeText(WriteFollowRecordActivity.this, "请选择跟进类型！", Toast.LENGTH_LONG).show();
			return false;
		}
		String time = editText3.getText().toString();
		if (StringUtil.isEmpty(time)) {
			Toast.makeText(WriteFollowRecordActivity.this, "请选择下次跟进时间！", Toast.LENGTH_LONG).show();
			return false;
		}else{
			// the next follow-up must fall on a later day than today
			if (DateUtil.dateToTimestamp(time,"yyyy-MM-dd HH:mm")-DateUtil.getTimesmorning().getTime() < (24*60*60*1000L)){
				Toast.makeText(WriteFollowRecordActivity.this, "请选择当天之后的日期", Toast.LENGTH_LONG).show();
				return false;
			}
		}
		if (StringUtil.isEmpty(editText4.getText().toString())) {
			Toast.makeText(WriteFollowRecordActivity.this, "请选择下次跟进类型！", Toast.LENGTH_LONG).show();
			return false;
		}
		if (StringUtil.isEmpty(editText5.getText().toString())) {
			Toast.makeText(WriteFollowRecordActivity.this, "请输入跟进记录！", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}



	public void getFollowType() {
		// Reads the cached "followType" JSON, with an empty string as the default; types and
		// strings are built from it in the same order.
		String followType = (String) SharedPreferenceUtil.getInstance().getParam("followType", 1, "");
		types = GsonUtil.gsonToList(followType, FollowType.class);
		strings = StringUtil.getNameList(types);
	}



	/**
	 * Opens a single-column picker on the field's current text; the chosen name fills the field
	 * and its index is saved for getReqBean.
	 */
	private void openPicker(final List<String> list, final TextView textView){
		String text = textView.getText().toString();
		SingleOptionsPicker<String> pvOptions = new SingleOptionsPicker<>(this, text,list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				textView.setText(list.get(options1));
				// The target is matched by field identity; any field that is neither editText1 nor
				// editText2, here editText4, sets followPosi2.
				if (textView == editText1){
					companyListPosi = options1;
				}else if (textView == editText2){
					followPosi1 = options1;
				}else{
					followPosi2 = options1;
				}
			}

		},textView);
		pvOptions.show();
	}
}
