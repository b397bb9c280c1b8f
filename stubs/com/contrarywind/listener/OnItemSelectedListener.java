/*
 * Stand-in for WheelView (com.contrarywind), which no registry here serves.
 * Written from its callers: told the index the wheel settles on.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
