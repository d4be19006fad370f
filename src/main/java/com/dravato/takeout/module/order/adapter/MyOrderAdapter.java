package com.dravato.takeout.module.order.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over a fixed list of page fragments, one page per fragment in list order.
 * Pages get user-visible hints as they come and go (getUserVisibleHint tells a page whether it is
 * the one on screen), and page titles are left to the tab indicator.
 */
public class MyOrderAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();

    @SuppressWarnings("deprecation")
    public MyOrderAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments) {
        // The one-argument constructor keeps BEHAVIOR_SET_USER_VISIBLE_HINT.
        super(fm);
        if (fragments != null) {
            mFragments.addAll(fragments);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
