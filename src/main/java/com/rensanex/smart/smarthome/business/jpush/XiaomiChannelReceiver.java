/*
 * Push receiver that lets the base class handle an arriving notification first, then clears all of
 * this app's shown notifications when the message description equals one of four fixed template
 * strings. The check uses equals, so only a description identical to a template, placeholder
 * tokens included, triggers the clearing. A null message or null description is ignored.
 */
package com.rensanex.smart.smarthome.business.jpush;

import android.app.NotificationManager;
import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class XiaomiChannelReceiver extends PushMessageReceiver {
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        if (null != message && null != message.getDescription()) {
            if (message.getDescription().equals("名称为@WAW@的家庭已经被创建者删除，请加入新的家庭") ||//家庭被删除通知
                    message.getDescription().equals("名称为@WAW@的家庭中,有访客呼入") ||//访客呼入通知
                    message.getDescription().equals("名称为@WAW@的家庭中,位于@WAW@中的@WAW@发出了报警") ||//设备报警通知
                    message.getDescription().equals("名称为@WAW@的家庭中,@WAW@执行指令出错")//执行指令出错通知
            ) {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // getSystemService can return null, and in that case nothing is cleared.
                if (null == nm) return;
                //清除收到通知弹窗
                nm.cancelAll();
            }
        }
    }
}
