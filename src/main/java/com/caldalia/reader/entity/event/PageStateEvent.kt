/*
 * Pairs an integer state with a path string; both are read-only.
 */
package com.caldalia.reader.entity.event

class PageStateEvent(val state: Int, val path: String)
