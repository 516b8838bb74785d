/*
 * Builds its whole view in code with no layout file: a horizontal row padded by 16dp, holding a
 * ProgressBar and a TextView whose text setMessage changes, in a dialog that a touch outside does
 * not close.
 */
package com.example.leagues.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈 + 提示文字
 */
public class LoadingDialog extends Dialog {

    private TextView mTextMessage;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, since Android refuses window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16dp to pixels; at density 2.0 this gives 32 px, cast down to an int.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        mTextMessage = new TextView(context);
        // Left padding only, to space the text from the spinner.
        mTextMessage.setPadding(padding, 0, 0, 0);
        layout.addView(mTextMessage);

        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        mTextMessage.setText(message);
    }
}
