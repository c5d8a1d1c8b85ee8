/*
 * Called when a cancelable loading dialog is cancelled by the user.
 */
package cn.rallato.employee.analytics;

public interface CancelCallback {
	void onCancel();
}
