/*
 * Binds a sectioned message list of date headers and message rows grouped by day. Message rows
 * show a title, a time of day, content with tappable trigger text, an icon, and a background
 * chosen by the row's place in its group. Taps on the trigger text go to the listener set through
 * setOnTriggerClickListener, with the message's trigger type and trigger id.
 */
package com.rensanex.smart.smarthome.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.MessageResponseBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageCenterAdapter extends BaseSectionQuickAdapter<MessageResponseBean.MessageCentersSection, BaseViewHolder> {

    public MessageCenterAdapter(List<MessageResponseBean.MessageCentersSection> sectionList) {
        super(R.layout.item_message_list, R.layout.item_message_date, sectionList);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MessageResponseBean.MessageCentersSection item) {
        // The header must hold day and month joined by '=': for example, '15=3' shows 15 with the
        // day label and 3 with the month label. A header without '=' makes day[1] throw.
        String[] day = item.header.split("=");
        helper.setText(R.id.tv_date_day, day[0] + mContext.getString(R.string.day));
        helper.setText(R.id.tv_date_month, day[1] + mContext.getString(R.string.month1));
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageResponseBean.MessageCentersSection item) {
        final MessageResponseBean.MessageDetail messageDetail = item.t;
        helper.setText(R.id.tv_message_title, messageDetail.getMessageTitle() == null ? "" : messageDetail.getMessageTitle());

        String messageTime = "";
        // Only the second space-separated token is shown, for example 'A B C' gives 'B'; with no
        // space, the time stays empty.
        if (null != messageDetail.getCreateTime() && messageDetail.getCreateTime().contains(" ")) {
            String[] time = messageDetail.getCreateTime().split(" ");
            if (time.length > 1)
                messageTime = time[1];
        }
        helper.setText(R.id.tv_message_time, messageTime);


        // A null trigger text gives an empty trigger and plain content; otherwise '>>' is
        // appended, so even an empty trigger text gives '>>' and takes the span path.
        String triggerStr = messageDetail.getMessageTriggerText() == null ? "" : messageDetail.getMessageTriggerText() + ">>";
        String contentStr = messageDetail.getMessageText() == null ? "" : messageDetail.getMessageText();

        TextView tvContent = (TextView) helper.getView(R.id.tv_message_content);

        if (!TextUtils.isEmpty(triggerStr)) {
            String allContent = contentStr + "," + triggerStr;
            SpannableString spannableString = new SpannableString(allContent);
            // 触发文本按字面匹配
            Pattern pattern = Pattern.compile(Pattern.quote(triggerStr));
            Matcher matcher = pattern.matcher(allContent);
            while (matcher.find()) {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (null != onTriggerClickListener) {
                            onTriggerClickListener.onTriggerClick(messageDetail.getMessageTriggerType(), messageDetail.getMessageTriggerIdBean());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(mContext.getColor(R.color.color_FEB946));
                    }
                }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(spannableString);
                // LinkMovementMethod routes touches to the ClickableSpan; without it, the trigger
                // text would not respond to taps.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            tvContent.setText(contentStr);
        }

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        Glide.with(mContext).load(Http.img_url + messageDetail.getIcon()).error(R.color.color_EBEBEB).into(ivIcon);

        // The background shows the row's place in its day group: a single message gets all corners
        // rounded, the top row its top corners, the bottom row its bottom corners and middle rows
        // plain white. The divider shows only on top and middle rows, which have a row below them.
        if (messageDetail.getMessageCount() == 1) {
            helper.itemView.setBackgroundResource(R.drawable.shape_bg_white_12);
            helper.setVisible(R.id.v_line, false);
        } else if (messageDetail.isTop()) {
            helper.itemView.setBackgroundResource(R.drawable.shape_bg_white_top_half_12);
            helper.setVisible(R.id.v_line, true);
        } else if (messageDetail.isBottom()) {
            helper.itemView.setBackgroundResource(R.drawable.shape_bg_white_bottom_half_12);
            helper.setVisible(R.id.v_line, false);
        } else {
            helper.itemView.setBackgroundColor(Color.WHITE);
            helper.setVisible(R.id.v_line, true);
        }
    }

    /**
     * Null until set, and while it is null, trigger taps are ignored.
     */
    private OnTriggerClickListener onTriggerClickListener;

    public void setOnTriggerClickListener(OnTriggerClickListener onTriggerClickListener) {
        this.onTriggerClickListener = onTriggerClickListener;
    }

    public interface OnTriggerClickListener {
        void onTriggerClick(Integer triggerType, MessageResponseBean.MessageTriggerIdBean triggerId);
    }
}
