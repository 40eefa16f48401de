/*
 * Static helpers for text checks, date-range maps keyed by time labels, money and score
 * conversions, fixed dictionary lists and elapsed-time wording. The date helpers come in pairs.
 * showDay, showWeek and showMonth build display labels, and the list index of each label is the
 * argument that getMapDayTime, getMapWeekTime and getMapMonthTime turn into startDate/endDate
 * strings. getTimeStr lists the labels that getTimeMap and getNextTimeMap switch on. Every
 * timestamp comes from DateUtil and is handed on as a decimal string of milliseconds, while the
 * duration formatters share the second-based minute, hour and day constants.
 */
package com.bralavan.crm.utils;

import android.text.TextUtils;

import com.bralavan.crm.oa.bean.DictionarySubItemBean;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	/**
	 * Unit selectors for wanToYuan and yuanToWan: TYPE_WAN picks the factor 10,000, and any other
	 * value, TYPE_YI included, picks 100,000,000.
	 */
	public static final int TYPE_WAN = 1;
	public static final int TYPE_YI = 2;
	// 1分钟的秒数
	private static final long minute = 60;
	// 1小时的秒数
	private static final long hour = 60 * minute;
	// 1天的秒数
	private static final long day = 24 * hour;
	// 月
	private static final long month = 31 * day;
	private static final long year = 12 * month; // 年
	/**
	 * 一天的毫秒数
	 */
	private static final long ONE_DAY = 60 * 60 * 24 * 1000l;

	/**
	 * Reflectively calls a public no-arg getName on each element and keeps the non-null results as
	 * strings, in list order. getMethod finds only public methods, so an element without one is
	 * logged and skipped instead of failing the whole list. A null list or null element still
	 * throws NullPointerException.
	 */
	public static <T> List<String> getNameList(List<T> list) {
		List<String> nameList = new ArrayList<String>();
		for (T t : list) {
			try {
				if (t.getClass().getMethod("getName").invoke(t) != null) {
					nameList.add(t.getClass().getMethod("getName").invoke(t).toString());
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		return nameList;
	}

	/**
	 * 判断是否为空
	 * 
	 * @param String
	 *            text
	 * @return boolean
	 */
	public static boolean isEmpty(String text) {
		// The literal text "null" also counts as empty, so a value that was stringified from null
		// is treated as missing.
		if ((text == null) || (text.length() == 0) || text.equals("null")) {
			return true;
		}
		return false;
	}

	/**
	 * 判断是否为空,如果不为空后面跟上要显示的字符
	 * 
	 * @param String
	 *            text
	 * @param String
	 *            defText
	 * @return String
	 */
	public static String showUnit(String text, String defText) {
		if (isEmpty(text)) {
			return "";
		}
		return text + defText;
	}

	/**
	 * 判断字符串是否为数字
	 * 
	 * @param String
	 *            str
	 * @return boolean
	 */
	public static boolean isNumber(String str) {
		// Optional sign, one or more digits, then an optional dot with at least one digit: "-12.5"
		// and "+3" match, ".5" and "1." do not.
		Pattern pattern = Pattern.compile("^(\\-|\\+)?\\d+(\\.\\d+)?$");
		// Spaces are stripped before matching, so " 1 2 " is accepted as 12; a null argument
		// throws here.
		str = str.replaceAll(" ", "");
		Matcher matcher = pattern.matcher(str);
		if (!matcher.matches()) {
			return false;
		}
		return true;
	}

	/**
	 * 删除指定的key
	 * 
	 * @param Map<String,String> map
	 * @param String
	 *            key
	 */
	public static void deleteKeyOfMap(Map<String, String> map, String key) {
		// Removing through the iterator lets every key be scanned without a
		// ConcurrentModificationException; a null key throws at equals.
		Iterator<String> it = map.keySet().iterator();
		while (it.hasNext()) {
			if (key.equals(it.next())) {
				it.remove();
			}
		}
	}

	/**
	 * 获取时间Map
	 * 
	 * @param String
	 *            text
	 * @return Map<String,String> map
	 */
	public static Map<String, String> getTimeMap(String text) {
		Map<String, String> map = new HashMap<String, String>();
		// Switching on a null label throws NullPointerException; a label that matches no case
		// returns an empty map.
		switch (text) {
		case "昨天":
			// Yesterday spans one ONE_DAY (86,400,000 ms) back from the getTimesmorning() value up
			// to that value; today spans the same length forward from it.
			map.put("startDate", (DateUtil.getTimesmorning().getTime() - ONE_DAY) + "");
			map.put("endDate", DateUtil.getTimesmorning().getTime() + "");
			break;
		case "今天":
			map.put("startDate", DateUtil.getTimesmorning().getTime() + "");
			map.put("endDate", (DateUtil.getTimesmorning().getTime() + ONE_DAY) + "");
			break;
		case "本周":
			map.put("startDate", DateUtil.getTimesWeekmorning());
			// The week start arrives as a string, so it is parsed before seven days are added to
			// reach the end.
			map.put("endDate", (Long.valueOf(DateUtil.getTimesWeekmorning()) + ONE_DAY * 7) + "");
			break;
		case "上周":
			map.put("startDate", DateUtil.getLastWeekmorning());
			map.put("endDate", DateUtil.getTimesWeekmorning());
			break;
		case "本月":
			map.put("startDate", DateUtil.getTimesMonthmorning());
			// Month bounds use getLastMonthmorning offsets: 本月 ends at offset -1 and 上月 starts at
			// offset 1, the same step getMapMonthTime takes from j to j-1. Unlike the getMap*Time
			// methods, ends here are not reduced by 1 ms.
			map.put("endDate", DateUtil.getLastMonthmorning(-1) + "");
			break;
		case "上月":
			map.put("startDate", DateUtil.getLastMonthmorning(1) + "");
			map.put("endDate", DateUtil.getTimesMonthmorning());
			break;
		case "全部":
			map.put("startDate", "");
			map.put("endDate", "");
			break;
		}

		return map;
	}

	/**
	 * 获取下次跟进时间Map
	 * 
	 * @param String
	 *            text
	 * @return Map<String,String> map
	 */
	public static Map<String, String> getNextTimeMap(String text) {
		// Same labels and ranges as getTimeMap, only under the nextFollow keys; a range changed in
		// one should be changed in the other to keep both filters aligned.
		Map<String, String> map = new HashMap<String, String>();
		switch (text) {
		case "昨天":
			map.put("nextFollowStartDate", (DateUtil.getTimesmorning().getTime() - ONE_DAY) + "");
			map.put("nextFollowEndDate", DateUtil.getTimesmorning().getTime() + "");
			break;
		case "今天":
			map.put("nextFollowStartDate", DateUtil.getTimesmorning().getTime() + "");
			map.put("nextFollowEndDate", (DateUtil.getTimesmorning().getTime() + ONE_DAY) + "");
			break;
		case "本周":
			map.put("nextFollowStartDate", DateUtil.getTimesWeekmorning());
			map.put("nextFollowEndDate", (Long.valueOf(DateUtil.getTimesWeekmorning()) + ONE_DAY * 7) + "");
			break;
		case "上周":
			map.put("nextFollowStartDate", DateUtil.getLastWeekmorning());
			map.put("nextFollowEndDate", DateUtil.getTimesWeekmorning());
			break;
		case "本月":
			map.put("nextFollowStartDate", DateUtil.getTimesMonthmorning());
			map.put("nextFollowEndDate", DateUtil.getLastMonthmorning(-1) + "");
			break;
		case "上月":
			map.put("nextFollowStartDate", DateUtil.getLastMonthmorning(1) + "");
			map.put("nextFollowEndDate", DateUtil.getTimesMonthmorning());
			break;
		case "全部":
			map.put("nextFollowStartDate", "");
			map.put("nextFollowEndDate", "");
			break;
		}

		return map;
	}

	/**
	 * 获取时间字符集合
	 * 
	 * @return List<String>
	 */
	public static List<String> getTimeStr() {
		// Each label is a case in getTimeMap and getNextTimeMap; a label added here without a
		// matching case yields an empty map.
		List<String> time = new ArrayList<>();
		time.add("全部");
		time.add("昨天");
		time.add("今天");
		time.add("本周");
		time.add("上周");
		time.add("本月");
		time.add("上月");

		return time;
	}

	/**
	 * 获取最近7天的日期
	 * @return List<String>
	 */
	public static List<String> showDay(){
		long daylong = DateUtil.getTimesmorning().getTime();
		String day = "";
		List<String> dayList = new ArrayList<>();
		for(int i = 0; i < 7; i++){
			// Entry i is i days before the base timestamp, formatted yyyy-MM-dd, so index 0 is the
			// base day and matches getMapDayTime(0).
			day = daylong - i * 24 * 60 * 60 * 1000L + "";
			day = DateUtil.timestampToDate(day, "yyyy-MM-dd");
			dayList.add(day);
		}
		return dayList;
	}

	/**
	 * 获取最近7天的时间Map
	 * @param i
	 * @return
	 */
	public static Map<String, String> getMapDayTime(int i){
		Map<String, String> map = new HashMap<String, String>();
		long daylong = DateUtil.getTimesmorning().getTime();
		// With base B and DAY = 86,400,000: i = 0 gives B to B + DAY - 1, and i = 1 gives B - DAY
		// to B - 1. Each index therefore covers one whole day with an inclusive end.
		map.put("startDate", daylong - i * 24 * 60 * 60 * 1000L + "");
		map.put("endDate", daylong - (i - 1) * 24 * 60 * 60 * 1000L - 1 + "");
		return map;
	}

	/**
	 * 获取最近6周的日期
	 * @return
	 */
	public static List<String> showWeek(){
		long daylong = Long.valueOf(DateUtil.getTimesWeekmorning());
		String day = "";
		List<String> dayList = new ArrayList<>();
		for(int i = 0; i < 6; i++){
			day = daylong - 7 * i * 24 * 60 * 60 * 1000L + "";
			day = DateUtil.timestampToDate(day, "yyyy-MM-dd");
			dayList.add(day);
		}
		// Prepends the start of the next week (base + 604,800,000 ms, which still fits in int) so
		// every week in the loop below has a later start to end on.
		dayList.add(0,DateUtil.timestampToDate(daylong + 24 * 60 * 60 * 7 * 1000 + "", "yyyy-MM-dd"));
		List<String> weekList = new ArrayList<>();
		for(int j = 0; j < (dayList.size() - 1); j++){
			// dayList.get(j) is the start of the week after the one being labelled, so 1 ms before
			// it formats as that week's last day. With the prepended entry, j = 0 reads "this
			// week's start--six days later" and matches getMapWeekTime(0).
			long time = DateUtil.dateToTimestamp(dayList.get(j),"yyyy-MM-dd") - 1;
			String str = dayList.get(j + 1) + "--" + DateUtil.timestampToDate(time + "", "yyyy-MM-dd");
			weekList.add(str);
		}
		return weekList;
	}

	/**
	 * 获取最近6周的时间Map
	 * @param j
	 * @return
	 */
	public static Map<String, String> getMapWeekTime(int j){
		Map<String, String> map = new HashMap<String, String>();
		long daylong = Long.valueOf(DateUtil.getTimesWeekmorning());
		// Same scheme as getMapDayTime with seven-day steps: j = 0 runs from the week start to 1
		// ms before the next week's start.
		map.put("startDate", daylong - 7 * (j) * 24 * 60 * 60 * 1000L + "");
		map.put("endDate", daylong - 7 * (j - 1) * 24 * 60 * 60 * 1000L - 1 + "");
		return map;
	}

	/**
	 * 获取最近6月的日期
	 * @return
	 */
	public static List<String> showMonth(){
		String day = "";
		List<String> dayList = new ArrayList<>();
		// Entry j is getLastMonthmorning(j) formatted yyyy-MM, so list index j is the argument for
		// getMapMonthTime.
		for(int j = 0; j < 6; j++){
			day = DateUtil.getLastMonthmorning(j) + "";
			day = DateUtil.timestampToDate(day, "yyyy-MM");
			dayList.add(day);
		}
		return dayList;
	}

	/**
	 * 获取最近6月的时间Map
	 * @param j
	 * @return
	 */
	public static Map<String, String> getMapMonthTime(int j){
		Map<String, String> map = new HashMap<String, String>();
		long startDay = DateUtil.getLastMonthmorning(j);
		// The month ends 1 ms before the start at offset j - 1; for j = 0 that is offset -1.
		long endDay = DateUtil.getLastMonthmorning(j - 1) - 1;
		map.put("startDate", startDay + "");
		map.put("endDate", endDay + "");
		return map;
	}

	/**
	 * 去掉金额后面的零
	 * 
	 * @param String
	 *            s
	 * @return String
	 */
	public static String subZeroAndDot(String s) {
		// Only strings with a dot after the first character are trimmed, so "100" keeps its zeros.
		// For example, "1.500" becomes "1.5", and "2.00" becomes "2." and then "2".
		if (s.indexOf(".") > 0) {
			// 去掉多余的0
			s = s.replaceAll("0+?$", "");
			// 如果最后一位是.则去掉
			s = s.replaceAll("[.]$", "");
		}
		return s;
	}

	/**
	 * 钱转换
	 * 
	 * @param String
	 *            text
	 * @param int
	 *            typeId
	 * @return String
	 */
	public static String wanToYuan(String text, int typeId) {
		// Blank or "null" input gives ""; other text that Double.valueOf cannot parse throws
		// NumberFormatException.
		if (isEmpty(text)) {
			return "";
		}
		String money;
		if (typeId == TYPE_WAN) {
			// The double product is rounded half-down to a whole number. For example, "1.23456"
			// with TYPE_WAN gives 12345.6 and then "12346".
			money = new BigDecimal(Double.valueOf(text) * 10000).setScale(0, BigDecimal.ROUND_HALF_DOWN) + "";
		} else {
			money = new BigDecimal(Double.valueOf(text) * 100000000).setScale(0, BigDecimal.ROUND_HALF_DOWN) + "";
		}
		money = StringUtil.subZeroAndDot(money);
		return money;
	}

	/**
	 * 钱转换
	 * 
	 * @param String
	 *            text
	 * @param int
	 *            type
	 * @return String
	 */
	public static String yuanToWan(String text, int type) {
		if (isEmpty(text)) {
			return "";
		}
		String money;
		if(type == TYPE_WAN){
			// The division runs in double and prints in Double's string form: "15000" with
			// TYPE_WAN gives "1.5", "10000" gives "1.0", and quotients of 10^7 or more print in E
			// notation.
			money = Double.valueOf(text) / 10000 + "";
		} else {
			money = Double.valueOf(text) / 100000000 + "";
		}
		return money;
	}

	/**
	 * True only when MatchUtil.isNumeric accepts the text, its value lies between 0 and 100
	 * inclusive and it has at most five characters. So "99.99" passes, while "99.999" and "101"
	 * fail.
	 */
	public static boolean isRatio(String text) {
		boolean flag = false;
		if (MatchUtil.isNumeric(text)) {
			float number = Float.valueOf(text) / 100;
			if (number >= 0 && number <= 1) {
				if (text.length() <= 5) {
					flag = true;
				}
			}
		}
		return flag;
	}

	/**
	 * Divides by 100 and formats with the default-locale NumberFormat, keeping up to five fraction
	 * digits; for example, "12.5" gives "0.125".
	 */
	private String floatToRatio(String text, int Type) {
		float number = Float.valueOf(text) / 100;
		NumberFormat numberFormat = NumberFormat.getInstance();
		// 设置精确到小数点后5位
		numberFormat.setMaximumFractionDigits(5);
		String result = numberFormat.format((float) number);
		return result;
	}

	public static String scoreToLevel(String text) {
		if (isEmpty(text)) {
			return "";
		}
		float score = Float.valueOf(text);
		String result;
		// Bands have inclusive upper bounds: 60 or below is E, 60.5 is D, 90 is B, and only values
		// above 90 reach A.
		if (score <= 60) {
			result = "E";
		} else if (score > 60 && score <= 70) {
			result = "D";
		} else if (score > 70 && score <= 80) {
			result = "C";
		} else if (score > 80 && score <= 90) {
			result = "B";
		} else {
			result = "A";
		}
		return result;
	}

	public static String precisionCalculate(String text, int newScale) {
		BigDecimal bigDecimal = new BigDecimal(text);
		// HALF_UP rounding on exact decimal text, so ("2.345", 2) gives "2.35" with no double
		// error; unparsable text throws NumberFormatException.
		bigDecimal = bigDecimal.setScale(newScale, BigDecimal.ROUND_HALF_UP);// 四舍五入
		return bigDecimal + "";
	}

	/**
	 * 交通工具，除了飞机，其他都是其他
	 */
	public static List<DictionarySubItemBean> getDicBeans() {
		// Every transport option other than the plane maps to the single TRAFFIC_TOOL.OTHER entry.
		List<DictionarySubItemBean> datas = new ArrayList<>();
		DictionarySubItemBean dicBean = new DictionarySubItemBean();
		dicBean.setCode("TRAFFIC_TOOL.PLANE");
		dicBean.setName("飞机");
		datas.add(dicBean);
		DictionarySubItemBean dicBean1 = new DictionarySubItemBean();
		dicBean1.setCode("TRAFFIC_TOOL.OTHER");
		dicBean1.setName("其他");
		datas.add(dicBean1);
		return datas;
	}

	/**合同条款类型 **/
	public static List<DictionarySubItemBean> getTermsType(){
		List<DictionarySubItemBean> list = new ArrayList<>();
		//结算条款
		DictionarySubItemBean bean = new DictionarySubItemBean();
		bean.setCode("COMPACT_TERMS_TYPE.SETTLEMENT");
		bean.setName("结算条款");
		list.add(bean);
		//其他条款
		DictionarySubItemBean bean1 = new DictionarySubItemBean();
		bean1.setCode("COMPACT_TERMS_TYPE.OTHER");
		bean1.setName("其他条款");
		list.add(bean1);
		return list;
	}


	/**获取费用来源**/
	public static List<DictionarySubItemBean> getExpenseSource(){
		// Codes carry the EXPENSE_SOURCE prefix, the same dictionary name as
		// UtilsConstants.EXPENSE_SOURCE.
		List<DictionarySubItemBean> list = new ArrayList<>();
		//一般费用
		DictionarySubItemBean bean2 = new DictionarySubItemBean();
		bean2.setCode("EXPENSE_SOURCE.GENERAL_EXPENSE");
		bean2.setName("一般费用");
		list.add(bean2);
		//商务接待
		DictionarySubItemBean bean3 = new DictionarySubItemBean();
		bean3.setCode("EXPENSE_SOURCE.BUSINESS_RECEPTION_EXPENSE");
		bean3.setName("商务接待");
		list.add(bean3);
		//业务招待
		DictionarySubItemBean bean4 = new DictionarySubItemBean();
		bean4.setCode("EXPENSE_SOURCE.BUSINESS_ENTERTAINMENT_EXPENSE");
		bean4.setName("业务招待");
		list.add(bean4);

		return list;
	}

	/**
	 * 获取停留时间格式化后
	 * @return 返回停留时间
	 */
	public static String getTimeFormatText(String last_relative_time) {
		if (TextUtils.isEmpty(last_relative_time)) {
			return "---";
		}
		// Input is in seconds, matching the minute, hour and day constants; non-numeric text
		// throws NumberFormatException.
		long time = Long.parseLong(last_relative_time);
		// Comparisons are strict, so exactly 86,400 s falls to the hour branch as 24小时0分钟, and
		// exactly 60 s reads 刚刚. For example, 90,061 s gives 1 day plus 3,661 / 3,600 = 1 hour,
		// i.e. 已停留1天1小时.
		if (time > day) {
			return "已停留" + time / day + "天" + (time % day) / hour + "小时";
		} else if (time > hour) {
			return "已停留" + time / hour + "小时" + (time % hour) / minute + "分钟";
		} else if (time > minute) {
			return "已停留" + time / minute + "分钟";
		} else {
			return "刚刚";
		}
	}

	/**
	 * 获取停留时间格式化后
	 * @return 返回停留时间
	 */
	public static String getTimeFormatTextSec(String last_relative_time) {
		if (TextUtils.isEmpty(last_relative_time)) {
			return "---";
		}
		long time = Long.parseLong(last_relative_time);
		// Same bands as getTimeFormatText, worded as time ago, with 小于一分钟 for 60 s or less.
		if (time > day) {
			return time / day + "天" + (time % day) / hour + "小时前";
		} else if (time > hour) {
			return time / hour + "小时" + (time % hour) / minute + "分钟前";
		} else if (time > minute) {
			return time / minute + "分钟前";
		} else {
			return "小于一分钟";
		}
	}

	/**
	 * 获取停留时间格式化后
	 * @return 返回停留时间
	 */
	public static String getTimeFormatTextThr(String last_relative_time) {
		if (TextUtils.isEmpty(last_relative_time)) {
			return "---";
		}
		long time = Long.parseLong(last_relative_time);
		if (time > day) {
			return "停留" + time / day + "天" + (time % day) / hour + "小时";
		} else if (time > hour) {
			return "停留" + time / hour + "小时" + (time % hour) / minute + "分钟";
		} else if (time > minute) {
			return "停留" + time / minute + "分钟";
		} else {
			return "小于一分钟";
		}
	}

	public static List<String> getZodiac() {

		/*
		 * 鼠（Rat） ,牛（Ox） , 虎（Tiger）,兔（Hare）,龙（Dragon）, 蛇（Snake） , 马（Horse）
		 * , 羊（Sheep）,猴（Monkey） ,鸡（Rooster）, 狗（Dog）, 猪（Boar）
		 */
		List<String> mStringList = new ArrayList<>();
		// Each entry is a case in getZodiacCode, so the two must change together.
		mStringList.add("鼠");
		mStringList.add("牛");
		mStringList.add("虎");
		mStringList.add("兔");
		mStringList.add("龙");
		mStringList.add("蛇");
		mStringList.add("马");
		mStringList.add("羊");
		mStringList.add("猴");
		mStringList.add("鸡");
		mStringList.add("狗");
		mStringList.add("猪");
		return mStringList;
	}

	public static String getZodiacCode(String zodiac) {
		String result = "";
		// Unknown names give ""; a null argument throws NullPointerException in the switch.
		switch (zodiac) {
		case "鼠":
			result = "Rat";
			break;
		case "牛":
			result = "Ox";
			break;
		case "虎":
			result = "Tiger";
			break;
		case "兔":
			result = "Hare";
			break;
		case "龙":
			result = "Dragon";
			break;
		case "蛇":
			result = "Snake";
			break;
		case "马":
			result = "Horse";
			break;
		case "羊":
			result = "Sheep";
			break;
		case "猴":
			result = "Monkey";
			break;
		case "鸡":
			result = "Rooster";
			break;
		case "狗":
			result = "Dog";
			break;
		case "猪":
			result = "Boar";
			break;
		default:
			break;
		}
		return result;
	}
}
