// Stand-in for MagicIndicator (not served by Maven Central): only the members this app calls,
// written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the selected tab; CommonNavigator gives it the titles' bounds and the page events.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Bounds of every title view, in the navigator's content coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
