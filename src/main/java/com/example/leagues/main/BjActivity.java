/*
 * Shows and edits the signed-in user's profile: avatar, display name, sex and introduction. On
 * creation it reads the stored token and device id, sends a statistics call, and loads the profile
 * with initdata, which fills the views and the nickname and summary fields. onResume reloads the
 * profile, so edits made in the name and introduction screens appear on return. An avatar change
 * goes either through camera capture or through gallery pick plus system crop, then uploadFile,
 * then update_pic, which sets the uploaded image as the avatar and reloads the profile. Each
 * request builds its own Retrofit instance on the same base URL, and all of them share
 * mLoadingDialog.
 */
package com.example.leagues.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.leagues.R;
import com.example.leagues.bean.GetSelfBean;
import com.example.leagues.bean.LoginBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.dialog.LoadingDialog;
import com.example.leagues.net.ApiService;
import com.example.leagues.net.MainApiService;
import com.example.leagues.net.StatisticsApiService;
import com.example.leagues.user.ClickHelper;
import com.example.leagues.user.Screen;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BjActivity extends AppCompatActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.image_head)
    ImageView imageHead;
    @BindView(R.id.edit_name)
    TextView editName;
    @BindView(R.id.mRela_nick)
    RelativeLayout mRelaNick;
    @BindView(R.id.text_sex)
    TextView textSex;
    @BindView(R.id.mText_sex)
    RelativeLayout mTextSex;
    @BindView(R.id.edit_summary)
    TextView editSummary;
    @BindView(R.id.reela_summary)
    RelativeLayout reelaSummary;
    /**
     * Request code for the gallery pick. The crop step uses PHOTO_REQUEST_CUT, and camera capture
     * uses the literal 101; onActivityResult tells the three flows apart by these values.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private static int PHOTO_REQUEST_CUT = 2;
    /**
     * Output location of the crop, set in crop() before the crop activity starts. The
     * PHOTO_REQUEST_CUT branch of onActivityResult turns it back into a File, so that branch
     * depends on crop() having run first in this same instance.
     */
    private Uri mUriFile;
    private LoadingDialog mLoadingDialog;
    /**
     * Read once in onCreate and passed as the first argument of each of the five network calls in
     * this class.
     */
    private String token;
    /**
     * Raw author name and introduction from the last successful profile load. They stay null until
     * initdata gets a 200 reply, and they are what the editor screens receive.
     */
    private String nickname;
    private String summary;
    /**
     * Server message from a successful upload, used by update_pic as the new avatar value.
     */
    private String img_url1;
    private String device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bj);
        ButterKnife.bind(this);
        new Screen().fullScreen(BjActivity.this, true);

        // The dialog stays up until the first initdata reply or failure dismisses it.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setMessage("请稍后");
        mLoadingDialog.show();

        // Missing preference keys fall back to the given default before toString.
        token = SharedPreferencesUtils.getParam(this, "token", "").toString();
        device = SharedPreferencesUtils.getParam(this, "deviceId", "").toString();
        String identification = SharedPreferencesUtils.getParam(this, "identification", "").toString();

        Date date = new Date();
        // Produces a 19-character local timestamp in year-month-day hour:minute:second form, which
        // is sent with the statistics call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String formatted = format.format(date);

        // initStart runs in parallel with initdata; its outcome does not affect the screen.
        initStart(formatted, identification);
        initdata();
    }

    /**
     * Reports a visit to the statistics endpoint with the token, the timestamp, the device id, the
     * stored identification and the fixed "8". Neither the reply nor a failure changes any state
     * or UI.
     */
    private void initStart(String formatted, String code) {
        Retrofit retrofit = new Retrofit.Builder().
                addConverterFactory(GsonConverterFactory.create()).
                baseUrl("https://www.leagues-api.example/youshi/").
                build();
        StatisticsApiService statisticsApiService = retrofit.create(StatisticsApiService.class);

        Call<ResignBean> call = statisticsApiService.Tzservice(token, formatted, device, code, "8");
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    ResignBean resignBean = response.body();
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the current profile and writes it into the avatar, sex, name and summary views. It
     * is called from onCreate, onResume and after each avatar or sex update, so on first start the
     * profile is requested twice.
     */
    private void initdata() {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.leagues-api.example/youshi/").build();
        MainApiService apiService = retrofit.create(MainApiService.class);
        Call<GetSelfBean> call = apiService.personservice(token);
        call.enqueue(new Callback<GetSelfBean>() {
            @Override
            public void onResponse(Call<GetSelfBean> call, Response<GetSelfBean> response) {
                // Dismissed before the body is checked, so any server reply closes the dialog,
                // including an empty or non-200 one.
                mLoadingDialog.dismiss();
                if (response.body() != null) {

                    // Only code 200 updates the views and fields; any other code leaves the
                    // previous values on screen.
                    if (response.body().getCode() == 200) {
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.drawable.ic_launcher_background);
                        RequestOptions circleCropTransform = RequestOptions.circleCropTransform();
                        // CenterCrop runs first so the bitmap fills the view, then RoundedCorners
                        // cuts 500 px corners from that cropped result.
                        options.transforms(new CenterCrop(), new RoundedCorners(500));
                        Glide.with(BjActivity.this).load(response.body().getResult().getAvatar()).apply(options).into(imageHead);

                        // "0" shows 男 and every other value shows 女; update_sex sends "0" and "1"
                        // to match.
                        if (response.body().getResult().getSex().equals("0")) {
                            textSex.setText("男");
                        } else {
                            textSex.setText("女");
                        }

                        // The unmasked name is kept here so the name editor receives the full
                        // value, not the masked text shown on screen.
                        nickname = response.body().getResult().getAuthorName();
                        summary = response.body().getResult().getBriefIntroduction();
                        // 11-character names (phone numbers) are shown masked
                        if (response.body().getResult().getAuthorName().length() == 11) {
                            // Keeps the first three and the last four characters; for example,
                            // "abcdefghijk" is shown as "abc****hijk".
                            editName.setText(response.body().getResult().getAuthorName().substring(0, 3) + "****" + response.body().getResult().getAuthorName().substring(7, 11));
                        } else {
                            editName.setText("" + response.body().getResult().getAuthorName());
                        }
                        // Concatenating with "" turns a null introduction into the text "null".
                        editSummary.setText("" + response.body().getResult().getBriefIntroduction());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSelfBean> call, Throwable t) {
                mLoadingDialog.dismiss();
                // Any transport failure shows the same offline toast; the views keep whatever they
                // showed before.
                TToast.show(BjActivity.this, "网络未连接");
            }
        });
    }

    @OnClick({R.id.back, R.id.image_head, R.id.mRela_nick, R.id.mText_sex, R.id.reela_summary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.image_head:
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                init_pic();
                break;
            case R.id.mRela_nick:
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(BjActivity.this, UpdatnameActivity.class);
                // Passes the raw name from the last profile load; it is null if no load has
                // succeeded yet.
                intent.putExtra("nickname", nickname);
                startActivity(intent);
                break;
            case R.id.mText_sex:
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                init_sex();
                break;
            case R.id.reela_summary:
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                Intent intent1 = new Intent(BjActivity.this, UpdateperActivity.class);
                // The summary travels under the extra key "nickname", so UpdateperActivity must
                // read that key.
                intent1.putExtra("nickname", summary);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a full-screen, focusable popup that offers the camera or the gallery. Each option
     * first checks its runtime permission. If the permission is missing, it only requests it with
     * code 200 and leaves the popup open, so the user taps the option again once it is granted.
     */
    private void init_pic() {
        //加载popupwindow的布局文件
        View viewcontent = LayoutInflater.from(this).inflate(R.layout.pop_avator, null);
        //新建popuwindows对象 两个参数是布局的宽和高
        final PopupWindow popupWindow = new PopupWindow(viewcontent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置内容
        popupWindow.setContentView(viewcontent);

        RelativeLayout mRela_pho = viewcontent.findViewById(R.id.mRela_pho);
        RelativeLayout mRela_pic = viewcontent.findViewById(R.id.mRela_pic);
        mRela_pho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera capture needs CAMERA; the popup is dismissed only on the path that
                // actually launches the camera.
                if (ContextCompat.checkSelfPermission(BjActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BjActivity.this, new String[]{Manifest.permission.CAMERA}, 200);
                } else {
                    popupWindow.dismiss();
                    imageCapture();
                }
            }
        });
        mRela_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery path is gated on WRITE_EXTERNAL_STORAGE, the same permission the
                // crop output file on external storage relies on.
                if (ContextCompat.checkSelfPermission(BjActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BjActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                } else {
                    popupWindow.dismiss();
                    openPhotos();
                }
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * Full-screen popup with two choices. Each choice closes the popup and sends its sex code
     * straight to update_sex, with no confirmation step.
     */
    private void init_sex() {
        //加载popupwindow的布局文件
        View viewcontent = LayoutInflater.from(this).inflate(R.layout.pop_sex, null);
        //新建popuwindows对象 两个参数是布局的宽和高
        final PopupWindow popupWindow = new PopupWindow(viewcontent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置内容
        popupWindow.setContentView(viewcontent);
        RelativeLayout mRela_man = viewcontent.findViewById(R.id.mRela_man);
        RelativeLayout mRela_woman = viewcontent.findViewById(R.id.mRela_woman);
        mRela_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                update_sex("0");
            }
        });
        mRela_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                update_sex("1");
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    private void openPhotos() {
        // The picker returns the chosen image's content Uri in the result intent's data, which
        // onActivityResult passes to crop.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }

    private void imageCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes to fileImg.jpg in external storage through this FileProvider Uri.
        // The authority must match the package name plus ".fileprovider" as declared in the
        // manifest provider.
        Uri uri = FileProvider.getUriForFile(
                this,
                this.getPackageName() + ".fileprovider",
                new File(Environment.getExternalStorageDirectory(), "fileImg.jpg")
        );
        // With EXTRA_OUTPUT set, the photo goes to that file instead of the result intent, which
        // is why the 101 branch ignores data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery branch needs a non-null intent because the picked Uri comes from
        // data.getData().
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // crop is called below whether or not the cursor is null or empty, so it does not
            // depend on this lookup.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            crop(selectedImage);
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // The crop writes to mUriFile, so data is required only as a success signal here, not
            // read.
            if (resultCode == RESULT_OK && data != null) {
                try {
                    mLoadingDialog.setMessage("上传中");
                    mLoadingDialog.show();
                    // new URI can throw URISyntaxException; the exception is only printed, and the
                    // dialog shown just above stays up in that case.
                    uploadFile(new File(new URI(mUriFile.toString())));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }else if (requestCode==101&&resultCode==RESULT_OK){
            // The camera path uploads the fixed capture file directly, with no crop step and no
            // call to show the loading dialog first.
            uploadFile(new File(Environment.getExternalStorageDirectory(), "fileImg.jpg"));
        }
    }

    /**
     * Launches the system crop activity on the picked image, with a 1:1 aspect ratio and a 300×300
     * output written as JPEG to tmp.jpg on external storage. The result comes back as
     * PHOTO_REQUEST_CUT.
     */
    private void crop(Uri selectedImage) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        //重要:对此一定要设置mUriFile
        intent.setDataAndType(selectedImage, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // Must be assigned before startActivityForResult, because the crop result handler reads
        // this field to find the file.
        mUriFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory
                ().getPath() + "/tmp.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUriFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Asks for the cropped image to be written to the output file instead of being returned as
        // a Bitmap extra.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Uploads the image as a multipart request. The form field is "file" and the part's filename
     * is the local file name, alongside a fixed text part. On success the server message is stored
     * in img_url1 and update_pic is chained; on failure the dialog is closed and a toast is shown.
     */
    public void uploadFile(File file) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.leagues-api.example/youshi/")
                .build();
        final ApiService api = retrofit.create(ApiService.class);
        final RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody name = RequestBody.create(MediaType.parse("multipart/form-data"), "123");
        // The endpoint path is passed per call rather than fixed in ApiService, relative to the
        // base URL.
        String taskReceive = "api/v1/taskReceive/upload";
        Call<LoginBean> call = api.upLoadImage(taskReceive, token, name, body);
        call.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                // Success needs a non-null body whose isSuccess() is true; anything else counts as
                // a failed upload.
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    TToast.show(BjActivity.this, "上传成功");
                    img_url1 = response.body().getMessage();
                    // The dialog is left open here on purpose; update_pic dismisses it when the
                    // avatar call finishes.
                    update_pic();
                } else {
                    mLoadingDialog.dismiss();
                    TToast.show(BjActivity.this, "上传失败");
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                mLoadingDialog.dismiss();
                TToast.show(BjActivity.this, "网络未连接");
            }
        });

    }

    /**
     * Sends img_url1 as the new avatar, closes the dialog, shows the server message if there is
     * one, and reloads the profile so the new avatar appears.
     */
    private void update_pic() {
        Retrofit retrofit = new Retrofit.Builder().
                addConverterFactory(GsonConverterFactory.create()).
                baseUrl("https://www.leagues-api.example/youshi/").
                build();
        MainApiService mainApiService = retrofit.create(MainApiService.class);

        Call<ResignBean> call = mainApiService.setAvatarservice(token, img_url1);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                mLoadingDialog.dismiss();
                if (response.body() != null) {
                    TToast.show(BjActivity.this, response.body().getMessage());
                }
                // Reloads on every server reply, even one with an empty body, so the screen shows
                // what the server now holds.
                initdata();
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {
                mLoadingDialog.dismiss();
                TToast.show(BjActivity.this, "网络未连接");
            }
        });
    }

    /**
     * Saves the chosen sex code and refreshes the profile, using the same reply handling as
     * update_pic.
     */
    private void update_sex(String sex) {
        Retrofit retrofit = new Retrofit.Builder().
                addConverterFactory(GsonConverterFactory.create()).
                baseUrl("https://www.leagues-api.example/youshi/").
                build();
        MainApiService mainApiService = retrofit.create(MainApiService.class);

        Call<ResignBean> call = mainApiService.setSexservice(token, sex);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                mLoadingDialog.dismiss();
                if (response.body() != null) {
                    TToast.show(BjActivity.this, response.body().getMessage());
                }
                initdata();
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {
                mLoadingDialog.dismiss();
                TToast.show(BjActivity.this, "网络未连接");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent's onPause and onResume are paired with the activity lifecycle so session
        // time is tracked for this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloading here shows changes saved in UpdatnameActivity or UpdateperActivity once the
        // user returns.
        initdata();
    }
}
