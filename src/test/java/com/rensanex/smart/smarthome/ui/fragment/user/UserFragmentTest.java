/*
 * Tests the user tab by seeding the cloud with a logged-in user, one home and three notices, then
 * walking the app from splash through welcome into the main activity. It checks the shown name and
 * unread badge, adds more notices and pauses and resumes the activity before checking the badge
 * again, and finally clicks each entry to see which screen it starts.
 */
package com.rensanex.smart.smarthome.ui.fragment.user;

import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.await;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.click;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.started;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.SplashActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.HomeManageListActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.activity.message.center.MessageCenterActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.UserSettingActivity;
import com.rensanex.smart.smarthome.ui.activity.userinfo.UserInfoActivity;
import com.rensanex.smart.smarthome.ui.activity.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.MessageRoutes;

/** The user tab of the main screen: who is logged in, the unread count, and its entries. */
@RunWith(StandInTestRunner.class)
public class UserFragmentTest {

    /**
     * Writes count notices for the user straight into the shared cloud state, numbered in their
     * text from 0; a count of 0 adds none.
     */
    private static void notices(CloudServer cloud, CloudState.User user, int count) {
        for (int i = 0; i < count; i++) {
            MessageRoutes.add(cloud.state, user.id, MessageRoutes.NOTICE, 0, 0, "Notice", "Text " + i, null);
        }
    }

    @Test
    public void showsTheUserAndUnreadCountAndOpensItsScreens() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        MainScreen.addHome(cloud, user, "Home");
        notices(cloud, user, 3);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Each screen is built from the intent the previous one started, so the order splash,
        // welcome, main must stay.
        Robolectric.buildActivity(WelcomeActivity.class, MainScreen.awaitStarted(WelcomeActivity.class)).setup();
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, MainScreen.awaitStarted(MainActivity.class)).setup();
        MainActivity screen = main.get();
        // The user tab is opened first, so its views exist before they are looked up.
        click(screen, R.id.ll_person);

        TextView unread = screen.findViewById(R.id.tv_unread);
        await("3 unread", () -> unread.getVisibility() == View.VISIBLE && "3".equals(unread.getText().toString()));
        assertEquals(user.phone, ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());

        // 3 earlier plus 97 gives 100 unread, above 99, so the badge text caps at "99+".
        notices(cloud, user, 97);
        main.pause().resume();
        await("99+ unread", () -> "99+".equals(unread.getText().toString()));

        // Each click is followed by awaiting the activity it starts; all four clicks go to the
        // same main screen.
        click(screen, R.id.ll_user_info);
        started(UserInfoActivity.class);
        click(screen, R.id.ll_home_manage);
        started(HomeManageListActivity.class);
        click(screen, R.id.ll_message);
        started(MessageCenterActivity.class);
        click(screen, R.id.ll_setting);
        started(UserSettingActivity.class);
    }
}
