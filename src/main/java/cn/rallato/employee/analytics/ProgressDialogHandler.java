/*
 * Shows and dismisses a loading dialog in response to handler messages: what 1 shows it, what 2
 * dismisses it, and any other value is ignored. Messages run on the looper of the thread that
 * built the handler, so all dialog work stays on that thread.
 */
package cn.rallato.employee.analytics;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import cn.rallato.employee.ui.LoadingDialog;

public class ProgressDialogHandler extends Handler {

	private LoadingDialog dialog;
	private Context context;

	private CancelCallback callback;
	private boolean cancelable;

	public ProgressDialogHandler(Context context, CancelCallback callback, boolean cancelable) {
		this.context = context;
		this.callback = callback;
		this.cancelable = cancelable;
	}

	/**
	 * A dialog is built only when none exists, so repeated show messages do not stack dialogs; a
	 * cancel reaches the callback only when cancelable is true.
	 */
	private void showDialog() {
		if (dialog == null) {
			dialog = new LoadingDialog(context);
			dialog.setCancelable(cancelable);
			if (cancelable) {
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						callback.onCancel();
					}
				});
			}

			if (!dialog.isShowing()) {
				show();
			}
		}
	}

	private void show() {
		dialog.showWithSize();
	}

	private void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}


	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				showDialog();
				break;
			case 2:
				dismissDialog();
				break;
		}
	}
}
