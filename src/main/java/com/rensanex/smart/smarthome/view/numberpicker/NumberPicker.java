package com.rensanex.smart.smarthome.view.numberpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A wheel-style number picker that draws itself: the selected value in the middle row, its
 * neighbours above and below (wheelItemCount rows in all). Dragging up moves to the next value,
 * dragging down to the previous one, one value per row height; tapping the upper or lower part
 * steps by one. Values run from minValue to maxValue; when displayed values are set, value v shows
 * displayedValues[v - minValue]. With wrapping on, stepping past one end continues at the other.
 * <p>
 * Like android.widget.NumberPicker, setValue does not call the listener; only user changes do.
 */
public class NumberPicker extends View {

    /**
     * Called after the user changed the value.
     */
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private int minValue;
    private int maxValue;
    private int value;
    private String[] displayedValues;
    private boolean wrapSelectorWheel = true;
    private int wheelItemCount = 5;
    private OnValueChangeListener onValueChangeListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;

    private float downY;
    private float lastY;
    /** Drag distance not yet turned into value steps, in pixels. */
    private float dragOffset;
    private boolean dragging;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.parseColor("#333333"));
        selectedPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                context.getResources().getDisplayMetrics()));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getValue() {
        return value;
    }

    /**
     * Values outside the range are wrapped when wrapping is on and the range allows it, otherwise
     * clamped.
     */
    public void setValue(int value) {
        this.value = normalize(value);
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        value = clamp(value);
        requestLayout();
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        value = clamp(value);
        requestLayout();
        invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    /**
     * Labels for minValue..maxValue in order; null shows the numbers themselves. A value without
     * a label (array shorter than the range) also shows its number.
     */
    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        requestLayout();
        invalidate();
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
        invalidate();
    }

    /**
     * Number of rows shown; an even count is raised by one so the selected row stays in the
     * middle.
     */
    public void setDefaultWheelItemCount(int count) {
        int c = Math.max(1, count);
        this.wheelItemCount = c % 2 == 0 ? c + 1 : c;
        requestLayout();
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    private boolean canWrap() {
        return wrapSelectorWheel && maxValue > minValue;
    }

    private int clamp(int v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    private int normalize(int v) {
        if (canWrap() && (v < minValue || v > maxValue)) {
            int range = maxValue - minValue + 1;
            int offset = (v - minValue) % range;
            return minValue + (offset < 0 ? offset + range : offset);
        }
        return clamp(v);
    }

    /**
     * Label for value v, or null when v lies outside the range and wrapping is off (an empty
     * row).
     */
    private String labelOf(int v) {
        if (v < minValue || v > maxValue) {
            if (!canWrap()) {
                return null;
            }
            v = normalize(v);
        }
        int index = v - minValue;
        if (displayedValues != null && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(v);
    }

    /**
     * Moves by steps values as the user did, and tells the listener when the value changed.
     */
    private void stepBy(int steps) {
        int old = value;
        int target = value + steps;
        value = canWrap() ? normalize(target) : clamp(target);
        invalidate();
        if (value != old && onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, old, value);
        }
    }

    private float rowHeight() {
        Paint.FontMetrics fm = selectedPaint.getFontMetrics();
        return (fm.bottom - fm.top) * 1.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = selectedPaint.measureText(String.valueOf(maxValue));
        if (displayedValues != null) {
            for (String s : displayedValues) {
                if (s != null) {
                    textWidth = Math.max(textWidth, selectedPaint.measureText(s));
                }
            }
        }
        int width = (int) Math.ceil(textWidth + rowHeight()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(rowHeight() * wheelItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = rowHeight();
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        int half = wheelItemCount / 2;
        for (int i = -half; i <= half; i++) {
            String label = labelOf(value + i);
            if (label == null) {
                continue;
            }
            Paint paint = i == 0 ? selectedPaint : textPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // The drag offset shifts all rows, so the wheel follows the finger between steps.
            float rowCenter = centerY + i * rowHeight + dragOffset;
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(label, centerX, baseline, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float rowHeight = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragOffset = 0;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    dragOffset += y - lastY;
                    // Dragging up (negative offset) brings the next value into the middle.
                    while (dragOffset <= -rowHeight / 2f) {
                        dragOffset += rowHeight;
                        stepBy(1);
                    }
                    while (dragOffset >= rowHeight / 2f) {
                        dragOffset -= rowHeight;
                        stepBy(-1);
                    }
                    invalidate();
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A tap above the middle row steps back, below it steps forward.
                    float middle = getHeight() / 2f;
                    if (event.getY() < middle - rowHeight / 2f) {
                        stepBy(-1);
                    } else if (event.getY() > middle + rowHeight / 2f) {
                        stepBy(1);
                    }
                    performClick();
                }
                dragOffset = 0;
                dragging = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                dragging = false;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
