/*
 * Lets several SurfaceTextureListeners observe one TextureView, where the platform keeps only one.
 * At construction a single internal listener is installed through the parent's setter, and it
 * forwards each surface callback to every entry in mListeners in the order they were added. The
 * overridden setSurfaceTextureListener then adds to that list instead of replacing the internal
 * forwarder.
 */
package com.rensanex.smart.smarthome.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.ArrayList;

/**
 * TextureView只支持setSurfaceTextureListener()设置一个监听，需要addSurfaceTextureListener()设置多个监听
 */
public class MultiListenerTextureView extends TextureView {

    /**
     * Holds listeners in insertion order; duplicates are allowed and get each callback once per
     * entry, and there is no way to remove an entry.
     */
    private ArrayList<SurfaceTextureListener> mListeners =  new ArrayList<>();

    public MultiListenerTextureView(Context context) {
        super(context);
        // Every constructor installs the forwarder, so callbacks reach listeners no matter how the
        // view is inflated.
        initListener();
    }

    public MultiListenerTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    public MultiListenerTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListener();
    }

    public MultiListenerTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initListener();
    }

    private void initListener(){
        // Calls super directly so the internal forwarder is registered with the platform instead
        // of being added to its own list.
        super.setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                for(SurfaceTextureListener listener: mListeners){
                    // Null entries can be added through either setter, so each dispatch skips
                    // them.
                    if(listener != null){
                        listener.onSurfaceTextureAvailable(surface, width, height);
                    }
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                for(SurfaceTextureListener listener: mListeners){
                    if(listener != null){
                        listener.onSurfaceTextureSizeChanged(surface, width, height);
                    }
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                boolean release = false;
                for(SurfaceTextureListener listener: mListeners){
                    if(listener != null){
                        // The non-short-circuit OR calls every listener even after one has
                        // returned true.
                        release |= listener.onSurfaceTextureDestroyed(surface);
                    }
                }
                // TextureView releases the SurfaceTexture if any listener returned true; otherwise
                // it is left to the listeners to release it.
                return release;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                for(SurfaceTextureListener listener: mListeners){
                    if(listener != null){
                        listener.onSurfaceTextureUpdated(surface);
                    }
                }
            }
        });
    }

    /**
     * Adds to the list rather than replacing it, so calling this twice keeps both listeners and
     * behaves the same as addSurfaceTextureListener.
     */
    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        if(mListeners==null){
            mListeners = new ArrayList<>();
        }
        mListeners.add(listener);
    }

    public void addSurfaceTextureListener(SurfaceTextureListener listener){
        if(mListeners==null){
            mListeners = new ArrayList<>();
        }
        mListeners.add(listener);
    }
}
