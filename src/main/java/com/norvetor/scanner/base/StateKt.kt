/*
 * Converts a Result to a State, taking failure text from the exception.
 */
package com.norvetor.scanner.base

fun <T> Result<T>.toState(): State<T> {
    return if (isFailure) {
        State.failure(msg = exceptionOrNull()?.message.toString())
    } else {
        State.success(getOrThrow())
    }
}
