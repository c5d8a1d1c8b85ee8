/*
 * Shows an upgrade prompt with the new version and its description lines, then either downloads
 * the APK or installs one already in the public Downloads directory. When the dialog is created, a
 * background thread looks for a matching local APK and posts a hit through DialogHandler to the
 * main thread, where markDownloaded switches the OK button to install mode. Otherwise OK starts a
 * DownloadManager download whose callbacks drive the progress bar and the flags. The AtomicBoolean
 * flags and apkFileName are the state shared by the scan thread, the download callbacks and
 * onClick.
 */
package cn.rallato.employee.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.UpdateApkBean;
import cn.rallato.employee.download.DownloadInfo;
import cn.rallato.employee.download.DownloadManager;
import cn.rallato.employee.download.DownloadObserver;
import cn.rallato.employee.util.DensityUtils;
import cn.rallato.employee.util.ImagePicker;
import cn.rallato.employee.util.LogUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class UpgradeDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept to inflate the layout, reach PackageManager and start the installer activity.
     */
    private Context context;
    @BindView(R.id.title_tv)
    TextView updateTileView;
    @BindView(R.id.content_tv)
    TextView updateContentView;
    @BindView(R.id.download_progress)
    ProgressBar download_progress;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.ok_btn)
    Button okBtn;

    private UpdateApkBean apkBean;
    /**
     * Only the first constructor sets this; with the second constructor, pressing cancel only
     * stops a running download.
     */
    private OnUpgradeConfirmListener callback;
    private DialogHandler handler;
    //用户强制用户升级
    private AtomicBoolean forceUpgrade = new AtomicBoolean(false);
    /**
     * True from the first OK press until onComplete, onError or cancel; while it is set, further
     * OK presses do nothing.
     */
    private AtomicBoolean downloading = new AtomicBoolean(false);
    /**
     * Set by markDownloaded or onComplete; once set, OK installs apkFileName instead of
     * downloading.
     */
    private AtomicBoolean downloaded = new AtomicBoolean(false);
    /**
     * File name inside the public Downloads directory, taken from the scan or from download
     * progress; install returns early when it is null or empty.
     */
    private String apkFileName;

    public UpgradeDialog(@NonNull Context context, UpdateApkBean apkBean, OnUpgradeConfirmListener listener) {
        super(context, R.style.updatedialog);
        this.context = context;
        this.apkBean = apkBean;
        this.callback = listener;
    }

    /**
     * Passing force as true hides the cancel button in initViews, so only OK stays on screen.
     */
    public UpgradeDialog(@NonNull Context context, boolean force,UpdateApkBean apkBean) {
        super(context, R.style.updatedialog);
        this.context = context;
        this.forceUpgrade.set(force);
        this.apkBean = apkBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and touches outside never close the dialog; the dialog only closes when it
        // is dismissed in code, for example by the listener that onConfirm hands it to.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        DensityUtils.adaptDensity(context, 750.0F);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // The handler must exist before checkLocalApk starts its thread, because that thread posts
        // its result to it.
        handler = new DialogHandler(this);
        cancelBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        if (forceUpgrade.get()){
            cancelBtn.setVisibility(View.GONE);
        }else{
            cancelBtn.setVisibility(View.VISIBLE);
        }
        updateTileView.setText(apkBean.getVersion()+"新版本驾到啦~");
        StringBuilder builder=new StringBuilder();
        String[] data=apkBean.getDescription();
        // Each description entry becomes one line; for example, ["a","b"] gives "a\nb\n".
        for (String str:data){
            builder.append(str).append("\n");
        }
        updateContentView.setText(builder.toString());
        checkLocalApk();
    }


    /**
     * Reached only through DialogHandler, so the button text is changed on the UI thread.
     */
    private void markDownloaded(String fileName){
        this.apkFileName=fileName;
        downloaded.set(true);
        okBtn.setText("安装");
    }

    /**
     * Returns false if the archive can't be parsed, has no signatures or has a different package
     * name. Otherwise the signatures are compared as sets, so their order and any duplicates don't
     * matter.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A file counts as a match only when its name starts with the version and ends in "apk", its
     * size equals the content length DownloadManager reports for the URL, and its signatures pass
     * isSignedLikeThisApp. The first match is posted as message 1 and the loop stops. An
     * IOException on one file is logged, and the scan goes on to the next file.
     */
    private void checkLocalApk() {
        //在非主线程循环文件
        new Thread(new Runnable() {
            @Override
            public void run() {
                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (!downloadDir.exists()) {
                    // Creating the directory gives listFiles a directory to read.
                    downloadDir.mkdirs();
                }
                File[] files = downloadDir.listFiles();
                if (files == null) {
                    return;
                }
                for (File file : files) {
                    if (file.isFile()) {
                        try {
                            // For example, with version "2.1.0", a file named "2.1.0_x.apk" passes
                            // this name test and is then judged by its size and signatures.
                            if (file.getName().startsWith(apkBean.getVersion()) && file.getName().endsWith("apk")) {
                                long length = DownloadManager.getInstance().getContentLength(apkBean.getUrl());
                                FileInputStream fis = new FileInputStream(file);
                                long size;
                                try {
                                    size = fis.getChannel().size();
                                } finally {
                                    fis.close();
                                }
                                if (length == size && isSignedLikeThisApp(file)) {
                                    // Drops any earlier undelivered result, so only this file name
                                    // reaches markDownloaded.
                                    handler.removeMessages(1);
                                    Message message = handler.obtainMessage();
                                    message.what = 1;
                                    message.obj=file.getName();
                                    handler.sendMessage(message);
                                    break;
                                }
                            }
                        } catch (IOException e) {
                            LogUtil.debug("lucky", "e：" + e.toString());
                        }
                    }

                }
            }
        }).start();


    }

    @Override
    public void onClick(View v) {
        LogUtil.debug("lucky", "dialog-onClick");
        LogUtil.debug("lucky", "onClick:" + Thread.currentThread().getId());
        switch (v.getId()) {
            case R.id.cancel_btn:
                // A running download is cancelled before the listener is told, so nothing keeps
                // writing after the caller reacts.
                if (downloading.get()) {
                    DownloadManager.getInstance().cancel(apkBean.getUrl());
                    downloading.set(false);
                }
                if (callback != null) {
                    callback.onConfirm(UpgradeDialog.this);
                }
                break;
            case R.id.ok_btn:
                // While a download is running, OK is ignored; after a download or a scan hit, it
                // installs.
                if(downloading.get()||downloaded.get()){
                    if(downloaded.get()){
                        if(apkFileName==null||apkFileName.length()<=0){
                            return;
                        }
                        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        if (!downloadDir.exists()) {
                            downloadDir.mkdirs();
                        }
                        File file=new File(downloadDir,apkFileName);
                        LogUtil.debug("lucky","file:"+file.getAbsolutePath());
                        // A downloaded file was never signature-checked, so the check runs here.
                        // On failure downloaded is cleared, and the next OK press starts a new
                        // download.
                        if (!isSignedLikeThisApp(file)) {
                            downloaded.set(false);
                            return;
                        }
                        // A VIEW intent with the APK MIME type hands the file to the system
                        // package installer.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setDataAndType(ImagePicker.shareUri(context, file), "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(intent);
                    }
                    return;
                }
                // Set before the download is requested, so a second tap while it is being set up
                // is ignored.
                downloading.set(true);
                DownloadManager.getInstance().download(apkBean.getUrl(), apkBean.getVersion(), new DownloadObserver() {
                    @Override
                    public void onNext(Object o) {
                        setDownloadInfo((DownloadInfo) o);
                    }

                    @Override
                    public void onComplete() {
                        download_progress.setVisibility(View.GONE);
                        okBtn.setText("安装");
                        downloading.set(false);
                        downloaded.set(true);
                    }

                    @Override
                    public void setDownloadInfo(DownloadInfo info) {
                        // Each progress update also records the file name, so the install branch
                        // knows which file to open.
                        UpgradeDialog.this.apkFileName=info.getFileName();
                        download_progress.setProgress(info.getProgress());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The bar is shown as soon as the download subscribes, and hidden again
                        // only in onComplete.
                        download_progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the flag is cleared, so the next OK press starts the download
                        // again.
                        downloading.set(false);
                    }
                });
                break;
        }

    }

    /**
     * Called when cancel is pressed, with the dialog itself, so the caller decides whether to
     * dismiss it.
     */
    public interface OnUpgradeConfirmListener {
        void onConfirm(Dialog dialog);
    }

    /**
     * Created in initViews on the UI thread, so it is bound to that looper. It holds the dialog
     * weakly, and a message with what 1 carries the APK file name in obj.
     */
    static class DialogHandler extends Handler {
        WeakReference<UpgradeDialog> dialogRef;

        DialogHandler(UpgradeDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (dialogRef.get() != null) {
                        dialogRef.get().markDownloaded((String)msg.obj);
                    }
                    break;
            }
        }
    }
}
