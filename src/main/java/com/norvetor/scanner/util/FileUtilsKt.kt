@file:JvmName("FileUtilsKt")

package com.norvetor.scanner.util

import android.content.ContentResolver
import android.net.Uri

/*
Filename: up to 255 characters. Must not end with whitespace or a period. Tabs and other whitespace except
the plain space are not allowed, nor are the characters \ / : * ? " < > |
 */
fun String.isValidFilename(): Boolean {
    // The final character class needs one character, so an empty string fails.
    return length <= 255 && matches(Regex("[^\\s\\\\/:\\*\\?\\\"<>\\|]*(\\x20|[^\\s\\\\/:\\*\\?\\\"<>\\|])*[^\\s\\\\/:\\*\\?\\\"<>\\|\\.]$"))
}

const val ASSET_FILE_PATH_ROOT = "android_asset"

fun String.toUriCompat(): Uri {
    var uri = Uri.parse(this)
    val scheme = uri.scheme
    if (scheme.isNullOrEmpty()) {
        uri = Uri.parse("${ContentResolver.SCHEME_FILE}://$this")
    }
    return uri
}

val Uri.isAssetUri
    get() = scheme == ContentResolver.SCHEME_FILE &&
            pathSegments.firstOrNull() == ASSET_FILE_PATH_ROOT
