package com.caldalia.reader.entity.server

/**
 * The key pair the speech engine is initialised with.
 */
class TtsKeyData(val apiKey: String, val secretKey: String)
