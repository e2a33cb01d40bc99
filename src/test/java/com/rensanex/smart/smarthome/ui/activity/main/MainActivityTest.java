/*
 * Runs MainActivity for a user logged in through MainScreen, with homes and gateways made by
 * HomeFixtures. MainScreen starts the app through Splash and Welcome. The helpers shown and page
 * read the ViewPager's state, and homePage finds the favourites pages nested inside HomeFragment.
 * The tests check tab switching and its survival across a recreate, the empty favourites buttons
 * that jump to the devices and scenes tabs, and that closing the session in the cloud sends the
 * app back to login with its stored login cleared. Cloud replies arrive on other threads, so
 * checks wait with MainScreen.await.
 */
package com.rensanex.smart.smarthome.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.jpush.PushService;
import com.rensanex.smart.smarthome.server.NetService;
import com.rensanex.smart.smarthome.ui.activity.login.LoginActivity;
import com.rensanex.smart.smarthome.ui.fragment.device.DeviceFragment;
import com.rensanex.smart.smarthome.ui.fragment.home.HomeFragment;
import com.rensanex.smart.smarthome.ui.fragment.home.device.HomeDeviceFragment;
import com.rensanex.smart.smarthome.ui.fragment.home.scene.HomeSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.sence.SceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.user.UserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.HomeFixtures;

/** The main screen: opened for a logged-in user, its four tabs, and the app-wide events it obeys. */
@RunWith(StandInTestRunner.class)
public class MainActivityTest {

    /**
     * The page shown is a resumed fragment whose view is a direct child of the pager; null when
     * none qualifies.
     */
    private static Fragment shown(MainActivity screen) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null && f.getView().getParent() == pager) return f;
        }
        return null;
    }

    private static int page(MainActivity screen) {
        return ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem();
    }

    @Test
    public void eachTabOpensAndTheChosenTabSurvivesARecreate() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        HomeFixtures.addHome(MainScreen.logIn(cloud), "Tabs");
        ActivityController<MainActivity> controller = MainScreen.start();
        MainActivity screen = controller.get();
        assertTrue(shown(screen) instanceof HomeFragment);
        Set<String> services = new HashSet<>();
        Application app = RuntimeEnvironment.getApplication();
        // Drains every service the start launched, so both NetService and PushService must be
        // among them.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) services.add(i.getComponent().getClassName());
        assertTrue(services.toString(), services.contains(NetService.class.getName()) && services.contains(PushService.class.getName()));

        // Tabs and pages are paired by index, while pager positions are home 0, devices 1, scenes
        // 2, person 3.
        int[] tabs = {R.id.ll_device, R.id.ll_sence, R.id.ll_person, R.id.ll_home};
        Class<?>[] pages = {DeviceFragment.class, SceneFragment.class, UserFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            screen.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            // The tab at index i maps to pager position i + 1, except home at index 3, which maps
            // to 0; for example ll_person at index 2 gives page 3.
            assertEquals(i == 3 ? 0 : i + 1, page(screen));
            assertTrue(screen.findViewById(tabs[i]).isSelected());
            Fragment shown = shown(screen);
            assertNotNull(shown);
            assertEquals(pages[i], shown.getClass());
        }

        // Home -> Scenes -> Home: the home page comes back as it was, reloaded for the owner
        screen.findViewById(R.id.ll_sence).performClick();
        ShadowLooper.idleMainLooper();
        // Deleting the role makes the wait below prove that returning to home reloads it rather
        // than reusing an old value.
        Hawk.delete("RoleId");
        // Reset so the network-error check sees only toasts from this reload.
        ShadowToast.reset();
        screen.findViewById(R.id.ll_home).performClick();
        MainScreen.await("the home's role", () -> Hawk.contains("RoleId"));
        // The user owns this home, and the reload stores role 1 for it.
        assertEquals(1, (int) Hawk.get("RoleId"));
        assertEquals(2, ((TabLayout) screen.findViewById(R.id.tablayout)).getTabCount());
        assertNotEquals(screen.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.ll_sence).performClick();
        // Scenes is chosen just before recreate, so restoring page 2 with only ll_sence selected
        // shows the choice survived.
        screen = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, page(screen));
        assertTrue(screen.findViewById(R.id.ll_sence).isSelected());
        assertTrue(!screen.findViewById(R.id.ll_home).isSelected());
    }

    /** The empty view's button of a home page list, once the page shows it. */
    private static Button emptyButton(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // A RecyclerView adds its child views only during layout, so the list is measured and laid
        // out at a fixed 1080 by 1920 size before its children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A single child means the list shows only its empty view; the button counts only while
        // visible.
        Button button = list.getChildCount() == 1 ? list.getChildAt(0).findViewById(R.id.id_layout_home_empty_bt_add) : null;
        return button != null && button.getVisibility() == View.VISIBLE ? button : null;
    }

    /**
     * The favourites pages are child fragments of HomeFragment, not of the activity's fragment
     * manager.
     */
    private static <T extends Fragment> T homePage(MainActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child)) return type.cast(child);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void emptyFavouritesOfAnOwnerLeadToTheDevicesAndScenesTabs() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        int home = HomeFixtures.addHome(MainScreen.logIn(cloud), "Flat");
        // The gateway gives the home a device, which is what makes the empty device favourites
        // offer to add one.
        HomeFixtures.addGateway(home, "Gateway", true);
        MainActivity screen = MainScreen.open();

        HomeDeviceFragment devices = homePage(screen, HomeDeviceFragment.class);
        // with the home's devices known, the empty favourites offer to pick some
        MainScreen.await("add favourite devices", () -> emptyButton(devices) != null
                && screen.getString(R.string.add_common_device).equals(emptyButton(devices).getText().toString()));
        emptyButton(devices).performClick();
        // The add-device button switches to pager position 1, the devices tab.
        MainScreen.await("devices tab", () -> page(screen) == 1);

        screen.findViewById(R.id.ll_home).performClick();
        HomeSceneFragment scenes = homePage(screen, HomeSceneFragment.class);
        MainScreen.await("add favourite scenes", () -> emptyButton(scenes) != null
                && screen.getString(R.string.add_common_scene).equals(emptyButton(scenes).getText().toString()));
        emptyButton(scenes).performClick();
        // The add-scene button switches to position 2, the scenes tab.
        MainScreen.await("scenes tab", () -> page(screen) == 2);
    }

    @Test
    public void anExpiredSessionLogsOut() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        HomeFixtures.addHome(user, "Flat");
        ActivityController<MainActivity> main = MainScreen.start();
        Context app = RuntimeEnvironment.getApplication();
        for (String cookie : app.getSharedPreferences("config", Context.MODE_PRIVATE).getStringSet("cookie", null)) {
            // The session id is the text between "gvs_auth=" (nine characters) and the first ";",
            // and closing it in the cloud ends the session the app holds.
            if (cookie.startsWith("gvs_auth=")) cloud.state.closeSession(cookie.substring(9, cookie.indexOf(';')));
        }

        // Pausing and resuming the screen after the session is closed must end in LoginActivity,
        // with both the LoginBean and the cookies removed.
        main.pause().resume();
        MainScreen.awaitStarted(LoginActivity.class);
        assertNull(Hawk.get("loginbean"));
        assertNull(app.getSharedPreferences("config", Context.MODE_PRIVATE).getStringSet("cookie", null));
    }
}
