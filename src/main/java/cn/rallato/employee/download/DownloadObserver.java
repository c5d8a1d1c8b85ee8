/*
 * Base observer for DownloadManager downloads that keeps the latest DownloadInfo and the
 * Disposable for subclasses, leaving onComplete to them.
 */
package cn.rallato.employee.download;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DownloadObserver implements Observer {

    protected Disposable disposable;

    protected DownloadInfo downloadInfo;

    @Override
    public void onNext(Object o) {
        // The raw Observer type forces a cast, so items must be DownloadInfo.
        setDownloadInfo((DownloadInfo) o);
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
