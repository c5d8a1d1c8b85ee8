package cn.rallato.employee.util;

import cn.rallato.employee.analytics.ApiService;
import cn.rallato.employee.analytics.RetrofitClient;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Sends a request through RetrofitClient's ApiService, parses the raw body text with Gson into
 * the HttpResult type the caller gives, and hands it to the observer on the main thread.
 */
public class HttpClient {

    private static HttpClient instance;

    private final Gson gson = new Gson();

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    private ApiService api() {
        return RetrofitClient.getInstance().getApiService();
    }

    /**
     * GET with the parameters as a query; a null value means "not set" and is left out.
     */
    public void request(String url, Map<String, String> params, Type type, Observer observer) {
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) query.put(e.getKey(), e.getValue());
        }
        subscribe(api().getWithQuery(url, query), type, observer);
    }

    public void postJson(String url, Type type, RequestBody body, Observer observer) {
        subscribe(api().postJson(url, body), type, observer);
    }

    public void postBody(String url, Type type, RequestBody body, Observer observer) {
        subscribe(api().postJson(url, body), type, observer);
    }

    private void subscribe(Observable<String> call, Type type, Observer observer) {
        call.compose(transformer(type))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public ObservableTransformer resultTransformer(Type type) {
        return transformer(type);
    }

    /**
     * Raw body text to the given type, for example HttpResult&lt;LoginBean&gt;.
     */
    public ObservableTransformer transformer(final Type type) {
        return new ObservableTransformer<String, Object>() {
            @Override
            public Observable<Object> apply(Observable<String> upstream) {
                return upstream.map(body -> gson.fromJson(body, type));
            }
        };
    }
}
