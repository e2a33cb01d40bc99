/*
 * Lists the intercom transport choices, one row each. Each row shows the protocol in upper case,
 * and the default transport gets a localized suffix in parentheses.
 */
package com.rensanex.smart.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.linphone.bean.Transport;

import java.util.List;
import java.util.Locale;

public class IntercomLoginTypeAdapter extends BaseQuickAdapter<Transport, BaseViewHolder> {


    public IntercomLoginTypeAdapter(List<Transport> data) {
        super(R.layout.item_intercom_login_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Transport item) {
            // Locale.ROOT keeps the upper-casing the same on every device language. For example,
            // "udp" shows as "UDP", and as the default it shows as "UDP(" + suffix + ")".
            helper.setText(R.id.tv_intercom_login_type,item.isDefault()?item.getProtocol().toUpperCase(Locale.ROOT) +"("+ mContext.getString(R.string.intercom_settings_login_type_default)+")":item.getProtocol().toUpperCase(Locale.ROOT));

    }
}
