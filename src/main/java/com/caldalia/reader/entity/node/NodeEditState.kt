/*
 * Mutable pair of flags, editState and dragState, both false unless set.
 */
package com.caldalia.reader.entity.node

data class NodeEditState (var editState: Boolean = false, var dragState: Boolean = false){

}
