/*
 * Contract for receiving a finished CallRecord through upLoadCallRecord.
 */
package com.rensanex.smart.smarthome.business.linphone.talkback;

import com.rensanex.smart.smarthome.business.linphone.bean.CallRecord;

public interface ITalkBackModel {
    void upLoadCallRecord(CallRecord callRecord);
}
