/*
 * Lets a Boolean choose between two blocks: yes or no runs its block only when the condition
 * matches, and otherwise supplies the fallback.
 */
@file:JvmName("BooleanExtKt")

package com.caldalia.reader.ext

inline infix fun <T> Boolean.yes(block: () -> T): BooleanExt<T> = if (this) {
    Success(block())
} else {
    OtherWise
}


inline infix fun <T> Boolean.no(block: () -> T): BooleanExt<T> = if (this) {
    OtherWise
} else {
    Success(block())
}


/**
 * For example, (x > 0).yes { 1 }.otherwise { 2 } gives 2 when x is 0.
 */
inline infix fun <T> BooleanExt<T>.otherwise(block: () -> T) = when (this) {
    is Success -> this.data
    is OtherWise -> block()
}
