/*
 * Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), which no registry here
 * serves. Written from its callers: keeps one tab selected, tells the listeners, and when tied to
 * a ViewPager keeps the tab and the page in step both ways.
 */
package me.majiajie.pagerbottomtabstrip;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NavigationController {

    private final List<NormalItemView> items;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selected = -1;

    NavigationController(List<NormalItemView> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelect(index);
                }
            });
        }
        if (!items.isEmpty()) {
            selected = 0;
            items.get(0).setChecked(true);
        }
    }

    public void setSelect(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        if (index == selected) {
            for (OnTabItemSelectedListener l : new ArrayList<>(listeners)) {
                l.onRepeat(index);
            }
            return;
        }
        int old = selected;
        selected = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        for (OnTabItemSelectedListener l : new ArrayList<>(listeners)) {
            l.onSelected(index, old);
        }
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selected) {
                    setSelect(position);
                }
            }
        });
        if (pager.getCurrentItem() != selected) {
            setSelect(pager.getCurrentItem());
        }
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }
}
