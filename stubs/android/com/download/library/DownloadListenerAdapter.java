package com.download.library;

import android.net.Uri;

/**
 * Stand-in for the downloader's listener (com.download.library): every callback comes on the main thread; the
 * defaults do nothing. onResult gets the error (null when the file is complete) and the saved file's Uri.
 */
public class DownloadListenerAdapter {
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
    }

    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
