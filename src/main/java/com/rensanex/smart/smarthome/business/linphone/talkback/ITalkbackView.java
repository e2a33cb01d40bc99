package com.rensanex.smart.smarthome.business.linphone.talkback;

/**
 * One callback per call screen state. Each method receives the module tag and the event whose
 * JSON message carries the details for that screen.
 */
public interface ITalkbackView {

    public void showCallInPage(String tag, TalkBackEvent event);
    public void showCallOutPage(String tag, TalkBackEvent event);
    public void showUnlockPage(String tag, TalkBackEvent event);
    public void showRingPage(String tag, TalkBackEvent event);
    public void showTalkPage(String tag, TalkBackEvent event);
    public void showMonitorPage(String tag, TalkBackEvent event);
    public void showHandupPage(String tag, TalkBackEvent event);
    public void showSuspendPage(String tag, TalkBackEvent event);

    public void showCountDown(String tag, TalkBackEvent event);
    public void showCallTurnPage(String tag, TalkBackEvent event);
    public void showCallTransferPage(String tag, TalkBackEvent event);
    public void showCallInDoorNumber(String indoorNumber);
}
