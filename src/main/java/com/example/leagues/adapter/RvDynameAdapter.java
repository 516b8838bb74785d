/*
 * Binds the records of a dynamic-post list to rows that show at most one picture, the author's
 * avatar and name, a title and like, comment and share counts. It follows the same layout and
 * click scheme as RvCrosstalkAdapter, but the nested grid is always hidden. When img lists several
 * pictures, only the first one is shown. A tap on the like area passes the row position to the
 * registered listener. A tap on the details area opens DyDetailActivity with the record's id and
 * tableName.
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
import com.example.leagues.bean.DynamelistBean;
import com.example.leagues.main.DyDetailActivity;
import com.example.leagues.user.OnItemClickListener;

import java.util.List;

/**
 * 动态的适配器
 */
public class RvDynameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until set, and like taps do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private Context context;
    /**
     * The adapter keeps the caller's list reference, so changes to it show only after the caller
     * notifies the adapter.
     */
    private List<DynamelistBean.ResultBean.RecordsBean> list;
    private LayoutInflater inflater;

    public RvDynameAdapter(Context context, List<DynamelistBean.ResultBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The adapter_dynamic layout is inflated without attaching it, because RecyclerView adds
        // the row itself.
        View view=inflater.inflate(R.layout.adapter_dynamic,parent,false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SecKillViewHolder secKillHolder= (SecKillViewHolder) holder;

        // The post picture gets a center crop with 10 px corners, and a placeholder while it
        // loads.
        RequestOptions options=new RequestOptions();
        options.placeholder(R.drawable.ic_launcher_background);
        RequestOptions.circleCropTransform();
        options.transforms(new CenterCrop(), new RoundedCorners(10));

        // The avatar gets a 500 px corner radius, which rounds any image under 1000 px across into
        // a circle.
        RequestOptions options1=new RequestOptions();
        options1.placeholder(R.drawable.ic_launcher_background);
        RequestOptions.circleCropTransform();
        options1.transforms(new CenterCrop(), new RoundedCorners(500));

        // A post without pictures (a null or empty img) hides the picture views.
        if (list.get(position).getImg()!=null && list.get(position).getImg().length()!=0){
            // For example, an img of "a.jpg,b.jpg" splits into two parts, but only split[0],
            // "a.jpg", is loaded.
            String str = list.get(position).getImg();
            String[] split = str.split(",");
            secKillHolder.mImage_video.setVisibility(View.VISIBLE);
            // The grid is hidden in both branches, so this adapter never shows more than one
            // picture per post.
            secKillHolder.mRecyc_attention.setVisibility(View.GONE);
            Glide.with(context).load(split[0]).apply(options).into(secKillHolder.mImage_video);
        }else {
            secKillHolder.mRecyc_attention.setVisibility(View.GONE);
            secKillHolder.mImage_video.setVisibility(View.GONE);
        }

        // The avatar URL is loaded as it is, with no prefix added to relative paths.
        Glide.with(context).load(list.get(position).getAuthorAvatar()).apply(options1).into(secKillHolder.image_head);
        // The "" concatenation keeps numeric counts away from the setText(int) resource-id
        // overload and turns a null title into the text "null".
        secKillHolder.mTextTitle.setText(""+list.get(position).getTitle());
        secKillHolder.mTextAuthor.setText(list.get(position).getAuthorName());
        secKillHolder.mText_bo.setText(""+list.get(position).getLikeNum());
        secKillHolder.mText_ping.setText(""+list.get(position).getCommentNum());
        // The share count fills the view held as mText_time.
        secKillHolder.mText_time.setText(""+list.get(position).getShareNum());

        secKillHolder.mLinear_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The click reports the position captured at bind time.
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        secKillHolder.mLinear_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the post detail screen and passes the record's id and tableName as extras.
                Intent intent=new Intent(context, DyDetailActivity.class);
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
     * This holder has the same views as RvCrosstalkAdapter's except the play marker, which this
     * layout does not use.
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

        public SecKillViewHolder(View itemView) {
            super(itemView);
            image_head = itemView.findViewById(R.id.image_head);
            mImage_video = itemView.findViewById(R.id.mImage_video);
            mTextTitle = itemView.findViewById(R.id.mText_title);
            mTextAuthor = itemView.findViewById(R.id.mText_Author);
            mText_bo = itemView.findViewById(R.id.mText_bo);
            mText_ping = itemView.findViewById(R.id.mText_ping);
            mText_time = itemView.findViewById(R.id.text_time);
            mRecyc_attention = itemView.findViewById(R.id.mRecyc_attention);
            mLinear_like = itemView.findViewById(R.id.mLinear_like);
            mLinear_details = itemView.findViewById(R.id.mLinear_details);
        }
    }
}
