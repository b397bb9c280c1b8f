package com.caldalia.reader.utils

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The bottom navigation bar: whether the window shows one and how tall it is. The window's insets
 * answer once the views are attached; before that the system resources do.
 */
class NavigationUtils {
    companion object {

        fun hasNavigationBar(activity: Activity): Boolean {
            val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
            if (insets != null) {
                return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0
            }
            val res = activity.resources
            val id = res.getIdentifier("config_showNavigationBar", "bool", "android")
            return id != 0 && res.getBoolean(id)
        }

        /**
         * Asks the insets of a laid-out view of the activity's window.
         */
        fun hasNavigationBar(view: View, activity: Activity): Boolean {
            val insets = ViewCompat.getRootWindowInsets(view) ?: return hasNavigationBar(activity)
            return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0
        }

        fun getNavigationBarHeight(activity: Activity): Int {
            val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
            if (insets != null) {
                val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                return bottom
            }
            val res = activity.resources
            val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (id != 0) res.getDimensionPixelSize(id) else 0
        }
    }
}
