/*
 * Hosts two tabs in a ViewPager: the channel list from FindFragment and the feed from
 * DynamicFragment. A SlidingTabLayout shows the tab titles. The title list sets both the page
 * count and the labels. The pager adapter maps position 0 to the first fragment and any other
 * position to the second.
 */
package com.example.leagues.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.leagues.R;
import com.example.leagues.fuli.FindFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class FindsFragment extends Fragment {
    @BindView(R.id.mytab)
    SlidingTabLayout mytab;
    @BindView(R.id.vp)
    ViewPager vp;
    private List<String> listss;
    private MyAdapter myAdapter;
    /**
     * Both child fragments are created once with this host and are handed back by every getItem
     * call.
     */
    private FindFragment findFragment=new FindFragment();
    private DynamicFragment dynamicFragment=new DynamicFragment();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.finds_frag,container,false);
        ButterKnife.bind(this,view);
        listss = new ArrayList<>();
        listss.add("频道");
        listss.add("动态");
        myAdapter = new MyAdapter(getChildFragmentManager());
        // The limit equals the tab count, 2, so neither page is torn down when switching tabs.
        vp.setOffscreenPageLimit(listss.size());
        vp.setAdapter(myAdapter);
        // Tabs are attached after the adapter is set, because the tab layout takes its titles and
        // count from the pager's adapter.
        mytab.setViewPager(vp);
        return view;
    }
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return listss.get(position);
        }

        @Override
        public Fragment getItem(int i) {
            // Only index 0 gives the channel page; index 1, the only other index the count allows,
            // gives the feed.
            if (i == 0) {
                return findFragment;
            } else {
                return dynamicFragment;
            }
        }

        @Override
        public int getCount() {
            return listss.size();
        }
    }
}
