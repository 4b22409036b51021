// Stand-in for ShimmerRecyclerView (com.cooltechworks:shimmer-recyclerview), which no registry here
// serves: a RecyclerView that shows grey placeholder rows from showShimmerAdapter() until
// hideShimmerAdapter(), then the adapter the app set.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {
    private static final int PLACEHOLDER_ROWS = 10;

    private Adapter actualAdapter;
    private final Adapter shimmerAdapter = new PlaceholderAdapter();

    public ShimmerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the placeholder rows instead of the app's adapter. */
    public void showShimmerAdapter() {
        super.setAdapter(shimmerAdapter);
    }

    /** Shows the app's adapter again. */
    public void hideShimmerAdapter() {
        super.setAdapter(actualAdapter);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        actualAdapter = adapter;
        super.setAdapter(adapter);
    }

    private static class PlaceholderAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // These rows are still grey blocks, unlike the library, which animates a shimmer
            // across its placeholder rows.
            View row = new View(parent.getContext());
            float density = parent.getResources().getDisplayMetrics().density;
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (72 * density));
            params.setMargins(0, (int) (4 * density), 0, (int) (4 * density));
            row.setLayoutParams(params);
            row.setBackgroundColor(Color.LTGRAY);
            return new ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    }
}
