/*
 * Turns any Throwable from a request into an ApiException that carries a numeric code and a
 * message to show the user. The type checks run in a fixed order, and the first one that matches
 * wins. Anything that matches none of them falls through to code 1000. The local codes sit in the
 * 1000 range, while a BusinessException keeps whatever code its own field holds.
 */
package cn.rallato.employee.analytics;

import android.util.Log;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ApiErrorMapper {

	private final static int UNKNOWN = 1000; //未知错误
	private final static int PARSE_ERROR = 1001; //解析错误
	private final static int CONNECT = 1002; //连接错误
	private final static int BAD_NETWORK = 1003; //网络错误
	private final static int SSL_ERROR = 1005; //证书验证失败
	private final static int TIMEOUT = 1006; //服务器响应超时
	/**
	 * Example: a 404 HttpException yields code 1003, a SocketTimeoutException yields 1006 with the
	 * timeout message, and a NullPointerException falls through to 1000.
	 */
	public static ApiException toApiException(Throwable e) {
		Log.i("tag", "e.toString = " + e.toString());
		if (e instanceof HttpException) {//HTTP错误
			HttpException httpException = (HttpException) e;
			ApiException apiException = new ApiException(e, BAD_NETWORK);
			// Every HTTP status, listed or not, gets the same network-error message; only code
			// 1003, set above, is carried, not the status number itself.
			switch (httpException.code()) {
				case HttpURLConnection.HTTP_UNAUTHORIZED:
				case HttpURLConnection.HTTP_FORBIDDEN:
					apiException.errorMessage = "网络错误";
					break;
				case HttpURLConnection.HTTP_NOT_FOUND:
				case HttpURLConnection.HTTP_BAD_METHOD:
				case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				case HttpURLConnection.HTTP_INTERNAL_ERROR:
					apiException.errorMessage = "网络错误";
					break;
				case HttpURLConnection.HTTP_BAD_GATEWAY:
				case HttpURLConnection.HTTP_UNAVAILABLE:
				default:
					apiException.errorMessage = "网络错误";
					break;
			}
			return apiException;
		} else if (e instanceof BusinessException) {    //服务器返回的错误
			BusinessException resultException = (BusinessException) e;
			// The code and message come from the exception's own fields rather than from a local
			// constant.
			ApiException ex = new ApiException(resultException, resultException.code);
			ex.errorMessage = resultException.message;
			return ex;
		} else if (e instanceof SocketTimeoutException) {
			ApiException ex = new ApiException(e, TIMEOUT);
			ex.errorMessage = "服务器响应超时";
			return ex;
		} else if (e instanceof JsonParseException
				|| e instanceof JSONException) {
			// Gson's and org.json's parse failures both map to the same code, 1001.
			ApiException ex = new ApiException(e, PARSE_ERROR);
			ex.errorMessage = "解析错误";
			return ex;
		} else if (e instanceof ConnectException) {
			ApiException ex = new ApiException(e, CONNECT);
			ex.errorMessage = "连接失败";
			return ex;
		} else if (e instanceof javax.net.ssl.SSLHandshakeException) {
			ApiException ex = new ApiException(e, SSL_ERROR);
			ex.errorMessage = "证书验证失败";
			return ex;
		} else {
			ApiException ex = new ApiException(e, UNKNOWN);
			ex.errorMessage = "未知错误";
			return ex;
		}
	}
	/**
	 * An inner (non-static) class, so an instance needs an enclosing ApiErrorMapper;
	 * toApiException reads its fields directly.
	 */
	class BusinessException extends RuntimeException {

		int code;
		String message;

	}

	/**
	 * Wraps the cause; errorMessage stays null until a caller sets it, which each branch of
	 * toApiException does.
	 */
	public static class ApiException extends Exception {
		public int code;
		public String errorMessage;


		public ApiException(Throwable e, int code) {
			super(e);
			this.code = code;
		}


		public String getErrorMessage() {
			return errorMessage;
		}
	}
}
