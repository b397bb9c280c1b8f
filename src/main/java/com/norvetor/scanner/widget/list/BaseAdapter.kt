package com.norvetor.scanner.widget.list

import androidx.recyclerview.widget.RecyclerView

/**
 * 基础适配器
 * @param T item类型
 * @param VH ViewHolder 类型
 */
abstract class BaseAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * 当前list
     */
    open var currentList: List<T> = listOf()
        protected set

    /**
     * 提交list
     * @param list 新数据
     * @param commitCallback 完成回调
     */
    open fun submitList(list: List<T>?, commitCallback: Runnable? = null) {
        // A null list is stored as an empty list, so getItemCount never sees null. The whole list
        // is redrawn, then the callback runs right away.
        currentList = list ?: emptyList()
        this.notifyDataSetChanged()
        commitCallback?.run()
    }

    /**
     * 获取指定pos的item
     * @param position pos
     * @return item
     */
    fun getItem(position: Int): T? {
        // An index past either end is clamped rather than thrown. With 3 items, position 5 gives
        // item 2 and position -1 gives item 0. Null comes back only when the list is empty.
        if (currentList.isEmpty()) {
            return null
        } else {
            return if (position >= currentList.size) {
                currentList.last()
            } else if (position < 0) {
                currentList.first()
            } else {
                currentList[position]
            }
        }
    }

    /**
     * 数量
     * @return item count
     */
    override fun getItemCount(): Int = currentList.size
}
