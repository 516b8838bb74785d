/*
 * Lets the user put together a post from up to nine pictures, one song and some text, then sends
 * it to the backend. Pictures chosen in the picker are shown in the grid and uploaded at once; the
 * server's reply text for each successful upload is added to image. The music popup loads a paged
 * list into tempList, and tapping an entry sets song. Submit calls initadd only when song, image
 * and the text box are all non-empty, so at least one upload must have succeeded and a song must
 * have been picked first.
 */
package com.example.leagues.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.leagues.R;
import com.example.leagues.adapter.MusicListAdapter;
import com.example.leagues.adapter.NinePicturesAdapter;
import com.example.leagues.bean.DynameBean;
import com.example.leagues.bean.LoginBean;
import com.example.leagues.bean.MusicBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.dialog.LoadingDialog;
import com.example.leagues.net.ApiService;
import com.example.leagues.net.MainApiService;
import com.example.leagues.net.MmMoneyApiService;
import com.example.leagues.user.OnItemClickListener;
import com.example.leagues.user.Screen;
import com.example.leagues.user.ScrollBottomScrollView;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;
import com.example.leagues.util.ImageLoaderUtils;
import com.example.leagues.util.NoScrollGridView;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 发布动态
 */

public class DynameActivity extends AppCompatActivity {
    /**
     * ButterKnife.bind in onCreate fills these view fields, so they stay null until that call.
     * They are not private so the binding class can assign them.
     */
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.choice)
    ImageView choice;
    @BindView(R.id.mRela_choice)
    RelativeLayout mRelaChoice;
    @BindView(R.id.mText_music)
    TextView mTextMusic;
    /**
     * Passed to the image picker and checked again in onActivityResult to recognise the picker's
     * result.
     */
    private int REQUEST_CODE = 120;
    private NinePicturesAdapter ninePicturesAdapter;
    private LoadingDialog mLoadingDialog;
    /**
     * The reply text of each successful upload, each followed by a comma. An empty string means no
     * upload has succeeded yet, and submit is blocked.
     */
    private String image = "";
    /**
     * Id of the chosen song, or empty when none is chosen; submit will not post while it is empty.
     */
    private String song = "";
    private String token;
    private PopupWindow popupWindow;
    private RecyclerView mRecyc_list;
    /**
     * Page number starting at 1 for the music list. It is reset each time the popup opens and
     * raised by one on each scroll to the bottom.
     */
    private int pageNo = 1;
    /**
     * All music records loaded so far in the open popup, added to page by page. Item clicks use
     * their position to index into it.
     */
    private List<MusicBean.ResultBean.RecordsBean> tempList;
    /**
     * Total record count reported by the server. It is 0 until the first page arrives, so no
     * further page can be asked for before then.
     */
    private int toal;
    private DynameBean dynameBean;
    /**
     * Count of image uploads still waiting for a reply; the loading dialog closes when it falls
     * back to zero.
     */
    private int uploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyname);
        new Screen().fullScreen(this, true);
        ButterKnife.bind(this);
        // Login token from preferences, empty if none is stored. Every request on this screen
        // sends it as its first argument.
        token = SharedPreferencesUtils.getParam(this, "token", "").toString();
        tempList = new ArrayList<>();
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setMessage("提交中");

        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The grid holds at most 9 pictures, and tapping its add cell opens the picker.
        ninePicturesAdapter = new NinePicturesAdapter(this, 9, new NinePicturesAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int position) {
                choosePhoto();
            }
        });
        gridview.setAdapter(ninePicturesAdapter);

        //添加音乐
        mRelaChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_music();
            }
        });
        //提交
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in the order song, image, text, so only the first missing item is
                // reported. For example, with no song and no text, only the music prompt appears.
                if (song.equals("")) {
                    TToast.show(DynameActivity.this, "请先添加音乐");
                } else {
                    if (image.equals("")) {
                        TToast.show(DynameActivity.this, "请先添加图片");
                    } else {
                        if (etContent.getText().toString().equals("")) {
                            TToast.show(DynameActivity.this, "请先添加内容");
                        } else {
                            initadd();
                            Log.d("sssss", song);
                        }
                    }
                }
            }
        });
    }

    ///相册刷选
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    /**
     * maxNum is 9 minus the pictures already in the grid. With 4 shown, the picker allows 5 more,
     * which keeps the grid at nine or fewer.
     */
    private void choosePhoto() {
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(true)
                // 确定按钮背景色
                .btnBgColor(Color.parseColor("#FF6781"))
                .title("")
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9 - ninePicturesAdapter.getPhotoCount())
                .build();
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from this picker is handled; a cancelled picker leaves the grid
        // and the uploads unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // The picker returns the chosen file paths under the key result.
            List<String> pathList = data.getStringArrayListExtra("result");
            // Pictures appear in the grid straight away, whether or not their later uploads
            // succeed.
            if (ninePicturesAdapter != null) {
                //显示所选图片
                ninePicturesAdapter.addAll(pathList);
            }
            ///上传图片
            for (int i = 0; i < pathList.size(); i++) {
                File file = new File(pathList.get(i));
                mLoadingDialog.show();
                uploading++;
                Retrofit retrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl("https://www.backend.example/app/")
                        .build();
                ApiService api = retrofit.create(ApiService.class);
                RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                // The picture is sent in form field file under its own file name.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                RequestBody descriptionString = RequestBody.create(
                        MediaType.parse("multipart/form-data"), "123");
                Call<LoginBean> call = api.upLoadImage("api/v1/taskReceive/upload", token, descriptionString, part);
                call.enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                        // The counter drops before the body is checked, so a non-200 reply still
                        // counts toward closing the dialog.
                        if (--uploading == 0) {
                            mLoadingDialog.dismiss();
                        }
                        if (response.body() != null && response.body().getCode() == 200) {
                            Log.i("tag", response.body().getMessage()
                            );
                            // After two successful uploads, image holds both replies joined by
                            // commas, with a trailing comma.
                            image = image + response.body().getMessage() + ",";
                            Log.i("tags", image
                            );
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable t) {
                        if (--uploading == 0) {
                            mLoadingDialog.dismiss();
                        }
                        // A failure only shows a toast; the picture stays in the grid but adds
                        // nothing to image.
                        TToast.show(DynameActivity.this, "网络未连接");
                    }
                });
            }
        }
    }

    ///选择具体音乐
    private void pop_music() {
        // Each opening starts again from page 1 with an empty list, so records from an earlier
        // opening are not shown twice.
        tempList.clear();
        pageNo = 1;
        View view = LayoutInflater.from(this).inflate(R.layout.pop_dyname, null);
        // The popup fills the screen and is focusable, so it receives key events such as back.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(view);
        mRecyc_list = view.findViewById(R.id.mRecyc_list);
        RelativeLayout layout = view.findViewById(R.id.mRela_music);
        ScrollBottomScrollView scroll = view.findViewById(R.id.scroll);
        mRecyc_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The outer ScrollBottomScrollView does the scrolling, and its scroll-to-bottom event
        // drives the paging.
        mRecyc_list.setNestedScrollingEnabled(false);
        //提高RecyclerView 性能而做的优化
        mRecyc_list.setHasFixedSize(true);
        //监听滑动到底部
        scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // Another page is asked for only while fewer records are loaded than the server
                // total. With toal 25 and 10 per page, pages 2 and 3 load; once tempList holds 25,
                // further bottom events do nothing.
                if (tempList.size() < toal) {
                    pageNo = pageNo + 1;
                    initmusic();
                }
            }
        });
        initmusic();

        // The no-music row clears song and resets the label, so submit will refuse again until a
        // song is picked.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mTextMusic.setTextColor(getResources().getColor(R.color.text_color));
                mTextMusic.setText("无音乐");
                song = "";
            }
        });

        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_dyname, null);
        //设置动画
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        //设置PopupWindow显示的位置
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    //音乐列表
    public void initmusic() {
        // Asks for page pageNo with 10 records per page. On code 200 it stores the total, adds the
        // records, and sets a new adapter over the whole of tempList with the click listener
        // attached again. Failures and other codes are ignored.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/app/")
                .build();
        MmMoneyApiService api = retrofit.create(MmMoneyApiService.class);
        Call<MusicBean> call = api.musicservice(token, pageNo, 10);
        call.enqueue(new Callback<MusicBean>() {
            @Override
            public void onResponse(Call<MusicBean> call, final Response<MusicBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        toal = response.body().getResult().getTotal();
                        final List<MusicBean.ResultBean.RecordsBean> list = response.body().getResult().getRecords();
                        tempList.addAll(list);
                        final MusicListAdapter adapter = new MusicListAdapter(DynameActivity.this, tempList);
                        mRecyc_list.setAdapter(adapter);
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                popupWindow.dismiss();
                                mTextMusic.setTextColor(getResources().getColor(R.color.bluee));
                                mTextMusic.setText(tempList.get(position).getName());
                                // song keeps the record's id; the name is only shown in the label.
                                song = tempList.get(position).getId();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<MusicBean> call, Throwable t) {

            }
        });
    }

    //添加
    public void initadd() {
        // Sends image, song and text as a DynameBean. On code 200 it shows the server message and
        // closes the screen; otherwise the screen stays open and nothing is shown.
        dynameBean = new DynameBean();
        dynameBean.setPhoto(image);
        dynameBean.setSong(song);
        dynameBean.setDynamicContent(etContent.getText().toString());
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/app/")
                .build();
        MainApiService api = retrofit.create(MainApiService.class);
        Call<ResignBean> call = api.adddynameservice(token, dynameBean);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        TToast.show(DynameActivity.this, response.body().getMessage());
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });

    }

    /**
     * Joins the grid's non-empty paths with semicolons and drops the last separator, so [a, "", b]
     * gives a;b. It returns an empty string when the list is null, empty or has only empty
     * entries.
     */
    private String getPictureString() {
        List<String> list_data = ninePicturesAdapter.getData();
        if (list_data != null && list_data.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list_data.size(); i++) {
                if (!TextUtils.isEmpty(list_data.get(i))) {
                    sb.append(list_data.get(i) + ";");
                }
            }
            // sb is empty only if every entry was skipped, and then lastIndexOf would find no
            // separator.
            if (!TextUtils.isEmpty(sb)) {
                String substring = sb.toString();
                return substring.substring(0, substring.lastIndexOf(";"));
            }
        }
        return "";
    }

}
