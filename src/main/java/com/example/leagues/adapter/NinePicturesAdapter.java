/*
 * Keeps picture paths in its own list and shows them in a grid that ends with one add cell while
 * fewer than maxCount are held. getCount, getItem and getView all compare a position with
 * data.size(). Positions below it are pictures; the single position equal to it is the add cell,
 * whose tap calls onClickAdd with that position.
 */
package com.example.leagues.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.leagues.R;
import com.example.leagues.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to maxCount picture paths; while there is room, the last cell is an "add" cell that reports taps.
 */
public class NinePicturesAdapter extends BaseAdapter {
    private Context context;
    private int maxCount;
    private OnClickAddListener onClickAddListener;
    private LayoutInflater layoutInflater;
    private List<String> data = new ArrayList<>();

    public NinePicturesAdapter(Context context, int maxCount, OnClickAddListener onClickAddListener) {
        this.context = context;
        this.maxCount = maxCount;
        this.onClickAddListener = onClickAddListener;
        layoutInflater = LayoutInflater.from(context);
    }

    public int getPhotoCount() {
        return data.size();
    }

    /**
     * Appends without trimming to maxCount; once data reaches or passes maxCount, the add cell
     * goes away and all pictures still show.
     */
    public void addAll(List<String> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it appear only after the next
     * notifyDataSetChanged.
     */
    public List<String> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // With maxCount 9, three pictures give four cells, the last being the add cell; nine
        // pictures give nine cells and no add cell.
        return data.size() < maxCount ? data.size() + 1 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so this returns null for it.
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused, so the add cell's
        // click listener never carries over to a cell that later shows a picture.
        View view = layoutInflater.inflate(R.layout.adapter_nine_pictures, parent, false);
        ImageView mImage_pic = view.findViewById(R.id.mImage_pic);
        if (position < data.size()) {
            ImageLoaderUtils.display(context, mImage_pic, data.get(position));
        } else {
            mImage_pic.setImageResource(R.drawable.add_picture);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onClickAddListener must be non-null by the time the add cell is tapped; the
                    // position passed equals the current picture count.
                    onClickAddListener.onClickAdd(position);
                }
            });
        }
        return view;
    }

    public interface OnClickAddListener {
        void onClickAdd(int position);
    }
}
