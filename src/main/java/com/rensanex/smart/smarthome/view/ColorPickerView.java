package com.rensanex.smart.smarthome.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour wheel: the angle around the centre is the hue, the distance from the centre the
 * saturation (white in the middle, full colour at the rim), brightness is always full. Touching or
 * dragging picks the colour under the finger, moves the marker there and tells the listener.
 */
public class ColorPickerView extends View {

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float centerX;
    private float centerY;
    private float radius;

    /** Current pick as hue (0-360) and saturation (0-1); starts at white. */
    private float hue;
    private float saturation;
    private int currentColor = Color.WHITE;

    private OnColorPickerChangerListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.DKGRAY);
    }

    public void setOnColorPickerChangerListener(OnColorPickerChangerListener listener) {
        this.listener = listener;
    }

    /**
     * The colour last picked, opaque ARGB; white until the user touches the wheel.
     */
    public int getColor() {
        return currentColor;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        radius = Math.max(1f, Math.min(w, h) / 2f - markerPaint.getStrokeWidth() * 3);
        int[] hues = new int[13];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(i * 30) % 360, 1f, 1f});
        }
        Shader sweep = new SweepGradient(centerX, centerY, hues, null);
        Shader radial = new RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, wheelPaint);
        double angle = Math.toRadians(hue);
        float mx = centerX + (float) (Math.cos(angle) * saturation * radius);
        float my = centerY + (float) (Math.sin(angle) * saturation * radius);
        canvas.drawCircle(mx, my, markerPaint.getStrokeWidth() * 3, markerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                pick(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                pick(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A touch outside the wheel picks the colour on the rim in that direction.
     */
    private void pick(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        // The sweep gradient starts at 3 o'clock and runs clockwise, as does atan2 in screen
        // coordinates (y pointing down).
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        hue = angle;
        saturation = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        currentColor = Color.HSVToColor(new float[]{hue, saturation, 1f});
        invalidate();
        if (listener != null) {
            listener.onColorPickerChanger(currentColor, Color.red(currentColor),
                    Color.green(currentColor), Color.blue(currentColor));
        }
    }

    public interface OnColorPickerChangerListener {
        void onColorPickerChanger(int currentColor, int r, int g, int b);
    }
}
