/*
 * Splash screen: it goes full screen, shows three images, then posts message 0 with a 2000 ms
 * delay. onMessage turns that message into navigateNext, which picks the guide, login or main
 * screen from the stored preferences, the token and the chat login state. onDestroy unbinds the
 * views and drops any pending message.
 */
package cn.rallato.employee.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.chat.DemoHelper;
import cn.rallato.employee.util.AppPreferences;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.MessageCallback;
import cn.rallato.employee.util.MessageHandlers;

import com.hyphenate.chat.EMClient;

public class WelcomeActivity extends Activity implements MessageCallback {

    @BindView(R.id.welcome_logo)
    ImageView welcomeLogoView;
    @BindView(R.id.welcome_version_text)
    TextView welcomeVerionTextView;
    @BindView(R.id.welcome_bottom_tip)
    ImageView welcomeBottomTipImage;
    @BindView(R.id.welcome_app_icon)
    ImageView welcomeAppIcon;

    private Unbinder unbinder;
    /**
     * Constructed with this activity as its MessageCallback, so its messages arrive in onMessage.
     */
    private MessageHandlers.WeakHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        unbinder = ButterKnife.bind(this);
        showLogos();
        DemoHelper.getInstance().initHandler(getApplicationContext().getMainLooper());
        handler = new MessageHandlers.WeakHandler(this);
        // The delay sets how long the splash stays on screen before navigateNext.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    private void showLogos() {
        welcomeLogoView.setImageResource(R.mipmap.icon_logo);
        welcomeBottomTipImage.setImageResource(R.mipmap.icon_login_tip_text);
        welcomeAppIcon.setImageResource(R.mipmap.icon_app_logo);

    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 0) {
            navigateNext();
        }
    }

    /**
     * isFirstLaunch returning false sends the user to GuideActivity after setting it to true, so
     * true means the guide was already shown. After that, a non-empty token plus a DemoHelper
     * login opens MainActivity, unless the modify-password flag is 1. Every other case goes to
     * LoginActivity.
     */
    private void navigateNext() {
        if (AppPreferences.getInstance(getApplicationContext()).isFirstLaunch()) {
            if (!EmptyUtils.isEmpty(CommonUtils.getToken(getApplicationContext())) && DemoHelper.getInstance().isLoggedIn()) {
                // A flag of 1 forces the login screen even when a session exists.
                if (AppPreferences.getDefaultInstance().getModifyPasswordFlag()==1){
                    CommonUtils.startActivityAndFinish(this, LoginActivity.class);
                }else{
                    // Groups and conversations are loaded from EMClient before MainActivity
                    // starts.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    CommonUtils.startActivity(this, MainActivity.class);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    finish();
                }

            } else {
                CommonUtils.startActivityAndFinish(this, LoginActivity.class);
            }

        } else {
            AppPreferences.getInstance(getApplicationContext()).setFirstLaunch(true);
            CommonUtils.startActivityAndFinish(this, GuideActivity.class);
        }
    }

    private void recycleImages() {
        recycleImageView(welcomeLogoView);
        recycleImageView(welcomeBottomTipImage);
        recycleImageView(welcomeAppIcon);
    }

    /**
     * Acts only on an ImageView showing a BitmapDrawable whose bitmap is not yet recycled; null or
     * other views are ignored. The view is cleared before recycle so it never draws a recycled
     * bitmap.
     */
    public void recycleImageView(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) { // 若为ImageView,且Drawable的类型为BitmapDrawable,回收位图
            ImageView iv = (ImageView) view;
            Drawable d = iv.getDrawable();
            if (d instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) d).getBitmap();
                if (b != null && !b.isRecycled()) {
                    iv.setImageBitmap(null);
                    b.recycle();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Removes the delayed message 0, so navigateNext can't run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        recycleImages();
        super.onDestroy();
    }
}
