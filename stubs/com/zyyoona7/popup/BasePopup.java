// Stand-in for EasyPopup (not served by Maven Central): only the members this app calls,
// written from the app's callers.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * Chainable PopupWindow builder. A subclass sets content and attributes in initAttributes and
 * looks up its views in initViews; apply() runs both (again on every call) and configures the
 * PopupWindow. While shown, the dim view (or the activity's window) can be dimmed.
 */
public abstract class BasePopup<T extends BasePopup> implements PopupWindow.OnDismissListener {

    /** Vertical gravities of showAtAnchorView, relative to the anchor. */
    private static final int Y_CENTER = 0;
    private static final int Y_ABOVE = 1;
    private static final int Y_BELOW = 2;
    private static final int Y_ALIGN_TOP = 3;
    private static final int Y_ALIGN_BOTTOM = 4;
    /** Horizontal gravities of showAtAnchorView, relative to the anchor. */
    private static final int X_CENTER = 0;
    private static final int X_LEFT = 1;
    private static final int X_RIGHT = 2;
    private static final int X_ALIGN_LEFT = 3;
    private static final int X_ALIGN_RIGHT = 4;

    private PopupWindow mPopupWindow;
    private Context mContext;
    private View mContentView;
    private int mLayoutId;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mAnimationStyle = -1;
    private boolean mFocusAndOutsideEnable = true;

    private boolean mBackgroundDimEnable;
    private float mDimValue = 0.7f;
    private int mDimColor = Color.BLACK;
    private ViewGroup mDimView;
    /** The group currently dimmed, cleared on dismiss. */
    private ViewGroup mDimmedGroup;

    protected BasePopup() {
    }

    /** Sets content view, size and flags; called at the start of every apply(). */
    protected abstract void initAttributes();

    /** Looks up and wires the content's views; called at the end of every apply(). */
    protected abstract void initViews(View view, T popup);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        mContext = context;
        return self();
    }

    public T setContentView(View contentView) {
        mContentView = contentView;
        mLayoutId = 0;
        return self();
    }

    /** The layout is inflated by apply(). */
    public T setContentView(@LayoutRes int layoutId, int width, int height) {
        mContentView = null;
        mLayoutId = layoutId;
        mWidth = width;
        mHeight = height;
        return self();
    }

    public T setWidth(int width) {
        mWidth = width;
        if (mPopupWindow != null) {
            mPopupWindow.setWidth(width);
        }
        return self();
    }

    public T setHeight(int height) {
        mHeight = height;
        if (mPopupWindow != null) {
            mPopupWindow.setHeight(height);
        }
        return self();
    }

    public T setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        return self();
    }

    /** Focusable, and dismissed by a touch outside it. */
    public T setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        mFocusAndOutsideEnable = focusAndOutsideEnable;
        return self();
    }

    public T setBackgroundDimEnable(boolean dimEnable) {
        mBackgroundDimEnable = dimEnable;
        return self();
    }

    /** Dim strength 0..1. */
    public T setDimValue(float dimValue) {
        mDimValue = dimValue;
        return self();
    }

    public T setDimColor(int color) {
        mDimColor = color;
        return self();
    }

    /** The group dimmed while the popup shows (default: the activity's window). */
    public T setDimView(ViewGroup dimView) {
        mDimView = dimView;
        return self();
    }

    /** Builds (or rebuilds) the popup: initAttributes, content, window setup, initViews. */
    public T apply() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mContext);
        }
        initAttributes();
        if (mContentView == null && mLayoutId != 0 && mContext != null) {
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null, false);
        }
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(mWidth);
        mPopupWindow.setHeight(mHeight);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(this);
        if (mContentView != null) {
            initViews(mContentView, self());
        }
        return self();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int viewId) {
        return mContentView == null ? null : (V) mContentView.findViewById(viewId);
    }

    /** Shows below the anchor's bottom-left corner, moved by xOff / yOff. */
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow == null) {
            apply();
        }
        dimBackground();
        mPopupWindow.showAsDropDown(anchor, xOff, yOff, Gravity.NO_GRAVITY);
    }

    /**
     * Shows next to the anchor. yGravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom;
     * xGravity: 0 centre, 1 left of, 2 right of, 3 align left, 4 align right; then moved by x / y.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (mPopupWindow == null) {
            apply();
        }
        int popupWidth = measuredSize(mWidth, anchor.getRootView().getWidth(), true);
        int popupHeight = measuredSize(mHeight, anchor.getRootView().getHeight(), false);
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        switch (xGravity) {
            case X_LEFT:
                x -= popupWidth;
                break;
            case X_RIGHT:
                x += anchorWidth;
                break;
            case X_ALIGN_RIGHT:
                x += anchorWidth - popupWidth;
                break;
            case X_CENTER:
                x += (anchorWidth - popupWidth) / 2;
                break;
            case X_ALIGN_LEFT:
            default:
                break;
        }
        // showAsDropDown measures from the anchor's bottom edge
        switch (yGravity) {
            case Y_ABOVE:
                y -= anchorHeight + popupHeight;
                break;
            case Y_ALIGN_TOP:
                y -= anchorHeight;
                break;
            case Y_ALIGN_BOTTOM:
                y -= popupHeight;
                break;
            case Y_CENTER:
                y -= anchorHeight / 2 + popupHeight / 2;
                break;
            case Y_BELOW:
            default:
                break;
        }
        dimBackground();
        mPopupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    /** The popup's width or height: a fixed size as is, else measured from the content. */
    private int measuredSize(int size, int available, boolean width) {
        if (size > 0) {
            return size;
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return available;
        }
        if (mContentView == null) {
            return 0;
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mContentView.measure(spec, spec);
        return width ? mContentView.getMeasuredWidth() : mContentView.getMeasuredHeight();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /** Called when the PopupWindow has been dismissed; removes the dim. */
    @Override
    public void onDismiss() {
        if (mDimmedGroup != null) {
            mDimmedGroup.getOverlay().clear();
            mDimmedGroup = null;
        }
    }

    private void dimBackground() {
        if (!mBackgroundDimEnable) {
            return;
        }
        ViewGroup group = mDimView;
        if (group == null && mContext instanceof Activity) {
            group = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        }
        if (group == null) {
            return;
        }
        ColorDrawable dim = new ColorDrawable(mDimColor);
        dim.setBounds(0, 0, group.getWidth(), group.getHeight());
        dim.setAlpha((int) (255 * mDimValue));
        ViewGroupOverlay overlay = group.getOverlay();
        overlay.clear();
        overlay.add(dim);
        mDimmedGroup = group;
    }
}
