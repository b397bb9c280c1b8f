/*
 * Pairs search text with a flag saying if it was cancelled.
 */
package com.caldalia.reader.entity.server

data class SearchPdfState(
    var cancel: Boolean,        //是否取消
    var text: String        //搜索文本
) {
}
