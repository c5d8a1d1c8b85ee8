/*
 * Mutable record of one download: a fixed URL, the target file name, the total length and a
 * progress percentage.
 */
package cn.rallato.employee.download;

public class DownloadInfo {

    /**
     * url has no setter, so it is fixed at construction.
     */
    private String url;

    private String fileName;

    /**
     * contentLength is -1 when DownloadManager could not learn the size.
     */
    private long contentLength;

    private int progress;

    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
