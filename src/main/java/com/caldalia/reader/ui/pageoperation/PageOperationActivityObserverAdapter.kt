/*
 * Adapts a one-argument Kotlin function to a LiveData Observer, where onChanged passes each value
 * straight to the function. Equality and hash code follow the wrapped function, so two adapters
 * built around the same function count as the same observer wherever observers are compared with
 * equals.
 */
package com.caldalia.reader.ui.pageoperation

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class PageOperationActivityObserverAdapter(private val function: Function1<Any?, Unit>) :
    Observer<Any?>,
    FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        return function.invoke(value)
    }
}
