/*
 * Dialog that lists KNX devices in a vertical RecyclerView. When an item is tapped, the dialog
 * closes and the caller receives that device's id. The list is supplied later through setData and
 * is shared between the adapter and the click handler.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.KnxListAdapter;
import com.rensanex.smart.smarthome.bean.KnxListBean;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择KNX设备对话框
 */

public class ChooseKnxDialog extends BaseDialog {
    private final DialogListener listener;
    private KnxListAdapter knxListAdapter;
    /**
     * Starts empty and is replaced by setData. The click handler reads from this field, so it must
     * hold the same list the adapter shows.
     */
    private List<KnxListBean> knxListBeanList = new ArrayList<>();

    public ChooseKnxDialog(Context context, DialogListener listener) {
        super(context);
        this.listener = listener;

    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        
        /* 取消 */
        Button btn_cancel = (Button)findViewById( R.id.btn_cancel );
        btn_cancel.setOnClickListener(v -> dismiss());
        
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);  //创建并设置Layout管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built over the initial empty list. Rows appear only after setData.
        knxListAdapter = new KnxListAdapter(knxListBeanList);
        recyclerView.setAdapter(knxListAdapter);
        // The dialog is dismissed before the listener is called. The id comes from the row at the
        // tapped position in the current list.
        knxListAdapter.setOnItemClickListener((adapter, view, position) ->  {
            dismiss();
            listener.chooseIndex(knxListBeanList.get(position).getDeviceId());
        });
    }

    /**
     * Replaces both the field and the adapter data so positions stay aligned. knxListAdapter is
     * created in initView, so this must be called after initView.
     */
    public void setData(List<KnxListBean> data) {
        knxListBeanList = data;
        knxListAdapter.setNewData(data);
    }


    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_choose_knx;
    }


    public interface DialogListener {
        void chooseIndex(String deviceId);
    }
}
