/*
 * Renders a task list where each row's button reflects the task's finishState, and reports button
 * taps by position through OnItemClickListener. onCreateViewHolder inflates adapter_tasks_list
 * into a SecKillViewHolder. onBindViewHolder sets the title and reward text, then picks the
 * background, text colour and label of mBtn_up from finishState and type. Every branch sets all
 * three button properties, so a recycled row never keeps the look of the task it showed before.
 */
package com.example.leagues.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.leagues.R;
import com.example.leagues.bean.TasksListBean;
import com.example.leagues.user.OnItemClickListener;

import java.util.List;

public class TasksListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<TasksListBean.ResultBean>list;
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TasksListAdapter(Context context, List<TasksListBean.ResultBean>list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.adapter_tasks_list, viewGroup, false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        SecKillViewHolder secKillViewHolder  = (SecKillViewHolder) viewHolder;
       secKillViewHolder.mText_title.setText(list.get(i).getTitle());
       // Example: an mmVirtualCurrency of 20 renders as "完成任务+20MM币".
       secKillViewHolder.mText_task.setText("完成任务+"+list.get(i).getMmVirtualCurrency()+"MM币");
       // State 0 uses the gift_btn_border style with white text; its label depends only on whether
       // type equals "qian_dao".
       if(list.get(i).getFinishState()==0){
           secKillViewHolder.mBtn_up.setBackground(context.getResources().getDrawable(R.drawable.gift_btn_border));
           secKillViewHolder.mBtn_up.setTextColor(context.getResources().getColor(R.color.white));
           // getType() must be non-null in every state except 1, because equals is called on it.
           if(list.get(i).getType().equals("qian_dao")){
               secKillViewHolder.mBtn_up.setText("签到");
           }else {
               secKillViewHolder.mBtn_up.setText("前往");
           }
       }else if(list.get(i).getFinishState()==1){
           secKillViewHolder.mBtn_up.setBackground(context.getResources().getDrawable(R.drawable.gift_btn_border2));
           secKillViewHolder.mBtn_up.setTextColor(context.getResources().getColor(R.color.bluee));
           secKillViewHolder.mBtn_up.setText("领取");
       }else {
           secKillViewHolder.mBtn_up.setBackground(context.getResources().getDrawable(R.drawable.gift_btn_border3));
           secKillViewHolder.mBtn_up.setTextColor(context.getResources().getColor(R.color.gray));
           if(list.get(i).getType().equals("qian_dao")){
               secKillViewHolder.mBtn_up.setText("已签到");
           }else {
               secKillViewHolder.mBtn_up.setText("已领取");
           }
       }
        // Runs on every bind, so it logs again each time a row scrolls back into view.
        Log.i("card适配器数据",list.get(i).getFinishState()+"===="+"状态"+list.get(i).getType());

       // The listener is attached in every state, including the gray one, so the receiver gets
       // taps on completed tasks too.
       secKillViewHolder.mBtn_up.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (onItemClickListener != null) {
                   // Passes the position captured at bind time.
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
     * Holds the title, reward text and action button, looked up once when the row is inflated.
     */
    class SecKillViewHolder extends RecyclerView.ViewHolder {
        private TextView mText_title;
        private TextView mText_task;
        private Button mBtn_up;
        public SecKillViewHolder(View view) {
            super(view);
            mText_title = view.findViewById(R.id.mText_title);
            mText_task = view.findViewById(R.id.mText_task);
            mBtn_up = view.findViewById(R.id.mBtn_top);
        }
    }
}
