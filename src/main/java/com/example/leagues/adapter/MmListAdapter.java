/*
 * Binds transaction records into rows showing a name, a creation time and a title line. Each
 * record is read by index from the list passed in at construction, which is held by reference.
 * onBindViewHolder fills the three views the holder found once and picks the title line's colour
 * from the pay value.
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
import com.example.leagues.bean.MmDetailsBean;
import com.example.leagues.user.OnItemClickListener;

import java.util.List;

/**
 * Lists transaction records. The amount text is coloured by the record's pay flag.
 */
public class MmListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MmDetailsBean.ResultBean.RecordsBean> list;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    public MmListAdapter(Context context, List<MmDetailsBean.ResultBean.RecordsBean> list) {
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
        View view = layoutInflater.inflate(R.layout.mmlist_adapter, parent, false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        final SecKillViewHolder secKillViewHolder = (SecKillViewHolder) holder;
        // The name and time are copied as given; no formatting is applied to the creation time.
        secKillViewHolder.mText_title.setText(list.get(i).getTransactionName());
        secKillViewHolder.mText_time.setText(list.get(i).getCreateTime());
      // A pay value of 1 selects the blacks colour, and any other value, such as 0 or 2, selects
      // bluee; both branches set the same text. The colour is set on every bind because a recycled
      // row would otherwise keep the colour of its previous record.
      if(list.get(i).getPay()==1){
          secKillViewHolder.mText_mm.setTextColor(context.getResources().getColor(R.color.blacks));
          secKillViewHolder.mText_mm.setText(list.get(i).getTitle());
      }else{
          secKillViewHolder.mText_mm.setTextColor(context.getResources().getColor(R.color.bluee));
          secKillViewHolder.mText_mm.setText(list.get(i).getTitle());
      }
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list, read on each call.
        return list.size();
    }

    class SecKillViewHolder extends RecyclerView.ViewHolder {

        private TextView mText_title, mText_time, mText_mm;

        public SecKillViewHolder(View itemView) {
            super(itemView);
            mText_title = itemView.findViewById(R.id.mText_title);
            mText_time = itemView.findViewById(R.id.mText_time);
            mText_mm = itemView.findViewById(R.id.mText_mm);
        }
    }


}
