/*
 * Edits one text value, prefilled from the "nickname" extra, and sends it to the server with the
 * stored token through setDuctionservice. A TextWatcher restyles the button between two looks as
 * the user types. Pressing the button with empty text shows a toast; otherwise update_introduction
 * sends the request. Any reply that has a body shows its message and closes the screen.
 */
package com.example.leagues.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.leagues.R;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.net.MainApiService;
import com.example.leagues.user.Screen;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdateperActivity extends AppCompatActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.mBtn_down)
    Button mBtnDown;
    /**
     * Read from the "token" preference, with "" as the default, and sent with the update request.
     */
    private String  token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateper);
        new Screen().fullScreen(UpdateperActivity.this,true);
        ButterKnife.bind(this);
        token =SharedPreferencesUtils.getParam(UpdateperActivity.this,"token","").toString();
        // This runs before the watcher is added, so the prefilled text does not restyle the
        // button; a missing extra gives null, which the field shows as empty.
        editText.setText(getIntent().getStringExtra("nickname"));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this one change, not the field
                // length. Typing a letter gives 1 and the active style; deleting from "abc" gives
                // 0 and the inactive style even though "ab" remains.
                if (count>0){
                    mBtnDown.setTextColor(getResources().getColor(R.color.white));
                    mBtnDown.setBackground(getResources().getDrawable(R.drawable.gift_btn_border));
                }else {
                    mBtnDown.setTextColor(getResources().getColor(R.color.text_color));
                    mBtnDown.setBackground(getResources().getDrawable(R.drawable.up_border));

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.back, R.id.mBtn_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mBtn_down:
                // The button style does not block taps; emptiness is checked only here. Text of
                // only spaces is not empty and is sent.
                if (editText.getText().toString().equals("")){
                    TToast.show(UpdateperActivity.this,"请先输入");
                }else {
                    update_introduction();
                }

                break;
        }
    }

    /**
     * Sends the current field text, not the prefilled value, and waits for the reply
     * asynchronously.
     */
    private void update_introduction() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.app-server.example/app/")
                .build();
        MainApiService apiService = retrofit.create(MainApiService.class);
        Call<ResignBean> call = apiService.setDuctionservice(token,editText.getText().toString());
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                // The message is shown and the screen closed for any parsed body whatever its
                // code; a null body, as with an HTTP error, leaves the screen open with no
                // feedback.
                if (response.body() != null) {
                    TToast.show(UpdateperActivity.this,response.body().getMessage());
                    finish();
                }

            }

            // Network failures are ignored, so the screen stays open and the user sees nothing.
            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }
}
