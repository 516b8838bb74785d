package com.download.library;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the downloader's request (com.download.library): really downloads the URL into the target file
 * on a worker thread (HttpURLConnection) and reports onStart, onProgress and onResult on the main thread.
 * Without setForceDownload(true) a file already at the target is reported at once instead.
 */
public class ResourceRequest extends Extra {
    private final Handler main = new Handler(Looper.getMainLooper());

    public ResourceRequest target(File file) {
        target = file;
        return this;
    }

    public ResourceRequest setUniquePath(boolean unique) {
        uniquePath = unique;
        return this;
    }

    public ResourceRequest setForceDownload(boolean force) {
        forceDownload = force;
        return this;
    }

    public ResourceRequest url(String url) {
        this.url = url;
        return this;
    }

    public void enqueue(final DownloadListenerAdapter listener) {
        new Thread("download") {
            @Override
            public void run() {
                if (!forceDownload && target.isFile()) {
                    result(listener, null);
                    return;
                }
                long begin = SystemClock.elapsedRealtime();
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    int code = c.getResponseCode();
                    if (code / 100 != 2) throw new java.io.IOException("HTTP " + code + " for " + url);
                    final long length = c.getContentLengthLong();
                    final String agent = c.getRequestProperty("User-Agent");
                    final String disposition = c.getHeaderField("Content-Disposition");
                    final String mime = c.getContentType();
                    main.post(() -> listener.onStart(url, agent, disposition, mime, length, ResourceRequest.this));
                    target.getParentFile().mkdirs();
                    long done = 0, reported = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            if (done - reported >= 64 * 1024) {
                                reported = done;
                                progress(listener, done, length, begin);
                            }
                        }
                    }
                    if (done != reported) progress(listener, done, length, begin);
                    result(listener, null);
                } catch (final Exception e) {
                    result(listener, e);
                }
            }
        }.start();
    }

    private void progress(final DownloadListenerAdapter listener, final long downloaded, final long length, long begin) {
        final long used = SystemClock.elapsedRealtime() - begin;
        main.post(() -> listener.onProgress(url, downloaded, length, used));
    }

    private void result(final DownloadListenerAdapter listener, final Throwable error) {
        final Uri path = error == null ? Uri.fromFile(target) : null;
        main.post(() -> listener.onResult(error, path, url, this));
    }
}
