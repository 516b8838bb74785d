/*
 * Sets up a screen with two password fields, their toggle buttons and a complete button, but only
 * the back view gets behaviour. The other bound views have no listener set anywhere in this class,
 * so they only show what the layout defines.
 */
package com.example.leagues.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.leagues.R;
import com.example.leagues.user.Screen;

public class TuiActivity extends AppCompatActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.mText_tiyle)
    TextView mTextTiyle;
    @BindView(R.id.pass_one)
    EditText passOne;
    @BindView(R.id.hide)
    ToggleButton hide;
    @BindView(R.id.pass_two)
    EditText passTwo;
    @BindView(R.id.hides)
    ToggleButton hides;
    @BindView(R.id.btn_complet)
    Button btnComplet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui);
        // Must run before back is used below; bind fills the annotated fields.
        ButterKnife.bind(this);
        new Screen().fullScreen(TuiActivity.this,true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
