/*
 * A result callback whose failure may come with or without a numeric code.
 */
package cn.rallato.employee.analytics;

public interface ProgressCallback<T> {
	void onSuccess(T data);
	void onFailure(String errorMsg);
	void onFailureWithCode(String errorMsg, int code);
}
