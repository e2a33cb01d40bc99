/*
 * Bottom sheet that lists Transport entries through IntercomLoginTypeAdapter and returns the one
 * tapped. The click handler indexes the same list that was given to the adapter, so the adapter's
 * positions must line up with dataList. Selecting an item always dismisses, with or without a
 * listener; cancel only dismisses.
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
import com.rensanex.smart.smarthome.adapter.IntercomLoginTypeAdapter;
import com.rensanex.smart.smarthome.business.linphone.bean.Transport;

import java.util.List;

public class ChooseIntercomDialog extends AppCompatDialog {
    /**
     * Receives the chosen Transport; it may be null, and then a tap only closes the dialog.
     */
    private final OnSelectListener listener;

    public ChooseIntercomDialog(Context context, List<Transport> dataList, OnSelectListener listener) {
        super(context);
        this.listener = listener;
        initDialog(context, dataList);
    }

    private void initDialog(Context context, List<Transport> dataList) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_intercom, null, false);
        RecyclerView rlIntercomType = view.findViewById(R.id.rl_intercom_type);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        // The default LinearLayoutManager lays the rows out vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        IntercomLoginTypeAdapter adapter = new IntercomLoginTypeAdapter(dataList);
        rlIntercomType.setLayoutManager(layoutManager);
        rlIntercomType.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (listener != null) {
                // position comes from the adapter, e.g. tapping the third row passes
                // dataList.get(2).
                listener.chooseTransport(dataList.get(position));
            }
            dismiss();
        });

        // Same bottom-sheet window setup as the other choose dialogs: animation style, transparent
        // background, full width, content height and bottom gravity.
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setContentView(view);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
    }

    public interface OnSelectListener {
        void chooseTransport(Transport transport);
    }
}
