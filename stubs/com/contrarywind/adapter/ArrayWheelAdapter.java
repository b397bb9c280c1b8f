/*
 * Stand-in for WheelView (com.contrarywind), which no registry here serves.
 * Written from its callers: the list of entries a WheelView scrolls through.
 */
package com.contrarywind.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }
}
