package com.rensanex.smart.smarthome.util;

import android.content.Context;
import android.util.AttributeSet;

import com.rensanex.smart.smarthome.view.video.MyVideoView;

/**
 * VideoView for the call record viewer: it always takes the full size its layout gives it instead
 * of shrinking to the video's aspect ratio, so the page does not jump when a clip starts.
 */
public class AlbumsVideoView extends MyVideoView {

    public AlbumsVideoView(Context context) {
        super(context);
    }

    public AlbumsVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumsVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
