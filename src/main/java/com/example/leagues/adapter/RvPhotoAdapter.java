/*
 * Shows joke-type items as picture rows, reusing the adapter_mirror layout. onCreateViewHolder
 * inflates a row and caches its views. onBindViewHolder loads the item's img with rounded corners,
 * sets the fixed find_user avatar, and fills the title, author, page views and comments. A tap on
 * the mLinear_video area opens PictureDetailsActivity with that item's id and tableName.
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
import com.example.leagues.bean.JokeBean;
import com.example.leagues.find.PictureDetailsActivity;
import com.example.leagues.user.OnItemClickListener;

import java.util.List;

/**
 * @action 照片adapter
 */
public class RvPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide loads and for starting the picture details activity. Because no new-task flag
     * is added, it must be able to start an activity.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored as given, without a copy. Its size is the row count, so later changes need a
     * RecyclerView notify call to show.
     */
    private List<JokeBean.ResultBean> list;
    private OnItemClickListener onItemClickListener;

    public RvPhotoAdapter(Context context, List<JokeBean.ResultBean> list) {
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
        // Inflated without attaching, since RecyclerView adds the row. The parent supplies layout
        // params for the row root.
        View view = inflater.inflate(R.layout.adapter_mirror, parent, false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SecKillViewHolder viewHolder = (SecKillViewHolder) holder;

        // Builds a center crop followed by 10 px rounded corners, plus a placeholder shown while
        // loading.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_launcher_background);
        RequestOptions.circleCropTransform();
        options.transforms(new CenterCrop(), new RoundedCorners(10));
        Glide.with(context).load(list.get(position).getImg()).apply(options).into(viewHolder.mImage_video);
        // The avatar is always the local find_user drawable, whatever the item holds.
        Glide.with(context).load(R.drawable.find_user).into(viewHolder.image_head);
        viewHolder.mTextTitle.setText(""+list.get(position).getTitle());
        viewHolder.mTextAuthor.setText(list.get(position).getAuthorName());
        // The empty-string prefix makes setText receive text, so a number is not looked up as a
        // resource id. A null value shows as "null".
        viewHolder.mText_bo.setText(""+list.get(position).getPageView());
        viewHolder.mText_ping.setText(""+list.get(position).getCommentNum());
        // The handler uses the position captured at bind time to pick the item whose id and
        // tableName become extras.
        viewHolder.mLinear_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, PictureDetailsActivity.class);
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
     * Finds each child view once when the row is created. Every id must exist in adapter_mirror,
     * or binding fails on a null view.
     */
    class SecKillViewHolder extends RecyclerView.ViewHolder{

        private ImageView image_head;
        private ImageView mImage_video;
        private TextView mText_bo,mText_ping,mTextTitle,mTextAuthor;
        private LinearLayout mLinear_video;

        public SecKillViewHolder(View itemView) {
            super(itemView);

            image_head=itemView.findViewById(R.id.image_head);
            mImage_video=itemView.findViewById(R.id.mImage_video);
            mTextTitle=itemView.findViewById(R.id.mText_title);
            mTextAuthor=itemView.findViewById(R.id.mText_Author);
            mText_bo=itemView.findViewById(R.id.mText_bo);
            mText_ping=itemView.findViewById(R.id.mText_ping);
            mLinear_video=itemView.findViewById(R.id.mLinear_video);
        }
    }
}
