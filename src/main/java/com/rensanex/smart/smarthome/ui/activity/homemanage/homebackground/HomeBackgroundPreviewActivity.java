/*
 * Shows the received background URIs as full-width horizontal pages that snap one at a time,
 * starting at the index passed in the intent, and saves the page on screen when confirm is tapped.
 * A bundled image goes to the presenter as a name only, a device image of at most 1 MiB goes as
 * its file, and a larger one is first compressed with Luban so that the output file is sent. The
 * presenter reports back through setHomeBackgroundSuccess, which closes this screen, or
 * setHomeBackgroundFail, which keeps it open and shows the message.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.homebackground;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.HomeBackgroundPreviewAdapter;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.UriUtils;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 背景预览
 */
public class HomeBackgroundPreviewActivity
        extends MVPBaseActivity<HomeBackgroundPreviewContract.View, HomeBackgroundPreviewPresenter>
        implements HomeBackgroundPreviewContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HomeBackgroundPreviewAdapter homeBackgroundPreviewAdapter;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Starts empty for the adapter built in initView, then is replaced in initData by the list
     * from the intent, which setBackground indexes.
     */
    private List<Uri> backgroundList = new ArrayList<>();

    private String homeId = "";

    @OnClick({R.id.bt_cancel, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_confirm:
                setBackground();
                break;
            default:

                break;
        }
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_background_preview;
    }

    @Override
    protected void initView() {
        super.initView();

        homeBackgroundPreviewAdapter = new HomeBackgroundPreviewAdapter(backgroundList);
        // A horizontal layout plus the PagerSnapHelper makes each page settle whole, so the first
        // visible item is the page the user is looking at.
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(homeBackgroundPreviewAdapter);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        homeId = getIntent().getStringExtra("HomeId");
        // The adapter was created over the empty initial list, so it has to be handed the received
        // list explicitly.
        backgroundList = getIntent().getParcelableArrayListExtra("INTENT_DATA");
        homeBackgroundPreviewAdapter.setNewData(backgroundList);
        // Defaults to 0, the first page, when the extra is missing.
        int position = getIntent().getIntExtra("INTENT_DATA_INT", 0);
        recyclerView.scrollToPosition(position);
    }

    private void setBackground() {
        // The waiting dialog is shown before any branch; the presenter callbacks or the
        // compression error handler close it.
        if (linearLayoutManager != null) {
            showWaitingDialog(this);
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            final Uri uri = backgroundList.get(position);
            String filePath = UriUtils.getPicturePathFromUri(this, uri);
            // A null path means the URI did not resolve to a device file, as with the bundled
            // android.resource URIs, so the image is identified by name only and no file is
            // uploaded; for example, a path ending in ic_home_background3 becomes "image3", and if
            // no name matches, bgName stays null.
            if (filePath == null) {
                String bgName = null;
                if (uri.getPath().contains("ic_home_background1")) {
                    bgName = "image1";
                } else if (uri.getPath().contains("ic_home_background2")) {
                    bgName = "image2";
                } else if (uri.getPath().contains("ic_home_background3")) {
                    bgName = "image3";
                } else if (uri.getPath().contains("ic_home_background4")) {
                    bgName = "image4";
                } else if (uri.getPath().contains("ic_home_background5")) {
                    bgName = "image5";
                }

                mPresenter.setHomeBackground(this, homeId, null, bgName);
            } else {
                File file = new File(filePath);
                // The threshold is 1024 * 1024 = 1,048,576 bytes, so a 2,000,000-byte photo is
                // compressed first while a 500,000-byte one is uploaded directly under its own
                // file name.
                if (file.length() > 1024 * 1024) {
                    compress(filePath);
                } else {
                    mPresenter.setHomeBackground(this, homeId, file, file.getName());
                }
            }
        }
    }

    private void compress(String filePath) {
        Luban.with(this)
                .load(filePath)                                   // 传人要压缩的图片
                .ignoreBy(100) // 忽略不压缩图片的大小
                .setTargetDir((getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir()).getAbsolutePath()) // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {

                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files, matched case-insensitively, are excluded from
                        // compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase(Locale.ROOT).endsWith(".gif"));
                    }

                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is uploaded, not the original, under its generated
                        // file name.
                        mPresenter.setHomeBackground(HomeBackgroundPreviewActivity.this, homeId, file, file.getName());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the request is never sent; the waiting dialog is closed and the
                        // error is shown.
                        dismissWaittingDialog();
                        ToastUtils.show(e.toString());
                    }


                }).launch();    //启动压缩
    }

    @Override
    public void setHomeBackgroundSuccess(String response) {
        dismissWaittingDialog();

        finish();
    }

    @Override
    public void setHomeBackgroundFail(String message) {
        dismissWaittingDialog();

        ToastUtils.show(message);
    }
}
