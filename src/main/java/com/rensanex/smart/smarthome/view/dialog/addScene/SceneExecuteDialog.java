/*
 * Shows the name of a scene and, in a vertical list, the execution state entries passed in, and
 * the confirm button only closes the dialog.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SceneExecuteAdapter;
import com.rensanex.smart.smarthome.bean.SceneExecuteStateBean;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;

import java.util.List;

public class SceneExecuteDialog extends BaseCommonBgDialog {
    public SceneExecuteDialog(Context context, String sceneName, List<SceneExecuteStateBean> list) {
        super(context);
        TextView tvSceneName = findViewById(R.id.tv_scene_name);
        RecyclerView rcvSceneExecute = findViewById(R.id.rcv_scene_execute);
        // A null scene name shows as blank text, so the label is never set to null.
        tvSceneName.setText(sceneName == null ? "" : sceneName);
        // The list is handed straight to SceneExecuteAdapter, which shows the entries in the order
        // given.
        SceneExecuteAdapter adapter = new SceneExecuteAdapter(list);
        rcvSceneExecute.setLayoutManager(new LinearLayoutManager(context));
        rcvSceneExecute.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_scene_execute;
    }
}
