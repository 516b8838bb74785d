/*
 * Shows a RecyclerView of exchange entries, one row per TaskListBean.ResultBean.
 * onCreateViewHolder inflates adapter_task_list and caches its three views in SecKillViewHolder.
 * onBindViewHolder fills in the amount and coin-cost text and wires the row's tap to the optional
 * listener. The list given to the constructor is kept by reference, so the caller changes it and
 * then notifies the adapter to refresh rows.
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
import com.example.leagues.bean.TaskListBean;
import com.example.leagues.user.OnItemClickListener;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<TaskListBean.ResultBean>list;
    private OnItemClickListener onItemClickListener;
    /**
     * Optional: while it is unset, taps on mRela_exchange do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TaskListAdapter(Context context, List<TaskListBean.ResultBean>list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own layout params take effect.
        View view = layoutInflater.inflate(R.layout.adapter_task_list, viewGroup, false);
        return new TaskListAdapter.SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        TaskListAdapter.SecKillViewHolder secKillViewHolder  = (TaskListAdapter.SecKillViewHolder) viewHolder;
        //加速值
        secKillViewHolder.mText_money.setText(list.get(i).getMoney()+"元");
        // Example: an acceleration value of 50 renders as "需50金币".
        secKillViewHolder.mText_ver.setText("需"+list.get(i).getAccelerationValue()+"金币");
        secKillViewHolder.mRela_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured when this row was bound, not one looked up
                    // again at click time.
                    onItemClickListener.onItemClick(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so rows appear or vanish only after the caller changes
        // the list and notifies the adapter.
        return list.size();
    }

    /**
     * Caches the row's views once per inflation, so binding does no view lookups.
     */
    class SecKillViewHolder extends RecyclerView.ViewHolder {
        private TextView mText_money;
        private TextView mText_ver;
        private LinearLayout mRela_exchange;
        public SecKillViewHolder(View view) {
            super(view);
            mText_money = view.findViewById(R.id.mText_money);
            mText_ver = view.findViewById(R.id.mText_ver);
            mRela_exchange = view.findViewById(R.id.mRela_exchange);

        }
    }
}
