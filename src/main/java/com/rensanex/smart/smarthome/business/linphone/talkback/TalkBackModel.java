/*
 * Lazily created singleton implementing ITalkBackModel; upLoadCallRecord screens each CallRecord
 * and returns early for records not worth uploading.
 */
package com.rensanex.smart.smarthome.business.linphone.talkback;

import com.rensanex.smart.smarthome.business.linphone.bean.CallRecord;

public class TalkBackModel implements ITalkBackModel{
    private String TAG = TalkBackModel.class.getSimpleName();

    private TalkBackModel() {

    }

    private static TalkBackModel talkBackModel = null;

    /**
     * The whole check runs under the class lock, so concurrent callers get the same instance.
     */
    public static TalkBackModel getInstance(){
        synchronized (TalkBackModel.class){ //加入synchronized，防止多线程创建多实例
            if (talkBackModel==null){
                talkBackModel = new TalkBackModel();

            }
            return talkBackModel;
        }
    }

    @Override
    public void upLoadCallRecord(final CallRecord callRecord) {
        // Records with call type 6 go further only if they were picked up.
        if (callRecord.getCallType() == 6
                && !callRecord.isPickFlag()){
            //未接听则不上传该记录
            return;
        }
        // Example: a call lasting 2s with 0s of talk and no unlock, pick or snapshot returns here.
        // The same call with unLocked true goes on.
        if (callRecord.getCallTimeLong() < 3
                && callRecord.getTalkTimeLong() < 3
                && !callRecord.isUnLocked()
                && !callRecord.isPickFlag()
                && !callRecord.isSnapFlag()){
            //小于3秒挂断的记录如果没有接听，解锁，通话，拍照等操作的，不上传该条记录
            return;
        }

    }
}
