/*
 * Builds the discover screen as rows of categories, each with a title, a "more" link and a nested
 * list whose adapter and column count depend on categoryType. Type 3 uses RvMirrorAdapter in 2
 * columns, type 4 uses RvCrosstalkAdapter in 1 column, and every other type uses RvWomanAdapter in
 * 2 columns. For type 4 rows, a like tap first checks for a stored login token and shows the login
 * popup when the token is empty. With a token, a fast second tap is dropped and initLike sends the
 * like with Retrofit. On success the item's local count is raised by one and only that nested row
 * is redrawn. The "more" area opens the screen that matches the category type.
 */
package com.example.leagues.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.leagues.R;
import com.example.leagues.bean.FindBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.find.ElementActivity;
import com.example.leagues.find.JokeActivity;
import com.example.leagues.find.PhotopActivity;
import com.example.leagues.net.VideoAllApiService;
import com.example.leagues.user.ClickHelper;
import com.example.leagues.user.OnItemClickListener;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;
import com.example.leagues.util.ToolsUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 发现的主适配器
 */
public class RvFindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private Context context;
    /**
     * Each element is one category, and it carries the items that its nested list shows.
     */
    private List<FindBean.ResultBean> list;
    private LayoutInflater inflater;

    public RvFindAdapter(Context context, List<FindBean.ResultBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.adapter_rvfind,parent,false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SecKillViewHolder secKillHolder= (SecKillViewHolder) holder;


        // The category name becomes the row's title.
        secKillHolder.mText.setText(list.get(position).getCategoryName());

        // The same list object is handed to the nested adapter and to initLike, so the count
        // change made in initLike shows when that adapter rebinds.
        List<FindBean.ResultBean.DiscoverItemListBean> discoverItemList = list.get(position).getDiscoverItemList();

        // Sets a category-specific label on the "more" text, then a 2-column grid of
        // RvMirrorAdapter items.
        if (list.get(position).getCategoryType()==3){
            secKillHolder.more.setText("更多写真");

            GridLayoutManager manager = new GridLayoutManager(context,2,GridLayoutManager.VERTICAL,false);
            secKillHolder.mRecyc_recyc.setLayoutManager(manager);
            RvMirrorAdapter rvMirrorAdapter=new RvMirrorAdapter(context,discoverItemList);
            secKillHolder.mRecyc_recyc.setAdapter(rvMirrorAdapter);
        }else if (list.get(position).getCategoryType()==4){
            secKillHolder.more.setText("更多段子");
            // Only type 4 rows change the visibility of the view looked up as R.id.view; this
            // branch hides it.
            secKillHolder.view.setVisibility(View.GONE);

            GridLayoutManager manager = new GridLayoutManager(context,1,GridLayoutManager.VERTICAL,false);
            secKillHolder.mRecyc_recyc.setLayoutManager(manager);
            RvCrosstalkAdapter rvCrosstalkAdapter=new RvCrosstalkAdapter(context,discoverItemList);
            secKillHolder.mRecyc_recyc.setAdapter(rvCrosstalkAdapter);
            // A new listener is set on each bind, and it keeps this row's adapter and item list
            // for the like request.
            rvCrosstalkAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // The token is read as a string that defaults to empty, and an empty token
                    // means no login, which brings up the login popup.
                    String token = SharedPreferencesUtils.getParam(context, "token", "").toString();
                    if (token.equals("")) {
                        ToolsUtil.showLoginPopup(context);
                    } else {
                        // ClickHelper.isFastDoubleClick drops a quick repeat tap, so one gesture
                        // does not send two like requests.
                        if (ClickHelper.isFastDoubleClick()) {
                            return;
                        }
                        initLike(token, rvCrosstalkAdapter, discoverItemList, i);
                    }
                }
            });
        }else {
            // Any categoryType other than 3 or 4 falls through to a 2-column grid of
            // RvWomanAdapter items.
            GridLayoutManager manager = new GridLayoutManager(context,2,GridLayoutManager.VERTICAL,false);
            secKillHolder.mRecyc_recyc.setLayoutManager(manager);
            RvWomanAdapter rvWomanAdapter=new RvWomanAdapter(context,discoverItemList);
            secKillHolder.mRecyc_recyc.setAdapter(rvWomanAdapter);
        }

        secKillHolder.mRela_more_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category type is read again when the tap happens, to choose which screen to
                // open.
                if (list.get(position).getCategoryType()==3){
                    Intent intent=new Intent(context, PhotopActivity.class);
                    context.startActivity(intent);
                }else if (list.get(position).getCategoryType()==4){
                    Intent intent=new Intent(context, JokeActivity.class);
                    context.startActivity(intent);
                }else {
                    // ElementActivity gets the category type and name, so this one screen can
                    // serve every category except 3 and 4.
                    Intent intent = new Intent(context, ElementActivity.class);
                    intent.putExtra("categoryType",list.get(position).getCategoryType());
                    intent.putExtra("categoryName",list.get(position).getCategoryName());
                    context.startActivity(intent);
                }
            }
        });
    }

    //点赞
    private void initLike(String token, RvCrosstalkAdapter adapter, List<FindBean.ResultBean.DiscoverItemListBean> items, int i) {
        // A new Retrofit client with a Gson converter is built for each like request.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/")
                .build();
        VideoAllApiService videoAllApiService = retrofit.create(VideoAllApiService.class);
        // The request sends the token, the item's id and tableName, and the fixed argument "1".
        Call<ResignBean> call = videoAllApiService.likeservice(token, items.get(i).getId(), items.get(i).getTableName(), "1");
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                // On success the count is raised locally instead of reloading the list, so 7 likes
                // become 8, and notifyItemChanged(i) redraws only that nested row.
                if (response.body().isSuccess()) {
                    items.get(i).setLikeNum(items.get(i).getLikeNum() + 1);
                    adapter.notifyItemChanged(i);
                }
                // The server's message is shown as a toast whether or not the like succeeded.
                TToast.show(context, response.body().getMessage());
            }

            // A network failure gives the user no feedback.
            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the title, the "more" label and link, the nested list and the divider view for each
     * row.
     */
    class SecKillViewHolder extends RecyclerView.ViewHolder {

        private TextView mText;
        private TextView more;
        private RelativeLayout mRela_more_find;
        private RecyclerView mRecyc_recyc;
        private View view;

        public SecKillViewHolder(View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.mText);
            more = itemView.findViewById(R.id.more);
            mRela_more_find = itemView.findViewById(R.id.mRela_more_find);
            mRecyc_recyc = itemView.findViewById(R.id.mRecyc_recyc);
            view = itemView.findViewById(R.id.view);
        }
    }
}
