/*
 * Stand-in for the IOSSwitchButton widget (com.jackwang.ioscheck), which no registry here serves.
 * Written from its callers: told the new state after the user flips the switch.
 */
package com.jackwang.ioscheck;

public interface SwitchListener {

    void changeCheck(boolean check);
}
