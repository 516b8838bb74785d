package com.download.library;

import java.io.File;

/** Stand-in for the downloader's task settings (com.download.library): handed back with every callback. */
public class Extra {
    String url;
    File target;
    boolean uniquePath = true;
    boolean forceDownload;
}
