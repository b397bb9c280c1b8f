/*
 * Pairs an event id with a payload of any type.
 */
package com.caldalia.reader.entity.server

class MyEventData(
    val eId: Int,
    val data: Any
)
