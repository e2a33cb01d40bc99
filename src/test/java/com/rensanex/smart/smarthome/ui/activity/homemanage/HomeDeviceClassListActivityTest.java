/*
 * Checks the device class list reached from a home's details. A home with a gateway and two
 * switches shows two classes, and tapping the switch class opens a list of just those switches in
 * the order they were added. classes() reads the data behind the swipe list, since
 * SwipeRecyclerView wraps the adapter it was given.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage;

import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.tapRow;
import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.text;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.await;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.click;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.open;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.DeviceGroupClassBean;
import com.rensanex.smart.smarthome.ui.activity.homemanage.device.HomeDeviceClassListActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.device.HomeDeviceListActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import standin.StandInTestRunner;
import standin.cloud.HomeFixtures;

/** A home's devices by class, opened from the home's details. */
@RunWith(StandInTestRunner.class)
public class HomeDeviceClassListActivityTest {

    /** What the (swipe) list shows. */
    private static List<?> classes(RecyclerView list) {
        // getOriginAdapter returns the wrapped BaseQuickAdapter, whose getData is the list of
        // class beans the screen received.
        return ((BaseQuickAdapter<?, ?>) ((SwipeRecyclerView) list).getOriginAdapter()).getData();
    }

    @Test
    public void listsTheDevicesOfEachClass() throws Exception {
        int homeId = Homes.ownerOfNewHome("Flat");
        HomeFixtures.addGateway(homeId, "Hub", true);
        HomeFixtures.addSwitch(homeId, "Lamp", "0");
        HomeFixtures.addSwitch(homeId, "Fan", "1");
        click(Homes.openHome(Homes.homeList(), "Flat", true).get(), R.id.ll_home_device_manage);

        HomeDeviceClassListActivity classes = open(HomeDeviceClassListActivity.class);
        RecyclerView list = classes.findViewById(R.id.recyclerView);
        // The gateway forms one class and both switches another, so two entries are expected.
        await("two classes", () -> classes(list).size() == 2);
        // Index 1 holds the switch class, with the gateway's class coming first.
        DeviceGroupClassBean switches = (DeviceGroupClassBean) classes(list).get(1);
        assertEquals("switch", switches.getAddOneClassName());
        assertEquals(2, switches.getDeviceDetailVOList().size());

        // Tapping row 1 opens the device list for that class, titled with its class name.
        tapRow(list, 1);
        HomeDeviceListActivity devices = open(HomeDeviceListActivity.class);
        assertEquals("switch", text(devices, R.id.tv_tittle));
        RecyclerView shown = devices.findViewById(R.id.recyclerView);
        // Waiting for the second row's holder ensures both rows are laid out before their names
        // are read.
        await("the switches", () -> shown.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Lamp", ((TextView) shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("Fan", ((TextView) shown.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_device_name)).getText().toString());
    }
}
