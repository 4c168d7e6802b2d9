/*
 * Linear layout manager that sizes the list to a fixed number of equal-height rows and scrolls at
 * a set speed. onMeasure takes the height from itemSize and visibleCount, and
 * smoothScrollToPosition runs a LinearSmoothScroller whose speed depends on screen density.
 */
package ru.tallario.plus.client.ui.common.views;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class FixedItemsLayoutManager extends LinearLayoutManager
{
    private int itemSize;
    private int visibleCount;

    private Context context;

    protected FixedItemsLayoutManager() { super(null); }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position)
    {
        RecyclerView.SmoothScroller smoothScroller =
                new LinearSmoothScroller(recyclerView.getContext())
                {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics)
                    {
                        // The result is milliseconds per pixel: 600 over 160 dpi gives 3.75 ms and
                        // over 480 dpi gives 1.25 ms, so one inch takes 600 ms on any screen.
                        return 600f / displayMetrics.densityDpi;
                    }
                };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Returning false means RecyclerView does no pre-layout pass for predictive item animations
     * with this manager.
     */
    @Override public boolean supportsPredictiveItemAnimations() { return false; }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec)
    {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = 0;

        // Height is itemSize times the smaller of getItemCount() and visibleCount; itemSize 48,
        // visibleCount 3 and getItemCount() 5 give 144, while getItemCount() 0 gives 0. Width is
        // the spec size whatever the mode.
        for(int i = 0; (i < getItemCount()) && (i < visibleCount); ++i)
        {
            height += itemSize;
        }

        setMeasuredDimension(width, height);
    }

}
