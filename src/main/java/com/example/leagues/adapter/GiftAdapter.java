/*
 * Binds a list of gift entries into cells showing a picture, a name and a price, and frames one
 * cell as selected. The selection is held only as the index thisPosition. onBindViewHolder
 * compares each position with that index, so changing it shows nothing until the adapter is
 * rebound. Taps go to the optional listener with the position the cell had when bound.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.leagues.R;
import com.example.leagues.bean.GiftBean;
import com.example.leagues.user.OnItemClickListener;

import java.util.List;

/**
 * Gift grid of the gift popup: picture, name and price of each gift; the chosen one (first by default) is
 * framed. A tap reports its position; the caller marks it with setThisPosition and refreshes.
 */
public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<GiftBean.ResultBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first cell is framed before any tap; an index outside the list frames no
     * cell.
     */
    private int thisPosition = 0;

    public GiftAdapter(Context context, List<GiftBean.ResultBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the index; for example, setThisPosition(2) followed by a refresh frames cell 2
     * and unframes cell 0.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.adapter_gift, viewGroup, false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        SecKillViewHolder secKillViewHolder = (SecKillViewHolder) viewHolder;
        String img = list.get(i).getImg();
        // Values starting with "http" (which also covers https) load as full URLs; any other value
        // is appended to the fixed base, so "a.png" loads from that base plus "a.png". img must be
        // non-null, or startsWith throws.
        if (img.startsWith("http")) {
            Glide.with(context).load(img).into(secKillViewHolder.mImage_gift);
        } else {
            Glide.with(context).load("http://www.media-files.example/app/sys/common/static/" + img).into(secKillViewHolder.mImage_gift);
        }
        secKillViewHolder.mText_name.setText(list.get(i).getGiftName());
        // The int price is shown with the currency suffix, so 30 becomes "30MM币".
        secKillViewHolder.mText_price.setText(list.get(i).getMmVirtualCurrency() + "MM币");
        // The background is set on both branches, so a recycled cell that was framed earlier is
        // reset once it no longer matches thisPosition.
        secKillViewHolder.mLinear_gift.setBackgroundResource(i == thisPosition ? R.drawable.gift_select : R.drawable.gift_unselect);
        secKillViewHolder.mLinear_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // A null listener makes taps do nothing.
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
        private LinearLayout mLinear_gift;
        private ImageView mImage_gift;
        private TextView mText_name;
        private TextView mText_price;

        public SecKillViewHolder(View view) {
            super(view);
            mLinear_gift = view.findViewById(R.id.mLinear_gift);
            mImage_gift = view.findViewById(R.id.mImage_gift);
            mText_name = view.findViewById(R.id.mText_name);
            mText_price = view.findViewById(R.id.mText_price);
        }
    }
}
