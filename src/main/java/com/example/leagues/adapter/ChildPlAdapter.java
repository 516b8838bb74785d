/*
 * Shows a list of reply items, each row with a nickname and comment text, and passes row taps to
 * an optional listener. The constructor keeps the caller's list reference rather than a copy, so
 * getItemCount and binding always read what that list holds at the time. Each row's three views
 * are found once in the holder and then filled on every bind.
 */
package com.example.leagues.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.leagues.R;
import com.example.leagues.bean.PlBean;
import com.example.leagues.user.OnItemClickListener;

import java.util.List;

/**
 * Replies under one comment (PlAdapter's expandable child list): the replier's name and the reply. A tap reports
 * the reply's position, so the caller can answer that reply.
 */
public class ChildPlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Must be non-null: an empty list shows no rows, but a null one makes getItemCount throw.
     */
    private List<PlBean.ResultBean.RecordsBean.MmCommentSonVOListBean> list;
    private OnItemClickListener onItemClickListener;

    public ChildPlAdapter(Context context, List<PlBean.ResultBean.RecordsBean.MmCommentSonVOListBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * May stay unset or be set to null; taps are then ignored by the check in the click handler.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.adapter_child_pl, viewGroup, false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        SecKillViewHolder secKillViewHolder = (SecKillViewHolder) viewHolder;
        secKillViewHolder.mText_Author.setText(list.get(i).getNickname());
        secKillViewHolder.mText_title.setText(list.get(i).getComment());
        secKillViewHolder.mLinear_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row container and both text views so each bind does no view lookups.
     */
    class SecKillViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinear_child;
        private TextView mText_Author;
        private TextView mText_title;

        public SecKillViewHolder(View view) {
            super(view);
            mLinear_child = view.findViewById(R.id.mLinear_child);
            mText_Author = view.findViewById(R.id.mText_Author);
            mText_title = view.findViewById(R.id.mText_title);
        }
    }
}
