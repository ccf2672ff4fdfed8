package com.beltanex.sansonglogistics.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.library.IPickerViewOperation;

/**
 * Vertical wheel picker built on RecyclerView. Its adapter supplies the items (typically bound
 * through an IViewProvider) and, by implementing {@link IPickerViewOperation}, the picker
 * settings: the view shows getVisibleItemNumber() items, snaps the nearest item to the middle
 * slot, marks that slot with two lines in getLineColor(), and calls updateView(item, selected)
 * for every visible item after each move, so the middle one is reported as selected.
 */
public class ScrollPickerView extends RecyclerView {

    private final Paint linePaint = new Paint();
    private int itemHeight;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        // LinearSnapHelper settles the item nearest the centre into the centre, which is the
        // middle slot once the padding below is set.
        new LinearSnapHelper().attachToRecyclerView(this);
        // The padding covers the slots above and below the middle, so items must still draw there
        // or only the middle slot would show.
        setClipToPadding(false);
        // One dp wide, in pixels.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateItems();
            }
        });
    }

    private IPickerViewOperation operation() {
        Adapter adapter = getAdapter();
        // Without this interface on the adapter the view still scrolls and snaps but draws no
        // lines and reports no selection.
        return adapter instanceof IPickerViewOperation ? (IPickerViewOperation) adapter : null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        final IPickerViewOperation operation = operation();
        // The slot height is taken only once, from the first layout that has a child; later height
        // changes are not picked up.
        if (operation != null && itemHeight == 0 && getChildCount() > 0) {
            // The first laid-out item gives the slot height. The view is then sized to the visible
            // count, with half of it as padding so the first and last items can reach the middle.
            itemHeight = getChildAt(0).getHeight();
            // Deferred so the padding, the height and the layout they need come after this layout
            // pass instead of inside it.
            post(new Runnable() {
                @Override
                public void run() {
                    int visible = operation.getVisibleItemNumber();
                    // For example, visible 5 and itemHeight 40 give 80 px padding at top and
                    // bottom and a 200 px view.
                    int padding = itemHeight * (visible / 2);
                    setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
                    getLayoutParams().height = itemHeight * visible;
                    requestLayout();
                }
            });
        }
        updateItems();
    }

    /** Tells the adapter which visible item is in the middle slot. */
    private void updateItems() {
        IPickerViewOperation operation = operation();
        if (operation == null || getChildCount() == 0) {
            return;
        }
        float middle = getHeight() / 2f;
        View selected = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Distance from the child's centre to the view's centre; on a tie the earlier child
            // stays selected.
            float distance = Math.abs((child.getTop() + child.getBottom()) / 2f - middle);
            if (distance < best) {
                best = distance;
                selected = child;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every visible child is told on each scroll and layout, so earlier selected items are
            // reset to unselected.
            operation.updateView(child, child == selected);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        IPickerViewOperation operation = operation();
        // No lines until itemHeight is known.
        if (operation != null && itemHeight > 0) {
            linePaint.setColor(operation.getLineColor());
            // With a 200 px view and 40 px items the lines sit at 80 and 120, around the middle
            // slot.
            float top = (getHeight() - itemHeight) / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }
}
