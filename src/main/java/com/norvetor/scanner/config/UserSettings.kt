/*
 * Persists three user preferences in an MMKV store with the ID UserSettings; each property reads
 * and writes its own key directly, with defaults 0, 0 and true.
 */
package com.norvetor.scanner.config

import com.tencent.mmkv.MMKV

object UserSettings {

    private val kv: MMKV = MMKV.mmkvWithID("UserSettings")

    var flashMode: Int
        set(value) { kv.encode("flashMode", value) }
        get() = kv.decodeInt("flashMode", 0)


    var defaultImageFilterType: Int
        set(value) { kv.encode("defaultImageFilterType", value) }
        get() = kv.decodeInt("defaultImageFilterType", 0)


    var autoCrop: Boolean
        set(value) { kv.encode("autoCrop", value) }
        get() = kv.decodeBool("autoCrop", true)
}
