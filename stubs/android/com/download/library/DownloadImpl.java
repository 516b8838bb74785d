package com.download.library;

import android.content.Context;

/** Stand-in for the downloader's entry point (com.download.library): one request per file. */
public final class DownloadImpl {
    private static final DownloadImpl INSTANCE = new DownloadImpl();

    private DownloadImpl() {}

    public static DownloadImpl getInstance() {
        return INSTANCE;
    }

    public ResourceRequest with(Context context) {
        return new ResourceRequest();
    }
}
