/*
 * Shows comments, each with an avatar, a like icon, an author, the comment text, a like count, a
 * time, and a collapsible list of replies driven by a nested ChildPlAdapter. onBindViewHolder
 * reads the record at the given position and wires the taps: the reply text and the like icon
 * report the position to two separate listeners, a tap on a reply reports the reply index together
 * with the comment position to onItem, and the reply bar toggles the nested list in place. Every
 * bind starts the nested list hidden, so expansion is not kept when a row is rebound.
 */
package com.example.leagues.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.leagues.R;
import com.example.leagues.bean.PlBean;
import com.example.leagues.user.ClickHelper;
import com.example.leagues.user.OnItemClickListener;

import java.util.List;

public class PlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PlBean.ResultBean.RecordsBean> list;
    private LayoutInflater layoutInflater;
    /**
     * Expand taps less collapse taps, over all rows. Each row toggles from its own reply list's
     * visibility, not from this count.
     */
    private int counts=0;
    private OnItemClickListener onItemClickListener,onItems;
    private OnItemClickListeners onItem;
    private OnItemClickListener onItemClickListeners;

    public PlAdapter(Context context, List<PlBean.ResultBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the reply-tap listener; it is read only when a reply is tapped, so it may be set
     * after binding.
     */
    public void setOnItem(OnItemClickListeners onItem) {
        this.onItem = onItem;
    }

    /**
     * Receives the comment position when the reply text is tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the comment position when the like icon is tapped.
     */
    public void setOnItemClickListeners(OnItemClickListener onItemClickListeners) {
        this.onItemClickListeners = onItemClickListeners;
    }

    public void setOnItems(OnItemClickListener onItems) {
        this.onItems = onItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_pl, parent, false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int positon) {
        final SecKillViewHolder secKillViewHolder = (SecKillViewHolder) holder;
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_launcher_background);
        RequestOptions.circleCropTransform();
        requestOptions.transforms(new CenterCrop(),new RoundedCorners(500));
       // The avatar must be non-null here: a value starting with "http" is loaded as is, and any
       // other value is appended to the fixed static-file base URL.
       if (list.get(positon).getAvatar().startsWith("http")){
           Glide.with(context).load(list.get(positon).getAvatar()).apply(requestOptions).into(secKillViewHolder.mImage_head);
       }else{
           Glide.with(context).load("http://www.media-files.example/app/sys/common/static/"+list.get(positon).getAvatar()).apply(requestOptions).into(secKillViewHolder.mImage_head);
       }
       // A like flag of exactly "0" shows find_like, and any other string shows ping_like; the
       // flag must be non-null because equals is called on it.
       if(list.get(positon).getUserLikeFlag().equals("0")){
           Glide.with(context).load(R.drawable.find_like).into(secKillViewHolder.mImage_like);
       }else{
           Glide.with(context).load(R.drawable.ping_like).into(secKillViewHolder.mImage_like);
       }
        //为recycleview设置布局
        secKillViewHolder.mRecyc_child.setVisibility(View.GONE);
        // A new vertical, non-reversed layout manager is given to the nested list on every bind.
        secKillViewHolder.mRecyc_child.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        secKillViewHolder.mText_Author.setText(list.get(positon).getNickname());
        secKillViewHolder.mText_title.setText(list.get(positon).getComment());
        // Appending "" turns the values into strings, so setText takes them as text; an int passed
        // alone would be read as a resource id.
        secKillViewHolder.mText_likenum.setText(list.get(positon).getStarNum()+"");
        secKillViewHolder.mText_time.setText(list.get(positon).getCreateTime()+"");
        // The reply list must be non-null. When there are replies, the bar shows the expand label
        // with the count (for example, 3 replies give "展开3条回复"), and a new ChildPlAdapter is built
        // over that list on every bind.
        if(list.get(positon).getMmCommentSonVOList().size()>0){
            secKillViewHolder.mLinear_child.setVisibility(View.VISIBLE);
            secKillViewHolder.mText_num.setText("展开"+list.get(positon).getMmCommentSonVOList().size()+"条回复");
            List<PlBean.ResultBean.RecordsBean.MmCommentSonVOListBean> mmCommentSonVOList = list.get(positon).getMmCommentSonVOList();
            ChildPlAdapter childPlAdapter=new ChildPlAdapter(context,mmCommentSonVOList);
            secKillViewHolder.mRecyc_child.setAdapter(childPlAdapter);
            // positon is final and captured here, so a reply tap is reported with this bind's
            // comment position; if the child reports 1 under the comment at position 4, onItem
            // gets (1, 4).
            childPlAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    if(onItem != null){
                        onItem.onItemClick(i,positon);
                    }
                }
            });

        }else{
            // With no replies the bar is hidden, so this row's toggle cannot be reached.
            secKillViewHolder.mLinear_child.setVisibility(View.GONE);
        }
        secKillViewHolder.mText_hui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(positon);
                }
            }
        });
        // Only reports the tap; nothing in this adapter changes the icon or the count until the
        // row is bound again.
        secKillViewHolder.mImage_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListeners!=null){
                    onItemClickListeners.onItemClick(positon);
                }
            }
        });
        secKillViewHolder.mImage_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickHelper.isFastDoubleClick()){
                }
            }
        });
       secKillViewHolder.mLinear_child.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Toggles this row's replies: a hidden list expands, a shown one collapses.
               if(secKillViewHolder.mRecyc_child.getVisibility()!=View.VISIBLE){
                   // Expanding sets the collapse label and the pack_up icon; collapsing rebuilds
                   // the expand label from this comment's current reply count and shows unfold.
                   ++counts;
                   secKillViewHolder.mText_num.setText("收起");
                   Glide.with(context).load(R.drawable.pack_up).into(secKillViewHolder.mImage_shou);
                   secKillViewHolder.mRecyc_child.setVisibility(View.VISIBLE);
               }else{
                   --counts;
                   secKillViewHolder.mText_num.setText("展开"+list.get(positon).getMmCommentSonVOList().size()+"条回复");
                   Glide.with(context).load(R.drawable.unfold).into(secKillViewHolder.mImage_shou);
                   secKillViewHolder.mRecyc_child.setVisibility(View.GONE);
               }
           }
       });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views, found once per inflated layout; the click handlers reach them through
     * the final holder captured at bind time.
     */
    class SecKillViewHolder extends RecyclerView.ViewHolder {

        ImageView mImage_head,mImage_like,mImage_shou;
        TextView mText_Author,mText_title,mText_time,mText_hui,mText_likenum,mText_num;
        LinearLayout mLinear_child;
        RecyclerView mRecyc_child;

        public SecKillViewHolder(View itemView) {
            super(itemView);
            mImage_head=itemView.findViewById(R.id.mImage_head);
            mText_Author=itemView.findViewById(R.id.mText_Author);
            mText_title=itemView.findViewById(R.id.mText_title);
            mText_time=itemView.findViewById(R.id.mText_time);
            mText_hui=itemView.findViewById(R.id.mText_hui);
            mImage_like=itemView.findViewById(R.id.mImage_like);
            mText_likenum=itemView.findViewById(R.id.mText_likenum);
            mText_num=itemView.findViewById(R.id.mText_num);
            mLinear_child=itemView.findViewById(R.id.mLinear_child);
            mRecyc_child=itemView.findViewById(R.id.mRecyc_child);
            mImage_shou=itemView.findViewById(R.id.mImage_shou);

        }
    }
    /**
     * Callback for reply taps: the first argument is the reply index, and the second is the parent
     * comment's position.
     */
    public interface OnItemClickListeners {
        void onItemClick(int i, int position);
    }
}
