package com.bralavan.crm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavan.crm.activity.OaMessageActivity;
import com.bralavan.crm.bean.UserInfoBean;
import com.bralavan.crm.bean.VersionBean;
import com.bralavan.crm.fragment.CenterFragment;
import com.bralavan.crm.fragment.ContactFragment;
import com.bralavan.crm.fragment.HomeFragment;
import com.bralavan.crm.fragment.OfficeFragment;
import com.bralavan.crm.fragment.SendFileFragment;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.oa.activity.OaClockInActivity;
import com.bralavan.crm.utils.ActivityListManager;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StatusBarUtils;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.utils.downapk.DownloadApkUtil;
import com.bralavan.crm.utils.jpush.VersionUtil;

import retrofit2.Call;
import retrofit2.Retrofit;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * 底部按钮组件
	 */
	private TextView home, office, center, contact, message, transfer, title, num;
	/**
	 * 底部按钮受击图片
	 */
	private ImageView imgHome, imgContact, imgOffice, img_clock_in, imgCenter, imgTransfer;
	/**
	 * 顶部标题栏与消息数量显示控件
	 */
	private RelativeLayout layoutTitle, layoutMessage;
	/**
	 * Fragment实例
	 */
	private HomeFragment homeFragment = new HomeFragment();
	private OfficeFragment officeFragment = new OfficeFragment();
	private CenterFragment centerFragment = new CenterFragment();
	private ContactFragment contactFragment = new ContactFragment();
	private SendFileFragment sendFileFragment = new SendFileFragment();
	/**
	 * Tab按钮组件
	 */
	private LinearLayout layoutContact, layoutOffice, layoutHome, layoutTransfer, layoutCenter;
	/**
	 * 用户标签
	 */
	private String label = "";
	/**
	 * 用于页面的跳转
	 */
	private String from = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		StatusBarUtils.setWindowStatusBarColor(this, R.color.colorTitle);
		initView();
		setDefaultState();
		ActivityListManager.getInstance().addActivity(this);
	}

	// Activity存活期间，第一次从onStart()到onStop()的过程中，onResume()、onPause()可能会被多次调用
	// 当用户按下HOME键时；
	// 当用户长按HOME键，选择运行其他的程序时；
	// 锁屏时；
	// 从activity A中启动一个新的activity时；
	// 屏幕方向切换时，例如从竖屏切换到横屏时。
	@Override
	protected void onResume() {
		super.onResume();
		getMessageCount();
		String userInfo = (String) SharedPreferenceUtil.getInstance().getParam("userInfo", 1,
				"");
		UserInfoBean userInfoBean = GsonUtil.gsonToBean(userInfo, UserInfoBean.class);
		label = userInfoBean.getLabel();
		if (TextUtils.isEmpty(label))
			label = "";
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		from = getIntent().getStringExtra("from");
		if (!StringUtil.isEmpty(from)) {
			if (from.equals("oa_sec")) {
				resetTabState();
				layoutTitle.setVisibility(View.VISIBLE);
				title.setText(getText(R.string.initiate));
				setTabState(office, R.mipmap.faqi1, ContextCompat.getColor(this, R.color.colorTitle), imgOffice);
				switchFragment(officeFragment).commit();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityListManager.getInstance().removeActivity(this);
	}

	/**
	 * 
	 * 初始化页面基本组件
	 */
	private void initView() {
		layoutTitle = (RelativeLayout) findViewById(R.id.layout_title);
		title = (TextView) findViewById(R.id.title);
		layoutMessage = (RelativeLayout) findViewById(R.id.message_num);
		num = (TextView) findViewById(R.id.num);
		layoutMessage.setOnClickListener(this);
		message = (TextView) findViewById(R.id.message);
		message.setVisibility(View.VISIBLE);
		message.setText("消息");
		message.setTextColor(getResources().getColor(R.color.white));
		message.setOnClickListener(this);
		home = (TextView) findViewById(R.id.bottom_btn_home);
		office = (TextView) findViewById(R.id.bottom_btn_office);
		center = (TextView) findViewById(R.id.bottom_btn_center);
		contact = (TextView) findViewById(R.id.bottom_btn_contact);
		transfer = (TextView) findViewById(R.id.bottom_btn_file_transfer);
		layoutContact = (LinearLayout) findViewById(R.id.layout_contact);
		layoutOffice = (LinearLayout) findViewById(R.id.layout_office);
		layoutHome = (LinearLayout) findViewById(R.id.layout_home);
		layoutTransfer = (LinearLayout) findViewById(R.id.layout_transfer);
		layoutCenter = (LinearLayout) findViewById(R.id.layout_center);
		imgContact = (ImageView) findViewById(R.id.img_contact);
		imgOffice = (ImageView) findViewById(R.id.img_office);
		imgHome = (ImageView) findViewById(R.id.img_home);
		imgTransfer = (ImageView) findViewById(R.id.img_transfer);
		imgCenter = (ImageView) findViewById(R.id.img_center);
		img_clock_in = (ImageView) findViewById(R.id.img_clock_in);
		layoutContact.setOnClickListener(this);
		layoutOffice.setOnClickListener(this);
		layoutHome.setOnClickListener(this);
		layoutTransfer.setOnClickListener(this);
		layoutCenter.setOnClickListener(this);
		img_clock_in.setOnClickListener(this);
	}

	/**
	 * 
	 * 设置默认显示的是首页
	 * 
	 */
	private void setDefaultState() {
		String userInfo = (String) SharedPreferenceUtil.getInstance().getParam("userInfo", 1,
				"");
		UserInfoBean userInfoBean = GsonUtil.gsonToBean(userInfo, UserInfoBean.class);
		label = userInfoBean.getLabel();
		if (TextUtils.isEmpty(label))
			label = "";
		if (label.equals("USER_LABEL.OaLeadership") || label.equals("USER_LABEL.OaGeneralStaff")) {
			layoutTitle.setVisibility(View.GONE);
		} else {
			layoutTitle.setVisibility(View.VISIBLE);
		}
		setTabState(home, R.mipmap.home_choose, ContextCompat.getColor(MainActivity.this, R.color.colorTitle), imgHome);
		switchFragment(homeFragment).commit();
		title.setText(getText(R.string.home));

	}

	/**
	 * 
	 * 按返回键,不销毁当前Activity,退出到后台
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * 
	 * 按钮的监听器
	 * 
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_office:
			resetTabState();
			layoutTitle.setVisibility(View.VISIBLE);
			title.setText(getText(R.string.initiate));
			setTabState(office, R.mipmap.faqi1, ContextCompat.getColor(this, R.color.colorTitle), imgOffice);
			switchFragment(officeFragment).commit();
			break;
		case R.id.layout_center:
			resetTabState();
			title.setText(getText(R.string.personal_center));
			layoutTitle.setVisibility(View.VISIBLE);
			setTabState(center, R.mipmap.center_choose, ContextCompat.getColor(this, R.color.colorTitle), imgCenter);
			switchFragment(centerFragment).commit();
			break;
		case R.id.layout_transfer:
			resetTabState();
			title.setText(getText(R.string.file_transfer));
			layoutTitle.setVisibility(View.VISIBLE);
			setTabState(transfer, R.mipmap.wenjianchuanshu1, ContextCompat.getColor(this, R.color.colorTitle),
					imgTransfer);
			switchFragment(sendFileFragment).commit();
			break;
		case R.id.layout_contact:
			resetTabState();
			title.setText(getText(R.string.address_book));
			layoutTitle.setVisibility(View.VISIBLE);
			setTabState(contact, R.mipmap.tongxunlu1, ContextCompat.getColor(this, R.color.colorTitle), imgContact);
			switchFragment(contactFragment).commit();
			break;
		case R.id.layout_home:
			resetTabState();
			title.setText(getText(R.string.home));
			if (label.equals("USER_LABEL.OaLeadership") || label.equals("USER_LABEL.OaGeneralStaff")) {
				layoutTitle.setVisibility(View.GONE);
			} else {
				layoutTitle.setVisibility(View.VISIBLE);
			}
			setTabState(home, R.mipmap.home_choose, ContextCompat.getColor(this, R.color.colorTitle), imgHome);
			switchFragment(homeFragment).commit();
			break;
		case R.id.img_clock_in:
			if (!CommonUtil.notHasLightSensorManager(this)) {// 传感器检测:左侧验证代码执行后如果返回true则手机无此传感器
				startActivity(new Intent(MainActivity.this, OaClockInActivity.class));
			}
			break;
		case R.id.message:
			startActivity(new Intent(MainActivity.this, OaMessageActivity.class));
			break;
		case R.id.message_num:
			startActivity(new Intent(MainActivity.this, OaMessageActivity.class));
			break;
		default:
			break;
		}

	}

	/**
	 * 
	 * 设置底部选项卡的状态
	 * 
	 * @param textView
	 *            被点击的文字
	 * @param durableId
	 *            选项卡点击状态的drawable图片的id
	 * @param titleColor
	 *            设置被点击的是的字体颜色
	 * @param header
	 *            底部图片
	 */
	private void setTabState(TextView textView, int durableId, int titleColor, ImageView header) {
		header.setBackgroundResource(durableId);
		textView.setTextColor(titleColor);
	}

	/**
	 * 
	 * 设置底部选项卡图片与字体的颜色
	 * 
	 */
	private void resetTabState() {
		setTabState(home, R.mipmap.home, ContextCompat.getColor(this, R.color.color_B8B8B8), imgHome);
		setTabState(office, R.mipmap.faqi2, ContextCompat.getColor(this, R.color.color_B8B8B8), imgOffice);
		setTabState(center, R.mipmap.center, ContextCompat.getColor(this, R.color.color_B8B8B8), imgCenter);
		setTabState(contact, R.mipmap.tongxunlu2, ContextCompat.getColor(this, R.color.color_B8B8B8), imgContact);
		setTabState(transfer, R.mipmap.wenjianchuanshu2, ContextCompat.getColor(this, R.color.color_B8B8B8),
				imgTransfer);
	}

	/***
	 * 
	 * 防止Fragment重叠
	 * 
	 */
	private Fragment currentFragment = new Fragment();

	private FragmentTransaction switchFragment(Fragment mFragment) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

		if (!mFragment.isAdded()) {
			if (currentFragment != null) {
				fragmentTransaction.hide(currentFragment);
			}
			fragmentTransaction.add(R.id.fragment, mFragment, mFragment.getClass().getName());

		} else {
			fragmentTransaction.hide(currentFragment).show(mFragment);
		}
		currentFragment = mFragment;

		return fragmentTransaction;
	}

	/**
	 * 更新包工具类
	 */
	DownloadApkUtil util;
	/**
	 * 版本信息bean
	 */
	VersionBean versionBean;

	/**
	 * 
	 * 检查是否需要升级
	 * 
	 * @param context
	 *            上下文对象
	 */
	public void isNeedUngrade(final Activity context) {
		util = DownloadApkUtil.getInstance(context);
		HttpManager httpManager = HttpManager.getInstance();
		String base_url = "https://api.portal.example/";
		Retrofit retrofit = HttpManager.getRetrofit(base_url, R.raw.ccpark);
		HttpRequestSec httpRequestSec = retrofit.create(HttpRequestSec.class);
		Call call = httpRequestSec.isNeedUpgrade(VersionUtil.getAppVersionName(context), "android", "CRM");
		httpManager.request(call, new HttpManager.ResponeListener() {

			@Override
			public void onSuccess(Object object) {
				versionBean = (VersionBean) object;
				if (!StringUtil.isEmpty(versionBean.getMajor())) {
					Log.e("VersionInfo", versionBean.getMajor());
					if (versionBean.getForce() == 1) {
						util.showDownloadDialog(true, versionBean, context);
					} else {
						util.showDownloadDialog(false, versionBean, context);
					}
				}
			}

			@Override
			public void onFail(String result) {

			}
		});
	}

	/**
	 * 获取消息数量
	 */
	private void getMessageCount() {
		HttpManager httpManager = HttpManager.getInstance();
		Retrofit retrofit = httpManager.getRetrofit1();
		HttpRequest httpRequestSec = retrofit.create(HttpRequest.class);
		Call call = httpRequestSec.getMessageCount();
		httpManager.request(call, new HttpManager.ResponeListener() {
			@Override
			public void onSuccess(Object object) {
				double counts = (Double) object;
				int count = new Double(counts).intValue();
				if (count > 0 && count <= 99) {
					layoutMessage.setVisibility(View.VISIBLE);
					num.setText(count + "");
				} else if (count > 99) {
					layoutMessage.setVisibility(View.VISIBLE);
					num.setText("99+");
				} else {
					layoutMessage.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFail(String result) {

			}
		});
	}
}
