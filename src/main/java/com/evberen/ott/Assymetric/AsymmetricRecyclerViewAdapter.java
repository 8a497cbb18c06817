package com.evberen.ott.Assymetric;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import asymmetric.AsymmetricBaseAdapter;

/**
 * Shows the wrapped adapter's items in the view's requested columns, each item spanning its own
 * column span (at least 1, at most the column count), with the requested spacing between columns.
 */
public class AsymmetricRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final AsymmetricBaseAdapter wrappedAdapter;

    public AsymmetricRecyclerViewAdapter(Context context, final AsymmetricRecyclerView recyclerView, AsymmetricBaseAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        final int columns = Math.max(1, recyclerView.getRequestedColumnCount());
        GridLayoutManager layoutManager = new GridLayoutManager(context, columns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int span = AsymmetricRecyclerViewAdapter.this.wrappedAdapter.getItem(position).getColumnSpan();
                return Math.min(columns, Math.max(1, span));
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        final int spacing = recyclerView.getRequestedHorizontalSpacing();
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = spacing;
            }
        });
        recyclerView.log("columns " + columns + ", spacing " + spacing);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        wrappedAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }
}
