/*
 * Process-wide setup run once when the app starts. onCreate publishes the static instance,
 * initializes the chat helper, screen density adaptation, crash reporting, the location manager,
 * the vibrator service and the map SDK. JPush and the X5 web core are started on a
 * minimum-priority background thread so they do not delay the main thread. attachBaseContext
 * installs MultiDex before any secondary-dex class is touched.
 */
package cn.rallato.employee.ui;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.rallato.employee.chat.DemoHelper;
import cn.rallato.employee.location.LocationManager;
import cn.rallato.employee.util.DensityUtils;
import cn.rallato.employee.util.LogUtil;

import com.baidu.mapapi.SDKInitializer;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;

public class BaseApplication extends Application {

    /**
     * Assigned in onCreate, so it is null before the application object has been created.
     */
    public static BaseApplication instance;
    public Vibrator mVibrator;
    public static String defaultTag="";
    /**
     * Built in onCreate and exposed through getAppHelper; callers share this one instance.
     */
    public LocationManager appHelper;
    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();
        instance = this;
        DemoHelper.getInstance().init(this);
        // JPush and X5 setup run here off the main thread, in that order, inside the same thread.
        JPushInitThread jPushInitThread=new JPushInitThread(this);
        jPushInitThread.start();
        DensityUtils.adaptDensity(this,750.0F);
        /**
         ***bugly***
         */
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        /**
         ***百度定位
         */
        appHelper = new LocationManager(this);
        // Fetched from the application context so the service reference is not tied to any
        // activity.
        mVibrator =(Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        /***
         * 初始化定位sdk，建议在Application中创建
         */
        SDKInitializer.initialize(this);
    }
    public LocationManager getAppHelper(){
        return appHelper;
    }



    /**
     * MultiDex must be installed here, before onCreate, so classes in secondary dex files can
     * load.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /***
     *X5内核初始化流程的相关回调
     */
    private void initX5Environment(){
        // Called only from JPushInitThread, so the callbacks just log and never touch the UI.
        // onViewInitFinished reports whether the X5 core loaded.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                LogUtil.warn("tagapp"," onViewInitFinished is "+arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(),  cb);
    }
    /**
     * Inner class holding the context it was given. It lowers its own priority in the constructor
     * so startup work on the main thread comes first.
     */
    class JPushInitThread extends Thread {
        private Context context;
        JPushInitThread(Context context){
            this.context=context;
            setPriority(Thread.MIN_PRIORITY);
        }
        @Override
        public void run() {
            JPushInterface.setDebugMode(false);
            JPushInterface.init(context);
            initX5Environment();
        }
    }

}
