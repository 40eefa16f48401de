/*
 * Static helpers for an Android client that cover app metadata, keyboard and screen queries, image
 * loading, number formatting and status colouring, plus routing tables for approval forms. Several
 * helpers read JSON kept in shared preferences through SharedPreferenceUtil and parse it with
 * GsonUtil before putting values on screen. One application-type string, such as
 * "leave_application", keys the switches in toNextAct, getNextAct, getAddNextAct, getCloseCall and
 * getRebackCommitCall. So a new type must be added to each switch, or that screen or request falls
 * through to the default. The class keeps no state of its own, and every method works only on its
 * arguments, the application context or stored preferences.
 */
package com.bralavan.crm.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralavan.crm.MyApplication;
import com.bralavan.crm.R;
import com.bralavan.crm.activity.FollowRecordActivity;
import com.bralavan.crm.activity.companyManager.CompanyManagerActivity;
import com.bralavan.crm.activity.highSea.HighSeaActivity;
import com.bralavan.crm.activity.report.ReportActivity;
import com.bralavan.crm.activity.signIn.SignInRecordActivity;
import com.bralavan.crm.activity.waitDeal.OfficeWaitDealActivity;
import com.bralavan.crm.bean.FollowType;
import com.bralavan.crm.bean.HttpRequestBean;
import com.bralavan.crm.bean.UserInfoBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.oa.activity.AddCcbxdActivity;
import com.bralavan.crm.oa.activity.AddCchbdActivity;
import com.bralavan.crm.oa.activity.AddCcsqdActivity;
import com.bralavan.crm.oa.activity.AddCgsqdActivity;
import com.bralavan.crm.oa.activity.AddCgwhtActivity;
import com.bralavan.crm.oa.activity.AddDasqdActivity;
import com.bralavan.crm.oa.activity.AddFbtzActivity;
import com.bralavan.crm.oa.activity.AddFksqdActivity;
import com.bralavan.crm.oa.activity.AddFybxdActivity;
import com.bralavan.crm.oa.activity.AddFysqdActivity;
import com.bralavan.crm.oa.activity.AddHtspdActivity;
import com.bralavan.crm.oa.activity.AddJbsqdActivity;
import com.bralavan.crm.oa.activity.AddJdsqdActivity;
import com.bralavan.crm.oa.activity.AddJksqdActivity;
import com.bralavan.crm.oa.activity.AddJpgqdActivity;
import com.bralavan.crm.oa.activity.AddLzjjdActivity;
import com.bralavan.crm.oa.activity.AddLzsqdActivity;
import com.bralavan.crm.oa.activity.AddQcsqdActivity;
import com.bralavan.crm.oa.activity.AddQjsqdActivity;
import com.bralavan.crm.oa.activity.AddQksqdActivity;
import com.bralavan.crm.oa.activity.AddQtspdActivity;
import com.bralavan.crm.oa.activity.AddRzsqdActivity;
import com.bralavan.crm.oa.activity.AddWcsqdActivity;
import com.bralavan.crm.oa.activity.AddWhtfkActivity;
import com.bralavan.crm.oa.activity.AddXjsqdActivity;
import com.bralavan.crm.oa.activity.AddYcsqdActivity;
import com.bralavan.crm.oa.activity.AddYrxqdActivity;
import com.bralavan.crm.oa.activity.AddYssqdActivity;
import com.bralavan.crm.oa.activity.AddYwzdsqdActivity;
import com.bralavan.crm.oa.activity.AddYysqdActivity;
import com.bralavan.crm.oa.activity.CcbxdActivity;
import com.bralavan.crm.oa.activity.CcbxdDetailActivity;
import com.bralavan.crm.oa.activity.CchbdActivity;
import com.bralavan.crm.oa.activity.CchbdDetailActivity;
import com.bralavan.crm.oa.activity.CcsqdActivity;
import com.bralavan.crm.oa.activity.CcsqdDetailActivity;
import com.bralavan.crm.oa.activity.CgbjdActivity;
import com.bralavan.crm.oa.activity.CgbjdDetailActivity;
import com.bralavan.crm.oa.activity.CgsqdActivity;
import com.bralavan.crm.oa.activity.CgsqdDetailActivity;
import com.bralavan.crm.oa.activity.CgwhtActivity;
import com.bralavan.crm.oa.activity.CgwhtDetailActivity;
import com.bralavan.crm.oa.activity.DasqdActivity;
import com.bralavan.crm.oa.activity.DasqdDetailActivity;
import com.bralavan.crm.oa.activity.FbtzActivity;
import com.bralavan.crm.oa.activity.FbtzDetailActivity;
import com.bralavan.crm.oa.activity.FksqdActivity;
import com.bralavan.crm.oa.activity.FksqdDetailActivity;
import com.bralavan.crm.oa.activity.FybxDetailActivity;
import com.bralavan.crm.oa.activity.FybxdActivity;
import com.bralavan.crm.oa.activity.FysqdActivity;
import com.bralavan.crm.oa.activity.FysqdDetailActivity;
import com.bralavan.crm.oa.activity.HtspdActivity;
import com.bralavan.crm.oa.activity.HtspdDetailActivity;
import com.bralavan.crm.oa.activity.JbsqdActivity;
import com.bralavan.crm.oa.activity.JbsqdDetailActivity;
import com.bralavan.crm.oa.activity.JdsqdActivity;
import com.bralavan.crm.oa.activity.JdsqdDetailActivity;
import com.bralavan.crm.oa.activity.JksqdActivity;
import com.bralavan.crm.oa.activity.JksqdDetailActivity;
import com.bralavan.crm.oa.activity.JpgqdActivity;
import com.bralavan.crm.oa.activity.JpgqdDetailActivity;
import com.bralavan.crm.oa.activity.LzjjdActivity;
import com.bralavan.crm.oa.activity.LzjjdDetailActivity;
import com.bralavan.crm.oa.activity.LzsqdActivity;
import com.bralavan.crm.oa.activity.LzsqdDetailActivity;
import com.bralavan.crm.oa.activity.QcsqdActivity;
import com.bralavan.crm.oa.activity.QcsqdDetailActivity;
import com.bralavan.crm.oa.activity.QjsqdActivity;
import com.bralavan.crm.oa.activity.QjsqdDetailActivity;
import com.bralavan.crm.oa.activity.QksqdActivity;
import com.bralavan.crm.oa.activity.QksqdDetailActivity;
import com.bralavan.crm.oa.activity.QtspdActivity;
import com.bralavan.crm.oa.activity.QtspdDetailActivity;
import com.bralavan.crm.oa.activity.RzsqdActivity;
import com.bralavan.crm.oa.activity.RzsqdDetailActivity;
import com.bralavan.crm.oa.activity.WcsqdActivity;
import com.bralavan.crm.oa.activity.WcsqdDetailActivity;
import com.bralavan.crm.oa.activity.WhtfkActivity;
import com.bralavan.crm.oa.activity.WhtfkDetailActivity;
import com.bralavan.crm.oa.activity.XjsqdActivity;
import com.bralavan.crm.oa.activity.XjsqdDetailActivity;
import com.bralavan.crm.oa.activity.YcsqdActivity;
import com.bralavan.crm.oa.activity.YcsqdDetailActivity;
import com.bralavan.crm.oa.activity.YrxqdActivity;
import com.bralavan.crm.oa.activity.YrxqdDetailActivity;
import com.bralavan.crm.oa.activity.YssqdActivity;
import com.bralavan.crm.oa.activity.YssqdDetailActivity;
import com.bralavan.crm.oa.activity.YwzdsqdActivity;
import com.bralavan.crm.oa.activity.YwzdsqdDetailActivity;
import com.bralavan.crm.oa.activity.YysqdActivity;
import com.bralavan.crm.oa.activity.YysqdDetailActivity;
import com.bralavan.crm.utils.glide.GlideRoundTransform;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Every member is static and the class is never instantiated here. Methods without a Context
 * parameter rely on MyApplication.getContext() already being set up.
 */
public class CommonUtil {

    /**
     * 通过包名获取应用程序的名称。
     */
    public static synchronized String getAppName(Context context) {
        // One try block covers both the package lookup and the string lookup, so a failure in
        // either ends in the same null result.
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 asks for basic package data only, and that already includes applicationInfo
            // with the label resource id.
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // labelRes is 0 when the manifest label is written as a literal string instead of a
            // resource reference. getString(0) then throws, and the method returns null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            // Any exception, such as a missing package or missing resource, is only printed.
            // Callers must be ready for a null name.
            e.printStackTrace();
        }
        return null;
    }

    /*
     * 跟进类型
     * */
    public static List<String> getFollowType(String param) {
        List<String> name = new ArrayList<>();
        // Reads the JSON stored under the caller's key, with 1 passed through as the helper's
        // second argument and "" returned when nothing is stored. How an empty string parses
        // depends on GsonUtil.
        String type = (String) SharedPreferenceUtil.getInstance().getParam(param, 1, "");
        // Turns the stored JSON array into FollowType objects. The list order follows the array
        // order in the stored string.
        List<FollowType> types = GsonUtil.gsonToList(type, FollowType.class);
        // StringUtil.getNameList pulls one display name from each FollowType, so the result can
        // back a picker whose indexes line up with the parsed types.
        name = StringUtil.getNameList(types);
        return name;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View view) {
        // Uses the application context rather than the view's own context, so any attached view
        // can be passed from any screen.
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and the guard turns that case into a silent no-op.
        if (imm != null) {
            // The view's window token picks which window's keyboard to hide. Flag 0 puts no
            // condition on the hide, so it closes whether the keyboard was opened explicitly or
            // implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }

    /**
     * 获取屏幕宽
     */
    public static int getWidth() {
        // Returns the default display width in pixels as seen through the application context. It
        // follows the current rotation, so the value swaps with the height when the device turns.
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        // The local variable named height holds the width here.
        int height = wm.getDefaultDisplay().getWidth();

        return height;
    }

    /**
     * 获取屏幕高
     */
    public static int getHeight() {
        // Same lookup as getWidth. The value is in pixels and follows the current orientation.
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();

        return height;
    }

    /**
     * Android判断应用是否在运行
     */
    public static boolean isAppRunning(Context context, String packageName) {
        // context.ACTIVITY_SERVICE is the static constant Context.ACTIVITY_SERVICE, reached
        // through an instance.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(context.ACTIVITY_SERVICE);
        // 100表示取的最大的任务数，info.topActivity表示当前正在运行的Activity，info.baseActivity
        // 表系统后台有此进程在运行
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);

        // An empty task list returns false before the loop starts.
        if (list.size() <= 0) {
            return false;
        }

        for (ActivityManager.RunningTaskInfo info : list) {
            // Matches on the package of each task's root activity, compared as an exact string. A
            // null packageName never matches, because equals(null) returns false.
            if (info.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /*
     * 加载本地图片
     * */
    public static void setBg(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(Uri.fromFile(new File(url)))
                .into(imageView);
    }


    /**
     * Default options used by both setBackground and setOaBackground. The same head image is shown
     * while loading and after a failed load. A fresh object is built on each call, so changes one
     * caller makes do not reach another.
     */
    private static RequestOptions options() {
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.head)
                .placeholder(R.mipmap.head);
        return options;
    }

    /**
     * Like options(), but it also applies GlideRoundTransform with the argument 10 before the same
     * loading and error image.
     */
    public static RequestOptions radiusOptions() {
        RequestOptions options = new RequestOptions();
        options.transform(new GlideRoundTransform(10))
                .error(R.mipmap.head)
                .placeholder(R.mipmap.head);
        return options;
    }

    /**
     * Like options(), but the loaded image is cropped to a circle with Glide's circleCrop. This
     * suits round avatar views.
     */
    public static RequestOptions circleOptions() {
        RequestOptions options = new RequestOptions();
        options.circleCrop()
                .error(R.mipmap.head)
                .placeholder(R.mipmap.head);
        return options;
    }

    public static void setBackground(Context context, String url, ImageView imageView) {
        // Convenience overload that loads from the cc base path with the default head-image
        // options.
        setBackground(context, url, imageView, options());
    }

    public static void setOaBackground(Context context, String url, ImageView imageView) {
        // Convenience overload that loads from the oa base path with the default head-image
        // options.
        setOaBackground(context, url, imageView, options());
    }

    public static void setBackground(Context context, String url, ImageView imageView, RequestOptions options) {
        // The url is appended to a fixed base path for the cc API, and that base already ends in a
        // slash. So url should be a relative path with no leading slash. A null or empty url
        // requests the bare base path, and when that fails Glide shows the error image from
        // options.
        Glide.with(context)
                .load("https://internal-api-v1.example/cc-api/" + (TextUtils.isEmpty(url) ? "" : url))
                .apply(options)
                .into(imageView);
    }

    public static void setOaBackground(Context context, String url, ImageView imageView, RequestOptions options) {
        // Same as setBackground, but it uses the oa API base path. Pick this variant when the
        // image path came from the OA backend.
        Glide.with(context)
                .load("https://internal-api-v1.example/oa-api/" + (TextUtils.isEmpty(url) ? "" : url))
                .apply(options)
                .into(imageView);
    }

    /**
     * Android强制打开或关闭软键盘
     */
    public static void showSoftKey(Context context, EditText etContent) {
        // toggleSoftInput takes show flags of 0 and hide flag HIDE_NOT_ALWAYS. It flips the
        // current state, so calling it while the keyboard is already up hides the keyboard instead
        // of showing it.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 切换软键盘的开启与关闭状态
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // Focus moves to the field after the toggle, so typed text goes into etContent.
        etContent.requestFocus();
    }

    public static void showSoftKeyAlways(Context context, EditText etContent) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput asks for the keyboard for etContent with no extra flags. Unlike
        // showSoftKey, repeated calls do not hide an open keyboard.
        inputMethodManager.showSoftInput(etContent, 0);

        etContent.requestFocus();
    }

    /*
     * 设置用户部门、姓名
     * */
    public static void setBaseInfo(TextView tvNum, TextView tvName) {
        // The logged-in user's profile is kept as JSON under the "userInfo" key, and "" comes back
        // when nothing is saved.
        String str = (String) SharedPreferenceUtil.getInstance().getParam("userInfo", 1, "");
        UserInfoBean userInfo;
        // With no saved profile, an empty UserInfoBean is used instead, so the setText calls below
        // get that bean's default getter values rather than failing on a null bean.
        if (!StringUtil.isEmpty(str)) {
            userInfo = GsonUtil.gsonToBean(str, UserInfoBean.class);
        } else {
            userInfo = new UserInfoBean();
        }
        // tvNum receives the department name, and tvName receives the real name.
        tvNum.setText(userInfo.getDeptName());
        tvName.setText(userInfo.getRealName());
    }

    /**
     * 将数据保留两位小数
     */
    public static double fmtMicrometer(String data) {
        // Empty input, as judged by StringUtil.isEmpty, returns 0 without parsing.
        if (StringUtil.isEmpty(data))
            return 0;

        // The pattern "#0.00" always writes two decimals and at least one integer digit.
        // DecimalFormat rounds with HALF_EVEN by default.
        DecimalFormat df = new DecimalFormat("#0.00");
        // Input that is not a valid number makes Double.parseDouble throw NumberFormatException,
        // and nothing here catches it.
        double aDouble = Double.parseDouble(data);
        // Rounding works by formatting to text and parsing it back. For example, "3.14159" becomes
        // "3.14" and then 3.14. Trailing zeros are lost on the way back: "2.5" becomes "2.50" and
        // then 2.5.
        double fmtMicrometer = Double.parseDouble(df.format(aDouble));
        return fmtMicrometer;
    }

    public static String fmtMicrometerStr(String data) {
        // Concatenation uses Double.toString, so the text is not padded to two decimals. For
        // example, "2.5" gives "2.5", empty input gives "0.0", and 12345678 gives "1.2345678E7".
        return "" + fmtMicrometer(data);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
        // example, at density 1.5, 15 dp gives 22.5 + 0.5 = 23.0, which is 23 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same rounding. At density 1.5, 23 px gives 15.33 + 0.5 =
        // 15.83, which is 15 dp. A round trip can lose precision: 1 dp becomes 2 px, and 2 px
        // comes back as 1 dp only because of the rounding.
        return (int) (pxValue / scale + 0.5f);
    }

    public static void setStatus(Context context, String s, TextView tvStatus) {
        // s must not be null, because equals is called on it. The comparisons use the full
        // strings, prefix included. Draft, approving and rejected statuses are all shown in red
        // (color_ED1A1A).
        if (s.equals("APPLICATION_STATUS.DRAFT") || s.equals("APPLICATION_STATUS.APPROVING") || s.equals("APPLICATION_STATUS.REJECTED")) {
            tvStatus.setTextColor(context.getResources().getColor(R.color.color_ED1A1A));
        } else if (s.equals("APPLICATION_STATUS.CLOSED")) {
            // A closed status is shown in grey (color_6A6A6A).
            tvStatus.setTextColor(context.getResources().getColor(R.color.color_6A6A6A));
        } else {
            // Any other value, including unknown or new statuses, falls back to colorTitle.
            tvStatus.setTextColor(context.getResources().getColor(R.color.colorTitle));
        }
    }

    public static void toNextAct(Context context, String type) {
        // The Intent starts with no component. Each case sets the target class, and the whole
        // intent is launched once at the end.
        Intent intent = new Intent();
        // A switch on a String compares with equals, so a null type throws NullPointerException
        // before any case is checked.
        switch (type) {
            // The cases from here to the blank line are the OA application types, each opening a
            // list screen. These keys match the ones in getNextAct, getAddNextAct, getCloseCall
            // and getRebackCommitCall.
            case "notice":
                intent.setClass(context, FbtzActivity.class);
                break;
            case "purchase_application":
                intent.setClass(context, CgsqdActivity.class);
                break;
            case "purchase_price_application":
                intent.setClass(context, CgbjdActivity.class);
                break;
            case "business_trip_report_application":
                intent.setClass(context, CchbdActivity.class);
                break;
            case "business_trip_application":
                intent.setClass(context, CcsqdActivity.class);
                break;
            case "expense_claim_application":
                intent.setClass(context, FybxdActivity.class);
                break;
            case "payment_application":
                intent.setClass(context, FksqdActivity.class);
                break;
            case "budget_application":
                intent.setClass(context, YssqdActivity.class);
                break;
            case "business_trip_reimburse_application":
                intent.setClass(context, CcbxdActivity.class);
                break;
            case "loan_application":
                intent.setClass(context, JksqdActivity.class);
                break;
            case "compact_purchase_application":
                intent.setClass(context, HtspdActivity.class);
                break;
            case "compact_application":
                intent.setClass(context, CgwhtActivity.class);
                break;
            case "leave_application":
                intent.setClass(context, QjsqdActivity.class);
                break;
            case "sign_in_supply_application":
                intent.setClass(context, QksqdActivity.class);
                break;
            case "vehicle_application":
                intent.setClass(context, YcsqdActivity.class);
                break;
            case "use_seal_application":
                intent.setClass(context, YysqdActivity.class);
                break;
            case "dimission_application":
                intent.setClass(context, LzsqdActivity.class);
                break;
            case "dimission_handover_application":
                intent.setClass(context, LzjjdActivity.class);
                break;
            case "petition_application":
                intent.setClass(context, QcsqdActivity.class);
                break;
            case "talent_demand_application":
                intent.setClass(context, YrxqdActivity.class);
                break;
            case "borrow_archive_application":
                intent.setClass(context, DasqdActivity.class);
                break;
            case "position_application":
                intent.setClass(context, RzsqdActivity.class);
                break;
            case "change_flight_info_application":
                intent.setClass(context, JpgqdActivity.class);
                break;
            case "reception_application":
                intent.setClass(context, JdsqdActivity.class);
                break;
            case "other_compact_application":
                intent.setClass(context, QtspdActivity.class);
                break;
            case "leave_resumption_application":
                intent.setClass(context, XjsqdActivity.class);
                break;
            case "no_contract_payment_application":
                intent.setClass(context, WhtfkActivity.class);
                break;
            case "outgoing_application":
                intent.setClass(context, WcsqdActivity.class);
                break;
            case "overtime_application":
                intent.setClass(context, JbsqdActivity.class);
                break;
            case "business_reception_application":
                intent.setClass(context, YwzdsqdActivity.class);
                break;
            case "expense_application":
                intent.setClass(context, FysqdActivity.class);
                break;

            // These short keys open CRM screens instead of OA application lists. No other method
            // in this class knows them.
            case "qygl":
                intent.setClass(context, CompanyManagerActivity.class);
                break;
            case "gh":
                intent.setClass(context, HighSeaActivity.class);
                break;
            case "gjgl":
                intent.setClass(context, FollowRecordActivity.class);
                break;
            // "dbsw" and "sqsw" open the same activity, told apart only by the "type" extra:
            // "waitDeal" here and "myApply" below. The receiving screen must read that extra to
            // choose its view.
            case "dbsw":
                intent.setClass(context, OfficeWaitDealActivity.class);
                intent.putExtra("type", "waitDeal");
                break;
            case "sqsw":
                intent.setClass(context, OfficeWaitDealActivity.class);
                intent.putExtra("type", "myApply");
                break;
            case "bfda":
                intent.setClass(context, SignInRecordActivity.class);
                break;
            case "gzbg":
                intent.setClass(context, ReportActivity.class);
                break;
            default:
                // An unknown type shows a short toast saying the feature is not yet available. It
                // then returns before startActivity, because the intent has no target class to
                // launch.
                Toast.makeText(context, "暂未开通此功能，敬请期待", Toast.LENGTH_SHORT).show();
                return;
        }
        // Only reached after a case has set a component, so the activity is resolved by its
        // explicit class.
        context.startActivity(intent);
    }

    public static Class getNextAct(String type) {
        // Stays null when no case matches, so an unknown type returns null and callers must check
        // it before building an Intent.
        Class nextClass = null;
        switch (type) {
            // Maps each OA application type to its detail screen, using the same keys as the list
            // routing in toNextAct. A null type throws NullPointerException at the switch.
            case "notice":
                nextClass = FbtzDetailActivity.class;
                break;
            case "purchase_application":
                nextClass = CgsqdDetailActivity.class;
                break;
            case "purchase_price_application":
                nextClass = CgbjdDetailActivity.class;
                break;
            case "business_trip_report_application":
                nextClass = CchbdDetailActivity.class;
                break;
            case "business_trip_application":
                nextClass = CcsqdDetailActivity.class;
                break;
            case "expense_claim_application":
                nextClass = FybxDetailActivity.class;
                break;
            case "payment_application":
                nextClass = FksqdDetailActivity.class;
                break;
            case "budget_application":
                nextClass = YssqdDetailActivity.class;
                break;
            case "business_trip_reimburse_application":
                nextClass = CcbxdDetailActivity.class;
                break;
            case "loan_application":
                nextClass = JksqdDetailActivity.class;
                break;
            case "compact_purchase_application":
                nextClass = HtspdDetailActivity.class;
                break;
            case "compact_application":
                nextClass = CgwhtDetailActivity.class;
                break;
            case "leave_application":
                nextClass = QjsqdDetailActivity.class;
                break;
            case "sign_in_supply_application":
                nextClass = QksqdDetailActivity.class;
                break;
            case "vehicle_application":
                nextClass = YcsqdDetailActivity.class;
                break;
            case "use_seal_application":
                nextClass = YysqdDetailActivity.class;
                break;
            case "dimission_application":
                nextClass = LzsqdDetailActivity.class;
                break;
            case "dimission_handover_application":
                nextClass = LzjjdDetailActivity.class;
                break;
            case "petition_application":
                nextClass = QcsqdDetailActivity.class;
                break;
            case "talent_demand_application":
                nextClass = YrxqdDetailActivity.class;
                break;
            case "borrow_archive_application":
                nextClass = DasqdDetailActivity.class;
                break;
            case "position_application":
                nextClass = RzsqdDetailActivity.class;
                break;
            case "change_flight_info_application":
                nextClass = JpgqdDetailActivity.class;
                break;
            case "reception_application":
                nextClass = JdsqdDetailActivity.class;
                break;
            case "other_compact_application":
                nextClass = QtspdDetailActivity.class;
                break;
            case "leave_resumption_application":
                nextClass = XjsqdDetailActivity.class;
                break;
            case "no_contract_payment_application":
                nextClass = WhtfkDetailActivity.class;
                break;
            case "outgoing_application":
                nextClass = WcsqdDetailActivity.class;
                break;
            case "overtime_application":
                nextClass = JbsqdDetailActivity.class;
                break;
            case "business_reception_application":
                nextClass = YwzdsqdDetailActivity.class;
                break;
            case "expense_application":
                nextClass = FysqdDetailActivity.class;
                break;

        }
        return nextClass;
    }

    public static Class getAddNextAct(String type) {
        // Null is the result for any type without a case, so callers must check it before starting
        // a screen.
        Class nextClass = null;
        switch (type) {
            // Maps each OA application type to the screen that creates a new application. The keys
            // are the same as in getNextAct.
            case "notice":
                nextClass = AddFbtzActivity.class;
                break;
            case "purchase_application":
                nextClass = AddCgsqdActivity.class;
                break;
            case "purchase_price_application":
                nextClass = AddFbtzActivity.class;
                break;
            case "business_trip_report_application":
                nextClass = AddCchbdActivity.class;
                break;
            case "business_trip_application":
                nextClass = AddCcsqdActivity.class;
                break;
            case "expense_claim_application":
                nextClass = AddFybxdActivity.class;
                break;
            case "payment_application":
                nextClass = AddFksqdActivity.class;
                break;
            case "budget_application":
                nextClass = AddYssqdActivity.class;
                break;
            case "business_trip_reimburse_application":
                nextClass = AddCcbxdActivity.class;
                break;
            case "loan_application":
                nextClass = AddJksqdActivity.class;
                break;
            case "compact_purchase_application":
                nextClass = AddHtspdActivity.class;
                break;
            case "compact_application":
                nextClass = AddCgwhtActivity.class;
                break;
            case "leave_application":
                nextClass = AddQjsqdActivity.class;
                break;
            case "sign_in_supply_application":
                nextClass = AddQksqdActivity.class;
                break;
            case "vehicle_application":
                nextClass = AddYcsqdActivity.class;
                break;
            case "use_seal_application":
                nextClass = AddYysqdActivity.class;
                break;
            case "dimission_application":
                nextClass = AddLzsqdActivity.class;
                break;
            case "dimission_handover_application":
                nextClass = AddLzjjdActivity.class;
                break;
            case "petition_application":
                nextClass = AddQcsqdActivity.class;
                break;
            case "talent_demand_application":
                nextClass = AddYrxqdActivity.class;
                break;
            case "borrow_archive_application":
                nextClass = AddDasqdActivity.class;
                break;
            case "position_application":
                nextClass = AddRzsqdActivity.class;
                break;
            case "change_flight_info_application":
                nextClass = AddJpgqdActivity.class;
                break;
            case "reception_application":
                nextClass = AddJdsqdActivity.class;
                break;
            case "other_compact_application":
                nextClass = AddQtspdActivity.class;
                break;
            case "leave_resumption_application":
                nextClass = AddXjsqdActivity.class;
                break;
            case "no_contract_payment_application":
                nextClass = AddWhtfkActivity.class;
                break;
            case "outgoing_application":
                nextClass = AddWcsqdActivity.class;
                break;
            case "overtime_application":
                nextClass = AddJbsqdActivity.class;
                break;
            case "business_reception_application":
                nextClass = AddYwzdsqdActivity.class;
                break;
            case "expense_application":
                nextClass = AddFysqdActivity.class;
                break;

        }
        return nextClass;
    }

    public static Call getCloseCall(String type, String id, HttpManager httpManager) {
        // The Retrofit call is only built here, not sent. The caller must execute or enqueue it
        // and handle the HttpRequestBean response. An unknown type returns null, and a null type
        // throws at the switch.
        Call<HttpRequestBean> closeCall = null;
        switch (type) {
            case "notice":
                // Each case builds a new HttpRequestOa service from getRetrofit1() and passes id
                // unchanged to that type's close endpoint.
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeFbtzItem(id);
                break;
            case "purchase_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeCgsqdItem(id);
                break;
            case "purchase_price_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeFbtzItem(id);
                break;
            case "business_trip_report_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeCchbdItem(id);
                break;
            case "business_trip_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeCcsqdItem(id);
                break;
            case "expense_claim_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeFybxdItem(id);
                break;
            case "payment_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeFksqdItem(id);
                break;
            case "budget_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeYssqdItem(id);
                break;
            case "business_trip_reimburse_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeCcbxdItem(id);
                break;
            case "loan_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeJksqdItem(id);
                break;
            case "compact_purchase_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeHtspdItem(id);
                break;
            case "compact_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeCgwhtItem(id);
                break;
            case "leave_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeQjsqdItem(id);
                break;
            case "sign_in_supply_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeQksqdItem(id);
                break;
            case "vehicle_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeYcsqdItem(id);
                break;
            case "use_seal_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeYysqdItem(id);
                break;
            case "dimission_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeLzsqdItem(id);
                break;
            case "dimission_handover_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeLzjjdItem(id);
                break;
            case "petition_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeQcsqdItem(id);
                break;
            case "talent_demand_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeYrxqdItem(id);
                break;
            case "borrow_archive_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeDasqdItem(id);
                break;
            case "position_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeRzsqdItem(id);
                break;
            case "change_flight_info_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeJpgqdItem(id);
                break;
            case "reception_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeJdsqdItem(id);
                break;
            case "other_compact_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeQtspdItem(id);
                break;
            case "leave_resumption_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeXjsqdItem(id);
                break;
            case "no_contract_payment_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeWhtfkItem(id);
                break;
            case "outgoing_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeWcsqdItem(id);
                break;
            case "overtime_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeJbsqdItem(id);
                break;
            case "business_reception_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeYwzdsqdItem(id);
                break;
            case "expense_application":
                closeCall = httpManager.getRetrofit1().create(HttpRequestOa.class).closeFysqdItem(id);
                break;
        }
        // Returned as a raw Call, so callers must cast or treat the body as HttpRequestBean
        // themselves.
        return closeCall;
    }

    /**
     * 获取提交审批的请求
     */
    public static Call getRebackCommitCall(String type, String id, HttpManager httpManager) {
        // Null unless a case matches. Like getCloseCall, it only builds the request and leaves
        // sending and response handling to the caller.
        Call<HttpRequestBean> call = null;
        switch (type) {
            case "notice":
                // Each case builds a new HttpRequestOa service from getRetrofit1() and wraps that
                // type's submit endpoint for the given id, ready to be sent again for approval.
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitFbtzItem(id);
                break;
            case "purchase_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitCgsqdItem(id);
                break;
            case "purchase_price_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitFbtzItem(id);
                break;
            case "business_trip_report_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitCchbdItem(id);
                break;
            case "business_trip_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitCcsqdItem(id);
                break;
            case "expense_claim_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitFybxdItem(id);
                break;
            case "payment_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitFksqdItem(id);
                break;
            case "budget_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitYssqdItem(id);
                break;
            case "business_trip_reimburse_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitCcbxdItem(id);
                break;
            case "loan_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitJksqdItem(id);
                break;
            case "compact_purchase_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitHtspdItem(id);
                break;
            case "compact_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitCgwhtItem(id);
                break;
            case "leave_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitQjsqdItem(id);
                break;
            case "sign_in_supply_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitQksqdItem(id);
                break;
            case "vehicle_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitYcsqdItem(id);
                break;
            case "use_seal_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitYysqdItem(id);
                break;
            case "dimission_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitLzsqdItem(id);
                break;
            case "dimission_handover_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitLzjjdItem(id);
                break;
            case "petition_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitQcsqdItem(id);
                break;
            case "talent_demand_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitYrxqdItem(id);
                break;
            case "borrow_archive_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitDasqdItem(id);
                break;
            case "position_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitRzsqdItem(id);
                break;
            case "change_flight_info_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitJpgqdItem(id);
                break;
            case "reception_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitJdsqdItem(id);
                break;
            case "other_compact_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitQtspdItem(id);
                break;
            case "leave_resumption_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitXjsqdItem(id);
                break;
            case "no_contract_payment_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitWhtfkItem(id);
                break;
            case "outgoing_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitWcsqdItem(id);
                break;
            case "overtime_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitJbsqdItem(id);
                break;
            case "business_reception_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitYwzdsqdItem(id);
                break;
            case "expense_application":
                call = httpManager.getRetrofit1().create(HttpRequestOa.class).submitFysqdItem(id);
                break;
        }
        // Returned as a raw Call, so callers must treat the body as HttpRequestBean themselves.
        return call;
    }

    public static Boolean notHasLightSensorManager(Context context) {
        // Looks up the default ambient light sensor through the sensor service.
        SensorManager sensorManager = (SensorManager) context.getSystemService(context.SENSOR_SERVICE);
        Sensor tempSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // getDefaultSensor returns null when the device has no sensor of that type, so true means
        // no light sensor is present.
        if (null == tempSensor) {
            return true;//如果没有该传感器，return true
        }
        // Returns a boxed Boolean, though only the values true and false are ever produced.
        return false;
    }
}
