/*
 * Lets the user pick devices grouped by home. Each home row can expand into a nested device list
 * served by a FamilyDevicesAdapter. The selection is the single selectDevices list of device ids.
 * That list is handed to every nested adapter, changed by nested clicks and by the bulk methods,
 * and read by isSelected to highlight a home. A home is highlighted once any one of its devices is
 * selected. Each change calls notifyDataSetChanged, which rebinds the homes and builds fresh
 * nested adapters from the current selection. Expanded homes are kept in a separate set, so
 * expansion survives those rebinds.
 */
package com.rensanex.smart.smarthome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.GetNewsCenterSettingResult;
import com.rensanex.smart.smarthome.listener.OnDeviceSelectListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectFamilyAdapter extends BaseQuickAdapter<GetNewsCenterSettingResult.UserDevicesBean, BaseViewHolder> {
    private OnDeviceSelectListener listener;
    /**
     * The one mutable selection shared by this adapter, every nested device adapter and the caller
     * through getSelectDevices.
     */
    private ArrayList<String> selectDevices = new ArrayList<>();
    private final Set<GetNewsCenterSettingResult.UserDevicesBean> expandedHomes = new HashSet<>();

    public SelectFamilyAdapter(List<GetNewsCenterSettingResult.UserDevicesBean> datas, OnDeviceSelectListener listener) {
        super(R.layout.item_select_family, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNewsCenterSettingResult.UserDevicesBean item) {
        TextView familyName = helper.getView(R.id.item_select_family_tv_familyName);
        ImageView check = helper.getView(R.id.item_select_family_iv_check);

        if (isSelected(item.getDeviceDetails())) {
            familyName.setTextColor(mContext.getColor(R.color.color_FEB946));
            check.setSelected(true);
        } else {
            familyName.setTextColor(mContext.getColor(R.color.color_3F4047));
            check.setSelected(false);
        }

        RecyclerView devices = helper.getView(R.id.item_select_family_rv_devices);
        ImageView arrow = helper.getView(R.id.item_select_family_iv_down);
        // Expansion state is kept per home so reused rows show the right state.
        boolean expanded = expandedHomes.contains(item);
        arrow.setSelected(expanded);
        devices.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // Clicking the arrow flips both the view and the stored expansion state for this home,
        // without a full rebind.
        arrow.setOnClickListener(v -> {
            boolean selected = !arrow.isSelected();
            if (selected) {
                expandedHomes.add(item);
            } else {
                expandedHomes.remove(item);
            }
            arrow.setSelected(selected);
            devices.setVisibility(selected ? View.VISIBLE : View.GONE);
        });

        List<GetNewsCenterSettingResult.UserDevicesBean.DeviceDetailsBean> deviceDetails = item.getDeviceDetails();
        if (deviceDetails != null && deviceDetails.size() > 0) {
            // A new layout manager and nested adapter are created on every bind, so the nested
            // list always reflects the current selection list.
            devices.setLayoutManager(new LinearLayoutManager(mContext));
            FamilyDevicesAdapter adapter = new FamilyDevicesAdapter(deviceDetails, selectDevices);
            devices.setAdapter(adapter);

            // Reused rows keep their decorations, so the divider is added only once per
            // RecyclerView instead of piling up on each bind.
            if (devices.getItemDecorationCount() == 0) {
                DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_1dp_f2f2f6));
                devices.addItemDecoration(decoration);
            }

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                    GetNewsCenterSettingResult.UserDevicesBean.DeviceDetailsBean bean = deviceDetails.get(p);
                    // Clicking a device toggles its id. The listener is told whether at least one
                    // device remains selected, and the full rebind refreshes every home's
                    // highlight.
                    if (selectDevices.contains(bean.getDeviceId())) {
                        selectDevices.remove(bean.getDeviceId());
                    } else {
                        selectDevices.add(bean.getDeviceId());
                    }
                    listener.onClickDeviceItem(selectDevices.size() > 0);
                    notifyDataSetChanged();
                }
            });

        } else {
            // A home with no devices hides its nested list, whatever its stored expansion state.
            devices.setVisibility(View.GONE);
        }

        familyName.setText(item.getHomeName() == null ? "" : item.getHomeName());
    }

    /**
     * Adds the given ids to the current selection without clearing it first. Null is ignored.
     */
    public void setSelectDevices(ArrayList<String> selectDevices) {
        if (selectDevices != null) {
            this.selectDevices.addAll(selectDevices);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns true as soon as any one device of the home is in the selection. A null or empty
     * device list gives false.
     */
    public boolean isSelected(List<GetNewsCenterSettingResult.UserDevicesBean.DeviceDetailsBean> deviceDetails) {
        if (deviceDetails != null && deviceDetails.size() > 0) {
            for (int i = 0; i < deviceDetails.size(); i++) {
                GetNewsCenterSettingResult.UserDevicesBean.DeviceDetailsBean detailsBean = deviceDetails.get(i);
                if (selectDevices.contains(detailsBean.getDeviceId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the adapter's own list, so changes the caller makes to it show up on the next bind.
     */
    public ArrayList<String> getSelectDevices() {
        return selectDevices;
    }

    /**
     * Toggles a whole home: if any of its devices is selected, all of them are removed, and
     * otherwise all of them are added. For example, with devices A and B and only A selected, the
     * call removes A and leaves none selected.
     */
    public void selectItem(GetNewsCenterSettingResult.UserDevicesBean item) {
        List<GetNewsCenterSettingResult.UserDevicesBean.DeviceDetailsBean> deviceDetails = item.getDeviceDetails();
        boolean selected = isSelected(deviceDetails);

        if (deviceDetails != null && deviceDetails.size() > 0) {
            for (int i = 0; i < deviceDetails.size(); i++) {
                GetNewsCenterSettingResult.UserDevicesBean.DeviceDetailsBean detailsBean = deviceDetails.get(i);
                if (selected) {
                    if (selectDevices.contains(detailsBean.getDeviceId())) {
                        selectDevices.remove(detailsBean.getDeviceId());
                    }
                } else {
                    if (!selectDevices.contains(detailsBean.getDeviceId())) {
                        selectDevices.add(detailsBean.getDeviceId());
                    }
                }

            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place, so nested adapters holding it see the change on the next
     * bind.
     */
    public void clearAllSelect() {
        selectDevices.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection with every device id in the given homes, skipping homes whose device
     * list is null. It reads the argument, not the adapter's own data.
     */
    public void selectAll(ArrayList<GetNewsCenterSettingResult.UserDevicesBean> userDevices) {
        selectDevices.clear();
        if (userDevices != null && userDevices.size() > 0) {
            for (int i = 0; i < userDevices.size(); i++) {
                GetNewsCenterSettingResult.UserDevicesBean userDevicesBean = userDevices.get(i);
                List<GetNewsCenterSettingResult.UserDevicesBean.DeviceDetailsBean> deviceDetails = userDevicesBean.getDeviceDetails();
                if (deviceDetails == null) {
                    continue;
                }
                for (GetNewsCenterSettingResult.UserDevicesBean.DeviceDetailsBean deviceDetailsBean : deviceDetails) {
                    selectDevices.add(deviceDetailsBean.getDeviceId());
                }
            }
        }

        notifyDataSetChanged();
    }
}
