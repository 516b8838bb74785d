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
    // click on the follow button
    private OnItemClickListenerHolder unused;
}
