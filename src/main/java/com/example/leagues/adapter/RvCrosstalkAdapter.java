/*
 * Binds the items of one discover category to rows, each with a picture area, the author's avatar
 * and name, a title and three counters. The item's img string picks the picture layout: with one
 * entry it goes into a single image, and with several comma-separated entries it goes into a
 * nested 3-column grid run by RvCrosstalkImageAdapter. An img that ends in "mp4" also shows a play
 * marker. A tap on the like area passes the row position to the registered OnItemClickListener. A
 * tap on the details area opens JokeDetailsActivity with the item's id and tableName.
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
import com.example.leagues.bean.FindBean;
import com.example.leagues.find.JokeDetailsActivity;
import com.example.leagues.user.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 创造 -- 段子
 */
public class RvCrosstalkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until setOnItemClickListener is called, and like taps are ignored while it is
     * null.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private Context context;
    /**
     * The adapter keeps the caller's list reference, so getItemCount and every bind read whatever
     * that list holds at the time.
     */
    private List<FindBean.ResultBean.DiscoverItemListBean> list;
    private LayoutInflater inflater;

    public RvCrosstalkAdapter(Context context, List<FindBean.ResultBean.DiscoverItemListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row gets proper layout params.
        View view=inflater.inflate(R.layout.adapter_crosstalk,parent,false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SecKillViewHolder.
        SecKillViewHolder secKillHolder= (SecKillViewHolder) holder;

        // Options for the main picture: a placeholder while it loads, then a center crop followed
        // by 10 px rounded corners.
        RequestOptions options=new RequestOptions();
        options.placeholder(R.drawable.ic_launcher_background);
        RequestOptions.circleCropTransform();
        options.transforms(new CenterCrop(), new RoundedCorners(10));

        // Options for the avatar: for any image under 1000 px across, a 500 px corner radius is
        // more than half its side, so the corners meet and it shows as round.
        RequestOptions options1=new RequestOptions();
        options1.placeholder(R.drawable.ic_launcher_background);
        RequestOptions.circleCropTransform();
        options1.transforms(new CenterCrop(), new RoundedCorners(500));

        if (list.size()!=0){
            String str = list.get(position).getImg();
            // For example, "a.jpg,b.jpg,c.jpg" gives length 3 and the grid, while "a.jpg" gives
            // length 1 and the single image; split drops trailing empty parts, so "a.jpg," also
            // gives 1.
            String[] split = str.split(",");
            if (split.length==1){
                secKillHolder.mImage_video.setVisibility(View.VISIBLE);
                secKillHolder.mRecyc_attention.setVisibility(View.GONE);
                // With a single entry the whole img string equals split[0], so loading getImg()
                // directly gives the same image.
                Glide.with(context).load(list.get(position).getImg()).apply(options).into(secKillHolder.mImage_video);
            }else {
                // The parts are copied into a List because RvCrosstalkImageAdapter takes a
                // List<String> rather than an array.
                List<String> strlist=new ArrayList<>();
                for (int i=0;i<split.length;i++){
                    strlist.add(split[i]);
                }
                secKillHolder.mRecyc_attention.setVisibility(View.VISIBLE);
                secKillHolder.mImage_video.setVisibility(View.GONE);

                // A new layout manager and adapter are set on every bind, so a recycled holder
                // shows this item's images and not the ones from its previous row.
                GridLayoutManager gridLayoutManager=new GridLayoutManager(context,3,GridLayoutManager.VERTICAL,false);
                secKillHolder.mRecyc_attention.setLayoutManager(gridLayoutManager);
                RvCrosstalkImageAdapter rvCrosstalkImageAdapter=new RvCrosstalkImageAdapter(context,strlist);
                secKillHolder.mRecyc_attention.setAdapter(rvCrosstalkImageAdapter);
            }
        }else {
            secKillHolder.mRecyc_attention.setVisibility(View.GONE);
            secKillHolder.mImage_video.setVisibility(View.GONE);
        }

        // The suffix test runs on the whole img string, so for a multi-entry value only the last
        // entry decides whether the play marker shows.
        if (list.get(position).getImg().endsWith("mp4")){
            secKillHolder.ll_starts.setVisibility(View.VISIBLE);
        }else {
            secKillHolder.ll_starts.setVisibility(View.GONE);
        }

        Glide.with(context).load(list.get(position).getAuthorAvatar()).apply(options1).into(secKillHolder.image_head);
        // Concatenating with "" turns each value into text, so a numeric count is never passed to
        // the setText(int) overload, which expects a resource id.
        secKillHolder.mTextTitle.setText(""+list.get(position).getTitle());
        secKillHolder.mTextAuthor.setText(list.get(position).getAuthorName());
        secKillHolder.mText_bo.setText(""+list.get(position).getLikeNum());
        secKillHolder.mText_ping.setText(""+list.get(position).getCommentNum());
        // The share count goes into the view held as mText_time.
        secKillHolder.mText_time.setText(""+list.get(position).getShareNum());

        secKillHolder.mLinear_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position used here is the one captured when the row was bound.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

       secKillHolder.mLinear_details.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The detail screen gets the item's id and tableName under the extra keys "id" and
               // "tableName".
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
     * Looks up each row view once per holder, so binds only set content on the saved references.
     */
    class SecKillViewHolder extends RecyclerView.ViewHolder {

        private ImageView image_head;
        private ImageView mImage_video;
        private TextView mTextTitle;
        private TextView mTextAuthor;
        private TextView mText_bo;
        private TextView mText_ping;
        private TextView mText_time;
        private RecyclerView mRecyc_attention;
        private LinearLayout mLinear_like,mLinear_details;
        private ImageView ll_starts;

        public SecKillViewHolder(View itemView) {
            super(itemView);
            image_head = itemView.findViewById(R.id.image_head);
            mImage_video = itemView.findViewById(R.id.mImage_video);
            mTextTitle = itemView.findViewById(R.id.mText_title);
            mTextAuthor = itemView.findViewById(R.id.mText_Author);
            mText_bo = itemView.findViewById(R.id.mText_bo);
            mText_ping = itemView.findViewById(R.id.mText_ping);
            // mText_time is bound to R.id.text_time and shows the share count.
            mText_time = itemView.findViewById(R.id.text_time);
            mRecyc_attention = itemView.findViewById(R.id.mRecyc_attention);
            mLinear_like = itemView.findViewById(R.id.mLinear_like);
            mLinear_details = itemView.findViewById(R.id.mLinear_details);
            ll_starts = itemView.findViewById(R.id.ll_starts);
        }
    }
}
