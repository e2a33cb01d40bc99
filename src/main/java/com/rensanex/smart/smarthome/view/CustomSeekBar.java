/*
 * A horizontal slider view that maps a value between min and max onto a track of fixed length
 * progressWidth, with a round thumb. The constructor reads colors and sizes from XML attributes,
 * then initPaint builds the paints and the gradient shader from them. onMeasure sizes the view
 * from the same fields, and both onDraw and the touch mapping assume the track starts one thumb
 * radius from the left edge. Touches, setProgress and the add/minus steps all change
 * currentProgress, and the touch and step paths report the new value to the
 * ProgressChangeListener.
 */
package com.rensanex.smart.smarthome.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rensanex.smart.smarthome.R;

import java.math.BigDecimal;

public class CustomSeekBar extends View {
    private int bgColor = Color.GRAY;

    private int bgStartColor = Color.GRAY;
    private int bgEndColor = Color.GRAY;
    private int progressColor = Color.BLUE;
    private int thumbColor = Color.WHITE;

    private int thumbRaudis = 40;
    /**
     * Stroke width of the track, half the thumb radius; the constructor recomputes it after it
     * reads the radius from attributes.
     */
    private float progressHeight = thumbRaudis / 2f;

    private LinearGradient bgGradient;

    private boolean isShowGradient;

    /**
     * Length in pixels of the track; the view is this length plus one thumb radius on each side.
     */
    private float progressWidth = 600f;
    private float min;
    private float max = 100;
    private float currentProgress;
    /**
     * Height of the view as a multiple of the thumb radius; the track runs along half that height.
     */
    private float radio = 3f;
    /**
     * The span max - min, used to turn a position into a value; 0 makes setProgress refuse every
     * value and keeps the thumb at the left end.
     */
    private float totalValue;
    /**
     * When true, onTouchEvent takes touches without moving the thumb.
     */
    private boolean isForbiden;
    private Paint paintShadow = new Paint();

    private Paint bgPaint = new Paint();
    private Paint progressPaint = new Paint();
    private Paint thumPaint = new Paint();

    private void initPaint() {
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeJoin(Paint.Join.ROUND);
        bgPaint.setStrokeWidth(progressHeight);
        bgPaint.setAntiAlias(true);

        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeWidth(progressHeight);
        progressPaint.setAntiAlias(true);

        thumPaint.setColor(thumbColor);
        thumPaint.setAntiAlias(true);


        // Built once here from the colors and width known at this point, so later changes to those
        // fields do not reach the track's gradient.
        bgGradient = new LinearGradient(0, 0, progressWidth, progressHeight, bgStartColor, bgEndColor, Shader.TileMode.CLAMP);

        paintShadow.setAntiAlias(true);
        paintShadow.setColor(Color.parseColor("#20000000"));
    }

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute values are read by index from the styleable array; min has no attribute and
        // stays 0, so totalValue starts equal to max.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.customSeekBar);
        bgColor = typedArray.getColor(0, Color.GRAY);
        bgStartColor = typedArray.getColor(2, Color.GRAY);

        bgEndColor = typedArray.getColor(1, Color.GRAY);
        progressColor = typedArray.getColor(4, Color.BLUE);
        thumbColor = typedArray.getColor(8, Color.WHITE);
        currentProgress = typedArray.getInt(3, 0);

        progressWidth = typedArray.getDimension(6, 600f);
        thumbRaudis = (int) typedArray.getDimension(9, 40f);
        max = typedArray.getInt(5, 100);
        radio = typedArray.getFloat(7, 3f);
        totalValue = max - min;
        typedArray.recycle();
        // Must come after the radius is read and before initPaint, which copies this value into
        // the stroke widths.
        progressHeight = thumbRaudis / 2f;

        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; with the defaults the view is 600 + 2 * 40 = 680 wide and
        // 3 * 40 = 120 tall, which leaves room for the thumb at both ends.
        int width = (int) (progressWidth + 2 * thumbRaudis);
        int height = (int) (radio * thumbRaudis);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        float currentProgress_radio = 0;
        // The gradient look is used only when it is switched on and the two end colors differ;
        // otherwise a plain track with a colored passed part is drawn.
        if (bgStartColor != bgEndColor && isShowGradient) {
            bgPaint.setShader(bgGradient);
            // Track and thumb centre lie at y = thumbRaudis * radio / 2, e.g. 40 * 3 / 2 = 60, and
            // the track runs from x = thumbRaudis to thumbRaudis + progressWidth.
            canvas.drawLine(thumbRaudis, thumbRaudis * radio / 2f, thumbRaudis + progressWidth, thumbRaudis * radio / 2f, bgPaint);
            if (totalValue != 0) {
                // Fraction of the range passed, e.g. min 0, max 100 and progress 25 give 0.25,
                // which puts the thumb at x = 40 + 600 * 0.25 = 190.
                currentProgress_radio = Math.abs(currentProgress - min) / totalValue;
            }
            //绘制已经滑动过部分的透明背景
            progressPaint.setColor(Color.TRANSPARENT);
            canvas.drawLine(thumbRaudis, thumbRaudis * radio / 2f, thumbRaudis + progressWidth * currentProgress_radio, thumbRaudis * radio / 2f, progressPaint);
            //绘制底部滑块边缘阴影
            paintShadow.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.SOLID));
            canvas.drawCircle(thumbRaudis + progressWidth * currentProgress_radio, thumbRaudis * radio / 2f, thumbRaudis, paintShadow);
            //绘制底部滑块
            thumPaint.setColor(thumbColor);
            canvas.drawCircle(thumbRaudis + progressWidth * currentProgress_radio, thumbRaudis * radio / 2f, thumbRaudis, thumPaint);
            //绘制顶部滑块颜色
            float radio_progress = (this.currentProgress - min) * 1F / (max - min);
            // The inner disc, 0.65 of the radius, takes the color interpolated between the two end
            // colors at the current fraction.
            thumPaint.setColor(getGradientColor(radio_progress));
            canvas.drawCircle(thumbRaudis + progressWidth * currentProgress_radio, thumbRaudis * radio / 2f, thumbRaudis * 0.65f, thumPaint);

        } else {
            bgPaint.setShader(null);
            progressPaint.setColor(progressColor);
            thumPaint.setColor(thumbColor);
            canvas.drawLine(thumbRaudis, thumbRaudis * radio / 2f, thumbRaudis + progressWidth, thumbRaudis * radio / 2f, bgPaint);
            if (totalValue != 0) {
                currentProgress_radio = Math.abs(currentProgress - min) / totalValue;
            }

            canvas.drawLine(thumbRaudis, thumbRaudis * radio / 2f, thumbRaudis + progressWidth * currentProgress_radio, thumbRaudis * radio / 2f, progressPaint);

            paintShadow.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.SOLID));
            canvas.drawCircle(thumbRaudis + progressWidth * currentProgress_radio, thumbRaudis * radio / 2f, thumbRaudis, paintShadow);

            // Shadow and thumb share centre and radius; the shadow's SOLID blur reaches a few
            // pixels past the thumb's edge.
            canvas.drawCircle(thumbRaudis + progressWidth * currentProgress_radio, thumbRaudis * radio / 2f, thumbRaudis, thumPaint);
        }
    }

    public final void setIsForbiden(boolean _isForbiden) {
        isForbiden = _isForbiden;
        this.invalidate();
    }

    public void setShowGradient(boolean showGradient) {
        isShowGradient = showGradient;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The touch is still consumed, so the gesture does not pass to views behind this one.
        if (isForbiden) {
            return true;
        }

        float x = event.getX();
        event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // DOWN jumps the thumb to the finger and MOVE follows it; each reports the new
                // value.
                changProgressHorizonal(x);
                if (progressChangeListener != null) {
                    progressChangeListener.onProgressChange(currentProgress);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // Release or cancel reports the final value once more without moving the thumb.
            case MotionEvent.ACTION_UP:
                if (progressChangeListener != null) {
                    progressChangeListener.onProgressChange(currentProgress);
                }
                break;
        }

        // Request disallow intercept touch event on ParentView
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    private final void changProgressHorizonal(float myX) {

        // Positions within one radius of either edge snap to min or max; getWidth() - thumbRaudis
        // equals the track end when the view has its measured width.
        if (myX <= thumbRaudis) {
            currentProgress = min;
        } else if (myX >= getWidth() - thumbRaudis) {
            currentProgress = max;
        } else {
            // Linear map from track position to value, then rounded to one decimal; e.g. range
            // 0..100, radius 40, track 600 and x = 191 give 151 * 100 / 600 = 25.17, stored as
            // 25.2.
            currentProgress = min + (myX - thumbRaudis) * totalValue / progressWidth;
            BigDecimal b = new BigDecimal(currentProgress);
            // Keep one decimal, round half up
            currentProgress = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        invalidate();
    }

    public final float getTotalValue() {
        return totalValue;
    }

    /**
     * Changes the span alone; min and max stay as they were.
     */
    public final void setTotalValue(float totalValue) {
        this.totalValue = totalValue;
    }

    public final void setRange(float min, float max) {
        this.max = max;
        this.min = min;
        // min and max are stored even when the range is empty; in that case totalValue and the
        // current value are left unchanged.
        float range = max - min;
        if (range == 0f) {
            System.out.println("请设置区间范围");
            return;
        }
        totalValue = range;
        // A valid range resets the value to its minimum; no redraw is requested here.
        currentProgress = min;
    }

    public void setOnProgressChange(ProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    private ProgressChangeListener progressChangeListener;

    public interface ProgressChangeListener {
        void onProgressChange(float progress);
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    public final void setProgress(float progress) {
        float DEFAULT_VALUE = 0f;

        // A zero span means no range has been set; the call prints a message and leaves the value
        // as it is.
        if (totalValue == DEFAULT_VALUE) {
            System.out.println("11请设置区间范围");
            return;
        }

        // Out-of-range values are clamped, e.g. with range 0..100 a value of 120 becomes 100;
        // unlike touch input, the value is not rounded.
        if (progress >= max) {
            currentProgress = max;
        } else if (progress <= min) {
            currentProgress = min;
        } else {
            currentProgress = progress;

        }
        invalidate();
    }

    /** The step of the "-" and "+" buttons; 0 is a tenth of the range. */
    private float buttonStep;

    public void setStep(int step) {
        buttonStep = step;
    }

    /**
     * One step down (a tenth of the range unless a step is set), as the "-" button beside the bar;
     * the listener hears the new value.
     */
    public void minus() {
        // With no step set and a range of 16..30, each press moves the value by 1.4.
        step(-(buttonStep > 0 ? buttonStep : totalValue / 10));
    }

    /**
     * One step up, as the "+" button beside the bar.
     */
    public void add() {
        step(buttonStep > 0 ? buttonStep : totalValue / 10);
    }

    private void step(float delta) {
        // setProgress clamps the value to the range, and the listener is called with whatever
        // value results, even when nothing changed.
        setProgress(currentProgress + delta);
        if (progressChangeListener != null) {
            progressChangeListener.onProgressChange(currentProgress);
        }
    }

    private int getGradientColor(float value) {
        int startRed = Color.red(bgStartColor);
        int endRed = Color.red(bgEndColor);
        int startGreen = Color.green(bgStartColor);
        int endGreen = Color.green(bgEndColor);
        int startBlue = Color.blue(bgStartColor);
        int endBlue = Color.blue(bgEndColor);

        // Each channel is interpolated linearly and rounded by adding 0.5 before truncation, e.g.
        // red going from 0 to 255 at 0.5 gives (int) (127.5 + 0.5) = 128; alpha is always opaque.
        int currentRed = (int) (startRed + ((endRed - startRed) * value + 0.5));
        int currentGreen = (int) (startGreen + ((endGreen - startGreen) * value + 0.5));
        int currentBlue = (int) (startBlue + ((endBlue - startBlue) * value + 0.5));
        return Color.argb(255, currentRed, currentGreen, currentBlue);
    }
}
