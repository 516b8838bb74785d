/*
 * Shows a message hub whose three rows each start MessageDetailActivity, differing only in the
 * "type" extra: "system", "wallet" or "task". onCreate sets the layout, switches to full screen
 * through Screen, binds the views, then attaches the listeners.
 */
package com.example.leagues.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.leagues.R;
import com.example.leagues.user.Screen;
import com.example.leagues.user.SharedPreferencesUtils;

/**
 * Message screen. Its rows open the notices of their category; back closes it.
 */
public class MessageActivity extends AppCompatActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.mImage_guan)
    ImageView mImageGuan;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.linear_c)
    LinearLayout linearC;
    @BindView(R.id.rela_all)
    RelativeLayout relaAll;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        new Screen().fullScreen(this, true);
        // Binding searches the content view set above, so it has to follow setContentView or the
        // required lookups fail and throw.
        ButterKnife.bind(this);
        token = SharedPreferencesUtils.getParam(this, "token", "").toString();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // relaAll, text1 and text2 map to system, wallet and task in that order; the bound
        // ImageView and LinearLayout get no listener here.
        relaAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageActivity.this, MessageDetailActivity.class).putExtra("type", "system"));
            }
        });
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageActivity.this, MessageDetailActivity.class).putExtra("type", "wallet"));
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageActivity.this, MessageDetailActivity.class).putExtra("type", "task"));
            }
        });
    }

}
