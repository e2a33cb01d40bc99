/*
 * A dimmed, full-width popup that switches between two lists of DeviceClassTypeBean entries,
 * device classes (classType 1) and rooms (any other classType), shows the current list in a
 * three-column grid and lets the user pick one entry. dataList is the list the adapter shows, and
 * it is refilled from deviceTypeList or roomTypeList on each switch. The selected entry is kept
 * both as a flag on the beans and as a remembered index per list. Tab clicks, entry clicks and
 * accepted drags all update dataList; tab and entry clicks then dismiss the popup, and onDismiss
 * reports the list, the selected index and classType. setDate uses the tabs and adapter created in
 * initViews, so it must come after initViews.
 */
package com.rensanex.smart.smarthome.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.DeviceClassMenuAdapter;
import com.rensanex.smart.smarthome.bean.DeviceClassTypeBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.zyyoona7.popup.BasePopup;

import java.util.ArrayList;
import java.util.List;

public class DeviceClassMenuPopup extends BasePopup<DeviceClassMenuPopup> {
    private OnDismissListener onDismissListener;
    private ItemMovedListener itemMovedListener;
    private Context context;
    /**
     * The adapter's backing list; it holds the same bean objects as the source list it was copied
     * from, so selection flags set here also show in that list.
     */
    private List<DeviceClassTypeBean> dataList = new ArrayList<>();
    private List<DeviceClassTypeBean> deviceTypeList = new ArrayList<>();
    private List<DeviceClassTypeBean> roomTypeList = new ArrayList<>();
    private DeviceClassMenuAdapter adapter;
    private TextView tv_class_device, tv_class_room;
    /**
     * 1 selects the device list; any other value, 2 by default, selects the room list.
     */
    private int classType = 2;
    /**
     * Index last selected in each list, restored when the user switches back to that list.
     */
    private int deviceLastIndex = 0, roomLastIndex = 0;
    /**
     * Whether a long press drags entries to reorder them (set before apply()).
     */
    private boolean dragEnabled = true;

    protected DeviceClassMenuPopup(Context context) {
        this.context = context;
        setContext(context);
    }

    public static DeviceClassMenuPopup create(Context context) {
        return new DeviceClassMenuPopup(context);
    }

    @Override
    protected void initAttributes() {
        // Spans the full width and wraps its content in height.
        setContentView(R.layout.layout_device_class_menu_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(1);

        setAnimationStyle(0);
    }

    @Override
    protected void initViews(View view, DeviceClassMenuPopup instance) {
        findViewById(R.id.iv_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        SwipeRecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new DeviceClassMenuAdapter(dataList);
        recyclerView.setAdapter(adapter);

        recyclerView.setLongPressDragEnabled(dragEnabled); //开启拖拽
        recyclerView.setItemViewSwipeEnabled(false);
        recyclerView.setSwipeItemMenuEnabled(false);
        recyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int position = srcHolder.getAdapterPosition();
                int targetPosition = targetHolder.getAdapterPosition();
                // The first entry is pinned: it cannot be dragged, and no other entry can be
                // dropped onto its place.
                if (position == 0 || targetPosition == 0)
                    return false;
                // The move is done as remove then insert, in both the shown list and the source
                // list of the current tab, which keeps their orders the same.
                DeviceClassTypeBean data = dataList.get(position);
                dataList.remove(position);
                dataList.add(targetPosition, data);
                if (classType != 1) {
                    DeviceClassTypeBean bean = roomTypeList.get(position);
                    roomTypeList.remove(position);
                    roomTypeList.add(targetPosition, data);
                    // The selected entry may have shifted, so its index is looked up again; e.g.
                    // in [A, B, C, D] with C selected, dragging B from 1 to 3 gives [A, C, D, B]
                    // and index 1.
                    roomLastIndex = getSelect();
                } else {
                    DeviceClassTypeBean bean = deviceTypeList.get(position);
                    deviceTypeList.remove(position);
                    deviceTypeList.add(targetPosition, data);
                    deviceLastIndex = getSelect();
                }
                adapter.notifyItemMoved(position, targetPosition);
                if (itemMovedListener != null) {
                    // The listener receives the reordered shown list and the list type it belongs
                    // to.
                    itemMovedListener.itemMovedListener(dataList, classType);
                }
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });
        tv_class_device = view.findViewById(R.id.tv_class_device);
        tv_class_room = view.findViewById(R.id.tv_class_room);
        // Tab highlighting follows classType as it stands when the views are built.
        if (classType == 1) {
            tv_class_device.setSelected(true);
            tv_class_room.setSelected(false);
            tv_class_room.setTextColor(context.getColor(R.color.color_666666));
            tv_class_device.setTextColor(context.getColor(R.color.color_FEB946));
        } else {
            tv_class_device.setSelected(false);
            tv_class_room.setSelected(true);
            tv_class_device.setTextColor(context.getColor(R.color.color_666666));
            tv_class_room.setTextColor(context.getColor(R.color.color_FEB946));
        }
        tv_class_device.setOnClickListener(view1 -> {
            classType = 1;
            tv_class_device.setSelected(true);
            tv_class_room.setSelected(false);
            tv_class_room.setTextColor(context.getColor(R.color.color_666666));
            tv_class_device.setTextColor(context.getColor(R.color.color_FEB946));
            // Switching tabs refills the shown list from the device source and restores its last
            // selection; the dismiss that follows reports the switch through onDismiss.
            dataList.clear();
            dataList.addAll(deviceTypeList);
            setSelect(deviceLastIndex);
            adapter.setNewData(dataList);
            dismiss();
        });
        tv_class_room.setOnClickListener(view1 -> {
            classType = 2;
            tv_class_device.setSelected(false);
            tv_class_room.setSelected(true);
            tv_class_device.setTextColor(context.getColor(R.color.color_666666));
            tv_class_room.setTextColor(context.getColor(R.color.color_FEB946));
            dataList.clear();
            dataList.addAll(roomTypeList);
            setSelect(roomLastIndex);
            adapter.setNewData(dataList);
            dismiss();
        });

        // Picking an entry remembers its index for the current list, marks it selected and closes
        // the popup, which reports the pick.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            if (classType != 1) {
                roomLastIndex = position;
            } else {
                deviceLastIndex = position;
            }
            setSelect(position);
            this.adapter.setNewData(dataList);
            dismiss();
        });

    }

    private void setSelect(int position) {
        // Marks exactly one entry when position is in range; a position out of range clears every
        // flag.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setSelected(i == position);
        }
        if (classType != 1) {
            roomLastIndex = position;
        } else {
            deviceLastIndex = position;
        }
    }

    private int getSelect() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelected()) {
                return i;
            }
        }
        // With no flagged entry, index 0 is reported.
        return 0;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Nothing is reported while the shown list is empty.
        if (onDismissListener != null && dataList.size() > 0) {
            onDismissListener.onDismissListener(dataList, getSelect(), classType);
        }
    }

    /**
     * Does nothing until initViews has created the adapter.
     */
    public void setSelected(int position) {
        if (adapter != null) {
            setSelect(position);
            adapter.setNewData(dataList);
        }
    }

    public DeviceClassMenuPopup setDate(List<DeviceClassTypeBean> deviceTypeList, List<DeviceClassTypeBean> roomTypeList, int classType) {
        // The lists are kept by reference, so drags also reorder the caller's lists.
        this.deviceTypeList = deviceTypeList;
        this.roomTypeList = roomTypeList;
        this.classType = classType;
        if (classType == 1) {
            tv_class_device.setSelected(true);
            tv_class_room.setSelected(false);
            tv_class_room.setTextColor(context.getColor(R.color.color_666666));
            tv_class_device.setTextColor(context.getColor(R.color.color_FEB946));
            dataList.clear();
            dataList.addAll(deviceTypeList);
        } else {
            tv_class_device.setSelected(false);
            tv_class_room.setSelected(true);
            tv_class_device.setTextColor(context.getColor(R.color.color_666666));
            tv_class_room.setTextColor(context.getColor(R.color.color_FEB946));
            dataList.clear();
            dataList.addAll(roomTypeList);
        }
        // Each new data set starts with the first entry selected.
        setSelected(0);
        adapter.setNewData(dataList);
        apply();
        return this;
    }

    /**
     * false: entries cannot be dragged to a new place (a list that only picks an entry). Takes
     * effect at apply().
     */
    public DeviceClassMenuPopup setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
        return this;
    }

    /**
     * true: the popup opens in place, without a sliding (translate) animation.
     */
    public DeviceClassMenuPopup setNotTranslate(boolean notTranslate) {
        // false leaves the animation style as it is; initAttributes already sets it to 0.
        if (notTranslate) {
            setAnimationStyle(0);
        }
        return this;
    }

    public DeviceClassMenuPopup setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public DeviceClassMenuPopup setItemMovedListener(ItemMovedListener itemMovedListener) {
        this.itemMovedListener = itemMovedListener;
        return this;
    }

    public interface OnDismissListener {
        void onDismissListener(List<DeviceClassTypeBean> dataList, int selectedIndex, int classType);
    }

    public interface ItemMovedListener {
        void itemMovedListener(List<DeviceClassTypeBean> dataList, int classType);
    }
}
