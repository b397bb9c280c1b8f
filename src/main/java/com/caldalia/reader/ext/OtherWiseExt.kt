package com.caldalia.reader.ext

/**
 * Same as otherwise: Success gives its data without running block; OtherWise runs block.
 */
inline infix fun <T> BooleanExt<T>.otherWise(block: () -> T): T = when (this) {
    is Success -> this.data
    is OtherWise -> block()
}
