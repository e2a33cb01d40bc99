/*
 * A small dimmed popup menu with five entries (device, scene, room, member, scan) that reports the
 * tapped entry to a listener as a fixed index from 0 to 4. The enable flag decides both the popup
 * size and which entries show: all five in a 160 x 230 dp popup, or only the scan entry in a 160 x
 * 48 dp popup. enableEdit stores the flag before it calls apply(), and initAttributes and
 * initViews both read it.
 */
package com.rensanex.smart.smarthome.view;

import android.content.Context;
import android.view.View;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.util.Utils;
import com.zyyoona7.popup.BasePopup;

public class HomeAddPopup extends BasePopup<HomeAddPopup> {
    private MyItemClickListener itemClickListener;
    /**
     * Entry views, looked up by id in initViews.
     */
    private View deviceView, sceneView, roomView, memberView, scanView;
    private boolean enable;

    protected HomeAddPopup(Context context) {
        setContext(context);
    }

    public static HomeAddPopup create(Context context) {
        return new HomeAddPopup(context);
    }

    @Override
    protected void initAttributes() {
        // The full menu is 230 dp tall; the scan-only menu is 48 dp tall.
        if (enable)
            setContentView(R.layout.layout_home_add_pop, Utils.dp2px(160), Utils.dp2px(230));
        else
            setContentView(R.layout.layout_home_add_pop, Utils.dp2px(160), Utils.dp2px(48));
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(1);

        setAnimationStyle(0);
    }

    @Override
    protected void initViews(View view, HomeAddPopup instance) {
        deviceView = view.findViewById(R.id.id_home_add_device);
        sceneView = view.findViewById(R.id.id_home_add_scene);
        roomView = view.findViewById(R.id.id_home_add_room);
        memberView = view.findViewById(R.id.id_home_add_member);
        scanView = view.findViewById(R.id.id_home_scan);
        if (enable) {
            deviceView.setVisibility(View.VISIBLE);
            sceneView.setVisibility(View.VISIBLE);
            roomView.setVisibility(View.VISIBLE);
            memberView.setVisibility(View.VISIBLE);
            scanView.setVisibility(View.VISIBLE);
        } else {
            deviceView.setVisibility(View.GONE);
            sceneView.setVisibility(View.GONE);
            roomView.setVisibility(View.GONE);
            memberView.setVisibility(View.GONE);
            scanView.setVisibility(View.VISIBLE);
        }
        // Each entry reports its fixed index, from device 0 through scan 4; these listeners do not
        // dismiss the popup.
        deviceView.setOnClickListener((v) -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(0);
            }
        });
        sceneView.setOnClickListener((v) -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(1);
            }
        });
        roomView.setOnClickListener((v) -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(2);
            }
        });
        memberView.setOnClickListener((v) -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(3);
            }
        });
        scanView.setOnClickListener((v) -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(4);
            }
        });
    }

    /**
     * Sets the flag before apply(), which builds the popup using it.
     */
    public void enableEdit(boolean enable) {
        this.enable = enable;
        apply();
    }

    public HomeAddPopup setMyItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public interface MyItemClickListener {
        void onClick(int position);
    }
}
