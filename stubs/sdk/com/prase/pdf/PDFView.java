/*
 * Stand-in for the PDF viewer library (com.prase.pdf): a plain view, since a PDF renderer is not
 * rebuilt here. loadFromUrl downloads the file into <external storage>/pdf/<fileName>, counts its
 * page objects and reports the count; the view then shows a blank page with "page n / count" and
 * lets the OnDrawListener draw over it. A failed download is logged and reports nothing.
 */
package com.prase.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.prase.pdf.listener.OnDrawListener;
import com.prase.pdf.listener.OnLoadCompleteListener;
import com.prase.pdf.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnDrawListener drawListener;
    private int pageCount;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void loadFromUrl(final OnPageChangeListener pageListener, final OnLoadCompleteListener loadListener,
                            OnDrawListener drawListener, final String url, final String fileName) {
        this.drawListener = drawListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final int pages = countPages(download(url, fileName));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pageCount = pages;
                            invalidate();
                            if (pageListener != null) {
                                pageListener.onPageChanged(0, pages);
                            }
                            if (loadListener != null) {
                                loadListener.loadComplete(pages);
                            }
                        }
                    });
                } catch (IOException e) {
                    Log.e("PDFView", "cannot load " + url, e);
                }
            }
        }).start();
    }

    private static byte[] download(String url, String fileName) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "pdf");
        dir.mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream();
             FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                bytes.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        return bytes.toByteArray();
    }

    /**
     * Counts "/Type /Page" markers in the raw bytes; the lookahead keeps "/Type /Pages" out, so
     * the server's pdf(2) gives 2. Pages inside compressed object streams are missed. The library
     * opens the document and reads the count from its page tree.
     */
    static int countPages(byte[] pdf) {
        Matcher matcher = PAGE.matcher(new String(pdf, java.nio.charset.StandardCharsets.ISO_8859_1));
        int pages = 0;
        while (matcher.find()) {
            pages++;
        }
        return pages;
    }

    /**
     * Nothing of the PDF is rendered here, unlike the library. The stub paints white and centres
     * "1 / count", and the listener gets the view's size and page 0.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        canvas.drawColor(Color.WHITE);
        canvas.drawText("1 / " + pageCount, getWidth() / 2f, getHeight() / 2f, paint);
        if (drawListener != null) {
            drawListener.onLayerDrawn(canvas, getWidth(), getHeight(), 0);
        }
    }
}
