/*
 * Wraps one value as a state: the notSet or loading sentinel, a Failure holding a reason code and
 * message, or any other value as success. map, onSuccess and onFailure act only on the matching
 * state and pass the others through.
 */
package com.norvetor.scanner.base

class State<out T>(val _data: Any?) {

    /**
     * The cast is unchecked, so on a failure or sentinel state this hands back that object; test
     * isSuccess first.
     */
    val data: T get() = _data as T

    val dataOrNull: T?
        get() = if (isSuccess) _data as T else null

    val msg: String get() = if (_data is Failure) _data.msg else ""

    val reason: Int get() = if (_data is Failure) _data.reason else 0

    val isLoading: Boolean get() = this == loading

    val isFailure: Boolean get() = _data is Failure

    /**
     * Whatever is neither a sentinel nor a Failure counts as success, including success(null).
     */
    val isSuccess: Boolean get() = !isNotSet && !isLoading && !isFailure

    private val isNotSet: Boolean get() = this == notSet

    fun <R> map(block: T.() -> R): State<R> {
        return when {
            isLoading -> loading
            isNotSet -> notSet
            isFailure -> this as State<R>
            else -> success(data.block())
        }
    }

    fun mapUnit(): State<Unit> {
        return map {}
    }

    fun mapFailure(): State<Nothing> {
        return this as State<Nothing>
    }

    fun onSuccess(block: T.() -> Unit): State<T> {
        if (isSuccess)
            data.block()
        return this
    }

    fun onFailure(block: (reason: Int, msg: String) -> Unit): State<T> {
        if (isFailure)
            block(reason, msg)
        return this
    }

    override fun toString(): String {
        return when {
            this == notSet -> {
                "not set"
            }

            this == loading -> {
                "loading"
            }

            _data is Failure -> {
                "failure(${_data.reason}): ${_data.msg}"
            }

            else -> {
                "success: $_data"
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is State<*>) return false
        // Failure has no equals, so two failures are equal only when they share one Failure
        // instance.
        return this._data == other._data
    }

    override fun hashCode(): Int {
        return _data?.hashCode() ?: 0
    }

    companion object {

        fun <T> success(data: T): State<T> {
            return State(data)
        }

        fun failure(reason: Int = 0, msg: String = ""): State<Nothing> {
            return State(Failure(reason, msg))
        }

        /**
         * Each sentinel wraps its own new Any, so equals tells them apart from each other and from
         * every success.
         */
        @JvmStatic
        val notSet: State<Nothing> = State(Any())

        @JvmStatic
        val loading: State<Nothing> = State(Any())
    }

    class Failure(@JvmField val reason: Int, @JvmField val msg: String)
}
