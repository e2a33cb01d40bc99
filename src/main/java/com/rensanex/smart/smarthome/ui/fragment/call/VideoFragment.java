/*
 * Overrides the pager fragment's fullscreen hook to ignore toggles.
 */
package com.rensanex.smart.smarthome.ui.fragment.call;

public class VideoFragment extends ViewPagerFragment {

    @Override
    public void fullscreenToggled(Boolean isFullscreen) {//重写此方法 什么事都不要做！！！

    }
}
