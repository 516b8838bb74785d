/*
 * Shows one image per path string in a grid cell, and is used by RvCrosstalkAdapter for items that
 * carry several images. A path that starts with "http" is loaded as it is, and any other path is
 * appended to a fixed static-files base URL.
 */
package com.example.leagues.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.leagues.R;
import com.example.leagues.user.OnItemClickListener;

import java.util.List;

public class RvCrosstalkImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private Context context;
    private List<String> list;
    private LayoutInflater inflater;

    public RvCrosstalkImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell inflates adapter_gameimage, which holds the single image_detail view.
        View view=inflater.inflate(R.layout.adapter_gameimage,parent,false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SecKillViewHolder secKillHolder= (SecKillViewHolder) holder;
        // Each entry is one part of a comma-split img string, so it may be either a full URL or a
        // relative path.
        String str=list.get(position);

        RequestOptions options=new RequestOptions();
        options.placeholder(R.drawable.ic_launcher_background);
        RequestOptions.circleCropTransform();
        // The picture shows a placeholder while it loads, then a center crop with 20 px rounded
        // corners.
        options.transforms(new CenterCrop(), new RoundedCorners(20));
        if(str.startsWith("http")){
            Glide.with(context).load(str).apply(options).into(secKillHolder.image_detail);
        }else{
            // relative paths are served from the backend's static folder
            Glide.with(context).load("http://www.media.example/youshi/sys/common/static/"+str).apply(options).into(secKillHolder.image_detail);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds only the image view, so the adapter needs no other lookups per cell.
     */
    class SecKillViewHolder extends RecyclerView.ViewHolder {

        private ImageView image_detail;

        public SecKillViewHolder(View itemView) {
            super(itemView);
            image_detail = itemView.findViewById(R.id.image_detail);
        }
    }
}
