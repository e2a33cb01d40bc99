// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/**
 * Receives everything the Core reports. The stand-in Core calls these on the main looper.
 */
public interface CoreListener {
    void onAccountRegistrationStateChanged(Core core, Account account, RegistrationState registrationState, String s);
    void onRegistrationStateChanged(Core core, ProxyConfig proxyConfig, RegistrationState registrationState, String s);
    void onCallStateChanged(Core core, Call call, Call.State state, String s);
    void onNotifyPresenceReceived(Core core, Friend friend);
    void onNotifyPresenceReceivedForUriOrTel(Core core, Friend friend, String s, PresenceModel presenceModel);
    void onNewSubscriptionRequested(Core core, Friend friend, String s);
    void onCallLogUpdated(Core core, CallLog callLog);
    void onCallStatsUpdated(Core core, Call call, CallStats callStats);
    void onMessageReceived(Core core, ChatRoom chatRoom, ChatMessage chatMessage);
    void onMessageReceivedUnableDecrypt(Core core, ChatRoom chatRoom, ChatMessage chatMessage);
    void onIsComposingReceived(Core core, ChatRoom chatRoom);
    void onDtmfReceived(Core core, Call call, int i);
    void onMessageSent(Core core, ChatRoom chatRoom, ChatMessage chatMessage);
    void onReferReceived(Core core, String s);
    void onCallEncryptionChanged(Core core, Call call, boolean b, String s);
    void onTransferStateChanged(Core core, Call call, Call.State state);
    void onBuddyInfoUpdated(Core core, Friend friend);
    void onChatRoomSubjectChanged(Core core, ChatRoom chatRoom);
    void onInfoReceived(Core core, Call call, InfoMessage info);
    void onSubscriptionStateChanged(Core core, Event event, SubscriptionState subscriptionState);
    void onNotifyReceived(Core core, Event event, String s, Content content);
    void onConfiguringStatus(Core core, ConfiguringState configuringState, String s);
    void onGlobalStateChanged(Core core, GlobalState globalState, String s);
    void onLogCollectionUploadStateChanged(Core core, Core.LogCollectionUploadState logCollectionUploadState, String s);
    void onConferenceStateChanged(Core core, Conference conference, Conference.State state);
    void onConferenceInfoReceived(Core core, ConferenceInfo conferenceInfo);
    void onFriendListCreated(Core core, FriendList friendList);
    void onFriendListRemoved(Core core, FriendList friendList);
    void onVersionUpdateCheckResultReceived(Core core, VersionUpdateCheckResult versionUpdateCheckResult, String s, String s1);
    void onCallCreated(Core core, Call call);
    void onSubscribeReceived(Core core, Event event, String s, Content content);
    void onPublishStateChanged(Core core, Event event, PublishState publishState);
    void onAudioDeviceChanged(Core core, AudioDevice audioDevice);
    void onAudioDevicesListUpdated(Core core);
    void onChatRoomStateChanged(Core core, ChatRoom chatRoom, ChatRoom.State state);
    void onQrcodeFound(Core core, String s);
    void onImeeUserRegistration(Core core, boolean b, String s, String s1);
    void onChatRoomEphemeralMessageDeleted(Core core, ChatRoom chatRoom);
    void onChatRoomRead(Core core, ChatRoom chatRoom);
    void onNetworkReachable(Core core, boolean b);
    void onAuthenticationRequested(Core core, AuthInfo authInfo, AuthMethod authMethod);
    void onEcCalibrationAudioInit(Core core);
    void onEcCalibrationResult(Core core, EcCalibratorStatus ecCalibratorStatus, int i);
    void onLogCollectionUploadProgressIndication(Core core, int i, int i1);
    void onCallIdUpdated(Core core, String s, String s1);
    void onEcCalibrationAudioUninit(Core core);
    void onFirstCallStarted(Core core);
    void onLastCallEnded(Core core);
    void onMessagesReceived(Core core, ChatRoom chatRoom, ChatMessage[] chatMessages);
}
