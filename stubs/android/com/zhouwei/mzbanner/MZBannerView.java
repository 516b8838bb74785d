package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MZBannerView (com.zhouwei.mzbanner): a ViewPager showing the pages its holder creator makes, one
 * per data item, turning to the next page every delayed time once started. Only the members the app calls.
 */
public class MZBannerView<T> extends RelativeLayout {
    private final ViewPager pager;
    private List<T> data = new ArrayList<>();
    private MZHolderCreator creator;
    private int delayedTime = 3000;
    private int duration;
    private boolean indicatorVisible;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size());
            postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** time between two automatic page turns */
    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /** page turn animation time (kept; the ViewPager turns at its own speed) */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
    }

    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        data = datas;
        creator = mzHolderCreator;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View page = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, data.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void addPageChangeLisnter(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    /** starts turning the pages */
    public void start() {
        removeCallbacks(turn);
        postDelayed(turn, delayedTime);
    }

    /** stops turning the pages */
    public void pause() {
        removeCallbacks(turn);
    }
}
