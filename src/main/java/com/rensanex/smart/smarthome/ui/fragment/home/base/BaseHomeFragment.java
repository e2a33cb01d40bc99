package com.rensanex.smart.smarthome.ui.fragment.home.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the home page and its device and scene tabs. Subclasses declare their own @Subscribe
 * method; this class registers them with EventBus for the fragment's lifetime.
 * <p>
 * The display mode (0 list, 1 grid) is shared by both tabs. HomeFragment switches the device tab
 * first, whose changeDisplayMode stores the new mode here, and then the scene tab, which reads it.
 */
public abstract class BaseHomeFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends MVPBaseFragment<V, T> {

    /**
     * 0 shows lists, 1 shows two-column grids.
     */
    protected static int disPlayMode = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Switches between list (0) and grid (1). The tabs override this to rebuild their lists.
     */
    public void changeDisplayMode(int displayMode) {
        disPlayMode = displayMode;
    }
}
