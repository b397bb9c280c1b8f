/*
 * Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter), which no registry
 * here serves. Written from its callers: a RecyclerView adapter over groups, each laid out as an
 * optional header, its children, then an optional footer. Subclasses give the counts, layouts and
 * binding; child taps go to the OnChildClickListener.
 */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;
    private OnChildClickListener onChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    private int groupSize(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count += groupSize(g);
        }
        return count;
    }

    /**
     * The group that holds this adapter position, or -1 when the position is out of range.
     */
    public int getGroupPositionForPosition(int position) {
        int start = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            start += groupSize(g);
            if (position < start) {
                return g;
            }
        }
        return -1;
    }

    /**
     * The adapter position of the group's header, or -1 when the group has none.
     */
    public int getPositionForGroupHeader(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount() || !hasHeader(groupPosition)) {
            return -1;
        }
        return startOf(groupPosition);
    }

    private int startOf(int groupPosition) {
        int start = 0;
        for (int g = 0; g < groupPosition; g++) {
            start += groupSize(g);
        }
        return start;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the three fixed types come back here, so getHeaderLayout, getFooterLayout and
        // getChildLayout always get TYPE_HEADER, TYPE_FOOTER or TYPE_CHILD; the library lets
        // subclasses give other view types per group through its view-type hooks, which this stub
        // lacks.
        int group = getGroupPositionForPosition(position);
        int offset = position - startOf(group);
        if (hasHeader(group) && offset == 0) {
            return TYPE_HEADER;
        }
        if (hasFooter(group) && offset == groupSize(group) - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_HEADER) {
            layout = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getChildLayout(viewType);
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final int group = getGroupPositionForPosition(position);
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            // Header and footer taps reach no listener in this stub, which keeps only the child
            // listener, unlike the library, which also offers header and footer click listeners.
            holder.itemView.setOnClickListener(null);
            onBindHeaderViewHolder(holder, group);
        } else if (type == TYPE_FOOTER) {
            holder.itemView.setOnClickListener(null);
            onBindFooterViewHolder(holder, group);
        } else {
            final int child = position - startOf(group) - (hasHeader(group) ? 1 : 0);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildClickListener != null) {
                        onChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder, group, child);
                    }
                }
            });
            onBindChildViewHolder(holder, group, child);
        }
    }

    public void notifyHeaderChanged(int groupPosition) {
        int position = getPositionForGroupHeader(groupPosition);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void notifyChildChanged(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()
                || childPosition < 0 || childPosition >= getChildrenCount(groupPosition)) {
            return;
        }
        notifyItemChanged(startOf(groupPosition) + (hasHeader(groupPosition) ? 1 : 0) + childPosition);
    }
}
