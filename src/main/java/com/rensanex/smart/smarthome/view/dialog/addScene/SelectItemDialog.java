/*
 * Single-choice list dialog for an enum-typed function value. The adapter holds the current
 * selection: it is preset from the given value, changed by row taps, and read on confirm, which
 * passes the chosen ValueDefinitionsBean to the listener. Cancel clears the selection and reports
 * noSetting.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SelectItemAdapter;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * 枚举型类型 选择弹框
 */

public class SelectItemDialog extends BaseCommonBgDialog {


    /**
     * datas must be non-null, because it is read by size and index for the preselection and for
     * taps.
     */
    public SelectItemDialog(Context context, String value, String title, final List<ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean> datas, final OnClickDialogListener clickDialogListener) {
        super(context);
        ((TextView) findViewById(R.id.id_dialog_select_item_tv_title)).setText(title);
        RecyclerView rv = (RecyclerView) findViewById(R.id.id_dialog_select_item_rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        SelectItemAdapter selectItemAdapter = new SelectItemAdapter(R.layout.item_select_list, datas);
        rv.setAdapter(selectItemAdapter);
        // value is parsed as an int, and the first entry with an equal getValue is preselected.
        // With no match, nothing is selected. A non-integer string throws NumberFormatException.
        if (!TextUtils.isEmpty(value)) {
            int value1 = Integer.parseInt(value);
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getValue() == value1) {
                    selectItemAdapter.setSelectItem(datas.get(i));
                    break;
                }
            }
        }
        selectItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only moves the selection, and nothing is reported until confirm.
                selectItemAdapter.setSelectItem(datas.get(position));
            }
        });
        findViewById(R.id.id_dialog_double_value_set_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean selectItem = selectItemAdapter.getSelectItem();
                // Confirm with nothing selected shows a tip and keeps the dialog open, so
                // selectItem is only called with a non-null item.
                if (selectItem != null) {
                    clickDialogListener.selectItem(selectItem);
                    SelectItemDialog.this.dismiss();
                } else {
                    ToastUtils.show(R.string.tips_select_one);
                }
            }
        });
        findViewById(R.id.id_dialog_select_item_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is cleared before noSetting, so the adapter holds no pick once the
                // dialog closes.
                selectItemAdapter.setSelectItem(null);
                clickDialogListener.noSetting();
                SelectItemDialog.this.dismiss();
            }
        });

    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_select_item;
    }
}
