package cn.rallato.employee.download;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes the download streams once the transfer ends, whatever happened to it.
 */
public final class IOUtil {

    private IOUtil() {
    }

    /**
     * Closes each non-null stream in turn; a failure to close one does not stop the others.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
