// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls,
// written from the app's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content view (its first child). Pulling down while the content is at its top starts a
 * refresh, pulling up while it is at its end starts a load-more; the content follows the finger and
 * springs back on release. Refreshing / loading lasts until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** Content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    private static final int DIRECTION_NONE = 0;
    private static final int DIRECTION_REFRESH = 1;
    private static final int DIRECTION_LOAD_MORE = -1;

    private final int mTouchSlop;
    /** Content offset (px) a release must reach to start a refresh or load-more. */
    private final int mTriggerDistance;
    private final int mMaxDragDistance;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /** Set once setEnableLoadMore is called; until then a load-more listener turns load-more on. */
    private boolean mManualLoadMore;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private float mDownX;
    private float mDownY;
    private int mDragDirection = DIRECTION_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mTriggerDistance = (int) (60 * density);
        mMaxDragDistance = (int) (150 * density);
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is unused: the content only springs back, while the library first shows
        // a success or failure state in its header.
        mRefreshing = false;
        springBack();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // Success is ignored here too, unlike the library's footer, which shows it.
        mLoading = false;
        springBack();
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        // The refresh starts at once and nothing is pulled into view, whereas the library first
        // animates its header open before calling the listener.
        startRefresh();
        return true;
    }

    private void startRefresh() {
        mRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = DIRECTION_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
            default:
                break;
        }
        return mDragDirection != DIRECTION_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // nothing below took the touch: keep the gesture so a pull on empty space works
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = DIRECTION_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == DIRECTION_NONE && !startDragIfPulled(ev)) {
                    return true;
                }
                float offset = (ev.getY() - mDownY) * DRAG_RATE;
                if (mDragDirection == DIRECTION_REFRESH) {
                    offset = Math.max(0, Math.min(offset, mMaxDragDistance));
                } else {
                    offset = Math.min(0, Math.max(offset, -mMaxDragDistance));
                }
                View content = getContent();
                if (content != null) {
                    // Only the content moves; the library also draws a header or footer in the
                    // space the pull opens.
                    content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != DIRECTION_NONE) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Starts a drag when the finger moved vertically past the slop towards an edge the content
     * can't scroll past. The drag offset is then measured from here.
     */
    private boolean startDragIfPulled(MotionEvent ev) {
        if (mDragDirection != DIRECTION_NONE || mRefreshing || mLoading) {
            return mDragDirection != DIRECTION_NONE;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        View target = findScrollableView(getContent());
        if (dy > 0 && mEnableRefresh && (target == null || !target.canScrollVertically(-1))) {
            mDragDirection = DIRECTION_REFRESH;
        } else if (dy < 0 && mEnableLoadMore && (target == null || !target.canScrollVertically(1))) {
            mDragDirection = DIRECTION_LOAD_MORE;
        }
        if (mDragDirection != DIRECTION_NONE) {
            mDownY = ev.getY();
        }
        return mDragDirection != DIRECTION_NONE;
    }

    private void release(boolean fingerUp) {
        int direction = mDragDirection;
        mDragDirection = DIRECTION_NONE;
        View content = getContent();
        float offset = content == null ? 0 : content.getTranslationY();
        springBack();
        if (!fingerUp || Math.abs(offset) < mTriggerDistance) {
            return;
        }
        if (direction == DIRECTION_REFRESH) {
            startRefresh();
        } else {
            startLoadMore();
        }
    }

    /** Keeps intercepting pulls at the edges: a child's request only goes on to our parent. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private void springBack() {
        View content = getContent();
        if (content != null && content.getTranslationY() != 0) {
            content.animate().translationY(0).setDuration(200).start();
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** The content itself or the first scrolling view inside it. */
    private static View findScrollableView(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollableView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
