package com.norvetor.scanner.widget.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * ViewBinding 基础适配器
 * @param T item类型
 * @param B ViewBinding 类型
 */
abstract class BindingBaseAdapter<T, B : ViewBinding> : BaseAdapter<T, BindingViewHolder<B>>() {

    /**
     * 新建holder
     * @param inflate 绑定
     * @param parent
     * @return BindingViewHolder
     */
    protected fun newViewHolder(
        inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
        parent: ViewGroup
    ): BindingViewHolder<B> {
        // Inflating against the parent applies the root's layout params. Passing false leaves
        // attaching the view to RecyclerView.
        val inflater = LayoutInflater.from(parent.context)
        val binding: B = inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
