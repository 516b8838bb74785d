/*
 * Callback that receives the index of the tapped list item.
 */
package com.example.leagues.user;

/**
 * 列表条目点击回调
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
