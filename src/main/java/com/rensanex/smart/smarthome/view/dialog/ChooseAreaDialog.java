/*
 * Bottom sheet that lists areas in a vertical RecyclerView and scrolls to the entry matching the
 * given area id. ChooseAreaAdapter reports a tapped area's id and name, which the dialog forwards
 * to the caller's listener before dismissing; the cancel text only dismisses. The window
 * animation, transparent background, full width and bottom gravity are applied after the content
 * is built.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.ChooseAreaAdapter;
import com.rensanex.smart.smarthome.bean.AreaDetailsInfoBean;

import java.util.List;

public class ChooseAreaDialog extends AppCompatDialog {

    private ChooseAreaListener listener;
    /**
     * Id of the area currently chosen; getSelectPosition calls equals on it, so it must not be
     * null.
     */
    private String areaId;

    public ChooseAreaDialog(Context context, String areaId, String title, List<AreaDetailsInfoBean> list, ChooseAreaListener listener) {
        super(context);
        this.listener = listener;
        this.areaId = areaId;
        initDialog(context, title, areaId, list);
    }

    private void initDialog(Context context, String title, String areaId, List<AreaDetailsInfoBean> list) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_area, null, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
        });
        RecyclerView rv = view.findViewById(R.id.rv);
        ChooseAreaAdapter adapter = new ChooseAreaAdapter(areaId, list, new ChooseAreaAdapter.ChooseAreaListener() {
            @Override
            public void onChooseArea(String id, String name) {
                // With no listener set, the tap is ignored and the dialog stays open.
                if (listener != null) {
                    listener.onChooseArea(id, name);
                    dismiss();
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
        // Scrolls only when the current area is in the list; -1 means no match, as with an empty
        // list.
        int select = getSelectPosition(list);
        if (select != -1) {
            rv.smoothScrollToPosition(select);
        }

        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setContentView(view);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
    }

    /**
     * Linear scan that returns the first index whose area id equals areaId, so with duplicate ids
     * the earliest entry wins.
     */
    private int getSelectPosition(List<AreaDetailsInfoBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (this.areaId.equals(list.get(i).getAreaId())) {
                return i;
            }
        }
        return -1;
    }

    public interface ChooseAreaListener {
        void onChooseArea(String id, String name);
    }
}
