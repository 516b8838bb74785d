/*
 * Shows a fixed vertical list of release-note lines, picked by an int extra. An extra value of 0
 * gives two lines; any other value gives four. The list is handed to a VersionsAdapter on the
 * RecyclerView, and back closes the screen.
 */
package com.example.leagues.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.leagues.R;
import com.example.leagues.adapter.VersionsAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserStoreActivity extends AppCompatActivity {
    private View back;
    private int status;
    private RecyclerView mRecyc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_store);
        // The extra key is spelled "satus"; if it is missing, the value is -1.
        status = getIntent().getIntExtra("satus",-1);
        mRecyc = findViewById(R.id.mRecyc);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list is vertical and not reversed, so the first line added appears at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRecyc.setLayoutManager(layoutManager);

        List<String> list = new ArrayList<>();
        // Only exactly 0 picks the short list; -1, from a missing extra, and every other value
        // pick the four-line one.
        if (status==0){
            list.add("1.注册登录页面一直处于加载页面");
            list.add("3.APP偶发性出现数据重复现象");
        }else {
            list.add("1.魅映app的整体修改");
            list.add("2.新增频道管理功能");
            list.add("3.新增页面的回到顶部功能");
            list.add("4.新增游戏评论功能");
        }
        VersionsAdapter sAdapter = new VersionsAdapter(this, list);
        mRecyc.setAdapter(sAdapter);
    }
}
