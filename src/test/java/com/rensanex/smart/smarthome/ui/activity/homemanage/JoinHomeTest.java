/*
 * Drives two accounts through joining a home with Robolectric screens, checking the results
 * against the cloud state that Homes exposes. The owner opens member management and waits for an
 * eight-digit invitation. The owner then shows its QR image, and the test saves that image as a
 * PNG in the cache directory. A second user opens the scan screen, and the test passes the capture
 * screen's started-for-result intents back by hand to feed that PNG in as a picked picture. The
 * second user then sends a join request, and the owner logs back in to find it in the invitation
 * records. Native graphics mode gives the bitmap real pixels to compress and decode.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage;

import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.text;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.await;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.awaitToast;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.click;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.open;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.activity.CaptureActivity;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.homemanage.joinhome.JoinHomeInputActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.joinhome.JoinHomeScanActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.memberinvite.MemberInviteActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.memberinviterecords.MemberInviteRecordsActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.memberlist.MemberListActivity;
import com.rensanex.smart.smarthome.ui.activity.scan.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.StandInTestRunner;
import standin.cloud.CloudState;

/** Joining a home: by scanning its invitation QR code, and the codes the join screen refuses. */
@RunWith(StandInTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JoinHomeTest {

    @Test
    public void anotherUserScansTheInvitationQrCodeAndTheRecordShowsIt() throws Exception {
        // ownerOf gives the account that owns the new home; the test needs it later to log back in
        // and to match the inviter shown on the join screen.
        int homeId = Homes.ownerOfNewHome("Flat");
        CloudState.User owner = Homes.ownerOf(homeId);
        // Passing true opens the home's details as its owner; the member-manage row leads to the
        // member list.
        click(Homes.openHome(Homes.homeList(), "Flat", true).get(), R.id.ll_home_member_manage);
        MemberListActivity members = open(MemberListActivity.class);
        await("the invite button", () -> members.findViewById(R.id.bt_home_invite).getVisibility() == View.VISIBLE);
        click(members, R.id.bt_home_invite);
        MemberInviteActivity invite = open(MemberInviteActivity.class);
        // The invitation counts as ready only when the number field holds exactly eight digits, so
        // a value like 12345678 passes while an empty or placeholder text does not.
        await("the invitation", () -> text(invite, R.id.tv_invite_num).matches("\\d{8}"));
        // The QR tab makes the image view visible; its drawable is then cast to BitmapDrawable to
        // get the bitmap.
        click(invite, R.id.tv_type_qr);
        ImageView qr = invite.findViewById(R.id.iv_qr_code);
        assertEquals(View.VISIBLE, qr.getVisibility());
        // The bitmap is written as a PNG at quality 100 to invite.png, so the scanner can later
        // load it through a file Uri; try-with-resources closes the stream before the file is
        // read.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "invite.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            ((BitmapDrawable) qr.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // the friend scans it from the home page's scan entry, picking the picture in the scanner
        CloudState.User friend = Homes.newUserWithHome("Den");
        // Camera permission is granted first so the scan screen goes on to start the capture
        // screen, whose started-for-result intent the next lines pick up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class).putExtra("addMode", 3)).setup().get();
        // Robolectric only records activities started for result, so the capture screen is built
        // by hand from the recorded intent.
        ShadowActivity.IntentForResult capture = shadowOf(scan).getNextStartedActivityForResult();
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, capture.intent).setup().get();
        // The layout root is the first child of android.R.id.content; its third child is clicked,
        // and the next intent the scanner starts for result is treated as the picture picker.
        ViewGroup screen = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(2).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        // Answering the pick with RESULT_OK and the PNG's Uri lets the scanner decode the picture,
        // set its result and finish.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent are handed back to the scan screen under the
        // capture request, which is what leads on to the join screen opened next.
        shadowOf(scan).receiveResult(capture.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        JoinHomeScanActivity join = open(JoinHomeScanActivity.class);
        // The tips text beginning with the owner's phone shows that the scanned invitation was
        // resolved to its inviter.
        await("who invites", () -> text(join, R.id.tv_tips).startsWith(owner.phone));
        click(join, R.id.tv_join);
        await("the request sent", join::isFinishing);
        awaitToast(join.getString(R.string.member_invite_apply_success));
        // The friend's cloud row for this home has inviteStatus 0 while the request waits; the
        // member list test shows it becoming 1 after approval.
        List<JsonObject> request = Homes.cloud().state.select("members", m -> m.get("homeId").getAsInt() == homeId
                && m.get("userId").getAsInt() == friend.id);
        assertEquals(0, request.get(0).get("inviteStatus").getAsInt());

        // back on the owner's phone, the invitation records show the scanned invitation, not joined yet
        Homes.logIn(owner);
        Homes.current(homeId);
        click(invite, R.id.tv_right);
        MemberInviteRecordsActivity records = open(MemberInviteRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The await requires a bound row, with its type view present, and not just a child view,
        // before the row's texts are read.
        await("the record", () -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_invite_type) != null);
        assertEquals(records.getString(R.string.member_invite_type_eq), text(list.getChildAt(0), R.id.tv_invite_type));
        assertEquals(records.getString(R.string.invite_status_not_join), text(list.getChildAt(0), R.id.tv_invite_status));
    }

    @Test
    public void theJoinScreenRefusesAnEmptyOrUnknownCode() throws Exception {
        Homes.newUserWithHome("Den");
        // A user with a home of their own opens the code screen from the home list; confirming
        // with the field empty gives the hint toast.
        click(Homes.homeList(), R.id.tv_join);
        JoinHomeInputActivity join = open(JoinHomeInputActivity.class);
        click(join, R.id.tv_right);
        awaitToast(join.getString(R.string.hint_join_home_code));

        // Resetting toasts means the next awaitToast can only match a toast from the second
        // attempt; 00000000 has the eight-digit form, but no invitation has that code, so it is
        // refused and the screen stays open.
        ShadowToast.reset();
        type(join, R.id.et_join_code, "00000000");
        click(join, R.id.tv_right);
        awaitToast(join.getString(R.string.invitation_code_invalid));
        assertFalse(join.isFinishing());
    }
}
