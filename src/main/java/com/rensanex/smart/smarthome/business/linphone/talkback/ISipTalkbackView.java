/*
 * Callback contract for the talkback screen: each method receives a call id and the
 * SipTalkBackEvent that carries the call's JSON message. The interface has no default methods, so
 * an implementing view must supply all of them. Nothing in the contract checks that the callId
 * matches the event's contents.
 */
package com.rensanex.smart.smarthome.business.linphone.talkback;

public interface ISipTalkbackView {

    public void showSipCallInPage(String callId, SipTalkBackEvent message);
    public void showSipCallOutPage(String callId, SipTalkBackEvent message);
    public void showSipUnlockPage(String callId, SipTalkBackEvent message);
    public void showSipRingPage(String callId, SipTalkBackEvent message);
    public void showSipTalkPage(String callId, SipTalkBackEvent message);
    public void showSipMonitorPage(String callId, SipTalkBackEvent message);
    public void showSipHandupPage(String callId, SipTalkBackEvent message);
    public void showSipSuspendPage(String callId, SipTalkBackEvent message);

    public void showSipCountDown(String callId, SipTalkBackEvent message);
    public void showSipNewCallDialog(String callId, SipTalkBackEvent message);
    public void showSipCallTurnPage(String callId, SipTalkBackEvent message);
    public void showSipCallTransferPage(String callId, SipTalkBackEvent message);
}
