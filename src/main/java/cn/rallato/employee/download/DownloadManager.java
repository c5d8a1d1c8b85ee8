/*
 * Downloads a file into the public Downloads directory on the io scheduler and reports progress to
 * a DownloadObserver on the main thread. download chains a busy-URL check, a length request, file
 * naming and the removal of other apk files, then streams the body and re-emits one DownloadInfo
 * as progress changes. downloadCalls, locked on itself, marks busy URLs and holds each live Call
 * so cancel can abort it.
 */
package cn.rallato.employee.download;

import android.os.Environment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import cn.rallato.employee.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    /**
     * compareAndSet lets racing threads settle on one instance without a lock.
     */
    private static final AtomicReference<DownloadManager> instanceRef = new AtomicReference<DownloadManager>();

    /**
     * A null value is a placeholder meaning the URL is reserved but its Call does not exist yet.
     * Every access synchronizes on this map.
     */
    private HashMap<String, Call> downloadCalls = new HashMap<String, Call>();
    private OkHttpClient client;

    public static DownloadManager getInstance() {
        for (; ; ) {
            DownloadManager instance = instanceRef.get();
            if (instance != null) return instance;
            instance = new DownloadManager();
            // If another thread won, this instance is dropped and the next pass returns the
            // winner.
            if (instanceRef.compareAndSet(null, instance)) return instance;
        }
    }

    private DownloadManager() {
        client = new OkHttpClient.Builder().build();
    }

    public void download(String code, String filePrefix, DownloadObserver downloadObserver) {

        // code is used as the URL. If it is already busy, the filter empties the stream and the
        // observer gets only onComplete.
        Observable.just(code)
                .filter(s -> isNotDownloading(s))
                .flatMap(s -> createDownInfoObservable(filePrefix, s))
                .map(downloadInfo1 -> prepareFile(downloadInfo1))
                .flatMap(downloadInfo -> createDownloadObservable(downloadInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadObserver);
    }

    /**
     * This is only a first check: the URL is not reserved until DownloadSubscribe runs, and that
     * step checks again under the lock.
     */
    private boolean isNotDownloading(String url) {
        synchronized (downloadCalls) {
            return !downloadCalls.containsKey(url);
        }
    }

    private ObservableSource<DownloadInfo> createDownInfoObservable(String filePrefix, String url) {
        return Observable.just(createDownInfo(url, filePrefix));
    }

    private ObservableSource<DownloadInfo> createDownloadObservable(DownloadInfo downloadInfo) {
        return Observable.create(new DownloadSubscribe(downloadInfo));
    }

    /**
     * A URL still holding the null placeholder is freed with nothing to cancel; a cancelled Call
     * makes the pending read fail.
     */
    public void cancel(String url) {
        synchronized (downloadCalls) {
            Call call = downloadCalls.get(url);
            if (call != null) {
                call.cancel();
            }
            downloadCalls.remove(url);
        }
    }

    private void removeCall(String url) {
        synchronized (downloadCalls) {
            downloadCalls.remove(url);
        }
    }

    /**
     * 创建DownInfo
     *
     * @param url 下载地址
     * @return DownInfo
     */
    private DownloadInfo createDownInfo(String url, String filePrefix) {
        LogUtil.debug("lucky", "-createDownInfo-->>url:" + url);
        DownloadInfo downloadInfo = new DownloadInfo(url);
        long contentLength = getContentLength(url);//获得文件大小
        downloadInfo.setContentLength(contentLength);
        // Keeps the text after the last slash and prefixes it, so prefix v2 with a URL ending in
        // /files/app.apk gives v2_app.apk.
        String fileName = filePrefix + "_" + url.substring(url.lastIndexOf("/") + 1);
        LogUtil.debug("lucky", "-fileName-->>" + fileName);
        downloadInfo.setFileName(fileName);
        return downloadInfo;
    }

    private DownloadInfo prepareFile(DownloadInfo downloadInfo) {
        String fileName = downloadInfo.getFileName();
        File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // Nothing is created here; the loop deletes every other file in Downloads whose name ends
        // in apk.
        File output = new File(fileDir, fileName);

        //删除下载文件夹中其他的apk文件
        for (File usbFile : fileDir.listFiles()) {
            LogUtil.debug("lucky", "usbFile:" + usbFile.getName() + "  output:" + output.getName());
            if (usbFile.getName().equals(output.getName())) {
                continue;
            } else {
                if (usbFile.getName().endsWith("apk"))
                    usbFile.delete();
            }
        }
        LogUtil.debug("lucky", "output:" + output.getAbsolutePath());
        downloadInfo.setProgress(0);
        downloadInfo.setFileName(output.getName());
        return downloadInfo;
    }

    /**
     * 获取下载长度
     */
    public long getContentLength(String downloadUrl) {
        // Yields -1 on an IO failure, a non-success status, or a reported length of 0.
        Request request = new Request.Builder()
                .url(downloadUrl).build();
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                return contentLength == 0 ? -1 : contentLength;
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Runs the transfer: it emits the info at progress 0, again after each chunk, then completes.
     * A file that is already complete yields only onComplete.
     */
    private class DownloadSubscribe implements ObservableOnSubscribe<DownloadInfo> {

        private DownloadInfo downloadInfo;

        public DownloadSubscribe(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws IOException {
            LogUtil.debug("lucky", "DownloadSubscribe thread:" + Thread.currentThread().getId());
            String url = downloadInfo.getUrl();
            // Reserving the URL under the same lock as the check stops two chains for one URL from
            // both downloading; the later one completes with no items.
            synchronized (downloadCalls) {
                if (downloadCalls.containsKey(url)) {//已在下载
                    emitter.onComplete();
                    return;
                }
                downloadCalls.put(url, null);//占位
            }
            // prepareFile set progress to 0, so the Range header asks for bytes 0 to
            // contentLength, for example bytes=0-2048 for a 2048-byte file.
            long downloadLength = downloadInfo.getProgress();//已下载的长度
            long contentLength = downloadInfo.getContentLength();//文件的总长度
            //apk存储路径
            File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File output = new File(fileDir, downloadInfo.getFileName());
            // A size that matches contentLength counts as done; any other size, including when
            // contentLength is -1, deletes the file so the transfer restarts.
            if (output.exists()) {
                LogUtil.debug("lucky", "contentLength:" + contentLength);
                long fileSize;
                try {
                    FileChannel fc = new FileInputStream(output).getChannel();
                    try {
                        fileSize = fc.size();
                    } finally {
                        fc.close();
                    }
                } catch (IOException e) {
                    removeCall(url);
                    throw e;
                }
                LogUtil.debug("lucky", "fc-size:" + fileSize);
                if (fileSize == contentLength) {//已经下完
                    removeCall(url);
                    emitter.onComplete();
                    return;
                } else {
                    output.delete();
                }
            }
            //数据上报，进入下载状态
            emitter.onNext(downloadInfo);
            Request request = new Request.Builder()
                    .header("RANGE", "bytes=" + downloadLength + "-" + contentLength) //断点续传
                    .url(url)
                    .build();
            // Publishing the Call replaces the null placeholder, so cancel can now abort this
            // request.
            Call call = client.newCall(request);
            synchronized (downloadCalls) {
                downloadCalls.put(url, call);//进队列
            }
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // A non-success status or an IO error, including one caused by cancel, leaves
                // subscribe by exception, and Observable.create passes it to onError.
                Response response = call.execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("download failed: " + response.code());
                }
                is = response.body().byteStream();
                fos = new FileOutputStream(output, true);
                byte[] buffer = new byte[2048];//缓冲数组2kB
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    downloadLength += len;
                    // The percentage truncates: 1000 of 3000 bytes gives 33.33, stored as 33.
                    downloadInfo.setProgress((int) (((double) downloadLength / contentLength) * 100));
                    emitter.onNext(downloadInfo);//进度回传
                }
                fos.flush();
            } finally {
                // A failed download frees its URL too, so the next request downloads again.
                removeCall(url);
                //关闭IO流
                IOUtil.closeQuietly(is, fos);
            }
            // Reached only when the stream ends without error; the finally block has already freed
            // the URL.
            emitter.onComplete();// 完成
        }
    }
}
