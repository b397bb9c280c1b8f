/*
 * Concrete pager adapter that adds nothing of its own, passing the fragment manager, fragment list
 * and titles straight to BaseFragmentPagerAdapter.
 */
package com.caldalia.reader.ui.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class MyBaseFragmentPagerAdapter extends BaseFragmentPagerAdapter {
    public MyBaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> list, List<String> title) {
        super(fm, list, title);
    }
}
