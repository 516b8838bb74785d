/*
 * Binds video items into RecyclerView rows from the adapter_video layout. onCreateViewHolder
 * inflates a row and caches its views. onBindViewHolder picks the cover source: the video URL when
 * img is null or empty, img itself when it starts with "http", or img appended to a fixed static
 * base URL otherwise. It then shows the fixed find_user avatar, fills the title, author, page
 * views and comments, and formats the duration as minutes and seconds. Tapping the mLinear_click
 * area opens VideosActivity with the item's id and tableName.
 */
package com.example.leagues.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.leagues.R;
import com.example.leagues.bean.WomenBean;
import com.example.leagues.find.VideosActivity;
import com.example.leagues.user.OnItemClickListener;

import java.util.List;

/**
 * @action 女人adapter
 */
public class RvWomenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide and for starting VideosActivity. No new-task flag is set, so it must be able
     * to start an activity.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored by reference, not copied. It must not be null, because getItemCount reads its size
     * directly.
     */
    private List<WomenBean.ResultBean> list;
    private OnItemClickListener onItemClickListener;

    public RvWomenAdapter(Context context, List<WomenBean.ResultBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.adapter_video, parent, false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SecKillViewHolder viewHolder = (SecKillViewHolder) holder;

        // A center crop and then 10 px rounded corners, with a placeholder until the image
        // arrives.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_launcher_background);
        RequestOptions.circleCropTransform();
        options.transforms(new CenterCrop(), new RoundedCorners(10));
        // A null or empty img falls back to the video URL.
        if (list.get(position).getImg()==null || list.get(position).getImg().length() == 0){
            Glide.with(context).load(list.get(position).getVideoUrl()).apply(options).into(viewHolder.mImage_video);
        }else{
            String img=list.get(position).getImg();
            // relative paths are served from the static resource directory
            if (img.startsWith("http")){
                Glide.with(context).load(list.get(position).getImg()).apply(options).into(viewHolder.mImage_video);
            }else{
                // For example, img "a/b.jpg" is loaded from the fixed base URL followed by
                // "a/b.jpg". Values starting with "http", which includes "https", skip this step.
                Glide.with(context).load("http://www.media-host.example/app/sys/common/static/"+img).apply(options).into(viewHolder.mImage_video);
            }

        }
        // The avatar is always the local find_user drawable.
        Glide.with(context).load(R.drawable.find_user).into(viewHolder.image_head);
        viewHolder.mTextTitle.setText(""+list.get(position).getTitle());
        viewHolder.mTextAuthor.setText(list.get(position).getAuthorName());
        // The empty-string prefix turns a count into text, so setText does not treat it as a
        // resource id.
        viewHolder.mText_bo.setText(""+list.get(position).getPageView());
        viewHolder.mText_ping.setText(""+list.get(position).getCommentNum());
        // Pads seconds under ten with a zero. For example, 59 gives "0:59", 60 gives "1:00" and
        // 130 gives "2:10".
        if (list.get(position).getDuration()%60 >=10){
            viewHolder.mText_time.setText(list.get(position).getDuration()/60+":"+list.get(position).getDuration()%60);
        }else{
            viewHolder.mText_time.setText(list.get(position).getDuration()/60+":0"+list.get(position).getDuration()%60);
        }
        // The click reads the item at the position captured when this row was bound.
        viewHolder.mLinear_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, VideosActivity.class);
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("tableName",list.get(position).getTableName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds each child view once per created row. Every id must exist in adapter_video, or binding
     * fails on a null view.
     */
    class SecKillViewHolder extends RecyclerView.ViewHolder{

        private ImageView image_head;
        private ImageView mImage_video;
        private TextView mText_bo,mText_ping,mText_time,mTextTitle,mTextAuthor;
        private LinearLayout mLinear_click;

        public SecKillViewHolder(View itemView) {
            super(itemView);

            image_head=itemView.findViewById(R.id.image_head);
            mImage_video=itemView.findViewById(R.id.mImage_video);
            mTextTitle=itemView.findViewById(R.id.mText_title);
            mTextAuthor=itemView.findViewById(R.id.mText_Author);
            mText_bo=itemView.findViewById(R.id.mText_bo);
            mText_ping=itemView.findViewById(R.id.mText_ping);
            mText_time=itemView.findViewById(R.id.text_time);
            mLinear_click=itemView.findViewById(R.id.mLinear_click);
        }
    }
}
