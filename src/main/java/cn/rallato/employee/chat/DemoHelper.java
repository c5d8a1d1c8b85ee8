package cn.rallato.employee.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.rallato.employee.chat.db.DemoDBManager;
import cn.rallato.employee.ui.MainActivity;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Hashtable;
import java.util.Map;

/**
 * The app's side of the chat service: starts the client, knows who is logged in, logs out, keeps
 * the contacts of the current user (in memory, backed by DemoDBManager) and, when the service ends
 * the session, sends MainActivity the extra that names the reason.
 */
public class DemoHelper {

    private static DemoHelper instance;

    private Context appContext;
    private Handler handler;
    private String username;
    private Map<String, EaseUser> contactList;

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int error) {
            String reason = exceptionOf(error);
            if (reason != null) {
                onUserException(reason);
            }
        }
    };

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * Run once as the app starts; whatever an earlier start kept in memory is let go.
     */
    public void init(Context context) {
        reset();
        appContext = context.getApplicationContext();
        EMClient.getInstance().init(appContext);
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * The looper that session-end notices are handed to MainActivity on.
     */
    public void initHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public Context getContext() {
        return appContext;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Names the user whose contacts are kept; a new name drops the contacts of the old one.
     */
    public synchronized void setCurrentUserName(String username) {
        if (username == null || !username.equals(this.username)) {
            contactList = null;
        }
        this.username = username;
    }

    public synchronized String getCurrentUserName() {
        if (username == null) {
            username = EMClient.getInstance().getCurrentUser();
        }
        return username;
    }

    /**
     * Logs out of chat; on success the contacts and the local database are let go before the
     * callback (which may be null) hears of it.
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    /**
     * Keeps the contact under its user name, replacing an older copy.
     */
    public void saveContact(EaseUser user) {
        getContactList().put(user.getUsername(), user);
        DemoDBManager.getInstance().saveContact(user);
    }

    /**
     * The current user's contacts, read from the local database the first time.
     */
    public synchronized Map<String, EaseUser> getContactList() {
        if (contactList == null) {
            contactList = new Hashtable<>(DemoDBManager.getInstance().getContactList());
        }
        return contactList;
    }

    private synchronized void reset() {
        contactList = null;
        username = null;
        DemoDBManager.getInstance().closeDB();
    }

    private static String exceptionOf(int error) {
        switch (error) {
            case EMError.USER_LOGIN_ANOTHER_DEVICE:
                return "conflict";
            case EMError.USER_REMOVED:
                return "account_removed";
            case EMError.USER_FORBIDDEN:
                return "user_forbidden";
            case EMError.USER_KICKED_BY_CHANGE_PASSWORD:
                return "kicked_by_change_password";
            case EMError.USER_KICKED_BY_OTHER_DEVICE:
                return "kicked_by_another_device";
            default:
                return null;
        }
    }

    /**
     * Brings MainActivity to the front with the reason as a true boolean extra.
     */
    private void onUserException(String reason) {
        final Intent intent = new Intent(appContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(reason, true);
        Runnable start = new Runnable() {
            @Override
            public void run() {
                appContext.startActivity(intent);
            }
        };
        if (handler != null) {
            handler.post(start);
        } else {
            start.run();
        }
    }
}
