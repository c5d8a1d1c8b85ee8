/*
 * Shows the PDF named by the "url" extra in a PDFView, titled with the "type" extra, and keeps a
 * progress dialog up until loadComplete. The file name taken from the URL is passed to loadFromUrl
 * and is later deleted from pdfDirectory. finish is overridden so that closing through it deletes
 * that file before the activity ends. The cancel button of the dialog callback skips the deletion.
 */
package cn.rallato.employee.ui;

import android.app.Dialog;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.util.DialogClickListener;
import cn.rallato.employee.util.LogUtil;

import com.prase.pdf.PDFView;
import com.prase.pdf.listener.OnDrawListener;
import com.prase.pdf.listener.OnLoadCompleteListener;
import com.prase.pdf.listener.OnPageChangeListener;

import java.io.File;

public class WebViewActivity extends BaseActivity implements
        DialogClickListener, OnDrawListener, OnPageChangeListener, OnLoadCompleteListener {

    private String fileName;
    /**
     * fileName is appended directly; since fileName keeps its leading slash, the path looks like
     * ".../pdf//doc.pdf".
     */
    final String pdfDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pdf/";
    @BindView(R.id.web_view)
    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        initTopLayout((byte) 2);
        loadFromIntent();
    }

    private void loadFromIntent() {
        String filePath = getIntent().getStringExtra("url");
        setPageTitle(getIntent().getStringExtra("type"));
        long start = System.currentTimeMillis();
        LogUtil.debug("tag", "" + (System.currentTimeMillis() - start));
        // For example, "a/b/doc.pdf" gives "/doc.pdf", with the slash kept.
        fileName = filePath.substring(filePath.lastIndexOf("/"), filePath.length());
        openPdf(filePath, fileName);
    }

    private void openPdf(String filePath, String fileName) {
        showProgressDilaog();
        LogUtil.debug("lucky", "fileName:" + fileName);
        pdfView.loadFromUrl(this, this, this, filePath, fileName);
    }

    @Override
    public void finish() {
        deleteCachedFile(fileName);
    }

    private void deleteCachedFile(String fileName) {
        File pdfFile = new File(pdfDirectory + fileName);
        if (pdfFile.exists()) {
            pdfFile.delete();
        }
        super.finish();
    }

    @Override
    public void loadComplete(int nbPages) {
        dismissProgressDialog();
    }

    @Override
    public void onButtonClick(Dialog dialog, View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Closes without deleting the cached file.
                super.finish();
                break;
            case R.id.ok:
                dialog.dismiss();
                deleteCachedFile(fileName);
                break;
        }
    }

    @Override
    public BasePresenter createPresener() {
        // This screen has no presenter.
        return null;
    }

    /**
     * The interface requires this; nothing is drawn per page.
     */
    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }
}
