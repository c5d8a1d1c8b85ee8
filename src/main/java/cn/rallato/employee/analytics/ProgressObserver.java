/*
 * Observes one request. On subscribe it checks the network, then either fails at once or asks the
 * handler to show a loading dialog. On next it passes the value to the result callback unless the
 * subscription was disposed, and on error or completion it dismisses the dialog. Errors become a
 * message through ApiErrorMapper, and cancel() disposes the subscription so later values are
 * dropped.
 */
package cn.rallato.employee.analytics;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.SystemUtils;

import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicBoolean;

public class ProgressObserver<T> implements Observer<T>, CancelCallback {
	/**
	 * Static and shared by all instances; it is only incremented and logged, so it counts
	 * constructions.
	 */
	public static int counter = 1;

	private ResultCallback callback;
	private boolean showProgress;
	private ProgressDialogHandler dialogHandler;
	private Context context;
	/**
	 * Set by cancel(); onNext checks it and disposes before delivering.
	 */
	AtomicBoolean cancelled = new AtomicBoolean(false);
	private Disposable disposable;

	public ProgressObserver(Context context, ResultCallback callback, boolean showProgress) {
		this.callback = callback;
		this.context = context;
		this.showProgress = showProgress;
		if (this.showProgress) {
			// The dialog is built non-cancelable, so this handler never calls onCancel.
			dialogHandler = new ProgressDialogHandler(context, this, false);
		}
		LogUtil.debug("lucky","count:"+counter++);
	}

	public ProgressObserver() {
	}

	private void showDialog() {
		if (dialogHandler != null && this.showProgress) {
			dialogHandler.obtainMessage(1).sendToTarget();
		}
	}

	private void dismissDialog() {
		if (dialogHandler != null) {
			dialogHandler.obtainMessage(2).sendToTarget();
			// Cleared after sending, so a second dismiss sends nothing.
			dialogHandler = null;
		}
	}

	@Override
	public void onSubscribe(Disposable d) {
		this.disposable = d;
		if (!SystemUtils.isNetworkAvailable(context)) {
			if (callback != null) callback.onFailure("当前网络不可用，请检查网络");
			// Disposing here stops the request before any dialog is shown.
			if (d != null && (!d.isDisposed())) {
				d.dispose();
			}
		} else {
			showDialog();
		}
	}

	@Override
	public void onNext(T t) {
		LogUtil.warn("tag",new Gson().toJson(t));
		LogUtil.debug("lucky","d.isDisposed():"+disposable.isDisposed());
		// A cancel that races with delivery is caught here, and the value is dropped instead of
		// reaching the callback.
		if (cancelled.get() && !disposable.isDisposed()) {
			disposable.dispose();
		}
		LogUtil.debug("lucky","d.isDisposed():"+disposable.isDisposed());
		if (!disposable.isDisposed()) {
			LogUtil.debug("lucky","progressobserver");
			callback.onSuccess(t);
		}
	}

	@Override
	public void onError(Throwable e) {
		dismissDialog();
		// Only Exceptions go through the mapper; other Throwables get code 1000 directly, and
		// their message field is left unset.
		if (e instanceof Exception) {
			callback.onFailure(ApiErrorMapper.toApiException((Exception) e).getErrorMessage());
		} else {
			callback.onFailure(new ApiErrorMapper.ApiException(e, 1000).getErrorMessage());
		}
		Log.d("ProgressObserver", "onError:" + e.getClass().toString() + "  message:" + e.getMessage());
	}

	@Override
	public void onComplete() {
		dismissDialog();
		Log.d("ProgressObserver", "onComplete: ");
	}

	@Override
	public void onCancel() {
		if (!disposable.isDisposed()) {
			disposable.dispose();
		}
	}

	public void cancel() {
		dismissDialog();
		cancelled.set(true);
		if (!disposable.isDisposed()) {
			disposable.dispose();
			LogUtil.debug("lucky","d.isDisposed():"+disposable.isDisposed());
		}
	}

}
