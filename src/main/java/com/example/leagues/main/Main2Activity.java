/*
 * Shows a web page inside the app: the address comes from the launching intent's "url" extra and
 * is loaded into a WebView, and a back area closes the activity.
 */
package com.example.leagues.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.leagues.R;
import com.example.leagues.user.Screen;

/**
 * 用户协议、隐私政策：显示 "url" 传来的网页
 */
public class Main2Activity extends AppCompatActivity {
    private RelativeLayout back;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        new Screen().fullScreen(this, true);
        back = findViewById(R.id.back);
        webView = findViewById(R.id.webview);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
