/*
 * Exercises the profile screen against the test cloud. Nickname and username are edited through
 * the name dialog. The avatar is picked from the album through a chooser intent, and the test
 * injects the result. After each change the test checks the cloud's profile record, the LoginBean
 * kept in Hawk, and the screen itself. Native graphics mode lets Bitmap really encode and decode
 * pixels, which the avatar's size checks depend on.
 */
package com.rensanex.smart.smarthome.ui.activity.userinfo;

import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.await;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.awaitToast;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.ui.activity.setting.SignedInUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.Random;

import standin.StandInTestRunner;
import standin.cloud.CloudState;

/** The profile: nickname, avatar (album photo, compressed and uploaded) and the username. */
@RunWith(StandInTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest {

    /**
     * Reads the login record the app keeps in Hawk under loginbean, so each change can be checked
     * as stored on the device as well as in the cloud.
     */
    private static LoginBean stored() {
        return Hawk.get("loginbean");
    }

    /**
     * The same dialog serves both nickname and username: et_name takes the text and btn_ok submits
     * it.
     */
    private static void enter(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.et_name)).setText(text);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /** A camera-sized photo of noise, well over the 1 MB from which the screen compresses it. */
    private static File bigPhoto(Activity screen) throws Exception {
        // Random noise compresses poorly, so even at JPEG quality 90 an 1800x1350 image stays
        // above 1 MB. The fixed seed 7 gives the same file on every run, and the size assert below
        // guards that precondition.
        int w = 1800, h = 1350;
        int[] pixels = new int[w * h];
        Random random = new Random(7);
        // Each pixel is made fully opaque, with random values in its low 24 colour bits.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        File file = new File(screen.getFilesDir(), "DCIM_0001.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertTrue(file.length() > 1024 * 1024);
        return file;
    }

    @Test
    public void changeNicknameAndAvatar() throws Exception {
        CloudState.User user = SignedInUser.logIn(false);
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        // The change is asynchronous, so the success toast is awaited before the cloud, the stored
        // record and the label are read.
        click(screen, R.id.ll_name);
        enter(SignedInUser.dialog(), "Alice");
        awaitToast(screen.getString(R.string.change_success));
        assertEquals("Alice", user.profile.get("nickname").getAsString());
        assertEquals("Alice", stored().getUserModel().getNickname());
        assertEquals("Alice", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());

        // Storage permission is granted before choosing the album. The other test leaves it
        // ungranted to reach the permission tip instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(screen, R.id.ll_head);
        SignedInUser.dialog().findViewById(R.id.tv_photo).performClick();
        // The picker is started for a result. The test checks that it is a chooser and keeps the
        // intent so it can answer that same request.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File photo = bigPhoto(screen);
        // Toasts are reset so that the awaited change_success comes from the avatar upload, not
        // from the earlier nickname change.
        ShadowToast.reset();
        // The album's answer is a file Uri to the generated photo, delivered as RESULT_OK for the
        // pick request.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        awaitToast(screen.getString(R.string.change_success));

        // The profile's avatar value is the key of the uploaded file in the cloud's files table,
        // and the stored login record must carry the same value.
        String avatar = user.profile.get("avatar").getAsString();
        assertEquals(avatar, stored().getUserModel().getAvatar());
        JsonObject file = SignedInUser.cloud().state.table("files").get(avatar);
        byte[] uploaded = Base64.getDecoder().decode(file.get("data").getAsString());
        Bitmap image = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The 1800x1350 photo comes back as 1280x960: both sides are scaled by 1280/1800, so 1350
        // becomes 960 and the 4:3 ratio is kept. The upload must also be smaller than the original
        // file.
        assertEquals(1280, image.getWidth());
        assertEquals(960, image.getHeight());
        assertTrue(uploaded.length < photo.length());

        // a reopened profile shows the new avatar, loaded from the cloud's picture address
        ImageView head = Robolectric.buildActivity(UserInfoActivity.class).setup().get().findViewById(R.id.iv_head);
        // The reopened screen loads the avatar asynchronously, so its drawable is awaited.
        await("the avatar", () -> head.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) head.getDrawable()).getBitmap();
        // A corner pixel of the default user icon is compared with the centre pixel of the shown
        // image. Equal values would suggest the placeholder is shown instead of the upload.
        int noAvatar = BitmapFactory.decodeResource(screen.getResources(), R.mipmap.icon_default_user).getPixel(0, 0);
        assertNotEquals(noAvatar, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void usernameIsCheckedAndChangedOnceAndPhotosNeedPermission() throws Exception {
        // Two users log in one after the other. The second is the signed-in one and tries to take
        // the first user's account name.
        CloudState.User other = SignedInUser.logIn(false);
        CloudState.User user = SignedInUser.logIn(false);
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        click(screen, R.id.ll_account_name);
        enter(SignedInUser.dialog(), other.profile.get("account").getAsString());
        awaitToast(screen.getString(R.string.Username_is_exist));
        // The rejected change leaves the default account name, which is user followed by the id.
        assertEquals("user" + user.id, user.profile.get("account").getAsString());

        ShadowToast.reset();
        click(screen, R.id.ll_account_name);
        enter(SignedInUser.dialog(), "alice_" + user.id);
        awaitToast(screen.getString(R.string.change_success));
        assertEquals("alice_" + user.id, user.profile.get("account").getAsString());
        // A successful username change marks it frozen in the stored record, so the row must now
        // refuse a second edit.
        assertTrue(stored().getUserModel().getIsUsernameFroze());

        // Dialogs are reset so that the null check proves the third tap opened none; only the
        // account_only_one toast appears.
        ShadowDialog.reset();
        click(screen, R.id.ll_account_name);
        assertEquals(screen.getString(R.string.account_only_one), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        click(screen, R.id.ll_head);
        SignedInUser.dialog().findViewById(R.id.tv_photo).performClick();
        // Without the storage permission, choosing the album shows a tip dialog asking for it in
        // its et_name field, and no picker is started.
        Dialog tip = SignedInUser.dialog();
        assertEquals(screen.getString(R.string.place_give_io_permission),
                ((TextView) tip.findViewById(R.id.et_name)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
