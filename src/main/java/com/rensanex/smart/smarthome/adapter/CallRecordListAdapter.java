/*
 * Shows the media captured in one call record as a strip of previews. Local video files get a
 * frame thumbnail and a play badge, and other paths load as images from the server base. Every row
 * shows the same time text set through setTime, and the row at position selected gets a marker.
 * Neither setter refreshes the list, so callers set the value and then notify the adapter.
 */
package com.rensanex.smart.smarthome.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.CallRecordDetailBean;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.view.video.DensityUtil;

import java.io.File;
import java.util.List;

/**
 * 通话记录
 */
public class CallRecordListAdapter extends BaseQuickAdapter<CallRecordDetailBean.RecordContent, BaseViewHolder> {

    private String time = "";
    /**
     * Starts at 0, so the first row is marked until setSelected is called.
     */
    private int selected;
    private Activity activity;

    public CallRecordListAdapter(Activity activity, List<CallRecordDetailBean.RecordContent> data) {
        super(R.layout.item_call_record_list, data);
        this.activity = activity;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, CallRecordDetailBean.RecordContent item) {
        RelativeLayout rlContent = helper.getView(R.id.rl_content);
        //内容高度为屏幕高度的1/7
        int[] wh = DensityUtil.getWh(activity);
        // For example, a reported height of 2100 pixels gives rows 300 pixels tall; the value is
        // recomputed on every bind.
        int height = wh[1] / 7;
        // The cast relies on the item's root sitting in a FrameLayout, as the
        // item_call_record_list layout provides; any other parent type would throw
        // ClassCastException.
        FrameLayout.LayoutParams rlContentParams = (FrameLayout.LayoutParams) rlContent.getLayoutParams();
        rlContentParams.height = height;
        rlContent.setLayoutParams(rlContentParams);

        ImageView imageView = helper.getView(R.id.iv_record);
        ImageView playVideo = helper.getView(R.id.iv_record_video);
        View selectView = helper.getView(R.id.iv_view);

        helper.setText(R.id.tv_time, time);
        if (helper.getAdapterPosition() == selected) {
            selectView.setVisibility(View.VISIBLE);
        } else {
            selectView.setVisibility(View.GONE);
        }
        // The suffix test is case sensitive, so a path ending in .MP4 takes the image branch and
        // is prefixed with the server base.
        if (item.getPath().endsWith(".mkv") || item.getPath().endsWith(".mp4") || item.getPath().endsWith(".avi")) {
            Uri videoUri = Uri.fromFile(new File(item.getPath()));
            Glide.with(mContext)
                    .load(videoUri)
                    .error(R.mipmap.ic_call_record_pre)
                    .transform(new FitCenter())
                    .into(imageView);
            playVideo.setVisibility(View.VISIBLE);
        } else {
            playVideo.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(Http.img_url + item.getPath())
                    .error(R.mipmap.ic_call_record_pre)
                    .transform(new FitCenter())
                    .into(imageView);
        }
    }
}
