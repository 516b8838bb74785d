/*
 * Lists plain strings, one per row, putting each into the mTextVersion view of an adapter_versions
 * row. The list is kept by reference, so the row count and text follow the caller's list once the
 * adapter is notified.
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
import com.example.leagues.user.OnItemClickListener;

import java.util.List;

public class VersionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String>mTempList;
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public VersionsAdapter(Context context, List<String>tempLists) {
        this.mContext = context;
        mTempList = tempLists;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row XML's layout params apply while
        // RecyclerView does the attaching.
        View view = mInflater.inflate(R.layout.adapter_versions, parent, false);
        return new VersionsAdapter.SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
       VersionsAdapter.SecKillViewHolder secKillViewHolder  = (VersionsAdapter.SecKillViewHolder) viewHolder;
       //适配
        secKillViewHolder.mTextVersion.setText(mTempList.get(position));

    }

    @Override
    public int getItemCount() {
        // Zero items gives an empty list with no rows.
        return mTempList.size();
    }


    /**
     * Caches the single TextView so that binding does no view lookups.
     */
    class SecKillViewHolder extends RecyclerView.ViewHolder{
        private TextView mTextVersion;
        public SecKillViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextVersion = itemView.findViewById(R.id.mTextVersion);
        }
    }
}
