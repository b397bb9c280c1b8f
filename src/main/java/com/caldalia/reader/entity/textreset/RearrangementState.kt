/*
 * Holds a single mutable cancel flag that starts as false.
 */
package com.caldalia.reader.entity.textreset

class RearrangementState {
    var isCancel: Boolean = false
}
