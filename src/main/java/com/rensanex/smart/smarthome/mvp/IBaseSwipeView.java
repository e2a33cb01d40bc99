/*
 * Swipe-list view contract: edit, remove and empty-area taps by position.
 */
package com.rensanex.smart.smarthome.mvp;

public interface IBaseSwipeView extends IBaseLifecylerView {

    void editSwipeLayoutItem(int position, int swipePos) ;

    void clickSwipeLayoutEmpty(int pos) ;

    void removeSwipeLayoutItem(int position, int swipePos) ;
}
