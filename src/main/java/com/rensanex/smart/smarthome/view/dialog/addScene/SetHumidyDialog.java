/*
 * Shows a list of text options with the current one highlighted, and reports the tapped option's
 * position to the listener.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SelectItemAdapter2;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;

import java.util.List;

public class SetHumidyDialog extends BaseCommonBgDialog {

    public SetHumidyDialog(Context context, String nowItem, List<String> datas, OnClickDialogListener listener) {
        super(context);
        // Back presses and outside touches don't close this dialog, so in this code a tap on an
        // item is what closes it.
        setCancelable(false);
        RecyclerView rv = findViewById(R.id.id_dialog_set_humidy_rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        SelectItemAdapter2 selectItemAdapter = new SelectItemAdapter2(R.layout.item_select_list, datas);
        rv.setAdapter(selectItemAdapter);
        // The highlight is matched by text, so nowItem has to equal one of the strings in datas
        // for any row to show as selected.
        selectItemAdapter.setSelectItem(nowItem);
        selectItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog closes first, then the adapter highlight moves, and the listener
                // receives the index into datas rather than the text.
                dismiss();
                selectItemAdapter.setSelectItem(datas.get(position));
                listener.selectItem(position);
            }
        });
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_set_humidy;
    }
}
