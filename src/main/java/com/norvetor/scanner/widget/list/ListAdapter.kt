package com.norvetor.scanner.widget.list

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class ListAdapter<T, VH : RecyclerView.ViewHolder> protected constructor(diffCallback: DiffUtil.ItemCallback<T>) : BaseAdapter<T, VH>() {

    private val mDiffer: CoroutineListDiffer<T>
    /**
     * Forwards each change from the differ to the overridable onCurrentListChanged below.
     */
    private val mListener: CoroutineListDiffer.ListListener<T> =
        CoroutineListDiffer.ListListener(::onCurrentListChanged)

    init {
        // Differ updates reach this adapter as item-range notifications instead of a full data-set
        // refresh.
        mDiffer = CoroutineListDiffer(AdapterListUpdateCallback(this), diffCallback)
        mDiffer.addListListener(mListener)
    }

    /**
     * The commit callback may run later, once the background diff lands, or never if a newer list
     * replaces this one first.
     */
    override fun submitList(list: List<T>?, commitCallback: Runnable?) {
        mDiffer.submitList(list, commitCallback)
    }

    /**
     * Called when the current List is updated.
     *
     *
     * If a `null` List is passed to [submitList], or no List has been
     * submitted, the current List is represented as an empty List.
     *
     * @param previousList List that was displayed previously.
     * @param currentList new List being displayed, will be current.
     */
    open fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {}
}
