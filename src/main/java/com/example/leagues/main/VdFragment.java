/*
 * Hosts two tabs, titled from listss, in a ViewPager paired with a SlidingTabLayout. The first
 * page is a VdsFragment and the second a VideoFragment, and the screen opens on the second. Both
 * page fragments are created once with this fragment and handed out again by the adapter. Hiding
 * or showing this fragment pauses or resumes playback through the static calls on MyVideoPlay and
 * MyVideoPlayers.
 */
package com.example.leagues.main;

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
import com.example.leagues.find.VdsFragment;
import com.example.leagues.fragment.VideoFragment;
import com.example.leagues.user.MyVideoPlay;
import com.example.leagues.user.MyVideoPlayers;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class VdFragment extends Fragment {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.mytab)
    SlidingTabLayout mytab;
    private MyAdapter myAdapter;
    private List<String> listss;
    /**
     * These instances live as long as this fragment. getItem returns the same objects, and
     * FragmentPagerAdapter only asks for them when the page is not already in the child manager.
     */
    private VdsFragment vdsFragment = new VdsFragment();
    private VideoFragment videFragment = new VideoFragment();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_vd,container,false);
        ButterKnife.bind(this,view);
        setTabLayout();
        return view;
    }
    private void setTabLayout() {
        //准备数据
        listss = new ArrayList<>();
        listss.add("关注");
        listss.add("推荐");
        // The child fragment manager scopes the pages to this fragment instead of the activity.
        myAdapter = new MyAdapter(getChildFragmentManager());
        // ViewPager raises a limit below 1 to 1, so with two pages the neighbouring one is still
        // kept alive.
        vp.setOffscreenPageLimit(0);
        vp.setAdapter(myAdapter);
        // Must follow setAdapter, because the tab strip takes its tab count and titles from the
        // pager's adapter.
        mytab.setViewPager(vp);
        mytab.setCurrentTab(1);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isHidden() matches the hidden argument here; when hidden, both players are paused,
        // otherwise both are resumed.
        if (isHidden()){
            MyVideoPlay.goOnPlayOnPause();
            MyVideoPlayers.goOnPlayOnPause();
        }else {
            MyVideoPlay.goOnPlayOnResume();
            MyVideoPlayers.goOnPlayOnResume();
        }
    }
    public void setTab(int tab){
        // Moves both the tab strip and the pager to index 1, the second tab, and the pager scrolls
        // there smoothly.
        mytab.setCurrentTab(1);
        vp.setCurrentItem(1,true);
    }
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles and getCount both come from listss, so positions 0 and 1 map to its two
            // entries.
            return listss.get(position);
        }
        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gets the VideoFragment instance.
            if (position==0){
                return vdsFragment;
            }else {
                return videFragment;
            }
        }
        @Override
        public int getCount() {
            return listss.size();
        }
    }
}
