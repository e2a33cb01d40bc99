// Stand-in for the PhotoView attacher (package uk.co.senab.photoview): the served PhotoView
// (com.github.chrisbanes.photoview:library) attaches to an ImageView only, while this app's
// attacher scales a TextureView's video. Only the members this app calls, written from its callers.
package uk.co.senab.photoview.gestures;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

/**
 * Scales the video shown in a {@link TextureView}: the content (which a TextureView stretches to
 * its bounds) is transformed so a video of the given size is shown with the chosen scale type, and
 * the user can pinch to zoom (1x to {@link #MAX_SCALE}x). Each new matrix is reported to the
 * {@link OnMatrixChangedListener} with the rectangle the video now covers.
 */
public class PhotoViewAttacher {

    private static final float MAX_SCALE = 3f;

    public interface OnMatrixChangedListener {
        void onMatrixChanged(Matrix matrix, RectF rect);
    }

    private final TextureView view;
    private final int videoWidth;
    private final int videoHeight;
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private OnMatrixChangedListener matrixChangeListener;

    @SuppressLint("ClickableViewAccessibility")
    public PhotoViewAttacher(TextureView view, int videoWidth, int videoHeight) {
        this.view = view;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        ScaleGestureDetector detector = new ScaleGestureDetector(view.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        float target = Math.max(1f, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
                        float factor = target / scale;
                        scale = target;
                        zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                        if (scale == 1f) {
                            zoom.reset();
                        }
                        update();
                        return true;
                    }
                });
        view.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return detector.isInProgress();
        });
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol || b - t != ob - ot) {
                update();
            }
        });
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        view.setOnLongClickListener(listener);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        update();
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    /** Recomputes the transform for the current view size, scale type and zoom. */
    public void update() {
        float vw = view.getWidth();
        float vh = view.getHeight();
        if (vw <= 0 || vh <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        float sx = vw / videoWidth;
        float sy = vh / videoHeight;
        float dw;
        float dh;
        switch (scaleType) {
            case CENTER_CROP:
                dw = videoWidth * Math.max(sx, sy);
                dh = videoHeight * Math.max(sx, sy);
                break;
            case FIT_XY:
                dw = vw;
                dh = vh;
                break;
            case CENTER:
                dw = videoWidth;
                dh = videoHeight;
                break;
            default:
                dw = videoWidth * Math.min(sx, sy);
                dh = videoHeight * Math.min(sx, sy);
                break;
        }
        Matrix m = new Matrix();
        m.setScale(dw / vw, dh / vh, vw / 2f, vh / 2f);
        m.postConcat(zoom);
        view.setTransform(m);
        if (matrixChangeListener != null) {
            RectF rect = new RectF(0, 0, vw, vh);
            m.mapRect(rect);
            matrixChangeListener.onMatrixChanged(m, rect);
        }
    }
}
