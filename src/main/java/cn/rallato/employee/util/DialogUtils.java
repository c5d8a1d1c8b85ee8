/*
 * Builds small modal dialogs and pickers from static methods. Most use a layout with a title view
 * and cancel and ok buttons, hide or recolor those buttons, and report the choice through
 * ConfirmListener as a boolean. showInputDialog uses the CommentDialog subclass instead, which
 * passes the dialog and clicked view to a DialogClickListener and leaves dismissing to it. The
 * other methods show a bottom sheet that starts a gallery or camera pick, and a wheel picker whose
 * choice is written into a TextView. No state is kept between calls.
 */
package cn.rallato.employee.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import cn.rallato.employee.R;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.List;

public class DialogUtils {

    public interface ConfirmListener{
        public void onClick(boolean isOk);//true 代表确定
    }

    /**
     * A color of 0 keeps the layout's own button color, so fully transparent cannot be requested.
     * The listener gets false from cancel and true from ok before the dialog closes. Closing the
     * dialog with the back key reports nothing.
     */
    public static void showCommentDialog(Context context, String title, int cancelColor, int okColor,
                                         ConfirmListener listener){
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        // requestWindowFeature has to come before setContentView, or the platform throws; every
        // dialog here keeps that order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.comment_dialog);
        ((TextView)dialog.findViewById(R.id.dialog_title)).setText(title);
        if(cancelColor != 0){
            ((TextView)dialog.findViewById(R.id.cancel)).setTextColor(cancelColor);
        }
        if(okColor != 0){
            ((TextView)dialog.findViewById(R.id.ok)).setTextColor(okColor);
        }
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(false);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(true);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Ok-only notice: cancel is hidden, and ok takes the hint text color and only dismisses, with
     * no callback.
     */
    public static void showOkDialog(Context context, String title){
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.comment_dialog);
        ((TextView)dialog.findViewById(R.id.dialog_title)).setText(title);
        dialog.findViewById(R.id.cancel).setVisibility(View.GONE);
        ((TextView)dialog.findViewById(R.id.ok)).setTextColor(context.getResources().getColor(R.color.color_hint_txt));
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * setCancelable(false) blocks the back key and outside touches, so ok is the only way out and
     * the listener always gets true. Here the dialog is dismissed before the callback, the reverse
     * of the order in showCommentDialog.
     */
    public static void showChatCommentDialog(Context context, String title, String content,
                                             ConfirmListener listener){
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.chat_comment_dialog);
        ((TextView)dialog.findViewById(R.id.dialog_title)).setText(title);
        ((TextView)dialog.findViewById(R.id.dialog_content)).setText(content);

        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(true);
            }
        });

        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Same as showOkDialog, but on the autoheight layout and with the ok color left as the layout
     * sets it.
     */
    public static void showAutoHeightDialog(Context context, String title){
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.autoheight_comment_dialog);
        ((TextView)dialog.findViewById(R.id.dialog_title)).setText(title);
        dialog.findViewById(R.id.cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Like showAutoHeightDialog, but ok reports true before dismissing. The listener never gets
     * false, and a back-key dismissal gives no callback.
     */
    public static void showAutoHeightConfirmDialog(Context context, String title,
                                                   ConfirmListener listener){
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.autoheight_comment_dialog);
        ((TextView)dialog.findViewById(R.id.dialog_title)).setText(title);
        dialog.findViewById(R.id.cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The title shows the number after a fixed prefix. Ok closes the dialog and then dials
     * directly through CommonUtils.callPhone; cancel only closes.
     */
    public static void showCallDialog(final Context context, final String phone){
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.comment_dialog);
        ((TextView)dialog.findViewById(R.id.dialog_title)).setText("拨打:"+phone);
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CommonUtils.callPhone(context, phone);
            }
        });
        dialog.show();
    }

    public static void showInputDialog(Context context, String title,
                                       DialogClickListener listener){
        // show() has to come before setDialogTitle. The first show runs onCreate, which is where
        // titleView is found, so setting the title earlier would hit a null view.
        CommentDialog editDialog = new CommentDialog(context, listener);
        editDialog.show();
        editDialog.setDialogTitle(title);
    }

    /**
     * Dialog for showInputDialog that sizes itself to the screen below the status bar. It forwards
     * both cancel and ok clicks to the listener without dismissing, so the listener has to close
     * it.
     */
    static class CommentDialog extends Dialog implements View.OnClickListener{
        private Context context;
        private TextView titleView;
        private DialogClickListener listener;

        CommentDialog(@NonNull Context context, DialogClickListener listener) {
            super(context);
            this.context = context;
            this.listener = listener;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Usable height is the display height minus the status bar, e.g. 1920 - 72 = 1848
            // pixels. A result of 0 switches to MATCH_PARENT below.
            int screenHeight = getScreenHeight() - getStatusBarHeight(getContext());
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Without a window the method returns before inflating, which leaves titleView unset.
            if(getWindow() == null){
                return ;
            }
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    screenHeight == 0 ? WindowManager.LayoutParams.MATCH_PARENT : screenHeight);
            setContentView(R.layout.comment_dialog);
            findViewById(R.id.cancel).setOnClickListener(this);
            findViewById(R.id.ok).setOnClickListener(this);
            titleView = (TextView) findViewById(R.id.dialog_title);
        }

        public void setDialogTitle(String title){
            titleView.setText(title);
        }

        private int getScreenHeight() {
            Resources res = context.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            return dm.heightPixels;
        }

        /**
         * Looks up the platform's status_bar_height dimension by name and returns 0 when that
         * resource does not exist.
         */
        private int getStatusBarHeight(Context context) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height",
                    "dimen", "android");
            return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
        }

        /**
         * Both buttons reach the listener along with the clicked view, so the listener tells ok
         * from cancel by id. With a null listener, clicks do nothing.
         */
        @Override
        public void onClick(View v) {
            if(listener != null){
                listener.onButtonClick(this, v);
            }
        }
    }

    public static void showAddImageDialog(final Activity activity, final Uri cameraUri){
        // The dialog is shown before its window is configured, so the layout set on the window
        // replaces the alert's own content. The sheet sits at the bottom, spans the full width and
        // wraps its height.
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        if(window == null){
            return ;
        }
        window.setGravity(Gravity.BOTTOM);//可以改变显示在屏幕的位置
        //设置dialog弹出时的动画效果
        window.setWindowAnimations(R.style.dialogAnim1);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.public_add_image);
        TextView cancel = (TextView)window.findViewById(R.id.text_cancel);
        TextView takePhoto = (TextView)window.findViewById(R.id.text_take_photo);
        TextView localFile = (TextView)window.findViewById(R.id.text_local_file);

        //设置点击事件
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();//点击取消按钮
            }
        });
        // Each choice hands the activity to ImagePicker, passing cameraUri only to the camera
        // flow, and then cancels the sheet.
        localFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker.pickFromGallery(activity);
                dialog.cancel();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker.takePhoto(activity, cameraUri);
                dialog.cancel();
            }
        });
    }

    public static void showOptionsPicker(Context context, final List<String> items, final TextView textView){
        // Only the first wheel is used: options1 indexes items, and the chosen string replaces the
        // TextView's text.
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(items.get(options1).toString());
            }
        })
                .setCancelColor(context.getResources().getColor(R.color.color_dialog_btton_nomal))
                .setSubmitColor(context.getResources().getColor(R.color.color_title))
                .setLineSpacingMultiplier(1.8f)
                .build();
        optionsPickerView.setPicker(items);//添加数据源
        optionsPickerView.show();
    }
}
