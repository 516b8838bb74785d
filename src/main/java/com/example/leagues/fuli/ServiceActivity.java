/*
 * Displays a bundled QR code image and lets the user save it to external storage from a long-press
 * popup. A long press builds a full-screen popup with cancel and save actions. Save decodes the
 * drawable, makes a mutable ARGB_8888 copy and passes it to saveImageToGallery, then shows a
 * success or failure toast. saveImageToGallery writes a JPEG named after the current milliseconds
 * into a fixed folder and broadcasts a media scan so galleries pick it up.
 */
package com.example.leagues.fuli;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.example.leagues.R;
import com.example.leagues.user.Screen;
import com.example.leagues.user.TToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ServiceActivity extends AppCompatActivity {

    private ImageView img_kefu;
    private RelativeLayout back;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        Screen screen = new Screen();
        screen.fullScreen(this,true);
        img_kefu=findViewById(R.id.img_kefu);
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Glide.with(this).load(R.drawable.erwm).into(img_kefu);
        //长按弹出保存二维码的弹窗
        img_kefu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //创建弹窗
                View view1 = LayoutInflater.from(ServiceActivity.this).inflate(R.layout.pop_po, null);

                // A new popup is built on every long press; the field keeps only the latest one
                // for the dismiss handlers.
                popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

                popupWindow.setContentView(view1);
                popupWindow.setClippingEnabled(false);
                RelativeLayout image_canle = view1.findViewById(R.id.image_canle);
                RelativeLayout image_down = view1.findViewById(R.id.image_down);
                image_canle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                image_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        Bitmap bitmap = BitmapFactory.decodeResource(ServiceActivity.this.getResources(), R.drawable.erwm);
                        // copy returns a new ARGB_8888 bitmap; the null check below guards the
                        // copy, not the decode.
                        bitmap  = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        if (bitmap!=null && saveImageToGallery(ServiceActivity.this ,bitmap)){
                            TToast.show(ServiceActivity.this,"保存成功");
                        } else {
                            TToast.show(ServiceActivity.this,"保存失败");
                        }

                    }
                });

                // A fresh, unattached inflation of this screen's layout, used only as the view
                // argument for showAtLocation.
                View parent = LayoutInflater.from(ServiceActivity.this).inflate(R.layout.activity_service, null);
                //设置弹窗动画
                popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
                //设置显示位置
                popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }


    public boolean saveImageToGallery(Context context,Bitmap bmp) {
        // 首先保存图片
        String fileName;
        // The folder sits directly under the external storage root; mkdir creates only that one
        // level, and its result is not checked.
        File file = new File(Environment.getExternalStorageDirectory(), "youshikefuweixin");

        // 判断系统中是否有保存图片的文件夹 没有就创建该文件夹
        if (!file.exists()) {
            file.mkdir();
        }

        // The name is the millisecond clock plus ".jpg", so two saves within the same millisecond
        // write the same file.
        fileName = System.currentTimeMillis() + ".jpg";
        File currentFile = new File(file, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(currentFile);
            // Quality 0 is JPEG's strongest compression and lowest image quality.
            bmp.compress(Bitmap.CompressFormat.JPEG, 0, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Asks the media scanner to index the new file so it appears in gallery apps.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));
        return true;
    }
}
