// Stand-in for MagicIndicator (not served by Maven Central): only the members this app calls,
// written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title; CommonNavigator tells it when it becomes (de)selected and, while the pager
 * scrolls, how far it is being left or entered.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** @param leavePercent 0..1, how far the pager moved away from this title */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** @param enterPercent 0..1, how far the pager moved onto this title */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
