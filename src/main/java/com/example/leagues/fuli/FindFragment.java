/*
 * Shows a server-supplied list in a RecyclerView, with a loading dialog and a tap-to-refresh area.
 * onCreateView binds the views, shows the dialog and reads token, deviceId and identification from
 * shared preferences. It then sends a statistics request stamped with the current time and a fixed
 * "4", and a list request. The list callback either installs a new RvFindAdapter and reveals
 * mRelaRef, or shows an error image and text; the dialog is dismissed on success, server failure
 * and network failure. The refresh area repeats only the list request and scrolls to the top.
 */
package com.example.leagues.fuli;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.leagues.R;
import com.example.leagues.adapter.RvFindAdapter;
import com.example.leagues.bean.FindBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.dialog.LoadingDialog;
import com.example.leagues.net.FindNewListApiService;
import com.example.leagues.net.StatisticsApiService;
import com.example.leagues.user.ScrollBottomScrollView;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FindFragment extends Fragment {
    @BindView(R.id.rela)
    RelativeLayout rela;
    @BindView(R.id.mRecyc_find)
    RecyclerView mRecycFind;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.edit_summary)
    TextView editSummary;
    @BindView(R.id.mLinear_refresh)
    LinearLayout mLinearRefresh;
    @BindView(R.id.scroll)
    ScrollBottomScrollView scroll;
    @BindView(R.id.mRela_ref)    RelativeLayout mRelaRef;
    @BindView(R.id.mImage_new)    ImageView mImageNew;
    @BindView(R.id.mText_new)    TextView mTextNew;
    @BindView(R.id.mText_refresh)    TextView mTextRefresh;
    @BindView(R.id.mLinear)    LinearLayout mLinear;



    /**
     * Read once per view creation and sent with both the statistics and the list request, so it
     * must be set before either is built.
     */
    private String token;
    private String device;
    /**
     * Created anew on each onCreateView; shown before every list request and dismissed in every
     * callback branch that runs while attached.
     */
    private LoadingDialog mLoadingDialog;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_frag, container, false);
        // Must run before any use of the @BindView fields below, which are null until bound.
        ButterKnife.bind(this, view);
        mLoadingDialog=new LoadingDialog(getContext());
        mLoadingDialog.setMessage("请稍后");
        mLoadingDialog.show();

        // Falls back to "" when nothing is stored, so requests then carry an empty token rather
        // than failing here.
        token=SharedPreferencesUtils.getParam(getActivity(),"token","").toString();
        device=SharedPreferencesUtils.getParam(view.getContext(),"deviceId","").toString();

        String identification= SharedPreferencesUtils.getParam(view.getContext(),"identification","").toString();
        Date date = new Date();
        // Local time with a 24-hour clock, giving a 19-character string such as "yyyy-MM-dd
        // HH:mm:ss" filled with digits.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        // Sent only when the view is created; the refresh handler below does not repeat it.
        initStart(time,identification);
        // The layout manager is set before the list request, so the adapter installed in the
        // callback can lay out at once.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        mRecycFind.setLayoutManager(manager);
        initFind();
        mLinearRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingDialog.show();
                initFind();
                // Scrolls to the top immediately, before the new data arrives.
                scroll.fullScroll(View.FOCUS_UP);
            }
        });
        rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return view;
    }

    private void initStart(String time, String identification) {
        // A new Retrofit instance is built on every call, so each request parses the base URL
        // again.
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/")
                .build();
        StatisticsApiService tzApiService = build.create(StatisticsApiService.class);
        // The response body is not used: the success branch only reads it, and failures are
        // ignored.
        Call<ResignBean> call = tzApiService.Tzservice(token, time, device, identification,"4");
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    ResignBean body = response.body();
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {
            }
        });
    }




    private void initFind() {
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/")
                .build();
        FindNewListApiService findApiService = build.create(FindNewListApiService.class);
        Call<FindBean> call = findApiService.findListservice(token);
        call.enqueue(new Callback<FindBean>() {
            @Override
            public void onResponse(Call<FindBean> call, Response<FindBean> response) {
                // The callback can arrive after the fragment is detached; getActivity is then
                // null, and the adapter and Glide both need it.
                if (getActivity() == null) return;
                if (response.body() != null && response.body().isSuccess()) {
                    List<FindBean.ResultBean> result = response.body().getResult();
                    // Each success replaces the whole adapter instead of updating the existing
                    // one.
                    RvFindAdapter adapter = new RvFindAdapter(getActivity(), result);
                    mRecycFind.setAdapter(adapter);
                    mRelaRef.setVisibility(View.VISIBLE);
                   mLoadingDialog.dismiss();
                }else {
                    mLoadingDialog.dismiss();
                    // The error branch leaves mRelaRef's visibility as it was and shows the error
                    // image and retry text instead.
                    Glide.with(getActivity()).load(R.drawable.systemerror).into(mImageNew);
                    mTextNew.setText("请刷新重试");

                }
            }
            @Override
            public void onFailure(Call<FindBean> call, Throwable t) {
                if (getActivity() == null) return;
                mLoadingDialog.dismiss();
                // Network failure only dismisses the dialog and shows a toast; the list keeps
                // whatever it showed before.
                TToast.show(getActivity(), "网络未连接");
            }
        });
    }
}
