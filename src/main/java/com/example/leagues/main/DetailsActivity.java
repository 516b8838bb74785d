/*
 * Hosts a coin-record screen: it inflates the layout, lets content extend under a transparent
 * status bar, closes itself when the back area is tapped, and adds a Detail2Fragment into the
 * frame_detail container.
 */
package com.example.leagues.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.leagues.R;
import com.example.leagues.user.Screen;

/**
 * 金币明细：shows the coin records of Detail2Fragment.
 */
public class DetailsActivity extends AppCompatActivity {
    private RelativeLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        new Screen().fullScreen(this, true);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // commit() schedules the transaction asynchronously, so the fragment's views appear after
        // onCreate returns.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_detail, new Detail2Fragment()).commit();
    }
}
