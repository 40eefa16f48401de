/*
 * Validates user-entered phone numbers, registration codes, ID numbers, card numbers and plain
 * numbers, computing check characters where the scheme defines one. isIDNumber also tests its
 * embedded birth date through the non-lenient isDate parse. Every boolean check returns false for
 * null, and only the Context overload of isPhoneNum gives a reason, by toast.
 */
package com.bralavan.crm.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 格式校验：手机号、固定电话、统一社会信用代码（18 位，GB 32100-2015）、
 * 工商注册号（15 位，GS15-2006）、身份证号（GB 11643-1999）、银行卡号（Luhn）。
 * 各校验都带校验位计算，空值一律不通过。
 */
public class MatchUtil {

    /** 统一社会信用代码字符集，下标即字符值（不使用 I、O、Z、S、V） */
    private static final String CREDIT_CODE_CHARS = "0123456789ABCDEFGHJKLMNPQRTUWXY";
    /** 统一社会信用代码前 17 位的加权因子，3^(i-1) mod 31 */
    private static final int[] CREDIT_CODE_WEIGHTS = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};
    /** 身份证号前 17 位的加权因子 */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 手机号：1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean isPhoneNum(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 手机号校验，不通过时提示原因
     */
    public static boolean isPhoneNum(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!isPhoneNum(phone)) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 固定电话：可带 0 开头的 3-4 位区号（可用 - 分隔），7-8 位号码，可带 - 分机号。
     * 如 010-12345678、057187654321、87654321-123
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$");
    }

    /**
     * 18 位统一社会信用代码（GB 32100-2015）：字符集内的大写字母或数字，第 3-8 位为行政区划码，
     * 第 18 位校验码 = 31 - MOD(Σ Ci×Wi, 31)，结果为 31 时取 0。
     */
    public static boolean isLicense18(String code) {
        // Length is tested before substring, so a short code returns false instead of throwing,
        // and positions 3 to 8 must be digits.
        if (code == null || code.length() != 18 || !code.substring(2, 8).matches("\\d{6}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // indexOf gives -1 for lowercase letters and for I, O, Z, S and V, so such codes fail
            // here.
            int value = CREDIT_CODE_CHARS.indexOf(code.charAt(i));
            if (value < 0) {
                return false;
            }
            sum += value * CREDIT_CODE_WEIGHTS[i];
        }
        // The outer mod maps a remainder of 0 to check value 0 instead of 31. A remainder of 5
        // gives 26, which is 'T' in the character table.
        int check = (31 - sum % 31) % 31;
        return code.charAt(17) == CREDIT_CODE_CHARS.charAt(check);
    }

    /**
     * 15 位工商注册号（GS15-2006）：15 位数字，第 15 位为 ISO 7064 MOD 11,10 校验码。
     */
    public static boolean isLicense15(String code) {
        if (code == null || !code.matches("^\\d{15}$")) {
            return false;
        }
        // p starts at 10 and carries the running product. A digit sum of 0 is replaced by 10, so p
        // never collapses to 0.
        int p = 10;
        for (int i = 0; i < 14; i++) {
            int s = (p + (code.charAt(i) - '0')) % 10;
            if (s == 0) {
                s = 10;
            }
            p = s * 2 % 11;
        }
        return (p + (code.charAt(14) - '0')) % 10 == 1;
    }

    /**
     * 身份证号：18 位（前 17 位数字，第 18 位为 ISO 7064 MOD 11-2 校验码，10 记作 X）或
     * 15 位旧号码（全数字），出生日期须为真实日期。
     */
    public static boolean isIDNumber(String id) {
        if (id == null) {
            return false;
        }
        // Uppercasing lets a lowercase 'x' check character pass.
        id = id.toUpperCase();
        if (id.matches("^\\d{15}$")) {
            // Old 15-digit numbers hold a two-digit year at positions 7 to 12, read as 19xx. They
            // have no check digit, so only the date is tested.
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("^\\d{17}[0-9X]$") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Remainders map as 0 to '1', 1 to '0', 2 to 'X' and 3 to '9', as in (12 - 3) % 11 = 9.
        int check = (12 - sum % 11) % 11;
        return id.charAt(17) == (check == 10 ? 'X' : (char) ('0' + check));
    }

    /**
     * 银行卡号：12-19 位数字，末位为 Luhn 校验位。
     */
    public static boolean checkBankCard(String card) {
        if (card == null || !card.matches("^\\d{12,19}$")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // Walking from the last digit, every second digit is doubled, and a two-digit result has 9
        // taken off, e.g. 7 becomes 14 then 5.
        for (int i = card.length() - 1; i >= 0; i--) {
            int digit = card.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * 非负数，可带小数，如 12、0.5、99.99
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("^\\d+(\\.\\d+)?$");
    }

    /**
     * 上传文件名按 UTF-8 做 URL 编码，使中文文件名能放进 multipart 头
     */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run. Note that spaces encode as '+'.
            return text;
        }
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible dates such as month 13 or 30 February instead of
        // rolling them into the next month.
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
