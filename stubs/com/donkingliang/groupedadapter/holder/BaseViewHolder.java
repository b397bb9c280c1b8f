/*
 * Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter), which no registry
 * here serves. Written from its callers: a view holder with id lookups cached and chainable
 * setters.
 */
package com.donkingliang.groupedadapter.holder;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        TextView view = get(id);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setVisible(int id, boolean visible) {
        return setVisible(id, visible ? View.VISIBLE : View.GONE);
    }

    public BaseViewHolder setVisible(int id, int visibility) {
        get(id).setVisibility(visibility);
        return this;
    }

    public BaseViewHolder setImageBitmap(int id, Bitmap bitmap) {
        ImageView view = get(id);
        view.setImageBitmap(bitmap);
        return this;
    }
}
