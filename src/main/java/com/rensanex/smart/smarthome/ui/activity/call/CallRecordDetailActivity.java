/*
 * Shows one monitoring or call record as a swipeable set of media pages, with a two-column
 * thumbnail grid, left and right arrows and an "n/total" counter. The extras on the starting
 * intent pick which detail request the presenter sends. Each success callback rebuilds the shared
 * data list and one display fragment per entry, then binds them to the pager. The shared index
 * field links the arrows, the pager and the thumbnail selection. A later lock-list callback
 * supplies the lock ids that the call button sends to SipCallActivity, and an orientation toggle
 * swaps between the portrait and full-screen landscape layouts.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.CallRecordListAdapter;
import com.rensanex.smart.smarthome.adapter.FmPagerAdapter;
import com.rensanex.smart.smarthome.bean.CallRecordDetailBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.fragment.call.CallRecordDisplayFragment;
import com.rensanex.smart.smarthome.util.DateUtils;
import com.rensanex.smart.smarthome.util.LogUtils;
import com.rensanex.smart.smarthome.util.QueryImageUtil;
import com.rensanex.smart.smarthome.view.MyViewPager;
import com.rensanex.smart.smarthome.view.video.DensityUtil;
import com.rensanex.smart.smarthome.view.video.MyMediaController;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The view side of the record-detail MVP pair: it starts presenter requests and receives their
 * results through the contract callbacks, and it also listens for seek gestures from the display
 * fragments.
 */
public class CallRecordDetailActivity extends MVPBaseActivity<CallRecordDetailContract.View, CallRecordDetailPresenter>
        implements CallRecordDetailContract.View, MyMediaController.OnSeekingListener {

    private static final String TAG = "CallRecordDetailActivity";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_tittle)
    TextView mTvTittle;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.viewPager)
    MyViewPager mViewPager;
    @BindView(R.id.count_number)
    TextView countNumber;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.tv_monitor_date)
    TextView tv_monitor_date;
    @BindView(R.id.rl_portrait)
    RelativeLayout rl_portrait;
    @BindView(R.id.tv_unlock_state)
    TextView tv_unlock_state;
    @BindView(R.id.rl_landscape)
    RelativeLayout rl_landscape;
    @BindView(R.id.iv_right_landscape)
    ImageView iv_right_landscape;
    @BindView(R.id.iv_left_landscape)
    ImageView iv_left_landscape;
    @BindView(R.id.tv_device_name_landscape)
    TextView tv_device_name_landscape;
    @BindView(R.id.tv_monitor_date_landscape)
    TextView tv_monitor_date_landscape;
    @BindView(R.id.tv_unlock_state_landscape)
    TextView tv_unlock_state_landscape;
    @BindView(R.id.count_number_landscape)
    TextView count_number_landscape;
    @BindView(R.id.ll_call)
    LinearLayout ll_call;
    @BindView(R.id.rcv_record)
    RecyclerView rcvRecord;
    @BindView(R.id.rl_pager)
    RelativeLayout rl_pager;
    @BindView(R.id.iv_record_default)
    ImageView ivRecordDefault;
    @BindView(R.id.rl_control_portrait)
    RelativeLayout rlControlPortrait;
    @BindView(R.id.tv_image_record)
    TextView tvImageRecord;
    /**
     * One CallRecordDisplayFragment per entry of data, in the same order, so a pager position and
     * a data index refer to the same record.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The grid adapter is built over the same data list instance, so clearing or filling data and
     * then calling notifyDataSetChanged refreshes the thumbnails without a new adapter.
     */
    private CallRecordListAdapter callRecordListAdapter;
    /**
     * Media entries for the current record. Type 2 marks local videos, type 1 marks the empty
     * placeholder, and any other entries come from the server detail.
     */
    private List<CallRecordDetailBean.RecordContent> data = new ArrayList<>();
    /**
     * Zero-based position of the page being shown. The counter shows it plus one.
     */
    private int index = 0;
    private int callType;//0 监控记录 1通话记录
    /**
     * Taken from the intent extras in initData. sipAccount goes into the outgoing call data,
     * recordId keys the detail request, and callId selects the local videos for a monitoring
     * record.
     */
    private String sipAccount, recordId, callId;
    /**
     * Stays null until a success callback stores it. The call button reads the device number and
     * id from it.
     */
    private CallRecordDetailBean callRecordDetailBean;
    /**
     * Set only by getLockListResult, so the call button sends a null lock list if it is tapped
     * before the lock query returns.
     */
    private JSONArray lockIdJsonArray;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_record_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_common_bg;
    }

    @Override
    protected void initView() {
        super.initView();
        // A two-column grid of record thumbnails. Tapping one jumps the pager to that entry
        // through the listener set in initListener.
        callRecordListAdapter = new CallRecordListAdapter(this, data);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rcvRecord.setLayoutManager(manager);
        rcvRecord.setAdapter(callRecordListAdapter);
        // Sizes the pager for the starting orientation before any data arrives, so the placeholder
        // image fills the same area the media will use.
        setRecordH();
    }

    @Override
    protected void initData() {
        super.initData();
        // A callType of 0 loads a monitoring record and anything else loads a call record, as the
        // branch below shows.
        callType = getIntent().getIntExtra("callType", 0);
        sipAccount = getIntent().getStringExtra("sip");
        recordId = getIntent().getStringExtra("recordId");
        callId = getIntent().getStringExtra("callId");
        // The waiting dialog is dismissed in both success callbacks and in getRecordDetailFail, so
        // every request path closes it.
        showWaitingDialog(this);
        if (callType == 0) {
            mTvTittle.setText(getString(R.string.monitor_record));
            mPresenter.getMonitorRecordDetail(this, recordId);
        } else {
            mTvTittle.setText(getString(R.string.call_record));
            mPresenter.getCallRecordDetail(this, recordId);
        }
        // Listeners are attached after the request is sent, but results arrive through the async
        // callbacks, so they are in place before the pager receives any pages.
        initListener();
    }

    private void initListener() {
        // Swiping starts enabled. onSeeking turns it off while a fragment's media controller is
        // being dragged.
        mViewPager.setDisableScroll(false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.i(TAG, "onPageScrolled");
            }

            @Override
            public void onPageSelected(int index) {
                // A swipe, an arrow tap or a thumbnail tap all end up here, because ViewPager
                // reports a change of item through onPageSelected.
                pageSelected(index);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.i(TAG, "onPageScrollStateChanged");
            }
        });

        // A thumbnail tap calls pageSelected. Its setCurrentItem then fires onPageSelected for the
        // same position, and the second pass stops there because the item no longer changes.
        callRecordListAdapter.setOnItemClickListener((adapter, view, position) -> pageSelected(position));
    }

    /**
     * The parameter shadows the field. The field takes the position as passed, and the clamping
     * and ++/-- below change only the local copy.
     */
    private void pageSelected(int index) {
        this.index = index;
        iv_left.setEnabled(true);
        iv_right.setEnabled(true);
        iv_left_landscape.setEnabled(true);
        iv_right_landscape.setEnabled(true);
        // Both arrows are shown whenever there is any data, and the edge checks below then hide
        // the one at an end.
        if (!data.isEmpty()) {
            iv_left.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.VISIBLE);
            iv_left_landscape.setVisibility(View.VISIBLE);
            iv_right_landscape.setVisibility(View.VISIBLE);
        } else {
            iv_left.setVisibility(View.INVISIBLE);
            iv_right.setVisibility(View.INVISIBLE);
            iv_left_landscape.setVisibility(View.INVISIBLE);
            iv_right_landscape.setVisibility(View.INVISIBLE);
        }
        // With data empty, data.size() - 1 is -1, so index becomes -1 here and the next check
        // resets it to 0.
        if (index >= data.size() - 1) {
            index = data.size() - 1;
            iv_right.setEnabled(false);
            iv_right_landscape.setEnabled(false);
            if (!data.isEmpty()) {
                iv_right.setVisibility(View.INVISIBLE);
                iv_right_landscape.setVisibility(View.INVISIBLE);
            }
        }
        // At the first page the left arrow is disabled. It is hidden only when data is non-empty,
        // because otherwise the block above has already hidden it.
        if (index <= 0) {
            iv_left.setEnabled(false);
            iv_left_landscape.setEnabled(false);
            if (!data.isEmpty()) {
                iv_left.setVisibility(View.INVISIBLE);
                iv_left_landscape.setVisibility(View.INVISIBLE);
            }
            index = 0;
        }
        // ++index turns the zero-based position into the one-based counter value, and the --index
        // below restores it before setCurrentItem. For example, index 2 of 5 shows "3/5" and moves
        // to item 2. An empty list shows "1/1".
        countNumber.setText(String.format(Locale.ROOT, "%d/%d", ++index, data.size() == 0 ? 1 : data.size()));
        count_number_landscape.setText(countNumber.getText());
        // Moves the pager only. Without a change of item, onPageSelected is not fired again.
        mViewPager.setCurrentItem(--index);
        // Highlights the matching thumbnail. The full notify redraws the old and the new selection
        // together.
        callRecordListAdapter.setSelected(index);
        callRecordListAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back, R.id.iv_back_landscape, R.id.iv_left,
            R.id.iv_screen_change_landscape, R.id.iv_right, R.id.iv_screen_change,
            R.id.iv_right_landscape, R.id.iv_left_landscape, R.id.ll_call})
    public void onClick(View v) {
        // Each action has a portrait and a landscape button sharing one case, so both layouts
        // behave the same.
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.iv_left_landscape:
                iv_left.setEnabled(true);
                iv_right.setEnabled(true);
                iv_left_landscape.setEnabled(true);
                iv_right_landscape.setEnabled(true);
                iv_left.setVisibility(View.VISIBLE);
                iv_right.setVisibility(View.VISIBLE);
                iv_left_landscape.setVisibility(View.VISIBLE);
                iv_right_landscape.setVisibility(View.VISIBLE);
                // Steps back one page. Both arrows were made visible first, so the checks below
                // hide only the arrow at a reached end. For example, with 3 entries and index 1,
                // index becomes 0 and only the left arrow is hidden.
                index--;
                // Also covers a single entry, where data.size() - 1 is 0: both checks fire and
                // both arrows are hidden.
                if (index >= data.size() - 1) {
                    index = data.size() - 1;
                    iv_right.setEnabled(false);
                    iv_right_landscape.setEnabled(false);
                    iv_right.setVisibility(View.INVISIBLE);
                    iv_right_landscape.setVisibility(View.INVISIBLE);
                }
                if (index <= 0) {
                    index = 0;
                    iv_left.setEnabled(false);
                    iv_left_landscape.setEnabled(false);
                    iv_left.setVisibility(View.INVISIBLE);
                    iv_left_landscape.setVisibility(View.INVISIBLE);
                }
                // Same one-based counter conversion as in pageSelected. The pre-increment is
                // undone on the next line.
                countNumber.setText(String.format(Locale.ROOT, "%d/%d", ++index, data.size() == 0 ? 1 : data.size()));
                count_number_landscape.setText(countNumber.getText());
                // If the item changes, ViewPager fires onPageSelected, so pageSelected also
                // updates the thumbnail selection.
                mViewPager.setCurrentItem(--index);
                break;

            case R.id.iv_right:
            case R.id.iv_right_landscape:
                iv_left.setEnabled(true);
                iv_right.setEnabled(true);
                iv_left_landscape.setEnabled(true);
                iv_right_landscape.setEnabled(true);
                iv_left.setVisibility(View.VISIBLE);
                iv_right.setVisibility(View.VISIBLE);
                iv_left_landscape.setVisibility(View.VISIBLE);
                iv_right_landscape.setVisibility(View.VISIBLE);
                // Steps forward one page. For example, with 3 entries and index 1, index becomes
                // 2, which reaches data.size() - 1, so the right arrow is disabled and hidden.
                index++;
                if (index >= data.size() - 1) {
                    index = data.size() - 1;
                    iv_right.setEnabled(false);
                    iv_right_landscape.setEnabled(false);
                    iv_right.setVisibility(View.INVISIBLE);
                    iv_right_landscape.setVisibility(View.INVISIBLE);
                }
                if (index <= 0) {
                    index = 0;
                    iv_left.setEnabled(false);
                    iv_left_landscape.setEnabled(false);
                    iv_left.setVisibility(View.INVISIBLE);
                    iv_left_landscape.setVisibility(View.INVISIBLE);
                }
                countNumber.setText(String.format(Locale.ROOT, "%d/%d", ++index, data.size() == 0 ? 1 : data.size()));
                count_number_landscape.setText(countNumber.getText());
                mViewPager.setCurrentItem(--index);
                break;
            case R.id.iv_back:
            case R.id.iv_back_landscape:
                finish();
                break;

            // Toggles on the requested orientation rather than the current configuration.
            // onConfigurationChanged and setRecordH read the same value, so all three stay
            // consistent.
            case R.id.iv_screen_change:
            case R.id.iv_screen_change_landscape:
                //横向
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    //设置成竖屏模式
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // Leaving landscape drops full-screen mode, and setStatusBar from the base
                    // activity reapplies the status bar styling.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setStatusBar();
                } else {
                    //设置成横屏模式
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // Landscape hides the status bar by going full screen.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                break;

            // Starts an outgoing SIP call to the record's device. The data goes as one JSON string
            // in the "callOutData" extra.
            case R.id.ll_call:
                // If the detail has not loaded, callRecordDetailBean is null. The resulting
                // exception is caught, so the tap does nothing.
                try {
                    Intent intent = new Intent(this, SipCallActivity.class);
                    JSONObject object = new JSONObject();
                    object.put("deviceName", tv_device_name.getText().toString());
                    // The device number comes from the monitoring field or the call field,
                    // matching the callType that chose the request.
                    object.put("deviceNumber", callType == 0 ? callRecordDetailBean.getMonitoringDeviceNumber() : callRecordDetailBean.getCallDeviceNumber());
                    object.put("deviceId", callRecordDetailBean.getDeviceId());
                    object.put("sip", sipAccount);
                    // The lock ids from getLockListResult go along with the call data.
                    object.put("locks", lockIdJsonArray);
                    intent.putExtra("callOutData", object.toString());
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Visibility follows the requested orientation set by the toggle button. Portrait shows
        // the toolbar, the thumbnail grid and the portrait controls, and landscape shows only the
        // landscape overlay.
        boolean isPortrait = getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (isPortrait) {
            rl_toolbar.setVisibility(View.VISIBLE);
            tv_device_name.setVisibility(View.GONE);
            ll_date.setVisibility(View.VISIBLE);
            rl_portrait.setVisibility(View.VISIBLE);
            rl_landscape.setVisibility(View.GONE);
            rcvRecord.setVisibility(View.VISIBLE);
            tvImageRecord.setVisibility(View.VISIBLE);
            rlControlPortrait.setVisibility(View.VISIBLE);
        } else {
            rl_toolbar.setVisibility(View.GONE);
            tv_device_name.setVisibility(View.GONE);
            ll_date.setVisibility(View.GONE);
            rl_portrait.setVisibility(View.GONE);
            rl_landscape.setVisibility(View.VISIBLE);
            rcvRecord.setVisibility(View.GONE);
            tvImageRecord.setVisibility(View.GONE);
            rlControlPortrait.setVisibility(View.GONE);
        }
        // Resizes the pager after the visibility switch so the media area matches the new
        // orientation.
        setRecordH();
    }

    /**
     * Sets the pager container and the placeholder image to the same size, taken from
     * DensityUtil.getWh and dip2px, so the placeholder covers exactly the media area.
     */
    private void setRecordH() {
        boolean isPortrait = getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        int pagerWidth, pagerHeight, defaultWidth, defaultHeight, topMargin, bottomMargin, leftMargin, rightMargin;
        // Portrait takes the first getWh entry minus dip2px(24) to leave room for the 12dp side
        // margins, and landscape takes the full value. For example, with getWh giving 1080 and
        // dip2px(24) giving 72, the width is 1008.
        pagerWidth = (isPortrait ? DensityUtil.getWh(this)[0] - DensityUtil.dip2px(this, 24) : DensityUtil.getWh(this)[0]);
        // Portrait height is the second getWh entry divided by 4.3 and truncated. For example,
        // 2340 / 4.3 = 544.18, so the height is 544. Landscape uses the full value.
        pagerHeight = (int) (DensityUtil.getWh(this)[1] / 4.3);
        if (!isPortrait) {
            pagerHeight = DensityUtil.getWh(this)[1];
        }
        // The 12dp margins apply only in portrait. Landscape fills the screen edge to edge.
        topMargin = isPortrait ? DensityUtil.dip2px(this, 12) : 0;
        bottomMargin = 0;
        leftMargin = (isPortrait ? DensityUtil.dip2px(this, 12) : 0);
        rightMargin = (isPortrait ? DensityUtil.dip2px(this, 12) : 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pagerWidth, pagerHeight);
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        rl_pager.setLayoutParams(params);
        // Each orientation has its own placeholder artwork.
        ivRecordDefault.setImageResource(isPortrait ? R.mipmap.ic_call_record_pre_home : R.mipmap.ic_call_record_pre_land);
        // The placeholder takes the pager size from the params set just above, which is valid
        // before any layout has completed.
        defaultWidth = pagerWidth;
        defaultHeight = pagerHeight;
        // The cast relies on the placeholder sitting inside a RelativeLayout parent in the layout
        // file.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRecordDefault.getLayoutParams();
        layoutParams.width = defaultWidth;
        layoutParams.height = defaultHeight;
        ivRecordDefault.setLayoutParams(layoutParams);
    }

    @Override
    public void getMonitorRecordDetailSuccess(CallRecordDetailBean callRecordDetailBean) {
        // Clears entries from any earlier load before rebuilding, since data is shared with the
        // grid adapter.
        data.clear();
        // Local videos stored under callId come first in the list, each as a type 2 entry.
        List<String> videoPath = QueryImageUtil.getInstance().getVideoFromSD(callId);
        for (String path : videoPath) {
            CallRecordDetailBean.RecordContent recordContent = new CallRecordDetailBean.RecordContent();
            recordContent.setPath(path);
            // Type 2 marks a local video path.
            recordContent.setType(2);
            data.add(recordContent);
        }
        dismissWaittingDialog();
        this.callRecordDetailBean = callRecordDetailBean;
        // With a null detail, data holds only the local videos, the header texts stay as they
        // were, and the shared tail below still builds the pages.
        if (callRecordDetailBean != null) {
            // Asks the presenter for this device's locks. The answer arrives later in
            // getLockListResult.
            mPresenter.getLockList(this, callRecordDetailBean.getDeviceId() + "", callRecordDetailBean.getMonitoringDeviceNumber());
            tv_device_name.setText(callRecordDetailBean.getMonitoringDeviceName() == null ? getString(R.string.unknown) : callRecordDetailBean.getMonitoringDeviceName());
            mTvTittle.setText(tv_device_name.getText());
            tv_device_name_landscape.setText(tv_device_name.getText());
            tv_unlock_state.setText(getString(callRecordDetailBean.isLockStatus() ? R.string.unlocked : R.string.dis_unlocked));
            tv_unlock_state_landscape.setText(tv_unlock_state.getText());
            // getStartTime is passed to Date as epoch milliseconds. Portrait shows month-day and
            // time, while landscape and the thumbnails also show the year.
            String startDate = callRecordDetailBean.getStartTime() == null ? "" : DateUtils.format(new Date(callRecordDetailBean.getStartTime()), "MM-dd HH:mm");
            tv_monitor_date.setText(startDate);
            String startLandDate = callRecordDetailBean.getStartTime() == null ? "" : DateUtils.format(new Date(callRecordDetailBean.getStartTime()), "yyyy-MM-dd HH:mm");
            tv_monitor_date_landscape.setText(startLandDate);
            callRecordListAdapter.setTime(startLandDate);
            // A single type 1 placeholder with an empty path is added only when the server has no
            // contents and there are no local videos. Otherwise the server contents follow the
            // local videos.
            if (callRecordDetailBean.getContents() == null || callRecordDetailBean.getContents().isEmpty()) {
                if (videoPath.isEmpty()) {
                    CallRecordDetailBean.RecordContent recordContent = new CallRecordDetailBean.RecordContent();
                    recordContent.setType(1);
                    recordContent.setPath("");
                    data.add(recordContent);
                }
            } else {
                data.addAll(callRecordDetailBean.getContents());
            }
            // Arrows show only when there is more than one entry to move between.
            if (data != null && data.size() > 1) {
                iv_left.setVisibility(View.VISIBLE);
                iv_right.setVisibility(View.VISIBLE);
                iv_left_landscape.setVisibility(View.VISIBLE);
                iv_right_landscape.setVisibility(View.VISIBLE);
            } else {
                iv_left.setVisibility(View.INVISIBLE);
                iv_right.setVisibility(View.INVISIBLE);
                iv_left_landscape.setVisibility(View.INVISIBLE);
                iv_right_landscape.setVisibility(View.INVISIBLE);
            }
        }
        // Clamps the index kept from an earlier view to the new list and disables the arrow at
        // each end. The steps match pageSelected: for example, 1 entry and index 3 give index 0
        // with both arrows off.
        iv_left.setEnabled(true);
        iv_right.setEnabled(true);
        iv_left_landscape.setEnabled(true);
        iv_right_landscape.setEnabled(true);
        // An empty list makes the bound -1, so index goes to -1 here and then back to 0 in the
        // next check.
        if (index >= data.size() - 1) {
            index = data.size() - 1;
            iv_right.setEnabled(false);
            iv_right_landscape.setEnabled(false);
            if (!data.isEmpty()) {
                iv_right.setVisibility(View.INVISIBLE);
                iv_right_landscape.setVisibility(View.INVISIBLE);
            }
        }
        // After this check index is never negative, which the counter and setCurrentItem below
        // rely on.
        if (index <= 0) {
            index = 0;
            iv_left.setEnabled(false);
            iv_left_landscape.setEnabled(false);
            if (!data.isEmpty()) {
                iv_left.setVisibility(View.INVISIBLE);
                iv_left_landscape.setVisibility(View.INVISIBLE);
            }
        }
        // Rebuilds the fragments from scratch so they match data one for one.
        fragments.clear();
        for (CallRecordDetailBean.RecordContent monitorRecord : data) {
            CallRecordDisplayFragment fragment = new CallRecordDisplayFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets only its entry's path under "Path". The placeholder passes an
            // empty path.
            bundle.putString("Path", monitorRecord.getPath());
            fragment.setArguments(bundle);
            // Lets each fragment report seek drags so that onSeeking can lock swiping.
            fragment.setOnSeekingListener(this);
            fragments.add(fragment);
        }
        // This counter uses index + 1 directly, without the ++/-- pattern, because index is not
        // reused afterwards.
        countNumber.setText(String.format(Locale.ROOT, "%d/%d", index + 1, data.size() == 0 ? 1 : data.size()));
        count_number_landscape.setText(countNumber.getText());
        // A fresh adapter is created each time, because fragments has been rebuilt.
        FmPagerAdapter adapter = new FmPagerAdapter(fragments, getSupportFragmentManager(), 0);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(index);
        // Marks the first shown fragment as visible. The size check covers an empty list, where
        // index is 0 but there are no fragments.
        if (fragments.size() > index) {
            fragments.get(index).setUserVisibleHint(true);
        }
        // Refreshes the thumbnails for the new data and the time set with setTime.
        callRecordListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCallRecordDetailSuccess(CallRecordDetailBean callRecordDetailBean) {
        // The call-record path reads no local videos, so data holds only the server contents or
        // the placeholder.
        data.clear();
        dismissWaittingDialog();
        this.callRecordDetailBean = callRecordDetailBean;
        if (callRecordDetailBean != null) {
            // The lock query uses the call device number instead of the monitoring one.
            mPresenter.getLockList(this, callRecordDetailBean.getDeviceId() + "", callRecordDetailBean.getCallDeviceNumber());
            tv_device_name.setText(callRecordDetailBean.getCallDeviceName() == null ? getString(R.string.unknown) : callRecordDetailBean.getCallDeviceName());
            mTvTittle.setText(tv_device_name.getText());
            tv_device_name_landscape.setText(tv_device_name.getText());
            tv_unlock_state.setText(getString(callRecordDetailBean.isLockStatus() ? R.string.unlocked : R.string.dis_unlocked));
            tv_unlock_state_landscape.setText(tv_unlock_state.getText());
            // This path formats with a hyphen between date and time, for example "MM-dd-HH:mm",
            // unlike the monitoring path.
            String startDate = callRecordDetailBean.getStartTime() == null ? "" : DateUtils.format(new Date(callRecordDetailBean.getStartTime()), "MM-dd-HH:mm");
            tv_monitor_date.setText(startDate);
            String startLandDate = callRecordDetailBean.getStartTime() == null ? "" : DateUtils.format(new Date(callRecordDetailBean.getStartTime()), "yyyy-MM-dd-HH:mm");
            tv_monitor_date_landscape.setText(startLandDate);
            callRecordListAdapter.setTime(startLandDate);
            // With no contents, the placeholder is always added here, because there are no local
            // videos to check.
            if (callRecordDetailBean.getContents() == null || callRecordDetailBean.getContents().isEmpty()) {
                CallRecordDetailBean.RecordContent recordContent = new CallRecordDetailBean.RecordContent();
                recordContent.setType(1);
                recordContent.setPath("");
                data.add(recordContent);
            } else {
                data.addAll(callRecordDetailBean.getContents());
            }
            // Arrows show only when there are at least two entries.
            if (data != null && data.size() > 1) {
                iv_left.setVisibility(View.VISIBLE);
                iv_right.setVisibility(View.VISIBLE);
                iv_left_landscape.setVisibility(View.VISIBLE);
                iv_right_landscape.setVisibility(View.VISIBLE);

            } else {
                iv_left.setVisibility(View.INVISIBLE);
                iv_right.setVisibility(View.INVISIBLE);
                iv_left_landscape.setVisibility(View.INVISIBLE);
                iv_right_landscape.setVisibility(View.INVISIBLE);
            }
        }
        iv_left.setEnabled(true);
        iv_right.setEnabled(true);
        iv_left_landscape.setEnabled(true);
        iv_right_landscape.setEnabled(true);
        // The same clamping as in the monitoring callback, so the index from an earlier load stays
        // in range.
        if (index >= data.size() - 1) {
            index = data.size() - 1;
            iv_right.setEnabled(false);
            iv_right_landscape.setEnabled(false);
            if (!data.isEmpty()) {
                iv_right.setVisibility(View.INVISIBLE);
                iv_right_landscape.setVisibility(View.INVISIBLE);
            }
        }
        if (index <= 0) {
            index = 0;
            iv_left.setEnabled(false);
            iv_left_landscape.setEnabled(false);
            if (!data.isEmpty()) {
                iv_left.setVisibility(View.INVISIBLE);
                iv_left_landscape.setVisibility(View.INVISIBLE);
            }
        }
        // Rebuilds one display fragment per entry, in data order, so pager positions match data
        // indices.
        fragments.clear();
        for (CallRecordDetailBean.RecordContent callRecordDetail : data) {
            CallRecordDisplayFragment fragment = new CallRecordDisplayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Path", callRecordDetail.getPath());
            fragment.setArguments(bundle);
            fragment.setOnSeekingListener(this);
            fragments.add(fragment);
        }
        countNumber.setText(String.format(Locale.ROOT, "%d/%d", index + 1, data.size() == 0 ? 1 : data.size()));
        count_number_landscape.setText(countNumber.getText());
        // Binding a new adapter replaces any pages from an earlier load.
        FmPagerAdapter adapter = new FmPagerAdapter(fragments, getSupportFragmentManager(), 0);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(index);
        // Only flags a fragment when one exists at index. An empty list skips this.
        if (fragments.size() > index) {
            fragments.get(index).setUserVisibleHint(true);
        }
        callRecordListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRecordDetailFail(String errorMsg) {
        // Closes the dialog opened in initData and shows the presenter's error text. The existing
        // pages and data are left as they were.
        dismissWaittingDialog();
        ToastUtils.show(errorMsg);
    }


    @Override
    public void getLockListResult(JSONArray lockIdJson) {
        // Kept for the call button, which puts it into the outgoing call JSON under "locks".
        this.lockIdJsonArray = lockIdJson;
    }

    @Override
    public void onSeeking(boolean isSeeking) {
        // Locks pager swiping while a fragment's seek bar is dragged, so a horizontal drag seeks
        // instead of turning the page. Swiping is unlocked again when seeking ends.
        if (mViewPager != null) {
            mViewPager.setDisableScroll(isSeeking);
        }
    }

    private int playState = 0, playCurrent = 0;
    private Map<Integer, Integer> playStateMap = new HashMap<>(), playCurrentMap = new HashMap<>();

    /**
     * Asks every page, shown or not, to stop its playback.
     */
    public void callStopPlay() {
        for (Fragment fragment : fragments) {
            // The cast holds because fragments only ever receives CallRecordDisplayFragment
            // instances.
            CallRecordDisplayFragment recordDisplayFragment = (CallRecordDisplayFragment) fragment;
            recordDisplayFragment.callStopPlay();
        }
    }
}
