/*
 * String checks and text styling for TextViews. Regex tests cover phone numbers, emails and URLs,
 * and valueOrDash shows a dash for empty values. The highlight helpers color the first occurrence
 * of a substring in a TextView, or the whole text when the substring is absent.
 */
package cn.rallato.employee.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

/**
 * <p>说明：字符串工具类</p>
 */

public class StringUtils {
    /**
     * Accepts a mobile number of 11 digits starting 13, 14, 15, 17 or 18. It also accepts a
     * landline: a 3 to 4 digit area code, an optional dash and a 7 to 8 digit number, optionally
     * followed by a 4-digit extension. For example, 010-12345678-1234 matches the last pattern.
     */
    public static boolean isPhoneOrTel(String phoneOrTel) {
        if (TextUtils.isEmpty(phoneOrTel))
            return false;
        else
            return phoneOrTel.matches("[1][34758]\\d{9}") || phoneOrTel.matches("\\d{3,4}(-)?\\d{7,8}")
                    || phoneOrTel.matches("\\d{3,4}(-)?\\d{7,8}(((-)?\\d{4})?)");
    }


    /**
     * 是否是手机号
     */
    public static boolean isMobile(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            // Eleven digits with a second digit from 3 to 9; for example, 13812345678 passes and
            // 12812345678 fails.
            return phone.matches("[1][3-9]\\d{9}");
        }
    }

    /**
     * 是否是邮箱
     */
    public static boolean isEmail(String email){
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            return email.matches("^[a-z0-9A-Z._%+-]+@[a-z0-9A-Z-]+(\\.[a-z0-9A-Z-]+)*\\.[a-zA-Z]{2,}$");
        }
    }

    /**
     * url must be non-null, since matches is called on it directly. The scheme is optional, so
     * example.com/path matches.
     */
    public static boolean isUrl(String url) {
        return url.matches("^((http|https)://)?([\\w-]+\\.)+[\\w-]+(/[\\w-./?%&=]*)?$")
                || url.matches("^((http|https)://)?([\\w-]+\\.)+[\\w-]+(/[\\w-./?%&=]*)?$");
    }

    public static void highlightText(TextView view, String sourceStr, String pSpanStr,
                                     int highlightColor){
        if (view == null){
            return;
        }
        if (sourceStr == null || sourceStr.length() <= 0){
            return;
        }
        if (pSpanStr == null || pSpanStr.length() <= 0){
            return;
        }

        int index = TextUtils.indexOf(sourceStr, pSpanStr);
        LogUtil.debug("lucky", "-sourceStr:" + sourceStr + "  pSpanStr:" + pSpanStr +
                " index:" + index);
        // When the substring is found, only that part is colored. When it is absent, the whole
        // source is colored; for example, source "abc" with span "x" colors all three characters.
        if(index >= 0){
            SpannableStringBuilder builder = new SpannableStringBuilder(sourceStr);
            // EXCLUSIVE_INCLUSIVE means text inserted later at the span's end also takes the
            // color.
            builder.setSpan(new ForegroundColorSpan(highlightColor), index, index + pSpanStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            view.setText(builder);
        }else{
            SpannableStringBuilder builder = new SpannableStringBuilder(sourceStr);
            ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
            builder.setSpan(span, 0, sourceStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            view.setText(builder);
        }
    }

    /**
     * 将控件、格式化文本资源id、文本填充进去
     */
    public static void setFormattedText(TextView view, Context context, int resId, String fillText){
        // resId must name a format string whose placeholders are filled by the single fillText
        // argument.
        view.setText(String.format(context.getString(resId), fillText));
    }

    public static String valueOrDash(String value){
        if (EmptyUtils.isEmpty(value)){
            return "-";
        }else{
            return value;
        }
    }

    /**
     * 高亮搜索内容
     */
    public static void highlightSearchText(TextView view, String source, String searchTxt){
        Log.d("lucky", "source:" + source +" searchTxt:" + searchTxt);
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        // Both strings are upper-cased before the search, so the match ignores case, and the index
        // is applied to the original text. For example, source "Abc" with search "BC" colors "bc".
        // Neither argument may be null.
        int index = TextUtils.indexOf(source.toUpperCase(), searchTxt.toUpperCase());
        if (index >= 0){
            builder.setSpan(span, index, index + searchTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(builder);
        }else{
            builder.setSpan(span, 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(builder);
        }
    }
}
