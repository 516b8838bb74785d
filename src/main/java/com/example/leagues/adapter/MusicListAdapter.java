/*
 * Lists music records by name and reports which row was tapped. onBindViewHolder sets the name and
 * attaches a click handler to the row layout, which passes the bound position to the listener set
 * through setOnItemClickListener. The listener can be set before or after binding because the
 * handler reads the field at click time.
 */
package com.example.leagues.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.leagues.R;
import com.example.leagues.bean.MusicBean;
import com.example.leagues.user.OnItemClickListener;

import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MusicBean.ResultBean.RecordsBean> list;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    public MusicListAdapter(Context context, List<MusicBean.ResultBean.RecordsBean> list) {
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
        View view = layoutInflater.inflate(R.layout.adapter_music, parent, false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        final SecKillViewHolder secKillViewHolder = (SecKillViewHolder) holder;
        secKillViewHolder.mText_music.setText(list.get(i).getName());
        // A new handler replaces the old one on each bind, so a recycled row reports its new
        // position, not the one it showed before.
        secKillViewHolder.mRela_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap is ignored rather than failing.
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class SecKillViewHolder extends RecyclerView.ViewHolder {

        private TextView mText_music;
        /**
         * The whole row layout is the tap target, not just the text.
         */
        private RelativeLayout mRela_music;

        public SecKillViewHolder(View itemView) {
            super(itemView);
            mText_music=itemView.findViewById(R.id.mText_music);
            mRela_music=itemView.findViewById(R.id.mRela_music);
        }
    }
}
