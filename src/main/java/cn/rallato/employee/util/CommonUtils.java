/*
 * Static helpers used across screens: opening a one-to-one chat from contact beans, resource and
 * screen values, clipboard, keyboard and intent shortcuts, code-to-label mappings and text
 * formatting. Two static fields are shared by every caller: lastClickTime, which debounces taps in
 * isFastDoubleClick, and toast, one Toast reused by both toast methods so that a new message
 * replaces the old text.
 */
package cn.rallato.employee.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ContactDetailBean;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.chat.DemoHelper;
import cn.rallato.employee.chat.ui.ChatActivity;

import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.Arrays;

public class CommonUtils {

    /**
     * Builds an EaseUser from an EmployeeItemBean, ContactDetailBean or ContactItemBean; any other
     * item, including null, leaves easeUser null. The first two types use the nickname unless it
     * is empty and otherwise fall back to the person's name. ContactItemBean always uses the
     * contact name.
     */
    public static void startChat(Activity activity, Object item){
        EaseUser easeUser = null;
        String account = null;
        if(item instanceof EmployeeItemBean){
            EmployeeItemBean employeeItemBean = (EmployeeItemBean) item;
            account = employeeItemBean.getAccount();
            easeUser = new EaseUser(employeeItemBean.getAccount());
            easeUser.setAvatar(employeeItemBean.getHeadPortrait());
            easeUser.setRoleName(employeeItemBean.getRoleName());
            easeUser.setEmployeeName(employeeItemBean.getEmployeeName());
            if(EmptyUtils.isEmpty(employeeItemBean.getNickname())) {
                easeUser.setNickname(employeeItemBean.getEmployeeName());
            }else {
                easeUser.setNickname(employeeItemBean.getNickname());
            }
            EaseCommonUtils.setUserInitialLetter(easeUser);
        }else if(item instanceof ContactDetailBean){
            ContactDetailBean contactDetailBean = (ContactDetailBean) item;
            account = contactDetailBean.getAccount();
            easeUser = new EaseUser(contactDetailBean.getAccount());
            easeUser.setAvatar(contactDetailBean.getHeadProtrait());
            easeUser.setRoleName(contactDetailBean.getRoleName());
            easeUser.setEmployeeName(contactDetailBean.getContactName());
            if(EmptyUtils.isEmpty(contactDetailBean.getNickName())) {
                easeUser.setNickname(contactDetailBean.getContactName());
            }else {
                easeUser.setNickname(contactDetailBean.getNickName());
            }
            EaseCommonUtils.setUserInitialLetter(easeUser);
        }else if(item instanceof ContactItemBean){
            ContactItemBean contactItemBean = (ContactItemBean) item;
            account = contactItemBean.getAccount();
            easeUser = new EaseUser(contactItemBean.getAccount());
            easeUser.setAvatar(contactItemBean.getHeadProtrait());
            easeUser.setNickname(contactItemBean.getContactName());
            easeUser.setEmployeeName(contactItemBean.getContactName());
            easeUser.setRoleName(contactItemBean.getRoleName());
            EaseCommonUtils.setUserInitialLetter(easeUser);
        }

        // The logged-in account is parsed from the login JSON kept in AppPreferences. If it equals
        // the target account, a toast is shown instead of opening a chat with oneself.
        if(!EmptyUtils.isNull(easeUser)){
            LoginBean loginBean = JsonUtils.parseLoginBean(AppPreferences.getDefaultInstance().getLoginJson());
            if(easeUser.getUsername().equals(loginBean.getAccount())){
                showToast(activity,activity.getString(R.string.chat_to_one_not));
            }else{
                // The contact is saved through DemoHelper before ChatActivity starts. The chat
                // screen receives the account as "userId" and the single-chat type as "chatType".
                DemoHelper.getInstance().saveContact(easeUser);
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("userId", account);
                intent.putExtra("chatType", EaseConstant.CHATTYPE_SINGLE);
                activity.startActivity(intent);
            }
        }

    }

    public static int getScreenHeight(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        return dm.heightPixels;
    }

    public static Drawable getCircleDrawable4(Context context, int position) {
        // position % 4 + 1 picks one of four shapes: position 6 gives 6 % 4 + 1 = 3, the color_13
        // shape. A negative position such as -1 gives 0, which matches no case and falls through
        // to the title shape below.
        int type = position % 4 + 1;
        switch (type) {
            case 1:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_title);
            case 2:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_12);
            case 3:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_13);
            case 4:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_14);
        }
        return context.getResources().getDrawable(R.drawable.shape_circle_random_color_title);
    }


    public static Drawable getCircleDrawable16(Context context, int position) {
        // Same scheme over sixteen shapes: position 17 gives 2, the color_2 shape. Type 16, from
        // positions 15, 31 and so on, has no case and uses the final return. Negative positions
        // that are not multiples of 16 land there too.
        int type = position % 16 + 1;
        switch (type) {
            case 1:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_1);
            case 2:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_2);
            case 3:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_3);
            case 4:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_4);
            case 5:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_5);
            case 6:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_6);
            case 7:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_7);
            case 8:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_8);
            case 9:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_9);
            case 10:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_10);
            case 11:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_11);
            case 12:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_12);
            case 13:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_13);
            case 14:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_14);
            case 15:
                return context.getResources().getDrawable(R.drawable.shape_circle_random_color_15);
        }
        return context.getResources().getDrawable(R.drawable.shape_circle_random_color_16);
    }

    public static void copy(Context context, String charSequence) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setText(charSequence);
        }
    }

    public static void hideKeyboard(Activity activity) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hides only when the input method is active and some view holds focus, because the window
        // token is taken from the focused view.
        if (imm != null && imm.isActive()) {
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Time in milliseconds of the last tap that isFastDoubleClick accepted, shared by every
     * caller. It starts at 0, so the first call passes.
     */
    private static long lastClickTime;

    /**
     * Returns true for a tap less than 3000 ms after the last accepted one. Only accepted taps
     * update lastClickTime, so a burst does not extend the window. Example: taps at 10000, 12000
     * and 13500 ms give false, true, false. A difference of 0, or a clock that moved backwards,
     * counts as accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 3000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Only "patent_apply" has a label; every other code gives "-".
     */
    public static String getCaseTypeName(String caseType){
        if(EmptyUtils.isEmpty(caseType)){
            return "-";
        }
        switch (caseType){
            case "patent_apply":
                return "专利申请案件";
            default:
                break;
        }
        return "-";
    }

    /**
     * Maps 0 and 1 to the two gender labels and any other value to "-". genderToCode is the
     * reverse mapping.
     */
    public static String getGenderName(Integer gender){
        if(EmptyUtils.isNull(gender)){
            return "-";
        }
        switch(gender){
            case 0:
                return "男";
            case 1:
                return "女";
            default:
                return "-";
        }
    }

    /**
     * Only the exact male label maps to 0. Every other string, including "-", maps to 1, and a
     * null argument throws NullPointerException.
     */
    public static int genderToCode(String gender){
        if(gender.equals("男")){
            return 0;
        }else{
            return 1;
        }
    }

    /**
     * Reads "token" from the private "loginStr" preferences and falls back to an empty string when
     * it was never stored.
     */
    public static String getToken(Context context) {
        SharedPreferences sf = context.getSharedPreferences("loginStr", Context.MODE_PRIVATE);
        String token = sf.getString("token", "");
        return token;
    }

    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * Keeps the last two characters: "AB1234" gives "34". Strings of one or two characters come
     * back unchanged.
     */
    public static String getLastTwoChars(String caseNo){
        if(EmptyUtils.isEmpty(caseNo)){
            return "-";
        }
        if(caseNo.length() > 2){
            return caseNo.substring(caseNo.length()-2, caseNo.length());
        }
        return caseNo;
    }

    public static String nullToDash(String string){
        return EmptyUtils.isEmpty(string) ? "-" : string;
    }

    /**
     * Always gives two decimals and at least one integer digit: 3.5 becomes "3.50". 0.125 becomes
     * "0.12" because DecimalFormat rounds half-even by default. The decimal separator follows the
     * default locale.
     */
    public static String formatPrice(double price){
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(price);
    }

    public static String getOrderTypeName(String orderType, String subType){
        // "LU" is compared from the literal side, so a null orderType goes to the else branch. An
        // empty subType selects the parent-order label; any other subType selects the sub-order
        // label.
        if("LU".equals(orderType)){
            return EmptyUtils.isEmpty(subType) ? "示例平台" : "示例平台子订单";
        }else{
            return EmptyUtils.isEmpty(subType) ? "线下签约" : "线下签约子订单";
        }
    }

    public static void startActivity(Activity activity, Class<?> cls){
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
    }

    public static void startActivityAndFinish(Activity activity, Class<?> cls){
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
        // The transition must be set right after startActivity for the new screen to use the slide
        // animations. The current activity then finishes and leaves the back stack.
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        activity.finish();
    }

    /**
     * One Toast shared by showToast and showNoPermissionToast. It is built with the application
     * context, and later calls only swap its text before showing it again.
     */
    private static Toast toast;
    public static void showToast(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public static void showNoPermissionToast(Context context, String permissionId) {
        // The permission id fills the placeholder in the no-permission string resource before the
        // shared toast shows it.
        String text = String.format(context.getString(R.string.str_no_permission_toast_text), permissionId);
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * Returns the version label resource followed by the package's versionName. If the package
     * lookup throws, the not-found resource string is returned instead.
     */
    public static String getVersionText(Activity activity) {
        try {
            PackageInfo pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            String versionNumber = pinfo.versionName;
            return activity.getString(R.string.version) + versionNumber;
        } catch (Exception e) {
            e.printStackTrace();
            return activity.getString(R.string.can_not_find_version_name);
        }
    }

    /**
     * 高亮显示text中第一次出现的highlightText
     */
    public static void setHighlightText(TextView view, String text, String highlightText, int textColor){
        // A null view, or null or empty text, returns without touching the view, so the view keeps
        // its previous text.
        if (view == null) {
            return;
        }
        if (text == null || text.length() <= 0) {
            return;
        }
        if(highlightText == null || highlightText.length() <= 0){
            view.setText(text);
            return;
        }
        // Only the first match is colored. Example: text "Found 12 items" with highlight "12"
        // gives index 6 and a span from 6 to 8. With no match, the plain text is set.
        int index = text.indexOf(highlightText);
        if(index < 0){
            view.setText(text);
            return;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span start take the color, while text
        // appended at its end does not.
        spannable.setSpan(new ForegroundColorSpan(textColor), index, index + highlightText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }

    /**
     * The count is formatted into the result string and its digits are colored red. The count
     * itself is colored only if identical digits do not appear earlier in the text.
     */
    public static void setSearchResultText(Context context, TextView textView, int count) {
        String result = String.format(context.getResources().getString(R.string.search_brand_case_result_txt),
                count);
        CommonUtils.setHighlightText(textView, result, String.valueOf(count), Color.RED);
    }

    /**
     * ACTION_CALL dials at once, with no confirmation screen. Any exception from startActivity,
     * such as a SecurityException when the call permission is missing, is logged at info level
     * instead of thrown.
     */
    public static void callPhone(Context context, String phoneNum) {
        Intent intent = null;
        intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.i("error", e.getMessage());
        }
    }

    /**
     * Opens an SMS composer addressed to the number, with the body prefilled under "sms_body".
     * Unlike callPhone, an exception from startActivity is not caught here.
     */
    public static void sendSms(Context context, String phoneNum, String content) {
        Uri uri = Uri.parse("smsto:" + phoneNum);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", content);
        context.startActivity(intent);
    }

    /**
     * Package-private check that throws a NullPointerException with no message and otherwise
     * returns its argument unchanged.
     */
    @NonNull
    static <T> T requireNonNull(@Nullable T t) {
        if(t == null) {
            throw new NullPointerException();
        }else {
            return t;
        }
    }

    static String getStackTraceString(Throwable tr) {
        if(tr == null) {
            return "";
        }else {
            // Walks the cause chain from tr. If any link is an UnknownHostException, the whole
            // trace is dropped and an empty string is returned.
            for(Throwable t = tr; t != null; t = t.getCause()) {
                if(t instanceof UnknownHostException) {
                    return "";
                }
            }

            // Otherwise the full trace of tr, causes included, is printed into a StringWriter and
            // returned as one string.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }
    }

    /**
     * Null gives "null" and a non-array uses its own toString. Primitive arrays use
     * Arrays.toString, and object arrays use deepToString so nested arrays print their elements:
     * new int[][]{{1},{2}} gives "[[1], [2]]".
     */
    public static String toDisplayString(Object o) {
        if (o == null) {
            return "null";
        } else if (!o.getClass().isArray()) {
            return o.toString();
        } else {
            if (o instanceof boolean[]) {
                return Arrays.toString((boolean[]) o);
            } else if (o instanceof byte[]) {
                return Arrays.toString((byte[]) o);
            } else if (o instanceof char[]) {
                return Arrays.toString((char[]) o);
            } else if (o instanceof short[]) {
                return Arrays.toString((short[]) o);
            } else if (o instanceof int[]) {
                return Arrays.toString((int[]) o);
            } else if (o instanceof long[]) {
                return Arrays.toString((long[]) o);
            } else if (o instanceof float[]) {
                return Arrays.toString((float[]) o);
            } else if (o instanceof double[]) {
                return Arrays.toString((double[]) o);
            } else if (o instanceof Object[]) {
                return Arrays.deepToString((Object[]) o);
            }
            return "Couldn't find a correct type for the object";
        }
    }

    /**
     * Report type 0 and 1 map to the electronic and paper filing labels; other values give "-".
     * The three mappings below follow the same rule for their own code ranges.
     */
    public static String getReportTypeName(int reportType){
        switch(reportType){
            case 0:
                return "电子报件";
            case 1:
                return "纸质报件";
            default:
                return "-";
        }
    }

    /**
     * Payment codes 1 to 10 each have a label; 0, negative codes and codes above 10 give "-".
     */
    public static String getPaymentTypeName(int paymentType){
        switch(paymentType){
            case 1:
                return "现金";
            case 2:
                return "支票";
            case 3:
                return "银行转帐(易宝)";
            case 4:
                return "PC支付宝";
            case 5:
                return "PC微信";
            case 6:
                return "PC扫码(易宝)";
            case 7:
                return "企业转账";
            case 8:
                return "H5微信";
            case 9:
                return "H5支付宝";
            case 10:
                return "H5一键支付(易宝)";
            default:
                return "-";
        }
    }

    public static String getAssignStatusName(int assignStatus){
        switch(assignStatus){
            case 0:
                return "未指派";
            case 1:
                return "已指派";
            case 2:
                return "无需指派";
            default:
                return "-";
        }
    }

    public static String getCustomerTypeName(int customerType){
        switch(customerType){
            case 0:
                return "企业";
            case 1:
                return "个体客户";
            case 2:
                return "其他组织";
            default:
                return "-";
        }
    }
}
