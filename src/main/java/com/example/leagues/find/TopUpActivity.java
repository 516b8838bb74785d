/*
 * Shows a top-up screen with five preset amount tiles loaded from the backend and a sixth tile
 * that opens a custom-amount popup, then pays the chosen amount through the Alipay SDK. onCreate
 * reads the token and device id from SharedPreferences, sends a statistics event with the current
 * time and loads the tile texts. Tile clicks in onViewClicked store the selection in money, and
 * the top-up button turns that selection into a rule code for initTopup. initTopup and
 * initTopuprule each request an order, save its trade number in tradeNo, run PayTask.payV2 on a
 * new thread and post the result map to mHandler, which reports the outcome on the main thread.
 * token must be loaded before any request is built, because every request sends it.
 */
package com.example.leagues.find;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.leagues.R;
import com.example.leagues.bean.MmMoneyRecordBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.TopupBean;
import com.example.leagues.net.MmMoneyApiService;
import com.example.leagues.net.StatisticsApiService;
import com.example.leagues.user.PayResult;
import com.example.leagues.user.Screen;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TopUpActivity extends AppCompatActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.mText_detail)
    TextView mTextDetail;
    @BindView(R.id.text_mm)
    TextView textMm;
    @BindView(R.id.mText_money)
    TextView mTextMoney;
    @BindView(R.id.text_mm2)
    TextView textMm2;
    @BindView(R.id.mText_money2)
    TextView mTextMoney2;
    @BindView(R.id.text_mm3)
    TextView textMm3;
    @BindView(R.id.mText_money3)
    TextView mTextMoney3;
    @BindView(R.id.text_mm4)
    TextView textMm4;
    @BindView(R.id.mText_money4)
    TextView mTextMoney4;
    @BindView(R.id.text_mm5)
    TextView textMm5;
    @BindView(R.id.mText_money5)
    TextView mTextMoney5;
    @BindView(R.id.mRela1)
    RelativeLayout mRela1;
    @BindView(R.id.mRela2)
    RelativeLayout mRela2;
    @BindView(R.id.mRela3)
    RelativeLayout mRela3;
    @BindView(R.id.mRela4)
    RelativeLayout mRela4;
    @BindView(R.id.mRela5)
    RelativeLayout mRela5;
    @BindView(R.id.mRela6)
    RelativeLayout mRela6;
    @BindView(R.id.topup_btn)
    Button topupBtn;
    /**
     * token and device are read once in onCreate and sent with the requests; tradeNo is
     * overwritten by every successful order response.
     */
    private String token,tradeNo,device;
    /**
     * Number of the selected preset tile, 1 to 5; it starts at 1 so the first tile counts as
     * chosen before any click, and the custom tile never changes it.
     */
    private int money = 1;

    /**
     * what code of the Message that carries a PayTask result map from the payment thread to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2; PayResult reads the result
                    // text and the status code from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("Pay", "Pay:" + resultInfo + "resultStatus =" + resultStatus);
                    // TextUtils.equals accepts null, so a missing status is simply unequal and
                    // leads to the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        TToast.show(TopUpActivity.this, "充值成功");
                    } else {
                        TToast.show(TopUpActivity.this, "充值失败");

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        new Screen().fullScreen(this, true);
        // ButterKnife.bind has to follow setContentView, because it looks the bound views up in
        // the layout that has already been inflated.
        ButterKnife.bind(this);

        // getParam returns the stored value or the supplied empty default, and toString turns that
        // value into the String the fields need.
        token = SharedPreferencesUtils.getParam(TopUpActivity.this, "token", "").toString();
        device = SharedPreferencesUtils.getParam(TopUpActivity.this, "deviceId", "").toString();
        String identification = SharedPreferencesUtils.getParam(TopUpActivity.this, "identification", "").toString();
        // The time this screen opened, formatted to the second as year-month-day
        // hour:minute:second, is sent with the statistics call.
        Date date = new Date();
        // 获取完整时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = sdf.format(date);

        // Both requests are asynchronous and independent, so the tiles fill in whenever initTop's
        // response arrives, whatever happens to the statistics call.
        initStart(dateStr,identification);
        initTop();
        topupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the selected tile to a fixed rule code: money 1 to 4 each pick their own
                // code, while 5 and any other value take the last branch.
                if (money==1 ){
                    initTopup("11111");
                }else if (money==2){
                    initTopup("22222");
                }else if (money==3){
                    initTopup("33333");
                }else if (money==4){
                    initTopup("44444");
                }else {
                    initTopup("55555");
                }

            }
        });
    }
    //启动页统计接口
    private void initStart(String dateStr,String identification) {
        // Each request method builds its own Retrofit instance with a Gson converter and the same
        // base address.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.pay-backend.example/api/")
                .build();

        StatisticsApiService service = retrofit.create(StatisticsApiService.class);
        // The statistics call sends the token, the timestamp, the device id, the stored
        // identification and a fixed code.
        Call<ResignBean> call = service.Tzservice(token,dateStr,device,identification,"10");
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                // The outcome does not change the screen; success, error bodies and failures all
                // leave it as it is.
                if (response.body() != null && response.body().isSuccess()) {
                    response.body();
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Starts a payment for the amount typed into the popup, sending the raw text as the amount;
     * after the order response it follows the same steps as initTopup.
     */
    private void initTopuprule(String amount) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.pay-backend.example/api/")
                .build();
        MmMoneyApiService service = retrofit.create(MmMoneyApiService.class);
        Call<MmMoneyRecordBean> call = service.ruleservice(token,amount);
        call.enqueue(new Callback<MmMoneyRecordBean>() {
            @Override
            public void onResponse(Call<MmMoneyRecordBean> call, Response<MmMoneyRecordBean> response) {
                // Retrofit gives a null body for a non-2xx response, so such responses end the
                // flow without any message to the user.
                if (response.body() == null) {
                    return;
                }
                // The payment starts only on a success body.
                if (response.body().isSuccess()) {
                    // tradeNo is stored before the payment thread starts, so it already holds this
                    // order's number while payV2 is still running.
                    tradeNo = response.body().getResult().getPayPayInfo().getTradeNo();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // PayTask needs the activity to show the payment screen, and payV2 blocks
                        // its thread until the user finishes, then returns the result map.
                        PayTask alipay = new PayTask(TopUpActivity.this);
                        // response.body() is read again inside the worker thread.
                        Map<String, String> result = alipay.payV2(response.body().getResult().getAliPayUrl(), true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // Sending the message hands the result to the main thread, where mHandler
                        // shows the toast.
                        mHandler.sendMessage(msg);

                    }
                };
                // 支付在子线程中调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                }
            }

            @Override
            public void onFailure(Call<MmMoneyRecordBean> call, Throwable t) {


            }
        });
    }

    /**
     * Builds a full-screen popup for entering a custom amount and shows it centred. Its button
     * checks for input, dismisses the popup and passes the text to initTopuprule; tapping the
     * popup's mRela1 area closes it.
     */
    private void pop_top() {

        LayoutInflater inflater = LayoutInflater.from(TopUpActivity.this);
        View popView = inflater.inflate(R.layout.pop_rule, null);
        // The true flag makes the popup focusable, so its EditText can take keyboard input.
        final PopupWindow popupWindow = new PopupWindow(popView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(popView);

        // These are views of the popup layout; they hide the activity's tile fields of the same
        // names inside this method.
        RelativeLayout mRela1 = popView.findViewById(R.id.mRela1);
        RelativeLayout mRela2 = popView.findViewById(R.id.mRela2);
        EditText edit_summary= popView.findViewById(R.id.edit_summary);
        Button topup_btn= popView.findViewById(R.id.topup_btn);




        topup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty input is rejected; any other text goes to initTopuprule unchanged.
                if (edit_summary.getText().length()==0){
                    TToast.show(TopUpActivity.this, "请先输入");
                }else {
                    popupWindow.dismiss();
                    initTopuprule(edit_summary.getText().toString());//充值规则金额
                }

            }
        });

        mRela1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        mRela2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // A fresh copy of the activity layout is inflated only to serve as the parent view for
        // showAtLocation, which centres the popup with zero offsets.
        View back_ground = LayoutInflater.from(TopUpActivity.this).inflate(R.layout.activity_top_up, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(back_ground, Gravity.CENTER, 0, 0);

    }

    /**
     * Requests an order for a preset rule code chosen by the top-up button. On success it records
     * tradeNo, runs payV2 on a new thread and posts the result to mHandler as SDK_PAY_FLAG.
     */
    private void initTopup(String rule) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.pay-backend.example/api/")
                .build();

        MmMoneyApiService service = retrofit.create(MmMoneyApiService.class);
        Call<MmMoneyRecordBean> call = service.rulerecordservice(token,rule);
        call.enqueue(new Callback<MmMoneyRecordBean>() {
            @Override
            public void onResponse(Call<MmMoneyRecordBean> call, Response<MmMoneyRecordBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    tradeNo = response.body().getResult().getPayPayInfo().getTradeNo();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(TopUpActivity.this);
                        // The runnable captures response, so the payment thread reads the pay URL
                        // from the same body that supplied tradeNo.
                        Map<String, String> result = alipay.payV2(response.body().getResult().getAliPayUrl(), true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);

                    }
                };
                // 支付在子线程中调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                }
            }

            @Override
            public void onFailure(Call<MmMoneyRecordBean> call, Throwable t) {


            }
        });
    }

    /**
     * Fills the five preset tiles from the backend list: entry i gives the price and title of tile
     * i+1, so the list needs at least five entries. A code other than 200 leaves the layout's own
     * texts in place.
     */
    private void initTop() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.pay-backend.example/api/")
                .build();

        MmMoneyApiService service = retrofit.create(MmMoneyApiService.class);
        Call<TopupBean> call = service.cmoneyservice(token);
        call.enqueue(new Callback<TopupBean>() {
            @Override
            public void onResponse(Call<TopupBean> call, Response<TopupBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {

                    // Each price is prefixed with the yuan sign, e.g. an amount of 30 shows as
                    // ￥30. String concatenation turns a null price or title into the text null.
                    mTextMoney.setText("￥"+response.body().getResult().get(0).getMoney());
                    mTextMoney2.setText("￥"+response.body().getResult().get(1).getMoney());
                    mTextMoney3.setText("￥"+response.body().getResult().get(2).getMoney());
                    mTextMoney4.setText("￥"+response.body().getResult().get(3).getMoney());
                    mTextMoney5.setText("￥"+response.body().getResult().get(4).getMoney());

                    textMm.setText(""+response.body().getResult().get(0).getTitle());
                    textMm2.setText(""+response.body().getResult().get(1).getTitle());
                    textMm3.setText(""+response.body().getResult().get(2).getTitle());
                    textMm4.setText(""+response.body().getResult().get(3).getTitle());
                    textMm5.setText(""+response.body().getResult().get(4).getTitle());

                }
            }

            @Override
            public void onFailure(Call<TopupBean> call, Throwable t) {


            }
        });
    }

    /**
     * One handler serves every clickable view wired up by TopUpActivity_ViewBinding. Each preset
     * tile case gives the chosen tile the highlighted border, resets the other four preset tiles
     * and stores the tile number in money.
     */
    @OnClick({R.id.back, R.id.mRela1, R.id.mRela2, R.id.mRela3, R.id.mRela4, R.id.mRela5, R.id.mRela6,R.id.mText_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mText_detail://充值规则
                break;
            case R.id.mRela1:
                mRela1.setBackground(getResources().getDrawable(R.drawable.topup_border));
                mRela2.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela3.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela4.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela5.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                money = 1;
                break;
            case R.id.mRela2:
                mRela1.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela2.setBackground(getResources().getDrawable(R.drawable.topup_border));
                mRela3.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela4.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela5.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                money = 2;
                break;
            case R.id.mRela3:
                mRela1.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela2.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela3.setBackground(getResources().getDrawable(R.drawable.topup_border));
                mRela4.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela5.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                money = 3;
                break;
            case R.id.mRela4:
                mRela1.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela2.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela3.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela4.setBackground(getResources().getDrawable(R.drawable.topup_border));
                mRela5.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                money = 4;
                break;
            case R.id.mRela5:
                mRela1.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela2.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela3.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela4.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela5.setBackground(getResources().getDrawable(R.drawable.topup_border));
                money = 5;
                break;
            // The custom tile clears all five preset highlights but leaves money as it was, then
            // opens the popup; the typed amount is paid through initTopuprule, not through the
            // top-up button.
            case R.id.mRela6:
                mRela1.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela2.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela3.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela4.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                mRela5.setBackground(getResources().getDrawable(R.drawable.btn_bod6));
                pop_top();//输入金额弹框
                break;
        }
    }
}
