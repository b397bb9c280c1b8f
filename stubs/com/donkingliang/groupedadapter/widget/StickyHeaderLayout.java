/*
 * Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter), which no registry
 * here serves. Written from its callers: a FrameLayout around a RecyclerView whose adapter is a
 * GroupedRecyclerViewAdapter. When sticky, the header of the group at the top stays pinned over
 * the list and is pushed up by the next group's header.
 */
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class StickyHeaderLayout extends FrameLayout {

    private final FrameLayout stickyContainer;
    private boolean sticky = true;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<?> observedAdapter;
    private BaseViewHolder stickyHolder;
    private int stickyGroup = -1;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refresh();
        }
    };

    public StickyHeaderLayout(Context context) {
        this(context, null);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickyContainer = new FrameLayout(context);
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
        refresh();
    }

    private void refresh() {
        post(new Runnable() {
            @Override
            public void run() {
                update(true);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (recyclerView == null || originAdapter() != observedAdapter) {
            refresh();
        }
    }

    private RecyclerView.Adapter<?> originAdapter() {
        // Reaching through SwipeRecyclerView to its original adapter, and its header count in
        // update, is this stub's own; the library's layout reads getAdapter() alone.
        if (recyclerView instanceof SwipeRecyclerView) {
            return ((SwipeRecyclerView) recyclerView).getOriginAdapter();
        }
        return recyclerView == null ? null : recyclerView.getAdapter();
    }

    private GroupedRecyclerViewAdapter groupedAdapter() {
        if (recyclerView == null) {
            // This stub takes the first RecyclerView among any number of children and checks
            // nothing, unlike the library's layout, which accepts one direct child only, a
            // RecyclerView, and throws IllegalArgumentException on anything else.
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof RecyclerView) {
                    recyclerView = (RecyclerView) getChildAt(i);
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView rv, int dx, int dy) {
                            update(false);
                        }
                    });
                    break;
                }
            }
            if (recyclerView == null) {
                return null;
            }
        }
        RecyclerView.Adapter<?> adapter = originAdapter();
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(observer);
            }
            observedAdapter = adapter;
            stickyHolder = null;
            stickyContainer.removeAllViews();
            if (adapter != null) {
                adapter.registerAdapterDataObserver(observer);
            }
        }
        return adapter instanceof GroupedRecyclerViewAdapter ? (GroupedRecyclerViewAdapter) adapter : null;
    }

    private void update(boolean rebind) {
        GroupedRecyclerViewAdapter adapter = groupedAdapter();
        if (stickyContainer.getParent() == null) {
            addView(stickyContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int headerOffset = recyclerView instanceof SwipeRecyclerView ? ((SwipeRecyclerView) recyclerView).getHeaderCount() : 0;
        View first = null;
        for (int i = 0; recyclerView != null && i < recyclerView.getChildCount(); i++) {
            if (recyclerView.getChildAt(i).getBottom() > 0) {
                first = recyclerView.getChildAt(i);
                break;
            }
        }
        int group = -1;
        if (sticky && adapter != null && first != null) {
            group = adapter.getGroupPositionForPosition(recyclerView.getChildAdapterPosition(first) - headerOffset);
        }
        if (group < 0 || !adapter.hasHeader(group)) {
            stickyContainer.setVisibility(GONE);
            stickyGroup = -1;
            return;
        }
        if (stickyHolder == null) {
            stickyHolder = adapter.onCreateViewHolder(stickyContainer, GroupedRecyclerViewAdapter.TYPE_HEADER);
            stickyContainer.addView(stickyHolder.itemView);
        }
        if (rebind || group != stickyGroup) {
            adapter.onBindHeaderViewHolder(stickyHolder, group);
            stickyGroup = group;
        }
        stickyContainer.setVisibility(VISIBLE);
        // The next group's header, once it reaches the pinned one, pushes it up.
        float translation = 0;
        int next = adapter.getPositionForGroupHeader(group + 1);
        RecyclerView.ViewHolder nextHolder = next < 0 ? null : recyclerView.findViewHolderForAdapterPosition(next + headerOffset);
        int height = stickyContainer.getHeight();
        if (nextHolder != null && height > 0 && nextHolder.itemView.getTop() < height) {
            translation = nextHolder.itemView.getTop() - height;
        }
        stickyContainer.setTranslationY(translation);
    }
}
