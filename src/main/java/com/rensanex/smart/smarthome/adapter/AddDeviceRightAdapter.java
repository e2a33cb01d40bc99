/*
 * Shows device classes grouped under section headers. Header rows show the header text. Item rows
 * show the class name and an icon that Glide loads from Http.img_url followed by the icon path. A
 * tap on an item row passes its ClassListBean to the registered listener.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.AddDeviceListBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;

public class AddDeviceRightAdapter extends BaseSectionQuickAdapter<AddDeviceListBean.ClassListBeanSection, BaseViewHolder> {
    private OnItemClickListener onItemClickListener;

    public AddDeviceRightAdapter(List<AddDeviceListBean.ClassListBeanSection> data) {
        // The item layout comes first and the section header layout second.
        super(R.layout.item_add_device, R.layout.item_add_device_right_title, data);


    }

    @Override
    protected void convertHead(BaseViewHolder helper, AddDeviceListBean.ClassListBeanSection item) {
        helper.setText(R.id.tv_title, item.header == null ? "" : item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddDeviceListBean.ClassListBeanSection item) {

        // Set again on every bind so a recycled view reports its current item. The listener is
        // read at tap time, so it may be registered after binding.
        helper.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onIemClick(item.t);
            }
        });

        TextView textView = helper.getView(R.id.tv_device_name);

        textView.setText(item.t.getClassName() == null ? "" : item.t.getClassName());

        ImageView imageView = helper.getView(R.id.iv_device);
        RequestBuilder load = Glide.with(mContext).load(Http.img_url + item.t.getIcon());
        // With the raw RequestBuilder type, error() returns the base options type, so the cast is
        // needed to call into(). The color is shown when loading fails.
        RequestBuilder error = (RequestBuilder) load.error(R.color.color_EBEBEB);
        error.into(imageView);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onIemClick(AddDeviceListBean.ClassListBean classListBean);
    }
}
