/*
 * Lazily created singleton that writes and reads single SharedPreferences values through the
 * application Context. A numeric type code picks the typed accessor: 1 String, 2 boolean, 3 int, 4
 * float, 5 long. Overloads without a file name use the "login_share" file.
 */
package com.bralavan.crm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralavan.crm.MyApplication;

public class SharedPreferenceUtil {

	private static SharedPreferenceUtil instance;

	public static SharedPreferenceUtil getInstance() {
		if (instance == null) {
			instance = new SharedPreferenceUtil();
		}
		return instance;
	}

    public void putParam(String shared_name, String key, Object obj,int dataType) {
		SharedPreferences instance = MyApplication.getContext().getSharedPreferences(shared_name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = instance.edit();
		// The value is cast to the type the code names, so a mismatched object throws
		// ClassCastException, and a null with codes 2 to 5 fails on unboxing.
		switch (dataType) {
		case 1:
			String strObj = (String) obj;
			editor.putString(key, strObj);
			break;
		case 2:
			boolean boolObj = (Boolean) obj;
			editor.putBoolean(key, boolObj);
			break;
		case 3:
			int intObj = (Integer) obj;
			editor.putInt(key, intObj);
			break;
		case 4:
			float floatObj = (Float) obj;
			editor.putFloat(key, floatObj);
			break;
		case 5:
			long lonObj = (Long) obj;
			editor.putLong(key, lonObj);
			break;

		// An unknown code stores nothing, yet the editor is still committed.
		default:
			break;
		}
		// commit writes synchronously on the calling thread, and its boolean result is ignored
		// here.
		editor.commit();
	}

	public void putParam(String key, Object obj, int dataType) {
		this.putParam("login_share", key, obj, dataType);
	}

	/***
	 * 默认存类型为String类型1
	 *
	 */
	public void putParam(String key, Object obj) {
		this.putParam(key, obj, 1);
	}

	public Object getParam(String key, int dataType, Object defValue) {
		return getParam(key, dataType, defValue, "login_share");
	}

	/**
	 * In this overload the file name comes last, while putParam takes it first.
	 */
	public Object getParam(String key, int dataType, Object defValue,
			String shared_name) {
		SharedPreferences instance = MyApplication.getContext()
				.getSharedPreferences(shared_name, Context.MODE_PRIVATE);
		Object obj = null;
		switch (dataType) {
		case 1:
			obj = instance.getString(key, (String)(defValue));
			break;
		case 2:
			obj = instance.getBoolean(key,(Boolean)defValue);
			break;
		case 3:
			obj = instance.getInt(key, (Integer) defValue);
			break;
		case 4:
			obj = instance.getFloat(key, (Float) defValue);
			break;
		case 5:
			obj = instance.getLong(key, (Long) defValue);
			break;
		// An unknown type code returns null regardless of defValue.
		default:
			break;
		}
		return obj;
	}

}
