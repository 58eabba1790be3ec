/*
 * A custom View that draws a list of strings as a vertical picker and handles the drag itself. Its
 * state is the row list, the selected index and a pixel offset, offsetY. onTouchEvent adds drag
 * distance to offsetY and turns each shift past half a row into a change of selected. onDraw
 * places each row by its distance from the centre plus offsetY. Release resets offsetY to zero,
 * and setData and setDefault reset it as well.
 */
package com.obrolin.charger.view.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the selected text sits on the middle line between two dividers, with its
 * neighbours above and below. Dragging moves the selection one row per row height; on release the
 * wheel settles on the nearest row.
 */
public class WheelView extends View {

    /**
     * Rows shown above and below the selected one.
     */
    private static final int HALF_VISIBLE = 3;

    /**
     * The wheel's own copy of the rows. setData copies into it, so later changes to the caller's
     * list do not affect the wheel.
     */
    private final List<String> data = new ArrayList<>();
    private int selected;
    /**
     * Pixel shift of the rows from rest, where positive moves them down. The drag loops keep it
     * within about half a row.
     */
    private float offsetY;
    /**
     * The finger's y at the previous event, so each move adds only the new distance.
     */
    private float lastY;
    private float itemHeight;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // 44dp scaled by density, for example 132 px at density 3.
        itemHeight = 44 * density;
        selectedPaint.setColor(Color.parseColor("#333333"));
        selectedPaint.setTextSize(20 * density);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(Color.parseColor("#aaaaaa"));
        normalPaint.setTextSize(16 * density);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#63b962"));
        linePaint.setStrokeWidth(density);
    }

    /**
     * Replaces the rows and selects the first one.
     */
    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Resets to the first row even for an empty list, so selected is 0 with no data.
        selected = 0;
        offsetY = 0;
        invalidate();
    }

    /**
     * Selects the row at index. An index outside the rows throws IndexOutOfBoundsException, so a
     * caller can fall back to another row.
     */
    public void setDefault(int index) {
        // With 5 rows, an index of -1 or 5 throws and leaves the selection unchanged.
        if (index < 0 || index >= data.size()) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + data.size());
        }
        selected = index;
        offsetY = 0;
        invalidate();
    }

    public int getSelected() {
        return selected;
    }

    /**
     * The text of the selected row, or "" when there are no rows.
     */
    public String getSelectedText() {
        // selected stays 0 on an empty list, which this size check catches.
        if (selected < 0 || selected >= data.size()) {
            return "";
        }
        return data.get(selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for seven rows: three above, the selected one and three below. At 132 px per row
        // that is 924 px. resolveSize caps it at the parent's limit under AT_MOST or replaces it
        // under EXACTLY.
        int wanted = (int) (itemHeight * (HALF_VISIBLE * 2 + 1));
        int height = resolveSize(wanted, heightMeasureSpec);
        // The width always takes the spec's size, because the wheel has no preferred width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true from DOWN below is what brings the following MOVE and UP events
                // here.
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps parent containers such as scroll views from taking over the vertical
                    // drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Adds only the distance moved since the previous event.
                offsetY += y - lastY;
                lastY = y;
                // Dragging down shows earlier rows, dragging up later ones. The wheel stops at
                // the first and last row.
                while (offsetY > itemHeight / 2 && selected > 0) {
                    selected--;
                    offsetY -= itemHeight;
                }
                // With itemHeight 132, a 200 px upward drag gives offsetY -200. The loop steps
                // selected up twice, via -68, and leaves offsetY at 64, provided there are rows
                // left.
                while (offsetY < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offsetY += itemHeight;
                }
                // At the first and last row the offset is clamped to zero, so dragging past an end
                // holds the wheel still.
                if (selected == 0 && offsetY > 0) {
                    offsetY = 0;
                }
                if (selected == data.size() - 1 && offsetY < 0) {
                    offsetY = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Drops any partial offset. The wheel rests on selected, which is the nearest row
                // because the loops keep offsetY within half a row.
                offsetY = 0;
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Only UP counts as a click, so a CANCEL does not fire click listeners.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Calls through unchanged. onTouchEvent uses it on release so click listeners and
     * accessibility services see the tap.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The dividers sit half a row above and below the centre, framing the selected row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (data.isEmpty()) {
            return;
        }
        // Draws one extra row beyond HALF_VISIBLE on each side, so a row entering from the edge
        // during a drag is already drawn.
        for (int i = -HALF_VISIBLE - 1; i <= HALF_VISIBLE + 1; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            // Only the row at the centre slot uses the larger, darker paint, even in mid-drag.
            Paint paint = i == 0 ? selectedPaint : normalPaint;
            // For example, i = -2 with itemHeight 132 and offsetY 20 puts the row centre 244 px
            // above the middle.
            float rowCenter = centerY + i * itemHeight + offsetY;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative and descent positive, so subtracting their mean centres the
            // glyphs vertically on rowCenter.
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2;
            canvas.drawText(data.get(index), centerX, baseline, paint);
        }
    }
}
