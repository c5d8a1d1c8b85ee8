/*
 * Lazily builds one Retrofit instance and one ApiService proxy, and hands the proxy out through a
 * singleton. Each request passes through a logging interceptor and then a header interceptor that
 * adds the OS name, the app version and the stored login token. Responses come back as raw strings
 * through the custom converter factory, and calls return RxJava2 Observables. The base URL comes
 * from a system property, with a built-in default.
 */
package cn.rallato.employee.analytics;

import android.content.pm.PackageManager;

import cn.rallato.employee.ui.BaseApplication;
import cn.rallato.employee.util.AppPreferences;
import cn.rallato.employee.util.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {
    private static final String TAG = "cn.rallato.employee.c.g";

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile RetrofitClient instance;

    private Retrofit retrofit;
    private ApiService apiService;

    private RetrofitClient() {

    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }


    /**
     * The version name is read once here and captured by the interceptor; if the package lookup
     * fails, an empty version is sent.
     */
    private OkHttpClient createHttpClient() {
        String versionName = "";
        try {
            versionName = BaseApplication.instance.getPackageManager()
                    .getPackageInfo(BaseApplication.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final String version = versionName;
        Interceptor versionInterceptor = chain -> {
            return addHeaders(version, chain);
        };

        // BODY level logs the headers and bodies of every request and response through LogUtil.
        HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BODY;

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            LogUtil.debug("lucky","message:"+message);
        });
        loggingInterceptor.setLevel(logLevel);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors run in the order they are added, so the logger sees each request before the
        // version interceptor adds its headers.
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(versionInterceptor);
        return builder.build();
    }

    /**
     * 为header添加参数
     *
     */
    private static Response addHeaders(String version, Interceptor.Chain chain) throws IOException {

        // The token is read on every request, so a new login takes effect without rebuilding the
        // client.
        String token = AppPreferences.getDefaultInstance().getToken();
        Request request = chain.request();
        // header() replaces any existing value of the same name instead of appending another.
        Request.Builder requestBuilder = request.newBuilder().header("os", "ANDROID")
                .header("version", version)
                .header("logintoken", token);

        Request newRequest = requestBuilder.build();
        LogUtil.debug("lucky","versionInterceptor:"+version);
        return chain.proceed(newRequest);
    }

    /**
     * 创建retrofit对象
     */
    private Retrofit createRetrofit() {
        // Built once; only called from the synchronized getApiService, so only one is ever
        // built.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("employee.server", "https://api.service.example/"))
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public synchronized ApiService getApiService() {
        if (apiService == null) {
            // Synchronization makes the null check and the creation atomic, so concurrent callers
            // share one proxy.
            apiService = createRetrofit().create(ApiService.class);
        }
        return apiService;
    }


}
