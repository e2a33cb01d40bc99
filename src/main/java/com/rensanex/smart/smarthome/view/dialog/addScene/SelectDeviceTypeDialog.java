/*
 * Grid dialog for picking a device class from a list. The adapter highlights the entry whose class
 * id matches _classId. Each tap moves the highlight and reports the position and class id to the
 * listener without closing the dialog.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SelectDeviceTypeAdapter;
import com.rensanex.smart.smarthome.bean.GetDeviceTypeListResult;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;

import java.util.List;

/**
 * 选择设备类型弹窗
 */
public class SelectDeviceTypeDialog extends BaseCommonBgDialog {

    public SelectDeviceTypeDialog(Context context, int _classId, final List<GetDeviceTypeListResult.DeviceClassTypesBean> deviceClassTypes, final OnClickDialogListener listener) {
        super(context);
        RecyclerView rv = (RecyclerView) findViewById(R.id.id_dialog_select_room_rv);
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        final SelectDeviceTypeAdapter selectRoomAdapter = new SelectDeviceTypeAdapter(deviceClassTypes);
        rv.setAdapter(selectRoomAdapter);
        // Selection is tracked by class id, not position, so the initial highlight needs only
        // _classId.
        selectRoomAdapter.selectItem(_classId);
        selectRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list handed to the adapter, so that list must stay
                // in step with what the grid shows.
                GetDeviceTypeListResult.DeviceClassTypesBean deviceClassTypesBean = deviceClassTypes.get(position);
                selectRoomAdapter.selectItem(deviceClassTypesBean.getAddOneClassId());
                // The dialog stays open after a choice, so each further tap reports again.
                listener.selectDeviceType(position, deviceClassTypesBean.getAddOneClassId());
            }
        });
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_select_device_type;
    }
}
