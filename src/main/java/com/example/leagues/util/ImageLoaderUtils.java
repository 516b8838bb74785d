/*
 * Loads an image from a path string into an ImageView with Glide, tied to the given context's
 * lifecycle.
 */
package com.example.leagues.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用 Glide 加载图片（相册选择等处使用）
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String path) {
        Glide.with(context).load(path).into(imageView);
    }
}
