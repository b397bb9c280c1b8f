/*
 * Wraps a plain function as a LiveData Observer of any value and hands each change straight to it.
 * Equality and hash come from the wrapped function, so two wrappers around the same function count
 * as the same observer.
 */
package com.caldalia.reader.ui.recently

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class RecentlyFragmentObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }

        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
