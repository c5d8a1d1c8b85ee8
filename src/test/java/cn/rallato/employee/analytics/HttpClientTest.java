/*
 * Checks three outcomes of HttpClient.request through a ProgressObserver: a parsed envelope, a
 * body that cannot be parsed, and a server that cannot be reached. get clears both outcome fields,
 * sends the request and blocks until the callback fills one of them, so each assertion reads only
 * the request just made.
 */
package cn.rallato.employee.analytics;

import static org.junit.Assert.assertEquals;

import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;
import cn.rallato.employee.ui.BaseApplication;
import cn.rallato.employee.util.HttpClient;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** HttpClient: the envelope parsed into the given type; a body that is not JSON, and no server at all. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HttpClientTest {
    private Object result;
    private String failure;

    private void get(String url, Map<String, String> params) throws InterruptedException {
        // Cleared first so the await cannot be satisfied by the previous request's outcome.
        result = failure = null;
        HttpClient.getInstance().request(url, params, new TypeToken<HttpResult<String>>() {
        }.getType(), new ProgressObserver(StandIn.activity(), new ResultCallback() {
            public void onSuccess(Object data) {
                result = data;
            }

            public void onFailure(String msg) {
                failure = msg;
            }
        }, false));
        StandIn.await(() -> result != null || failure != null);
    }

    @Test
    public void envelopeAndErrors() throws Exception {
        StandInServer server = StandIn.start();
        Map<String, String> params = new HashMap<>();
        params.put("searchKey", null);
        get("app/v1/message/list", params);
        // Code 103 still arrives through onSuccess as the whole HttpResult, not through onFailure.
        assertEquals(103, ((HttpResult) result).getCode());
        assertEquals("登录已失效，请重新登录", ((HttpResult) result).getMsg());

        // The same map, now with time added, goes to getVCode, whose reply does not parse as
        // HttpResult<String>.
        params.put("time", "1");
        get("app/v1/account/getVCode", params);
        assertEquals("解析错误", failure);

        // Stopping the server first makes the next request fail at connection.
        server.stop();
        get("app/v1/message/list", params);
        assertEquals("连接失败", failure);
    }
}
