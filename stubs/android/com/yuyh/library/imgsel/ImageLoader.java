package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the ImageSelector library's (com.yuyh.library.imgsel) image loader callback: the caller draws each
 * listed picture into the picker's cells.
 */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
