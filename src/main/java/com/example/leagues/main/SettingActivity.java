/*
 * Settings screen that shows the stored username and sends taps on seven views to other screens,
 * web pages or logout. Every tap arrives in onViewClicked through the listeners the binding class
 * installs, and the switch acts on the view id. All branches except back first drop the tap when
 * ClickHelper reports a fast repeat. Logout opens the login screen, finishes the main activity
 * through its static reference, blanks the token and closes this screen.
 */
package com.example.leagues.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.leagues.MainActivity;
import com.example.leagues.R;
import com.example.leagues.fuli.ServiceActivity;
import com.example.leagues.login.LoginActivity;
import com.example.leagues.user.ClickHelper;
import com.example.leagues.user.Screen;
import com.example.leagues.user.SharedPreferencesUtils;

public class SettingActivity extends AppCompatActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.gongneng)
    RelativeLayout gongneng;
    @BindView(R.id.guanyu)
    RelativeLayout guanyu;
    @BindView(R.id.kefu)
    RelativeLayout kefu;
    @BindView(R.id.tui)
    Button tui;
    @BindView(R.id.click)
    TextView click;
    @BindView(R.id.ss)
    TextView ss;
    @BindView(R.id.clicks)
    TextView clicks;
    /**
     * Filled from the "username" preference, defaulting to an empty string, and used only to fill
     * textPhone.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        new Screen().fullScreen(SettingActivity.this, true);
        ButterKnife.bind(this);
        // ButterKnife.bind has already run, so textPhone is non-null here.
        phone = SharedPreferencesUtils.getParam(SettingActivity.this, "username", "").toString();
        textPhone.setText(phone);



    }

    /**
     * clicks is bound as a field but absent from this id list, so tapping it does nothing.
     */
    @OnClick({R.id.back, R.id.gongneng, R.id.guanyu, R.id.kefu, R.id.tui,R.id.click,R.id.ss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // back is the only branch without the fast-repeat guard.
            case R.id.back:
                finish();
                break;
            case R.id.gongneng:
                // Returning early skips the launch, so a quick double tap opens one
                // VoucherActivity, not two.
                if (ClickHelper.isFastDoubleClick()) return;
                startActivity(new Intent(SettingActivity.this, VoucherActivity.class));
                break;
            case R.id.guanyu:
                if (ClickHelper.isFastDoubleClick()) return;
                startActivity(new Intent(SettingActivity.this, GuanYuActivity.class));
                break;
            case R.id.kefu:
                if (ClickHelper.isFastDoubleClick()) return;
                startActivity(new Intent(SettingActivity.this, ServiceActivity.class));
                break;
            case R.id.tui:
                if (ClickHelper.isFastDoubleClick()) return;
                // MainActivity.aActivity must be non-null here or this throws before the token is
                // cleared. The token becomes "", the same default other screens pass to getParam,
                // so they read it as no login.
                startActivity(new Intent(SettingActivity.this,LoginActivity.class));
                MainActivity.aActivity.finish();
                SharedPreferencesUtils.setParam(SettingActivity.this,"token", "");
                    finish();
                break;
            case R.id.click:
                if (ClickHelper.isFastDoubleClick()) return;
                // The two policy links share Main2Activity and differ only in the "url" extra it
                // receives.
                Intent intent = new Intent(SettingActivity.this, Main2Activity.class);
                intent.putExtra("url","http://www.app-server.example/privacy/");
                startActivity(intent);
                break;
            case R.id.ss:
                if (ClickHelper.isFastDoubleClick()) return;
                Intent intent1 = new Intent(SettingActivity.this, Main2Activity.class);
                intent1.putExtra("url","http://www.app-server.example/userpolicy/app/");
                startActivity(intent1);
                break;
        }
    }






}
