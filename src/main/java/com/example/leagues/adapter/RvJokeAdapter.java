/*
 * Binds a list of joke items into RecyclerView rows built from the adapter_crosstalk layout.
 * onCreateViewHolder inflates a row and caches its child views in SecKillViewHolder, and
 * onBindViewHolder fills those views from the item at the given position. The comma-separated img
 * field decides whether the row shows one large picture, a three-column grid of pictures, or no
 * picture. The ending of img decides whether a play marker shows. Tapping the like area reports
 * the position to the listener set through setOnItemClickListener. Tapping the details area opens
 * JokeDetailsActivity for that item.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.leagues.R;
import com.example.leagues.bean.JokeBean;
import com.example.leagues.find.JokeDetailsActivity;
import com.example.leagues.user.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @action 笑话adapter
 */
public class RvJokeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used for every Glide request and to start the details activity. The intent adds no new-task
     * flag, so this must be a context that can start an activity.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored by reference, not copied. Changes made to it appear only after the usual RecyclerView
     * notify calls.
     */
    private List<JokeBean.ResultBean> list;
    /**
     * Stays null until setOnItemClickListener is called, and the like click checks for that before
     * calling it.
     */
    private OnItemClickListener onItemClickListener;

    public RvJokeAdapter(Context context, List<JokeBean.ResultBean> list) {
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
        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so the row root's layout params are applied.
        View view = inflater.inflate(R.layout.adapter_crosstalk, parent, false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SecKillViewHolder viewHolder = (SecKillViewHolder) holder;

        // Content images get a center crop and then 10 px rounded corners, with a placeholder
        // shown while loading.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_launcher_background);
        RequestOptions.circleCropTransform();
        options.transforms(new CenterCrop(), new RoundedCorners(10));

        // The avatar uses the same steps but a 500 px corner radius, much rounder than the content
        // image.
        RequestOptions optionOssImage = new RequestOptions();
        optionOssImage.placeholder(R.drawable.ic_launcher_background);
        RequestOptions.circleCropTransform();
        optionOssImage.transforms(new CenterCrop(), new RoundedCorners(500));

        // A text-only joke (a null or empty img) hides the picture views.
        if (list.get(position).getImg()!=null && list.get(position).getImg().length()!=0){
            // For example, "a.jpg,b.jpg,c.jpg" splits into three entries and goes to the grid,
            // while "a.jpg" stays one entry and loads into the single view.
            String str[]=list.get(position).getImg().split(",");
            if(str.length==1){
                viewHolder.mImage_video.setVisibility(View.VISIBLE);
                viewHolder.mRecyc_attention.setVisibility(View.GONE);
                Glide.with(context).load(list.get(position).getImg()).apply(options).into(viewHolder.mImage_video);
            }else{
                List<String> listImage=new ArrayList<>();
                for (int i=0;i<str.length;i++){
                    listImage.add(str[i]);
                }
                viewHolder.mRecyc_attention.setVisibility(View.VISIBLE);
                viewHolder.mImage_video.setVisibility(View.GONE);
                // A new three-column grid manager and image adapter are built on every bind,
                // because a recycled row may still hold those of another item.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3,GridLayoutManager.VERTICAL,false);
                viewHolder.mRecyc_attention.setLayoutManager(gridLayoutManager);
                RvCrosstalkImageAdapter rvCrosstalkImageAdapter = new RvCrosstalkImageAdapter(context,listImage);
                viewHolder.mRecyc_attention.setAdapter(rvCrosstalkImageAdapter);
            }
        }else{
            viewHolder.mRecyc_attention.setVisibility(View.GONE);
            viewHolder.mImage_video.setVisibility(View.GONE);
        }
        String pinjie=list.get(position).getImg();
        // The last three characters decide whether the play marker shows; a missing or shorter
        // img value shows none.
        String substring = pinjie == null || pinjie.length() < 3 ? "" : pinjie.substring(pinjie.length() - 3, pinjie.length());
        // The check is case-sensitive: "clip.mp4" yields "mp4" and shows the marker, but
        // "clip.MP4" does not.
        if (substring.equals("mp4")){
            viewHolder.ll_starts.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ll_starts.setVisibility(View.GONE);
        }
        // The author avatar comes from the item and uses the rounder 500 px options.
        Glide.with(context).load(list.get(position).getAuthorAvatar()).apply(optionOssImage).into(viewHolder.image_head);
        // Concatenating with an empty string hands setText a String, so a numeric value is shown
        // as text rather than taken as a resource id. A null title shows as "null".
        viewHolder.mTextTitle.setText(""+list.get(position).getTitle());
        viewHolder.mTextAuthor.setText(list.get(position).getAuthorName());
        viewHolder.mText_bo.setText(""+list.get(position).getLikeNum());
        viewHolder.mText_ping.setText(""+list.get(position).getCommentNum());
        // In this row, the view found under text_time shows the share count.
        viewHolder.mText_time.setText(""+list.get(position).getShareNum());
        // The listener receives the position captured when this row was bound.
        viewHolder.mLinear_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        viewHolder.mLinear_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details screen receives the item's id and tableName as extras under those
                // two keys.
                Intent intent=new Intent(context, JokeDetailsActivity.class);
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
     * Looks up each child view once per created row, so binding does not search the view tree
     * again. Every id must exist in adapter_crosstalk, or binding fails on a null view.
     */
    class SecKillViewHolder extends RecyclerView.ViewHolder{

        private ImageView image_head;
        private ImageView mImage_video;
        private TextView mText_bo,mText_ping ,mText_time ,mTextTitle ,mTextAuthor;
        private LinearLayout mLinear_like ,mLinear_details;
        private RecyclerView mRecyc_attention;
        private ImageView ll_starts;

        public SecKillViewHolder(View itemView) {
            super(itemView);

            image_head=itemView.findViewById(R.id.image_head);
            mImage_video=itemView.findViewById(R.id.mImage_video);
            mTextTitle=itemView.findViewById(R.id.mText_title);
            mTextAuthor=itemView.findViewById(R.id.mText_Author);
            mText_bo=itemView.findViewById(R.id.mText_bo);
            mText_ping=itemView.findViewById(R.id.mText_ping);
            mText_time=itemView.findViewById(R.id.text_time);
            mRecyc_attention=itemView.findViewById(R.id.mRecyc_attention);
            mLinear_like=itemView.findViewById(R.id.mLinear_like);
            mLinear_details=itemView.findViewById(R.id.mLinear_details);
            ll_starts=itemView.findViewById(R.id.ll_starts);
        }
    }
}
