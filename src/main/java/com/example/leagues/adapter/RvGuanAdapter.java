/*
 * Lists the authors the user follows, each with a rounded avatar, a name and a follow button. Two
 * separate listeners report taps: one for the follow button and one for the whole row, and both
 * receive the row index. An avatar path that starts with "http" is loaded directly, and any other
 * path is appended to a fixed static-files base URL.
 */
package com.example.leagues.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.leagues.R;
import com.example.leagues.bean.AuthorGuanBean;
import com.example.leagues.user.OnItemClickListener;

import java.util.List;

/**
 * 关注作者列表的适配器
 */
public class RvGuanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps the caller's list reference, and getItemCount reads its current size.
     */
    private Context context;
    private List<AuthorGuanBean.ResultBean> list;
    private LayoutInflater layoutInflater;
    // click on the follow button
    private OnItemClickListener onItemClickListener;
    // click on the row
    private OnItemClickListener onItemClickListeners;

    /**
     * Neither listener is set here; each stays null until its setter is called, and taps are
     * ignored until then.
     */
    public RvGuanAdapter(Context context, List<AuthorGuanBean.ResultBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListeners(OnItemClickListener onItemClickListeners) {
        this.onItemClickListeners = onItemClickListeners;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_guan, parent, false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        SecKillViewHolder secKillViewHolder = (SecKillViewHolder) holder;
        RequestOptions options = new RequestOptions();
        // No placeholder is set, so the view shows no substitute image while the avatar loads; the
        // avatar gets a center crop with 50 px corners.
        options.transforms(new CenterCrop(), new RoundedCorners(50));
        if (list.get(i).getAvatar().startsWith("http")) {
            Glide.with(context).load(list.get(i).getAvatar()).apply(options).into(secKillViewHolder.mImage_head);
        } else {
            Glide.with(context).load("http://www.media.example/app/sys/common/static/" + list.get(i).getAvatar()).apply(options).into(secKillViewHolder.mImage_head);
        }
        secKillViewHolder.mText_name.setText(list.get(i).getAuthorName());
        // A tap on the follow button goes to onItemClickListener.
        secKillViewHolder.btn_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(i);
                }
            }
        });
        // A tap on the whole row goes to onItemClickListeners, a separate listener from the one
        // for the follow button.
        secKillViewHolder.mRela_guan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListeners != null) {
                    onItemClickListeners.onItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each holder looks up its row container, avatar, name and follow button once, when it is
     * created.
     */
    class SecKillViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRela_guan;
        private ImageView mImage_head;
        private TextView mText_name;
        private Button btn_attention;

        public SecKillViewHolder(View itemView) {
            super(itemView);
            mRela_guan = itemView.findViewById(R.id.mRela_guan);
            mImage_head = itemView.findViewById(R.id.mImage_head);
            mText_name = itemView.findViewById(R.id.mText_name);
            btn_attention = itemView.findViewById(R.id.btn_attention);
        }
    }
}
