/*
 * Shows a sectioned list of fast-display data points and lets the user choose which ones are
 * displayed, saving each change to the server. onResume asks the presenter for the configuration.
 * getFastDisplayConfigResult then rebuilds the shared deviceSectionList in place, putting a
 * weather group with a selected weather-state row first, and notifies the adapter. A row tap in
 * initView toggles selection in that same list, clears other picks in the same group, and sends
 * every selected row through the presenter. A successful save triggers a fresh fetch, so the
 * screen is redrawn from the server reply rather than from local edits.
 */
package com.rensanex.smart.smarthome.ui.activity.fastdisplay;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.FastDisplaySettingAdapter;
import com.rensanex.smart.smarthome.bean.FastDisplayConfigBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.homedetail.HomeDetailActivity;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快显设置
 */

public class FastDisplaySettingActivity extends MVPBaseActivity<FastDisplaySettingContract.View,
        FastDisplaySettingPresenter> implements FastDisplaySettingContract.View {
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.rcv_fast_display_setting)
    RecyclerView rcv_fast_display_setting;
    private FastDisplaySettingAdapter fastDisplaySettingAdapter;
    /**
     * Flat list backing the adapter: one header section per group followed by one item section per
     * data point. It is cleared and refilled in place, so the adapter keeps the same reference.
     */
    private List<FastDisplayConfigBean.FastDisplayConfigSection> deviceSectionList = new ArrayList<>();
    /**
     * Read from the launching intent, then overwritten by every config result: true only when the
     * server's first group has type 0 and holds data points.
     */
    private boolean hasWeather;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_display_setting;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_common_bg;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        hasWeather = getIntent().getBooleanExtra("Weather", false);
        tvTittle.setText(R.string.fast_display);
        rcv_fast_display_setting.setLayoutManager(new LinearLayoutManager(FastDisplaySettingActivity.this));
        fastDisplaySettingAdapter = new FastDisplaySettingAdapter(deviceSectionList);
        rcv_fast_display_setting.setAdapter(fastDisplaySettingAdapter);
        fastDisplaySettingAdapter.setEmptyView(getEmptyView());
        // Both id checks below run on every child click, so a view id matching neither is ignored.
        fastDisplaySettingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rl_display_normal) {
                if (mPresenter != null) {
                    // The weather-state row inside a type-0 group cannot be toggled; tapping it
                    // returns before any dialog is shown.
                    if (deviceSectionList.get(position).t.getType() == 0) {
                        if (getString(R.string.weater_state).equals(deviceSectionList.get(position).t.getName())) {
                            return;
                        }
                    }
                    // The dialog is dismissed by getFastDisplayConfigResult after a successful
                    // save and reload, or by setFastDisplayConfigResult on failure.
                    showWaitingDialog(FastDisplaySettingActivity.this);
                    // myType is 0 for rows of type-0 groups and otherwise the 1-based header count
                    // of the row's group. For groups weather, A, B, rows of A carry 2 and rows of
                    // B carry 3. Clearing every other row with the same myType makes picks within
                    // one such group exclusive, while type-0 rows toggle independently.
                    int myType = deviceSectionList.get(position).t.getMyType();
                    if (myType != 0) {
                        for (int i = 0; i < deviceSectionList.size(); i++) {
                            FastDisplayConfigBean.ConfigDataBean configDataBean = deviceSectionList.get(i).t;
                            if (configDataBean != null) {
                                if (configDataBean.getMyType() != 0) {
                                    if (configDataBean.getMyType() == myType) {
                                        if (i != position) {
                                            deviceSectionList.get(i).t.setSelected(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Toggles rather than sets, so tapping a selected row deselects it and its
                    // group can end up with nothing selected.
                    deviceSectionList.get(position).t.setSelected(!deviceSectionList
                            .get(position).t.isSelected());
                    // The request carries the whole selected set across all groups, not just the
                    // change, each row as deviceId, fastDisplayDataPointId and its group's sort
                    // value.
                    List<Map<String, Object>> mapList = new ArrayList<>();
                    for (FastDisplayConfigBean.FastDisplayConfigSection section : deviceSectionList) {
                        if (section.t != null) {
                            if (section.t.isSelected()) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("deviceId", section.t.getDeviceId());
                                map.put("fastDisplayDataPointId", section.t.getFastDisplayDataPointId());
                                map.put("sort", section.t.getSort());
                                mapList.add(map);
                            }
                        }
                    }
                    mPresenter.setFastDisplayConfig(FastDisplaySettingActivity.this, mapList);
                }
            }
            // Stores the current home id as the managed home id before opening the home detail
            // screen; onResume reloads the config when this screen comes back.
            if (view.getId() == R.id.tips_weather) {
                HomeIdManager.getInstance().setHomeManagerId(HomeIdManager.getInstance().getHomeId());
                Intent intent = new Intent(FastDisplaySettingActivity.this, HomeDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the placeholder the adapter shows while deviceSectionList has no rows: full size,
     * transparent, with the no-sensor tip and the add button hidden.
     */
    private View getEmptyView() {
        View view = View.inflate(FastDisplaySettingActivity.this, R.layout.layout_list_empty, null);
        view.setBackgroundColor(mContext.getColor(R.color.color_translate));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTip = view.findViewById(R.id.tv_tip);
        tvTip.setText(getString(R.string.tips_no_sensor));
        Button mBtnAddAdvice = view.findViewById(R.id.btn_add_advice);
        mBtnAddAdvice.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 获取快显数据
     */
    @Override
    protected void onResume() {
        // Fetches on every resume, so the list is reloaded each time the screen returns to the
        // foreground.
        super.onResume();
        if (mPresenter != null) {
            showWaitingDialog(FastDisplaySettingActivity.this);
            mPresenter.getFastDisplayConfig(FastDisplaySettingActivity.this);
        }
    }

    @Override
    public void getFastDisplayConfigResult(List<FastDisplayConfigBean> fastDisplayConfigBeans) {
        dismissWaittingDialog();
        // Cleared before rebuilding so rows from an earlier reply never mix with the new one.
        deviceSectionList.clear();
        // A null reply, which the presenter sends when the request fails, is handled like an empty
        // one.
        if (fastDisplayConfigBeans == null) {
            fastDisplayConfigBeans = new ArrayList<>();
        }
        // If the first group is missing or has no data points, the whole reply is replaced by one
        // synthetic weather group holding only a selected weather-state row; any later groups are
        // dropped.
        if (fastDisplayConfigBeans.isEmpty()
                || fastDisplayConfigBeans.get(0).getDataList() == null
                || fastDisplayConfigBeans.get(0).getDataList().isEmpty()
                ) {
            hasWeather = false;
            fastDisplayConfigBeans = new ArrayList<>();
            FastDisplayConfigBean fastDisplayConfigBean = new FastDisplayConfigBean();
            fastDisplayConfigBean.setSort(0);
            fastDisplayConfigBean.setType(0);
            fastDisplayConfigBean.setName(getString(R.string.fast_display_weather_data));
            List<FastDisplayConfigBean.ConfigDataBean> dataBeans = new ArrayList<>();
            FastDisplayConfigBean.ConfigDataBean configDataBean = new FastDisplayConfigBean.ConfigDataBean();
            configDataBean.setName(getString(R.string.weater_state));
            configDataBean.setSelected(true);
            configDataBean.setHasWeather(hasWeather);
            dataBeans.add(configDataBean);
            fastDisplayConfigBean.setDataList(dataBeans);
            fastDisplayConfigBeans.add(0, fastDisplayConfigBean);
        } else {
            // Only a type-0 first group keeps the server data: the weather-state row is inserted
            // at its front and every row in it gets hasWeather set to true.
            if (fastDisplayConfigBeans.get(0).getType() == 0) {
                hasWeather = true;
                List<FastDisplayConfigBean.ConfigDataBean> dataBeans = fastDisplayConfigBeans.get(0).getDataList();
                if (dataBeans == null) {
                    dataBeans = new ArrayList<>();
                }
                FastDisplayConfigBean.ConfigDataBean configDataBean = new FastDisplayConfigBean.ConfigDataBean();
                configDataBean.setName(getString(R.string.weater_state));
                configDataBean.setSelected(true);
                dataBeans.add(0, configDataBean);
                for (FastDisplayConfigBean.ConfigDataBean configDataBean1 : dataBeans) {
                    configDataBean1.setHasWeather(hasWeather);
                }
                fastDisplayConfigBeans.get(0).setDataList(dataBeans);
            } else {
                // A first group of any other type also discards the reply and shows only the
                // synthetic weather group.
                hasWeather = false;
                fastDisplayConfigBeans = new ArrayList<>();
                FastDisplayConfigBean fastDisplayConfigBean = new FastDisplayConfigBean();
                fastDisplayConfigBean.setSort(0);
                fastDisplayConfigBean.setType(0);
                fastDisplayConfigBean.setName(getString(R.string.fast_display_weather_data));
                List<FastDisplayConfigBean.ConfigDataBean> dataBeans = new ArrayList<>();
                FastDisplayConfigBean.ConfigDataBean configDataBean = new FastDisplayConfigBean.ConfigDataBean();
                configDataBean.setName(getString(R.string.weater_state));
                configDataBean.setSelected(true);
                configDataBean.setHasWeather(hasWeather);
                dataBeans.add(configDataBean);
                fastDisplayConfigBean.setDataList(dataBeans);
                fastDisplayConfigBeans.add(0, fastDisplayConfigBean);
            }
        }

        // Flattens groups into sections. Each row gets top and bottom flags, its group's sort and
        // type, a myType, and its group's row count. A one-row group sets both flags on that row,
        // and a group with no rows adds only its header.
        if (!fastDisplayConfigBeans.isEmpty()) {
            // Counts headers added so far; after the increment it is the 1-based group index used
            // as myType.
            int i = 0;
            for (FastDisplayConfigBean fastDisplayConfigBean : fastDisplayConfigBeans) {
                FastDisplayConfigBean.FastDisplayConfigSection section
                        = new FastDisplayConfigBean.FastDisplayConfigSection(true, fastDisplayConfigBean.getName());
                deviceSectionList.add(section);
                i++;
                if (fastDisplayConfigBean.getDataList() != null && !fastDisplayConfigBean.getDataList().isEmpty()) {
                    for (int j = 0; j < fastDisplayConfigBean.getDataList().size(); j++) {
                        FastDisplayConfigBean.ConfigDataBean configDataBean = fastDisplayConfigBean.getDataList().get(j);
                        if (j == 0) {
                            configDataBean.setTop(true);
                        }
                        if (j == fastDisplayConfigBean.getDataList().size() - 1) {
                            configDataBean.setBottom(true);
                        }
                        configDataBean.setSort(fastDisplayConfigBean.getSort());
                        configDataBean.setType(fastDisplayConfigBean.getType());
                        if (fastDisplayConfigBean.getType() == 0) {
                            configDataBean.setMyType(0);
                        } else {
                            configDataBean.setMyType(i);
                        }
                        configDataBean.setDeviceCount(fastDisplayConfigBean.getDataList().size());
                        FastDisplayConfigBean.FastDisplayConfigSection section1
                                = new FastDisplayConfigBean.FastDisplayConfigSection(configDataBean);
                        deviceSectionList.add(section1);
                    }
                }
            }
        }
        // One full refresh, since the list was rebuilt in place rather than edited row by row.
        fastDisplaySettingAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFastDisplayConfigResult(boolean isSuccess, String msg) {
        // On success the list is fetched again and the waiting dialog stays up until that fetch's
        // result dismisses it. The else branch covers a null presenter, where no fetch can close
        // it.
        if (isSuccess) {
            if (mPresenter != null) {
                mPresenter.getFastDisplayConfig(FastDisplaySettingActivity.this);
            } else {
                dismissWaittingDialog();
            }
        } else {
            dismissWaittingDialog();
            ToastUtils.show(msg);
        }
    }
}
