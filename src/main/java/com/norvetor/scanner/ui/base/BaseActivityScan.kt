/*
 * Stacks fragments in R.id.fragment_container and unwinds them again. startFragment puts each
 * fragment on the back stack under its class name, and finishFragment uses that name to choose
 * between popping the back stack and removing the fragment directly.
 */
package com.norvetor.scanner.ui.base

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.caldalia.reader.R
import com.caldalia.reader.ui.base.design.BaseActivityDesign

abstract class BaseActivityScan<V : ViewDataBinding, VM : BaseViewModelScan<*, *>> :
    BaseActivityDesign<V, VM>() {

    fun startFragment(fragment: Fragment?) {
        if (fragment == null) return
        val fragmentManager = supportFragmentManager
        // fragments lists the added fragments in order; the last one is hidden rather than
        // removed, so popping the new entry shows it again.
        val lastFragment = fragmentManager.fragments.lastOrNull()
        val transaction = fragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        lastFragment?.let {
            transaction.hide(it)
        }
        transaction.add(R.id.fragment_container, fragment, fragment.javaClass.name)
            .addToBackStack(fragment.javaClass.name)
            .apply {
                // A plain commit after state is saved throws IllegalStateException, so that case
                // commits allowing state loss.
                if (fragmentManager.isStateSaved) {
                    commitAllowingStateLoss()
                } else {
                    commit()
                }
            }
    }

    fun finishFragment(fragment: Fragment?) {
        if (fragment == null) return
        val parentFragmentManager = fragment.parentFragmentManager
        val i = parentFragmentManager.backStackEntryCount - 1
        // With no back stack entry there is nothing to pop, so the activity itself finishes.
        if (i < 0 || i >= parentFragmentManager.backStackEntryCount) {
            this@BaseActivityScan.finish()
            return
        }
        val entry = parentFragmentManager.getBackStackEntryAt(i)
        // The back stack is popped only when this fragment's class name is on the top entry;
        // otherwise the fragment is removed without touching the back stack.
        if (entry.name == fragment.javaClass.name) {
            // After each pop, the listener looks for an added fragment whose class name matches
            // the new top entry. If none exists, it pops again, repeating until one matches or the
            // stack is empty, and then unregisters.
            parentFragmentManager.addOnBackStackChangedListener(object :
                FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    val i = parentFragmentManager.backStackEntryCount - 1
                    if (i < 0) {
                        parentFragmentManager.removeOnBackStackChangedListener(this)
                        return
                    }
                    val entry = parentFragmentManager.getBackStackEntryAt(i)
                    val top = parentFragmentManager.fragments
                        .listIterator(parentFragmentManager.fragments.size)
                        .run {
                            var top: Fragment? = null
                            while (hasPrevious()) {
                                val current = previous()
                                if (current != null && current.javaClass.name == entry.name) {
                                    top = current
                                    break
                                }
                            }
                            top
                        }
                    if (top == null) {
                        parentFragmentManager.popBackStackImmediate()
                    } else {
                        parentFragmentManager.removeOnBackStackChangedListener(this)
                    }
                }
            })
            // If the immediate pop throws, an ordinary queued pop is tried instead.
            try {
                parentFragmentManager.popBackStackImmediate()
            } catch (_: Exception) {
                parentFragmentManager.popBackStack()
            }
        } else {
            // commitNow applies the removal synchronously and adds no back stack entry.
            parentFragmentManager.beginTransaction()
                .remove(fragment)
                .commitNowAllowingStateLoss()
        }
    }
}
