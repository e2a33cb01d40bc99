/*
 * Shows a three-column grid of home backgrounds, seeded with five bundled images as
 * android.resource URIs, and lets the user add a gallery pick or a camera shot through a chooser
 * dialog. Picking, shooting or tapping a tile opens HomeBackgroundPreviewActivity with the whole
 * list, the index to show and the home id, and the preview screen does the saving. backgroundList
 * is the one list that the adapter and every preview intent use, while oldList keeps a copy of the
 * five bundled entries to restore it from. initData fills the adapter that initView creates, so
 * initView has to run first.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.homebackground;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.HomeBackgroundListAdapter;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.util.FileUtils;
import com.rensanex.smart.smarthome.view.dialog.ChoosePicDialog;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;

/**
 * 首页背景设置
 */
public class HomeBackgroundActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Created in initView over backgroundList itself, so it shows the same list instance that
     * onActivityResult appends to and initData fills.
     */
    private HomeBackgroundListAdapter homeBackgroundListAdapter;

    private static final int PICK_REQ = 1000; // 跳至图库选取图片
    private static final int TAKE_REQ = 1001; // 跳至相机拍照

    /**
     * Holds the bundled URIs first, then each picked or captured image appended after them; a
     * preview's start index points into this list.
     */
    private ArrayList<Uri> backgroundList = new ArrayList<>();
    /**
     * Snapshot of just the five bundled URIs, taken once in initData and used to roll
     * backgroundList back after a cancelled or failed pick.
     */
    private ArrayList<Uri> oldList = new ArrayList<>();

    /**
     * Read from the launching intent in initData and passed on unchanged to every preview as the
     * "HomeId" extra.
     */
    private String homeId = "";

    /**
     * The right title button is labelled as the album entry; it opens the chooser dialog, whose
     * two callbacks check the matching permission before launching the gallery or the camera.
     */
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                ChoosePicDialog choosePicDialog = new ChoosePicDialog(this, new ChoosePicDialog.DialogButtonListener() {
                    @Override
                    public void choosePhoto() {
                        // When the permission is not already held, a tip dialog explains this and
                        // offers a shortcut to this app's system settings page instead of opening
                        // the gallery.
                        if (!requestStoragePermission()) {
                            showMyDialog(getString(R.string.place_give_io_permission));
                        } else {
                            pickPhoto();
                        }
                    }

                    @Override
                    public void takePhoto() {
                        if (!requestCameraPermission()) {
                            showMyDialog(getString(R.string.place_give_camera_permission));
                        } else {
                            // No output URI is set, so the result comes back only as the bitmap in
                            // the "data" extra read in onActivityResult.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, TAKE_REQ);
                        }
                    }
                });
                choosePicDialog.show();
                break;
        }
    }

    /**
     * Only checks whether CAMERA is already granted and shows no system prompt, so a false result
     * leads the caller to the settings tip dialog.
     */
    private boolean requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        return rxPermissions.isGranted(Manifest.permission.CAMERA);
    }

    /**
     * Same check for READ_EXTERNAL_STORAGE, made before opening the gallery.
     */
    private boolean requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        return rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Wrapped in a system chooser so the user picks the gallery app; the result returns under
        // PICK_REQ.
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.choose_picture)), PICK_REQ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes need RESULT_OK and a non-null intent; anything else, including
        // backing out of the gallery or the camera, takes the reset branch below.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri imgUri;
            if (requestCode == PICK_REQ) {
                imgUri = data.getData();
                backgroundList.add(imgUri);
                Intent intent = new Intent(this, HomeBackgroundPreviewActivity.class);
                intent.putParcelableArrayListExtra("INTENT_DATA", backgroundList);
                // Opens the preview at the newly appended image: with the five bundled images plus
                // one pick the size is 6, so index 5 is sent.
                intent.putExtra("INTENT_DATA_INT", backgroundList.size() - 1);
                intent.putExtra("HomeId", homeId);
                startActivity(intent);
            } else if (requestCode == TAKE_REQ) {
                // The camera returns a thumbnail bitmap in this extra; FileUtils writes it to a
                // file so it can travel as a file URI like the gallery results.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                String filePath = FileUtils.saveScreenShot(this, bitmap);
                Uri uri = Uri.fromFile(new File(filePath));
                backgroundList.add(uri);
                Intent intent = new Intent(this, HomeBackgroundPreviewActivity.class);
                intent.putParcelableArrayListExtra("INTENT_DATA", backgroundList);
                intent.putExtra("INTENT_DATA_INT", backgroundList.size() - 1);
                intent.putExtra("HomeId", homeId);
                startActivity(intent);
            }
        } else {
            // Restores the five bundled URIs, dropping every image added earlier, then refreshes
            // the adapter with the restored list.
            backgroundList.clear();
            backgroundList.addAll(oldList);
            homeBackgroundListAdapter.setNewData(backgroundList);
        }
    }

    /**
     * Opens this app's details screen in system settings so the user can grant the missing
     * permission; any exception while starting it falls back to the general settings screen.
     */
    private void getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        try {
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // API 9 and later use the public application-details action with a package: URI; older
            // releases address the settings component directly and pass the package name as an
            // extra.
            if (Build.VERSION.SDK_INT >= 9) {
                Log.e("HLQ_Struggle", "APPLICATION_DETAILS_SETTINGS");
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", this.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", this.getPackageName());
            }
            startActivity(localIntent);
        } catch (Exception e) {
            Log.e("HLQ_Struggle", e.getLocalizedMessage());
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    private void showMyDialog(String msg) {
        // The tip dialog is handed getAppDetailSettingIntent as its action, which links the
        // permission message to the settings shortcut.
        final TipDialog myDialog = new TipDialog(this, this::getAppDetailSettingIntent);
        myDialog.setText(msg);
        myDialog.setTitleText(getString(R.string.logout_tip));
        myDialog.show();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }


    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(R.string.create_home_background);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.album);
        // Pull-to-refresh and load-more are both turned off, so the layout only hosts the grid.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        homeBackgroundListAdapter = new HomeBackgroundListAdapter(backgroundList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        recyclerView.setAdapter(homeBackgroundListAdapter);


        // Tapping a tile previews the whole list starting at that tile's position, with the same
        // extras that the pick and capture paths send.
        homeBackgroundListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, HomeBackgroundPreviewActivity.class);
            intent.putParcelableArrayListExtra("INTENT_DATA", backgroundList);
            intent.putExtra("INTENT_DATA_INT", position);
            intent.putExtra("HomeId", homeId);
            startActivity(intent);
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Becomes null when the caller supplied no "HomeId" extra, replacing the empty-string
        // default.
        homeId = getIntent().getStringExtra("HomeId");
        Uri uri_1 = getUriFromResId(R.mipmap.ic_home_background1);
        backgroundList.add(uri_1);
        Uri uri_2 = getUriFromResId(R.mipmap.ic_home_background2);
        backgroundList.add(uri_2);
        Uri uri_3 = getUriFromResId(R.mipmap.ic_home_background3);
        backgroundList.add(uri_3);
        Uri uri_4 = getUriFromResId(R.mipmap.ic_home_background4);
        backgroundList.add(uri_4);
        Uri uri_5 = getUriFromResId(R.mipmap.ic_home_background5);
        backgroundList.add(uri_5);
        // Taken after the five adds, so oldList holds exactly the bundled entries.
        oldList.addAll(backgroundList);
        homeBackgroundListAdapter.setNewData(backgroundList);
    }

    private Uri getUriFromResId(int resId) {
        Uri uri = Uri.parse("android.resource://" + getResources().getResourcePackageName(resId)
                + "/" + getResources().getResourceTypeName(resId)
                + "/" + getResources().getResourceEntryName(resId));
        return uri;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_background_list;
    }
}
