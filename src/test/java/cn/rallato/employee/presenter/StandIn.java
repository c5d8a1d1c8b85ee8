package cn.rallato.employee.presenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import cn.rallato.employee.analytics.RetrofitClient;
import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.server.StandInServer;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.view.CustomerView;
import cn.rallato.employee.view.LoginCallback;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Test support: a fresh stand-in server the app points at, and a view that records what it is told. */
public final class StandIn {

    public static StandInServer start() throws Exception {
        StandInServer server = new StandInServer();
        System.setProperty("employee.server", server.url());
        // RetrofitClient keeps the base URL of its first use; the next use reads the setting again.
        Field instance = RetrofitClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // AppPreferences keeps the prefs of the first test's application; each test has its own.
        instance = cn.rallato.employee.util.AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        cn.rallato.employee.ui.Taps.clicksOn();
        return server;
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper, where replies arrive, until done holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no reply from the stand-in");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs the seed user in through LoginPresenter, so later calls carry its token. */
    public static LoginBean login(Activity activity, String password) throws InterruptedException {
        Login screen = new Login(activity, password);
        new LoginPresenter(activity, screen).login();
        await(() -> screen.bean != null || screen.error != null);
        return screen.bean;
    }

    /** Signs the device's chat in as this account, in place of whoever was signed in. */
    public static void chatAs(String user, String password) {
        com.hyphenate.chat.EMClient.getInstance().logout(true, null);
        com.hyphenate.chat.EMClient.getInstance().login(user, password, new com.hyphenate.EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public static class Login implements LoginCallback {
        private final Activity activity;
        private final String password;
        public LoginBean bean;
        public String error;
        public int errorCount;

        public Login(Activity activity, String password) {
            this.activity = activity;
            this.password = password;
        }

        public Context getContext() {
            return activity;
        }

        public String getUsername() {
            return "13800138000";
        }

        public String getPassword() {
            return password;
        }

        public void onLoginSuccess(LoginBean bean) {
            this.bean = bean;
        }

        public void onLoginError(String msg, int code) {
            error = msg;
            errorCount = code;
        }

        public void showMessage(String msg) {
            error = msg;
        }
    }

    /** Records the last reply; await() waits for the next one. */
    public static class View implements BaseView, CustomerView {
        public Object data;
        public String toast;
        public boolean toLogin;
        public int code;
        private int replies;
        private int seen;

        public <T> void refreshData(T data, int type) {
            this.data = data;
            replies++;
        }

        public void startToLoginActivity() {
            toLogin = true;
            replies++;
        }

        public void showToastMessage(String msg) {
            toast = msg;
            replies++;
        }

        public void showError(String msg, int code, int type) {
            this.code = code;
            showToastMessage(msg);
        }

        public void await() throws InterruptedException {
            StandIn.await(() -> replies > seen);
            seen = replies;
        }
    }
}
