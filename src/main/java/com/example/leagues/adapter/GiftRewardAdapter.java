/*
 * Shows a ranked list of gift senders: each row loads the sender's avatar, puts a medal on the
 * first three positions, shows the nickname, and shows one line built from that sender's gift
 * list. onBindViewHolder does all the per-row work, reading the list held by reference along with
 * the title and titleSender fields, which carry the last built gift line across binds. The view
 * holder looks up its four views once, when the row layout is inflated.
 */
package com.example.leagues.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.leagues.R;
import com.example.leagues.bean.GiftRewardBean;
import com.example.leagues.user.OnItemClickListener;
import com.example.leagues.util.NumberToChineseUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftRewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GiftRewardBean.ResultBean> list;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    /**
     * The gift line is cached here and shared by all rows. It is rebuilt only when a different
     * sender is bound than last time.
     */
    private String title="";
    /**
     * Sender whose gifts are in title. It starts null so the first bind always builds the text.
     */
    private GiftRewardBean.ResultBean titleSender;

    /**
     * The caller's list is kept, not copied, so after changing it the caller must notify the
     * adapter before the rows match it again.
     */
    public GiftRewardAdapter(Context context, List<GiftRewardBean.ResultBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_gift_reward, parent, false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        SecKillViewHolder secKillViewHolder = (SecKillViewHolder) holder;
        String avatar = list.get(position).getAvatar();
        // The placeholder shows until the avatar loads; the large corner radius applied after
        // CenterCrop rounds the cropped square toward a circle.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_launcher_background);
        RequestOptions.circleCropTransform();
        requestOptions.transforms(new CenterCrop(),new RoundedCorners(500));
        // A null avatar starts no load; one starting with "http" is loaded as is, and any other
        // value is treated as a path and appended to a fixed static-file base URL.
        if(avatar!=null){
            if(avatar.startsWith("http")){
                Glide.with(context).load(avatar).apply(requestOptions).into(secKillViewHolder.mImage_head);
            }else{
                Glide.with(context).load("http://www.media-files.example/app/sys/common/static/"+avatar).apply(requestOptions).into(secKillViewHolder.mImage_head);
            }
        }
        // Visibility is set back to VISIBLE first because holders are recycled: a holder hidden at
        // position 5 and reused at position 0 would otherwise keep its medal hidden.
        secKillViewHolder.mImage_gold.setVisibility(View.VISIBLE);
        if(position==0){
            Glide.with(context).load(R.drawable.gold_medal).into(secKillViewHolder.mImage_gold);
        }else if(position==1){
            Glide.with(context).load(R.drawable.silver_medal).into(secKillViewHolder.mImage_gold);
        }else if(position==2){
            Glide.with(context).load(R.drawable.bronze_medal).into(secKillViewHolder.mImage_gold);
        }else{
            secKillViewHolder.mImage_gold.setVisibility(View.GONE);
        }
        secKillViewHolder.mText_Author.setText(list.get(position).getNickname());
        // Holds the converted quantity of each gift; it is new on each bind so index i matches
        // gift i, and it stays empty when the cached title is reused.
        List<String> list_text=new ArrayList<>();
        // Rebinding the same sender twice in a row reuses the cached title. New data at the same
        // position is another sender, so its title is built again.
        if(list.get(position)!=titleSender){
            titleSender=list.get(position);
            title="";
            // Joins each gift as quantity text, "个", then gift name, with "+" between gifts but
            // not after the last; for gifts (2, A) and (1, B) the title is
            // intToChinese(2)+"个A+"+intToChinese(1)+"个B". An empty gift list leaves the title
            // empty.
            for (int i = 0; i < list.get(position).getGiftList().size(); i++) {
                list_text.add(NumberToChineseUtil.intToChinese(list.get(position).getGiftList().get(i).getQuantity()));
                if(i+1==list.get(position).getGiftList().size()){
                    title+=list_text.get(i)+"个"+list.get(position).getGiftList().get(i).getGiftName();
                }else{
                    title+=list_text.get(i)+"个"+list.get(position).getGiftList().get(i).getGiftName()+"+";
                }

            }
        }
        // The fixed prefix is added only at display time, so the cached title holds just the gift
        // part.
        secKillViewHolder.mText_gift.setText("送来"+title);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the avatar, medal, gift and name views once per inflated layout, so binding does not
     * search the view tree again.
     */
    class SecKillViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImage_head,mImage_gold;
        private TextView mText_gift,mText_Author;

        public SecKillViewHolder(View itemView) {
            super(itemView);
            mImage_head=itemView.findViewById(R.id.mImage_head);
            mImage_gold=itemView.findViewById(R.id.mImage_gold);
            mText_gift=itemView.findViewById(R.id.mText_gift);
            mText_Author=itemView.findViewById(R.id.mText_Author);
        }
    }
}
