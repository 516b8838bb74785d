/*
 * Shows announcement records as rows of send time, title and message content, one row per list
 * entry. onCreateViewHolder inflates the row, and its holder finds the three text views once;
 * onBindViewHolder then copies the three fields of the record at the given index into them.
 */
package com.example.leagues.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.leagues.R;
import com.example.leagues.bean.AnnounBean;
import com.example.leagues.user.OnItemClickListener;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AnnounBean.ResultBean.RecordsBean> list;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    /**
     * The caller's list is kept by reference, not copied, so changes to it show only after the
     * caller notifies the adapter.
     */
    public MessageAdapter(Context context, List<AnnounBean.ResultBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_message, parent, false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        final SecKillViewHolder secKillViewHolder = (SecKillViewHolder) holder;
        secKillViewHolder.text_time.setText(list.get(i).getSendTime());
        secKillViewHolder.text_title.setText(list.get(i).getTitile());
        secKillViewHolder.text_summary.setText(list.get(i).getMsgContent());
    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the shared list; an empty list shows no rows.
        return list.size();
    }

    class SecKillViewHolder extends RecyclerView.ViewHolder {

        private TextView text_time, text_title, text_summary;

        public SecKillViewHolder(View itemView) {
            super(itemView);
            text_time = itemView.findViewById(R.id.text_time);
            text_title = itemView.findViewById(R.id.text_title);
            text_summary = itemView.findViewById(R.id.text_summary);
        }
    }
}
