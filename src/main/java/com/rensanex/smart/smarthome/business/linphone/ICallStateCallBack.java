package com.rensanex.smart.smarthome.business.linphone;

import org.linphone.core.Call;
import org.linphone.core.ChatMessage;
import org.linphone.core.ChatRoom;
import org.linphone.core.Core;
import org.linphone.core.InfoMessage;

/**
 * Call events that LinphoneBusiness forwards from the core: state changes, chat messages, DTMF
 * digits and INFO requests.
 */
public interface ICallStateCallBack {
    void onCallStateChange(Core core, Call call, Call.State state, String message);

    void onMessageReceived(Core core, ChatRoom chatRoom, ChatMessage message);

    void onDtmfReceived(Core core, Call call, int dtmf);

    void onInfoReceived(Core core, Call call, InfoMessage info);
}
