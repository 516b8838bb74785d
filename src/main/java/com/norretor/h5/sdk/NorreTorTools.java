/*
 * Persists one Serializable object per class in the app cache directory, in a file named after the
 * class's simple name plus ".cache". writeToFile overwrites that file and ignores null.
 * readFromFile returns null if the file is missing or any read fails, and otherwise returns the
 * object for the caller to cast.
 */
package com.norretor.h5.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 工具类
 */
public class NorreTorTools {

    public static void writeToFile(Context context,Serializable object){
        if(object==null)
            return ;

        String dir = context.getCacheDir().getAbsolutePath();
        // Two classes with the same simple name in different packages share this file name.
        String file = dir + File.separator + object.getClass().getSimpleName() + ".cache";

        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(object);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object readFromFile(Context context, Class clasz){
        String dir = context.getCacheDir().getAbsolutePath();
        String file = dir + File.separator + clasz.getSimpleName() + ".cache";

        Object obj = null;
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            obj = in.readObject();
            in.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

}
