/*
 * Declares two generic endpoints whose full path is given on each call; their responses arrive as
 * raw strings inside RxJava Observables.
 */
package cn.rallato.employee.analytics;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {


    /**
     *
     * @param url   请求的接口路径
     * @param body   body
     */
    @POST
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    io.reactivex.Observable<String> postJson(@Url String url, @Body RequestBody body);


    /**
     * Each map entry becomes one query parameter.
     */
    @GET
    io.reactivex.Observable<String> getWithQuery(@Url String url, @QueryMap Map<String,String> options);

}
