/*
 * Represents a Boolean branch's outcome: Success carries a value and OtherWise carries none.
 */
package com.caldalia.reader.ext

sealed class BooleanExt<out T>

class Success<T>(val data: T) : BooleanExt<T>()

/**
 * Because T is covariant and this uses Nothing, this single object fits every BooleanExt<T>.
 */
object OtherWise : BooleanExt<Nothing>()
