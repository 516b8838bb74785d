/*
 * Starts the activity named by the "activity" system property (MainActivity by default). It lets
 * the activity settle for the "settle" property in ms (3000 by default), draws its decor view into
 * a bitmap and writes a PNG under target/screenshots. It then prints the texts on screen. Native
 * graphics mode makes the drawing real.
 */
package com.example.leagues;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** What RunApp runs: one activity started, settled, drawn to a PNG and its texts printed. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Screen {
    @Test
    public void show() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        // A name not starting with "com." is taken under com.example.leagues, with one leading dot
        // dropped: ".main.SettingActivity" becomes com.example.leagues.main.SettingActivity.
        Class<? extends Activity> type = Class.forName(name.startsWith("com.") ? name
                : "com.example.leagues." + name.replaceFirst("^\\.", "")).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(type).setup().get();
        Ui.settle(Long.getLong("settle", 3000));
        View decor = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/screenshots", type.getSimpleName() + ".png");
        // Creates the folder on first use; the PNG is written at full quality.
        out.getParentFile().mkdirs();
        try (FileOutputStream fo = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fo);
        }
        System.out.println("screenshot: " + out.getPath());
        System.out.println("on screen: " + Ui.texts(decor));
    }
}
