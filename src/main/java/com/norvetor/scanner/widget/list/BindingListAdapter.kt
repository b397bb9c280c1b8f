/*
 * Lets subclasses of the diffing ListAdapter build holders by passing a binding's inflate function
 * and the parent view; the inflated binding is wrapped in a BindingViewHolder.
 */
package com.norvetor.scanner.widget.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

/**
 * ViewBinding 列表适配器
 */
abstract class BindingListAdapter<T, B : ViewBinding>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BindingViewHolder<B>>(diffCallback) {

    /**
     * 新建holder
     * @param inflate 绑定
     * @param parent view父布局
     * @return BindingViewHolder
     */
    protected fun newViewHolder(
        inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
        parent: ViewGroup
    ): BindingViewHolder<B> {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds holder views itself; the parent is
        // still passed so the row's layout params are built for it.
        val binding: B = inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
