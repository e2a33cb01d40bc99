/*
 * Renders the quick-display settings list as sections. Header rows show the section title. Item
 * rows show an icon, a name, an optional room, a selection check and a rounded background that
 * depends on the row's place in its group. Weather items of type 0 whose home has no weather
 * location swap the normal row for a hint row, and both the row and the hint register click
 * listeners for the host screen.
 */
package com.rensanex.smart.smarthome.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.FastDisplayConfigBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;

public class FastDisplaySettingAdapter extends BaseSectionQuickAdapter<FastDisplayConfigBean.FastDisplayConfigSection, BaseViewHolder> {


    public FastDisplaySettingAdapter(List<FastDisplayConfigBean.FastDisplayConfigSection> data) {
        super(R.layout.item_fast_display_setting_list, R.layout.item_fast_display_setting_head, data);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, FastDisplayConfigBean.FastDisplayConfigSection item) {
        helper.setText(R.id.tv_fast_display_type,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, FastDisplayConfigBean.FastDisplayConfigSection item) {
        helper.addOnClickListener(R.id.rl_display_normal);
        FastDisplayConfigBean.ConfigDataBean fastConfigBean = item.t;
        ImageView iv_icon = helper.getView(R.id.iv_icon);

        // Type 0 icons load from the first image base URL and other types from the second, each
        // falling back to the weather icon.
        if (fastConfigBean.getType() == 0) {
            Glide.with(mContext).load(Http.img_url + fastConfigBean.getIcon())
                    .error(R.mipmap.ic_fast_display_weather).into(iv_icon);
        } else {
            Glide.with(mContext).load(Http.img_url_v2 + fastConfigBean.getIcon())
                    .error(R.mipmap.ic_fast_display_weather).into(iv_icon);
        }

        helper.setText(R.id.tv_name, fastConfigBean.getName());
        // An item whose name equals the localized weather-state string always gets the local
        // weather icon, replacing the URL load started above.
        if (mContext.getString(R.string.weater_state).equals(fastConfigBean.getName())) {
            Glide.with(mContext).load(R.mipmap.ic_fast_display_weather)
                    .error(R.mipmap.ic_fast_display_weather).into(iv_icon);
        }
        if (!TextUtils.isEmpty(fastConfigBean.getDeviceRoomName())) {
            helper.setText(R.id.tv_room, fastConfigBean.getDeviceRoomName());
            // In this holder setGone takes a visibility flag, so true shows the room label and
            // false removes it.
            helper.setGone(R.id.tv_room, true);
        } else {
            helper.setGone(R.id.tv_room, false);
        }
        //天气类需要检验具体位置
        TextView textView = helper.getView(R.id.tips_weather);
        helper.addOnClickListener(R.id.tips_weather);
        // The hint is reset to disabled because the holder is recycled; only the no-weather hint
        // row enables it again.
        textView.setEnabled(false);
        if (item.t.getType() == 0 && !item.t.isHasWeather()) {
            helper.setGone(R.id.rl_display_normal, false);
            helper.setGone(R.id.rl_display_no_weather, true);
            textView.setEnabled(true);
            String strTartget = mContext.getString(R.string.home_location_set_tips);
            String strMine = mContext.getString(R.string.home_location_set_tips_mine);
            String strHome = mContext.getString(R.string.home_location_set_tips_home);
            // Both placeholders must appear in the template, because the spans use indexOf on the
            // substituted text and color only the first occurrence of each phrase.
            String strResult = strTartget.replace("$MINE$", strMine).replace("$HOMEMANAGE$", strHome);
            SpannableString styledText = new SpannableString(strResult);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getColor(R.color.color_common_text_yellow));
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(mContext.getColor(R.color.color_common_text));
            styledText.setSpan(yellowSpan, strResult.indexOf(strMine), strResult.indexOf(strMine) + strMine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(blueSpan, strResult.indexOf(strHome), strResult.indexOf(strHome) + strHome.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(styledText);
        } else {
            helper.setGone(R.id.rl_display_normal, true);
            helper.setGone(R.id.rl_display_no_weather, false);
        }

        helper.setImageResource(R.id.iv_state, item.t.isSelected() ? R.mipmap.icon_choose_show : R.mipmap.icon_checkbox_unslect);
        // A group with a single device gets the fully rounded shape. Otherwise top and bottom rows
        // get half-rounded shapes, and middle rows get a flat color on the whole item view.
        if (item.t.getDeviceCount() == 1) {
            helper.getView(R.id.rl_content).setBackgroundResource(R.drawable.shape_gray_16);
        } else {
            if (item.t.isTop()) {
                helper.getView(R.id.rl_content).setBackgroundResource(R.drawable.shape_gray_16_top_half);
            } else if (item.t.isBottom()) {
                helper.getView(R.id.rl_content).setBackgroundResource(R.drawable.shape_gray_16_bottom_half);
            } else {
                helper.itemView.setBackgroundResource(R.color.color_14FFFFFF);
            }
        }
    }
}
