/*
 * Adds Kotlin-friendly helpers to ViewPager2, a lambda-based page-change listener and direct
 * access to its inner RecyclerView.
 */
package com.norvetor.scanner.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Each call registers a new callback and keeps no handle to it, so it cannot be unregistered
 * later; omitted lambdas do nothing.
 */
fun ViewPager2.onPageChangeCallback(
    onPageScrollStateChanged: (Int) -> Unit = {},
    onPageScrolled: (Int, Float, Int) -> Unit = { _, _, _ -> },
    onPageSelected: (Int) -> Unit = {}
) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            onPageScrollStateChanged.invoke(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            onPageScrolled.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            onPageSelected.invoke(position)
        }
    })
}

/**
 * Returns null if the first child is missing or is not a RecyclerView.
 */
val ViewPager2.recyclerView: RecyclerView?
    get() = getChildAt(0) as? RecyclerView
