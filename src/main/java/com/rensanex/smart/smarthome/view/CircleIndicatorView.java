package com.rensanex.smart.smarthome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots under the scene pages: one dot per page, the current one drawn in the
 * selected colour. Sizes are in dp.
 */
public class CircleIndicatorView extends View {

    private static final float RADIUS_DP = 3f;
    private static final float SPACING_DP = 6f;

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;

    private int count;
    private int currentPage;

    public CircleIndicatorView(Context context) {
        this(context, null);
    }

    public CircleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = RADIUS_DP * density;
        spacing = SPACING_DP * density;
        normalPaint.setColor(Color.parseColor("#D8D8D8"));
        selectedPaint.setColor(Color.parseColor("#666666"));
    }

    /**
     * @param count       number of pages (dots)
     * @param currentPage page shown as selected, clamped to the pages
     */
    public void initData(int count, int currentPage) {
        this.count = Math.max(0, count);
        this.currentPage = clamp(currentPage);
        requestLayout();
        invalidate();
    }

    /**
     * Out-of-range pages (for example -1 from an empty RecyclerView) are clamped.
     */
    public void setCurrentPage(int currentPage) {
        int page = clamp(currentPage);
        if (page != this.currentPage) {
            this.currentPage = page;
            invalidate();
        }
    }

    private int clamp(int page) {
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(count - 1, page));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(count * radius * 2 + Math.max(0, count - 1) * spacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        // The row is centred in the view.
        float rowWidth = count * radius * 2 + (count - 1) * spacing;
        float x = (getWidth() - rowWidth) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == currentPage ? selectedPaint : normalPaint);
            x += radius * 2 + spacing;
        }
    }
}
