package com.norvetor.scanner.widget.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoroutineListDiffer<T>(
    mUpdateCallback: ListUpdateCallback, mDiffCallback: DiffUtil.ItemCallback<T>
) {
    private val mUpdateCallback: ListUpdateCallback

    internal val mDiffCallback: DiffUtil.ItemCallback<T>

    /**
     * Copy-on-write lets a listener add or remove listeners while they are being notified.
     */
    private val mListeners: CopyOnWriteArrayList<ListListener<T>> =
        CopyOnWriteArrayList<ListListener<T>>()

    private var mList: List<T>? = null

    private var mReadOnlyList: List<T> = emptyList()

    internal var mMaxScheduledGeneration: Int = 0
    /**
     * With SupervisorJob, one failed diff does not cancel the scope, so later submissions can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        this.mUpdateCallback = mUpdateCallback
        this.mDiffCallback = mDiffCallback
    }

    /**
     * The current list is stored in a List. If no items are currently in the list, then this method
     * returns an empty read-only list ([emptyList]).
     *
     * @return The list currently being displayed.
     *
     * @see submitList
     */
    val currentList: List<T>
        get() = mReadOnlyList

    /**
     * Pass a new List to the AdapterHelper.  If a List is already present, a diff will be computed
     * asynchronously on a background thread. When the diff is computed, it will be applied
     * (dispatched to the [ListUpdateCallback]), and the new List will be swapped in.
     *
     *
     * The commit callback can be used to know when the List is committed, but note that it
     * may not be executed. If List B is submitted immediately after List A, and is
     * committed directly, the callback associated with List A will not be run.
     *
     *
     * @param newList The new List.
     * @param commitCallback Optional runnable that is executed when the List is committed, if
     * it is committed.
     */
    fun submitList(newList: List<T>?, commitCallback: Runnable? = null) {
        // The generation goes up before any early return. A diff still running from an older
        // submission then fails the check below and is thrown away.
        val runGeneration = ++mMaxScheduledGeneration
        val previousList = mList


        // This compares by identity, so the same list instance mutated in place is not diffed
        // again.
        if (newList === previousList) {
            // nothing to do (Note - still had to inc generation, since may have ongoing work)
            commitCallback?.run()
            return
        }

        val previousReadOnlyList = mReadOnlyList

        // Clearing the list skips the diff and reports every old item as removed in one range.
        if (newList == null) {
            val countRemoved = mList!!.size
            mList = null
            mReadOnlyList = emptyList()
            // notify last, after list is updated
            mUpdateCallback.onRemoved(0, countRemoved)
            onCurrentListChanged(previousReadOnlyList, commitCallback)
            return
        }

        // The first list has nothing to diff against, so all of its items are reported as
        // inserted.
        if (mList == null) {
            mList = newList
            mReadOnlyList = Collections.unmodifiableList(newList)
            // notify last, after list is updated
            mUpdateCallback.onInserted(0, newList.size)
            onCurrentListChanged(previousReadOnlyList, commitCallback)
            return
        }

        // The diff works on these captured references, so a later submission cannot change the
        // lists it compares.
        val oldList: List<T> = previousList!!
        scope.launch {
            // runs on the scope's background dispatcher
            val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = oldList.size

                override fun getNewListSize(): Int = newList.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem: T? = oldList.get(oldItemPosition)
                    val newItem: T? = newList.get(newItemPosition)
                    if (oldItem != null && newItem != null) {
                        return mDiffCallback.areItemsTheSame(oldItem, newItem)
                    }
                    // Two nulls count as the same item. A null beside a non-null item never does.
                    return oldItem == null && newItem == null
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem: T? = oldList.get(oldItemPosition)
                    val newItem: T? = newList.get(newItemPosition)
                    if (oldItem != null && newItem != null) {
                        return mDiffCallback.areContentsTheSame(oldItem, newItem)
                    }
                    if (oldItem == null && newItem == null) {
                        return true
                    }
                    // DiffUtil only asks about contents for pairs that areItemsTheSame accepted,
                    // so a single null cannot reach here.
                    throw AssertionError()
                }

                override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                    val oldItem: T? = oldList.get(oldItemPosition)
                    val newItem: T? = newList.get(newItemPosition)
                    if (oldItem != null && newItem != null) {
                        return mDiffCallback.getChangePayload(oldItem, newItem)
                    }
                    // Payloads are only asked for when contents differ, and two nulls always
                    // match, so null items never get here.
                    throw AssertionError()
                }
            })

            // Only the newest submission is applied. If A (gen 1) and then B (gen 2) are
            // submitted, A's result is dropped and A's commit callback never runs.
            withContext(Dispatchers.Main.immediate) {
                if (mMaxScheduledGeneration == runGeneration) {
                    latchList(newList, result, commitCallback)
                }
            }

        }
    }

    /**
     * Add a ListListener to receive updates when the current List changes.
     *
     * @param listener Listener to receive updates.
     *
     * @see currentList
     * @see removeListListener
     */
    fun addListListener(listener: ListListener<T>) {
        mListeners.add(listener)
    }

    /**
     * Remove a previously registered ListListener.
     *
     * @param listener Previously registered listener.
     *
     * @see currentList
     * @see addListListener
     */
    fun removeListListener(listener: ListListener<T>) {
        mListeners.remove(listener)
    }

    internal fun latchList(newList: List<T>, diffResult: DiffUtil.DiffResult, commitCallback: Runnable?) {
        val previousList = mReadOnlyList
        // The list is swapped before updates are dispatched, so adapter callbacks already read the
        // new contents.
        mList = newList
        mReadOnlyList = Collections.unmodifiableList(newList)
        // notify last, after list is updated
        diffResult.dispatchUpdatesTo(mUpdateCallback)
        onCurrentListChanged(previousList, commitCallback)
    }


    /**
     * Listeners are told first, and the commit callback runs last.
     */
    private fun onCurrentListChanged(previousList: List<T>, commitCallback: Runnable?) {
        for (listener in mListeners) {
            listener.onCurrentListChanged(previousList, mReadOnlyList)
        }
        commitCallback?.run()
    }

    /**
     * A listener that can be notified when the current List changes.
     *
     * @param T The type of List items.
     *
     * @see addListListener
     * @see removeListListener
     * @see currentList
     */
    fun interface ListListener<T> {
        /**
         * Called when the current List is updated.
         *
         * @param previousList List that was displayed previously.
         * @param currentList new List being displayed, will be current.
         */
        fun onCurrentListChanged(previousList: List<T>, currentList: List<T>)
    }
}
