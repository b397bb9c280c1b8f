package com.caldalia.reader.entity.event

/**
 * The outcome of a WeChat sign-in: state 1 means code is the authorisation code to send to the
 * server; any other state means code is a message to show.
 */
class WxLoginDataEvent(val state: Int, val code: String)
