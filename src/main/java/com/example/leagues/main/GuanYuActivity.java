/*
 * Shows the about page in full-screen mode. The back control calls finish, which returns to the
 * screen that opened it.
 */
package com.example.leagues.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.leagues.R;
import com.example.leagues.user.Screen;

/**
 * 关于我们
 */
public class GuanYuActivity extends AppCompatActivity {
    private RelativeLayout back;
    private TextView text_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guan_yu);
        new Screen().fullScreen(this, true);
        back = findViewById(R.id.back);
        text_name = findViewById(R.id.text_name);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
