/*
 * Stand-in for SegmentedControlView (com.dld.view), which no registry here serves.
 * Written from its callers: one segment, named by its title.
 */
package com.dld.view;

public class SegmentedControlItem {

    private final String name;

    public SegmentedControlItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
