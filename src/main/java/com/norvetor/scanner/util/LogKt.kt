/*
 * Holds the default tag that Log's overloads use when given no tag.
 */
@file:JvmName("LogKt")

package com.norvetor.scanner.util

const val TAG = "---"
