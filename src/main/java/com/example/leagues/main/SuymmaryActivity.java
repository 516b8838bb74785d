/*
 * Edits a personal summary of at most 20 characters kept only in local preferences under
 * "personal", with no server call. onCreate prefills the field from the stored value. The submit
 * view saves the text and closes the screen when it fits, and otherwise shows a toast and stays
 * open.
 */
package com.example.leagues.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.leagues.R;
import com.example.leagues.user.Screen;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;

public class SuymmaryActivity extends AppCompatActivity {
    private EditText edit_name;
    private TextView back, sub;
    /**
     * Stored summary read once in onCreate; it defaults to an empty string.
     */
    private String summary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suymmary);

        new Screen().fullScreen(this, true);
        edit_name = findViewById(R.id.edit_name);
        back = findViewById(R.id.back);
        sub = findViewById(R.id.sub);
        summary = SharedPreferencesUtils.getParam(this, "personal", "").toString();
        // An empty stored value leaves the field with whatever the layout gives it.
        if (!summary.equals("")) {
            edit_name.setText(summary);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts characters in the field: 20 are saved, 21 are refused. Empty text has
                // length 0 and is saved as "", which the next launch treats as no summary.
                if (edit_name.getText().length()<=20){
                    SharedPreferencesUtils.setParam(SuymmaryActivity.this, "personal", edit_name.getText().toString());
                    finish();
                }else {
                    TToast.show(SuymmaryActivity.this,"不得超过20个字");
                }

            }
        });

    }
}
