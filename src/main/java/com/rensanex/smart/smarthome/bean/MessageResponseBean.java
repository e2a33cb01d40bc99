package com.rensanex.smart.smarthome.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * One page of the message center: messages grouped by day, plus the unread counts per message type
 * (null when the server leaves them out).
 */
public class MessageResponseBean {

    private Integer unReadAlarmCount;
    private Integer unReadHomeCount;
    private Integer unReadNoticeCount;
    private List<MessageCenters> messageCenters;

    public Integer getUnReadAlarmCount() {
        return unReadAlarmCount;
    }

    public Integer getUnReadHomeCount() {
        return unReadHomeCount;
    }

    public Integer getUnReadNoticeCount() {
        return unReadNoticeCount;
    }

    public List<MessageCenters> getMessageCenters() {
        return messageCenters;
    }

    public void setMessageCenters(List<MessageCenters> messageCenters) {
        this.messageCenters = messageCenters;
    }

    /**
     * The messages of one day; day and month are shown in the day header.
     */
    public static class MessageCenters {

        private String day;
        private String month;
        private List<MessageDetail> messageDetails;

        public String getDay() {
            return day;
        }

        public String getMonth() {
            return month;
        }

        public List<MessageDetail> getMessageDetails() {
            return messageDetails;
        }
    }

    /**
     * One message. messageTriggerType and messageTriggerIdBean tell which screen the trigger text
     * opens. top, bottom and messageCount are set by the list, not by the server, to shape the row.
     */
    public static class MessageDetail {

        private int messageId;
        private String messageTitle;
        private String messageText;
        private String messageTriggerText;
        private Integer messageTriggerType;
        private MessageTriggerIdBean messageTriggerIdBean;
        private String icon;
        private String createTime;
        private boolean top;
        private boolean bottom;
        private int messageCount;

        public int getMessageId() {
            return messageId;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageText() {
            return messageText;
        }

        public String getMessageTriggerText() {
            return messageTriggerText;
        }

        public Integer getMessageTriggerType() {
            return messageTriggerType;
        }

        public MessageTriggerIdBean getMessageTriggerIdBean() {
            return messageTriggerIdBean;
        }

        public String getIcon() {
            return icon;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isTop() {
            return top;
        }

        public void setTop(boolean top) {
            this.top = top;
        }

        public boolean isBottom() {
            return bottom;
        }

        public void setBottom(boolean bottom) {
            this.bottom = bottom;
        }

        public int getMessageCount() {
            return messageCount;
        }

        public void setMessageCount(int messageCount) {
            this.messageCount = messageCount;
        }
    }

    /**
     * Ids of the object a message is about; each trigger type reads only the ids it needs, so any
     * of them may be null.
     */
    public static class MessageTriggerIdBean {

        private Integer homeId;
        private Integer roomId;
        private Integer scenesId;
        private Integer inviteType;
        private Long deviceId;
        private String productId;

        public Integer getHomeId() {
            return homeId;
        }

        public void setHomeId(Integer homeId) {
            this.homeId = homeId;
        }

        public Integer getRoomId() {
            return roomId;
        }

        public void setRoomId(Integer roomId) {
            this.roomId = roomId;
        }

        public Integer getScenesId() {
            return scenesId;
        }

        public Integer getInviteType() {
            return inviteType;
        }

        public Long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(Long deviceId) {
            this.deviceId = deviceId;
        }

        public String getProductId() {
            return productId;
        }
    }

    /**
     * Row of the message list: a day header (header text "day=month") or one message.
     */
    public static class MessageCentersSection extends SectionEntity<MessageDetail> {

        public MessageCentersSection(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public MessageCentersSection(MessageDetail messageDetail) {
            super(messageDetail);
        }
    }
}
