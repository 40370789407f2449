/*
 * Presents an inner adapter's items followed by any number of footer views, all in one
 * RecyclerView. Inner positions map one to one onto outer positions, because footers always come
 * after the items. That is why the observer can forward inner change events with their positions
 * unchanged. Footers are passed the View objects themselves and are never bound, so they show
 * whatever content they already hold.
 */
package com.easy.component.loadingmore;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list's adapter and shows footer views after its items; footers take view types
 * FOOTER_TYPE + their index.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Integer.MIN_VALUE / 2 is -1073741824; two footers take -1073741824 and -1073741823. The
     * inner adapter's own view types must stay outside that range.
     */
    public static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;
    public RecyclerView.Adapter innerAdapter;
    public final List<View> footers = new ArrayList<>();

    /**
     * Registered on the inner adapter, it re-announces each change from this outer adapter so the
     * RecyclerView sees it.
     */
    public final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() {
            notifyDataSetChanged();
        }

        @Override public void onItemRangeChanged(int start, int count) {
            notifyItemRangeChanged(start, count);
        }

        @Override public void onItemRangeInserted(int start, int count) {
            notifyItemRangeInserted(start, count);
        }

        @Override public void onItemRangeRemoved(int start, int count) {
            notifyItemRangeRemoved(start, count);
        }
    };

    /**
     * Unregisters from the previous adapter first so its updates stop arriving; passing null
     * throws NullPointerException at the register call.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(observer);
        }
        innerAdapter = adapter;
        innerAdapter.registerAdapterDataObserver(observer);
        notifyDataSetChanged();
    }

    public int getFootersCount() {
        return footers.size();
    }

    /**
     * Adding the same view twice stores it twice, and each addition refreshes the whole list.
     */
    public void addFooterView(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    /**
     * Removes the first matching entry, and still refreshes when the view was not a footer.
     */
    public void removeFooterView(View footer) {
        footers.remove(footer);
        notifyDataSetChanged();
    }

    /**
     * Counts zero before setAdapter, so the list then shows footers only.
     */
    public int innerCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    @Override public int getItemCount() {
        return innerCount() + footers.size();
    }

    @Override public int getItemViewType(int position) {
        int inner = innerCount();
        // With 5 inner items, position 6 is 6 - 5 = 1 past the inner items, giving type
        // FOOTER_TYPE + 1, the second footer.
        return position < inner ? innerAdapter.getItemViewType(position) : FOOTER_TYPE + position - inner;
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types inside the current footer range are footers; every other type, including the
        // inner adapter's own, goes to the inner adapter.
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footers.size()) {
            View footer = footers.get(viewType - FOOTER_TYPE);
            // Gives the footer full width and wrap-content height each time a holder is created
            // for it.
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footer) {};
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer positions fall through with no binding.
        if (position < innerCount()) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }
}
