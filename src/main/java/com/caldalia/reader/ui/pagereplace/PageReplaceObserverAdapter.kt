/*
 * Wraps a plain function as a LiveData Observer. Equality and hash rest only on the wrapped
 * function.
 */
package com.caldalia.reader.ui.pagereplace

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PageReplaceObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two adapters built around the same function instance compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
