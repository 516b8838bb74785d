/*
 * Lets the user edit a nickname that arrives in the "nickname" intent extra, and submit it with
 * the token saved in preferences. The confirm button calls update_name only when the field is not
 * empty. update_name builds a Retrofit client with a Gson converter and sends the token and the
 * current text asynchronously. The back button only finishes.
 */
package com.example.leagues.main;

import android.os.Bundle;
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

/**
 * Screen for changing the nickname; sends the edited name to the server and closes on any server
 * reply.
 */
public class UpdatnameActivity extends AppCompatActivity{
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.mBtn_down)
    Button mBtnDown;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatname);
        new Screen().fullScreen(UpdatnameActivity.this,true);
        // Binding must follow setContentView, because ButterKnife looks the views up in the window
        // that this call populates.
        ButterKnife.bind(this);
        // Falls back to an empty token when none is saved; the request is still sent with it.
        token = SharedPreferencesUtils.getParam(this, "token", "").toString();
        editName.setText(getIntent().getStringExtra("nickname"));
    }
    private void update_name(){
        // A new Retrofit instance and service are built on every submit; nothing is cached between
        // clicks.
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.server.example/youshi/")
                .build();
        MainApiService mainApi = build.create(MainApiService.class);
        // The name is read from the field when the request is made, so edits made after the click
        // are not sent.
        Call<ResignBean> call =mainApi.setNameservice(token,editName.getText().toString());
        // Retrofit on Android delivers these callbacks on the main thread, which is why the toast
        // and finish() can run directly.
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                // body() is null for non-2xx responses; the screen then stays open with the name.
                if (response.body() != null) {
                    TToast.show(UpdatnameActivity.this,response.body().getMessage());
                    // The screen closes after any reply, whatever the message says.
                    finish();
                }
            }
            // A network or conversion failure shows no message and leaves the screen open.
            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {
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
                // Only an exactly empty string is refused; text made only of spaces is sent.
                if (editName.getText().toString().equals("")){
                    TToast.show(this,"请先输入");
                }else {
                    update_name();
                }
                break;
        }
    }
}
