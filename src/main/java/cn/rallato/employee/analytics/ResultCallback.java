/*
 * Receives either a request's result or a failure message.
 */
package cn.rallato.employee.analytics;

public interface ResultCallback<T> {
	void onSuccess(T data);
	void onFailure(String errorMsg);

}
