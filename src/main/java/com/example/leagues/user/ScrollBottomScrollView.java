/*
 * A NestedScrollView that reports reaching the bottom to a single registered listener; registering
 * again replaces the previous one.
 */
package com.example.leagues.user;

import android.content.Context;
import android.util.AttributeSet;
import androidx.core.widget.NestedScrollView;

/**
 * 滑动到底部时回调的 ScrollView（用于上拉加载更多）
 */
public class ScrollBottomScrollView extends NestedScrollView {

    private OnScrollBottomListener listener;

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerOnScrollViewScrollToBottom(OnScrollBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 向下滑动且已无法继续向下滚动，说明到底了
        if (listener != null && t > oldt && !canScrollVertically(1)) {
            listener.srollToBottom();
        }
    }

    public interface OnScrollBottomListener {
        void srollToBottom();
    }
}
