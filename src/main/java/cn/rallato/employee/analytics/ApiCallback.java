/*
 * Receives a request's outcome: a result, a coded error, or a failure message.
 */
package cn.rallato.employee.analytics;

public interface ApiCallback<T> {
	void onSuccess(T date);
	void onError(int code, String eMsg);
	void onFailure(String errMsg);
}
