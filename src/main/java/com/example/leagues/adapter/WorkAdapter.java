/*
 * Shows content records from TrackBean, each row with a cover image in mImage_video, a second
 * image in mImage_pic and a tap that opens a detail screen. formatType drives all three: how
 * videoUrl becomes an image address, which of two drawables goes into mImage_pic, and which
 * activity the tap starts. Every screen opened this way receives the record's id and tableName as
 * intent extras. Glide loads into the holder's views with a placeholder, a centre crop and rounded
 * corners.
 */
package com.example.leagues.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.leagues.R;
import com.example.leagues.bean.TrackBean;
import com.example.leagues.find.JokeDetailsActivity;
import com.example.leagues.find.PictureDetailsActivity;
import com.example.leagues.find.VideosActivity;
import com.example.leagues.main.DyDetailActivity;
import com.example.leagues.main.VideActivity;
import com.example.leagues.user.OnItemClickListener;

import java.util.List;

public class WorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<TrackBean.ResultBean.RecordsBean>list;
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public WorkAdapter(Context context, List<TrackBean.ResultBean.RecordsBean>list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.adapter_work, viewGroup, false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        SecKillViewHolder secKillViewHolder  = (SecKillViewHolder) viewHolder;
        // Options for the cover load: a placeholder shown while loading, then a centre crop
        // followed by 10-pixel rounded corners.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_launcher_background);
        RequestOptions.circleCropTransform();
        options.transforms(new CenterCrop(), new RoundedCorners(10));
        //文章类型（1视频/2图片/3搞笑段子/4动漫段子  0正文）

            if(list.get(i).getVideoUrl()!=null){
                if(list.get(i).getVideoUrl().length()!=0){
                    // Types 2, 3 and 4 hold a comma-separated list of addresses and only the first
                    // is shown: "a.jpg,b.jpg" loads "a.jpg", and a value with no comma loads as a
                    // whole.
                    if (list.get(i).getFormatType()==2){
                        String[] str=list.get(i).getVideoUrl().split(",");
                        Glide.with(context).load(str[0]).apply(options).into(secKillViewHolder.mImage_video);
                    }else if (list.get(i).getFormatType()==3){
                        String[] str=list.get(i).getVideoUrl().split(",");
                        Glide.with(context).load(str[0]).apply(options).into(secKillViewHolder.mImage_video);
                    }else if(list.get(i).getFormatType()==4){
                        String[] str=list.get(i).getVideoUrl().split(",");
                        Glide.with(context).load(str[0]).apply(options).into(secKillViewHolder.mImage_video);
                    } else{
                        // A value starting with "http" is absolute and loads as is; anything else,
                        // e.g. "upload/x.png", is treated as a relative path and given the fixed
                        // static-file base in front.
                        String str=list.get(i).getVideoUrl().substring(0,4);
                        if(str.equals("http")){
                            Glide.with(context).load(list.get(i).getVideoUrl()).apply(options).into(secKillViewHolder.mImage_video);
                        }else {
                            Glide.with(context).load("http://www.media.example/app/sys/common/static/"+list.get(i).getVideoUrl()).apply(options).into(secKillViewHolder.mImage_video);
                        }
                    }

                }
            }
        // Types 0 and 1 get main_bo and any other type gets main_pic; this runs even when videoUrl
        // is null or empty.
        if(list.get(i).getFormatType()==1||list.get(i).getFormatType()==0){
            Glide.with(context).load(R.drawable.main_bo).into(secKillViewHolder.mImage_pic);
        }else {
            Glide.with(context).load(R.drawable.main_pic).into(secKillViewHolder.mImage_pic);
        }
        // The whole mRela_video area opens the record; the screen is chosen at click time from
        // list.get(i) at the bind-time position.
        secKillViewHolder.mRela_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing: 2 opens PictureDetailsActivity, 3 JokeDetailsActivity, 1 VideosActivity
                // and 4 DyDetailActivity, while 0 and any unlisted type fall through to
                // VideActivity.
                if (list.get(i).getFormatType()==2){
                    Intent intent = new Intent(context, PictureDetailsActivity.class);
                    intent.putExtra("id",list.get(i).getId());
                    intent.putExtra("tableName",list.get(i).getTableName());
                    context.startActivity(intent);
                }else if(list.get(i).getFormatType()==3){
                    Intent intent = new Intent(context, JokeDetailsActivity.class);
                    intent.putExtra("id",list.get(i).getId());
                    intent.putExtra("tableName",list.get(i).getTableName());
                    context.startActivity(intent);
                } else if(list.get(i).getFormatType()==1){
                    Intent intent = new Intent(context, VideosActivity.class);
                    intent.putExtra("id",list.get(i).getId());
                    intent.putExtra("tableName",list.get(i).getTableName());
                    context.startActivity(intent);
                } else if(list.get(i).getFormatType()==4){
                    Intent intent = new Intent(context, DyDetailActivity.class);
                    intent.putExtra("id",list.get(i).getId());
                    intent.putExtra("tableName",list.get(i).getTableName());
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, VideActivity.class);
                    intent.putExtra("id",list.get(i).getId());
                    intent.putExtra("tableName",list.get(i).getTableName());
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the size of the record list held by reference from the constructor.
        return list.size();
    }

    /**
     * Caches the tap area and both image views once per inflated row.
     */
    class SecKillViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRela_video;
        private ImageView mImage_video;
        private ImageView mImage_pic;
        public SecKillViewHolder(View view) {
            super(view);
            mRela_video = view.findViewById(R.id.mRela_video);
            mImage_video = view.findViewById(R.id.mImage_video);
            mImage_pic = view.findViewById(R.id.mImage_pic);
        }
    }

}
