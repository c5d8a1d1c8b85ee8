/*
 * Tests DownloadManager.download against a JDK HttpServer on a free localhost port, with a
 * DownloadObserver subclass recording which callback fired. Each test polls up to 200 times,
 * sleeping 20 ms and idling the Robolectric main looper so callbacks posted there are delivered,
 * for about four seconds at most. The server is stopped in finally even if polling throws. A saved
 * file is looked for in the public Downloads directory under the version, an underscore and the
 * URL's last segment.
 */
package cn.rallato.employee.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Test
    public void downloadSavesTheFileAndReportsProgressToTheEnd() throws Exception {
        // 5000 bytes of one value give a known length to compare the saved file against.
        final byte[] apk = new byte[5000];
        Arrays.fill(apk, (byte) 7);
        // Port 0 lets the system choose a free port. It is read back with getAddress().getPort()
        // when building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // Declaring the exact length up front gives a known total, so progress can reach 100.
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        // A one-element array lets the anonymous observer set a flag the test can read. A captured
        // local must be effectively final, so a plain boolean could not be changed.
        final boolean[] done = new boolean[1];
        DownloadObserver observer = new DownloadObserver() {
            @Override
            public void onComplete() {
                done[0] = true;
            }
        };
        try {
            DownloadManager.getInstance().download("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk",
                    "2.0", observer);
            for (int i = 0; i < 200 && !done[0]; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            server.stop(0);
        }
        assertTrue(done[0]);
        // Progress ends at 100 once all 5000 bytes have arrived.
        assertEquals(100, observer.downloadInfo.getProgress());
        // Version 2.0 and path /app.apk give the name 2.0_app.apk.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "2.0_app.apk");
        assertEquals(apk.length, file.length());
    }

    /** A download that the server answers with 404 fails and leaves no file to install. */
    @Test
    public void downloadAnsweredWithAnErrorFailsAndSavesNothing() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gone.apk", exchange -> {
            byte[] page = "Not Found".getBytes();
            exchange.sendResponseHeaders(404, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        // ended[0] marks completion and ended[1] failure. The loop below stops as soon as either
        // is set.
        final boolean[] ended = new boolean[2];
        DownloadObserver observer = new DownloadObserver() {
            @Override
            public void onComplete() {
                ended[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                ended[1] = true;
            }
        };
        try {
            DownloadManager.getInstance().download("http://127.0.0.1:" + server.getAddress().getPort() + "/gone.apk",
                    "2.0", observer);
            for (int i = 0; i < 200 && !ended[0] && !ended[1]; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            server.stop(0);
        }
        // The 404 must reach onError and never onComplete.
        assertTrue(ended[1]);
        assertFalse(ended[0]);
        // No file is left under the name a successful download would have used.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "2.0_gone.apk").exists());
    }
}
