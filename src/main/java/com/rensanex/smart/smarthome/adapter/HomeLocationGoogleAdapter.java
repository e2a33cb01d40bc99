/*
 * Lists geocoded addresses and shows a check mark on the one selected position.
 */
package com.rensanex.smart.smarthome.adapter;

import android.location.Address;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;

import java.util.List;

public class HomeLocationGoogleAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    /**
     * A value of -1 means no row is selected.
     */
    private int selectedPosi = -1;

    public HomeLocationGoogleAdapter(List<Address> items) {
        super(R.layout.item_home_location, items);
    }

    /**
     * The selection is only stored here; the caller must notify the adapter for the check mark to
     * move.
     */
    public void setSelectedPosi(int selectedPosi) {
        this.selectedPosi = selectedPosi;
    }

    @Override
    protected void convert(BaseViewHolder holder,Address item) {
        // The title prefers the street name, then the first address line, then empty text.
        holder.setText(R.id.tv_place,item.getThoroughfare() == null ? (item.getAddressLine(0) == null ? "" : item.getAddressLine(0)) : item.getThoroughfare());
        holder.setText(R.id.tv_address,item.getAddressLine(0) != null ? item.getAddressLine(0) : ""  );
        holder.setVisible(R.id.iv_address_select,holder.getAdapterPosition() == selectedPosi);
    }
}
