package com.bralavan.crm;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.bralavan.crm.utils.FileUtil;

public class MyApplication extends MultiDexApplication {
	private static MyApplication myApplication;

	@Override
	public void onCreate() {
		super.onCreate();
		myApplication = this;
		// 初始化推送sdk
		JPushInterface.setDebugMode(false);// 关闭日志
		JPushInterface.init(this);
		// 创建本地存储所需的文件
		FileUtil.createFile("bralavan_crm");
		FileUtil.createFile("file");
		FileUtil.createFile("picture");
	}

	public static Context getContext() {
		return myApplication.getApplicationContext();
	}
}
