/*
 * Shows the do-not-disturb switch and the list of quiet periods, and lets the user flip the switch
 * and add, open or swipe-delete periods. initData fills the switch and list from the arguments,
 * then onStart and pull-to-refresh reload them from the presenter. getNewsCenterSettingResult
 * rebuilds the shared period list, the stored settings id and the data-bound
 * newsCenterSettingBean. A tap on the switch sends only the id and the inverted value, and the
 * image flips only once updateNewsCenterSettingSuccess arrives. A delete goes through the
 * presenter with the row position, and the success callback removes that row.
 */
package com.rensanex.smart.smarthome.ui.fragment.newsSetting.noDistrubSetting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.NoDistrubPeriodsAdapter;
import com.rensanex.smart.smarthome.bean.GetNewsCenterSettingResult;
import com.rensanex.smart.smarthome.bean.NewsCenterSettingBean;
import com.rensanex.smart.smarthome.databinding.FragmentNoDisturbSettingsBinding;
import com.rensanex.smart.smarthome.mvp.BaseFragment;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.fragment.newsSetting.addNoDistrubPeriods.AddNoDisturbPeriodsFragment;
import com.rensanex.smart.smarthome.util.Utils;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 勿扰设置
 */
public class NoDisturbSettingsFragment extends BaseFragment<NoDisturbSettingContract.View, NoDisturbSettingsPresenter, FragmentNoDisturbSettingsBinding> implements NoDisturbSettingContract.View {
    @BindView(R.id.id_noDisturb_settings_iv_switch)
    ImageView ivNoDistrubSwitch;
    @BindView(R.id.id_noDisturb_settings_rv)
    SwipeRecyclerView rvNoDistrub;
    @BindView(R.id.id_noDisturb_settings_add_noDistrub_period)
    TextView tvAddNoDistrubPeriod;
    /**
     * Shared with the adapter and always cleared and refilled in place, never replaced.
     */
    private ArrayList<GetNewsCenterSettingResult.NoDisturbSetingsBean> noDisturbSetingsBeans;
    private NoDistrubPeriodsAdapter noDistrubPeriodsAdapter;
    /**
     * Bound to the layout; its fields are copied from each loaded result.
     */
    private NewsCenterSettingBean newsCenterSettingBean;
    /**
     * Settings id from the last loaded result; it stays 0 until a result arrives, and that is the
     * id a switch tap sends before then.
     */
    private int id;


    @Override
    protected void initView(View view) {
        binding.idNoDisturbSettingsRefresh.setEnableRefresh(true);
        noDisturbSetingsBeans = new ArrayList<>();
        //删除菜单
        rvNoDistrub.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            // The delete item is added only when there are periods; the same menu is built for
            // every row.
            if (noDisturbSetingsBeans.size() > 0) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                deleteItem.setText(R.string.delete);
                deleteItem.setTextColor(getContext().getColor(R.color.color_FFFFFF));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // Converts 50 dp to pixels for the menu item width.
                deleteItem.setWidth(Utils.dp2px(getContext(), 50));
                deleteItem.setBackground(R.drawable.shape_bg_delete_menu);
                rightMenu.addMenuItem(deleteItem);
            }
        });
        //菜单点击事件
        rvNoDistrub.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            // The adapter position indexes the list directly and is passed on, so
            // deleteDistrubSuccess removes the same index.
            GetNewsCenterSettingResult.NoDisturbSetingsBean noDisturbData = noDisturbSetingsBeans.get(adapterPosition);
            mPresenter.deleteDistrubs((MVPBaseActivity) getActivity(), noDisturbData.getNoDisturbId(), adapterPosition);
        });
        rvNoDistrub.setLayoutManager(new LinearLayoutManager(getContext()));
        noDistrubPeriodsAdapter = new NoDistrubPeriodsAdapter(noDisturbSetingsBeans);
        rvNoDistrub.setAdapter(noDistrubPeriodsAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_16dp));
        rvNoDistrub.addItemDecoration(decoration);
        noDistrubPeriodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //条目点击
                GetNewsCenterSettingResult.NoDisturbSetingsBean noDistrubPeriodBean = noDisturbSetingsBeans.get(position);
                AddNoDisturbPeriodsFragment fragment = new AddNoDisturbPeriodsFragment();
                Bundle bundle = new Bundle();
                // The tapped period travels as a serializable argument, so
                // AddNoDisturbPeriodsFragment receives it under this key.
                bundle.putSerializable("NO_DISTRUB_PERIOD_BEAN", noDistrubPeriodBean);
                fragment.setArguments(bundle);
                toggleFragment(R.id.activity_news_center_container, fragment, "FRAGMENT_TAG_ADD_NO_DISTRUB_PERIOD");

            }
        });

        binding.idNoDisturbSettingsRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is stopped in both the result and the failure callbacks.
                mPresenter.getNewsCenterSetting((MVPBaseActivity) getActivity());
            }
        });
    }

    @OnClick({R.id.id_noDisturb_settings_back, R.id.id_noDisturb_settings_add_noDistrub_period, R.id.id_noDisturb_settings_switch})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_noDisturb_settings_back:
                //返回
                back();
                break;
            case R.id.id_noDisturb_settings_switch:
                //开关
                int newSwitch = ivNoDistrubSwitch.isSelected() ? 0 : 1;
                NewsCenterSettingBean bean = new NewsCenterSettingBean();
                bean.setId(id);
                bean.setDisturbSettings(newSwitch);
                mPresenter.updateNewsCenterSettings((MVPBaseActivity) getActivity(), bean);
                break;
            case R.id.id_noDisturb_settings_add_noDistrub_period:
                //添加勿扰时间段
                toggleFragment(R.id.activity_news_center_container, new AddNoDisturbPeriodsFragment(), "FRAGMENT_TAG_ADD_NO_DISTRUB_PERIOD");
                break;
        }
    }

    @Override
    protected void initData() {
        // Until the first server result, only the disturb setting of this bean is filled, from the
        // arguments.
        newsCenterSettingBean = new NewsCenterSettingBean();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 for a missing key, so the switch then starts off.
            int noDistrubSetting = arguments.getInt("NO_DISTRUBSETTING");
            newsCenterSettingBean.setDisturbSettings(noDistrubSetting);
            // Null when the key is absent, in which case the list stays empty.
            List<GetNewsCenterSettingResult.NoDisturbSetingsBean> noDistrubSettingData = (ArrayList<GetNewsCenterSettingResult.NoDisturbSetingsBean>) arguments.getSerializable("NO_DISTRUBSETTING_DATA");
            if (noDistrubSettingData != null) {
                noDisturbSetingsBeans.addAll(noDistrubSettingData);
                noDistrubPeriodsAdapter.notifyDataSetChanged();
            }
            ivNoDistrubSwitch.setSelected(noDistrubSetting == 1);
        }
        // The bean is bound even when there are no arguments.
        binding.setNewsCenterSettingBean(newsCenterSettingBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_disturb_settings;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reloads from the server every time the fragment starts, replacing the values that
        // initData took from the arguments.
        mPresenter.getNewsCenterSetting((MVPBaseActivity) getActivity());
    }

    /**
     * 获取消息中心设置
     *
     * @param newsCenterSettingResult
     */
    @Override
    public void getNewsCenterSettingResult(GetNewsCenterSettingResult newsCenterSettingResult) {
        // The indicator is stopped first, whatever the result holds.
        binding.idNoDisturbSettingsRefresh.finishRefresh();
        // Cleared before the null check, so a null result leaves the list empty.
        noDisturbSetingsBeans.clear();
        if (newsCenterSettingResult != null) {
            id = newsCenterSettingResult.getId();
            List<GetNewsCenterSettingResult.NoDisturbSetingsBean> noDisturbSetingsBeanList = newsCenterSettingResult.getNoDisturbSetings();
            newsCenterSettingBean.setAlarmSettings(newsCenterSettingResult.getAlarmSettings());
            newsCenterSettingBean.setDisturbSettings(newsCenterSettingResult.getDisturbSettings());
            newsCenterSettingBean.setHomeSettings(newsCenterSettingResult.getHomeSettings());
            newsCenterSettingBean.setId(newsCenterSettingResult.getId());
            newsCenterSettingBean.setMessagePhone(newsCenterSettingResult.getMessagePhone());
            newsCenterSettingBean.setMessagePhoneSettings(newsCenterSettingResult.getMessagePhoneSettings());
            // The message setting is always set to 1 rather than copied from the result.
            newsCenterSettingBean.setMessageSettings(1);
            newsCenterSettingBean.setNoticeSettings(newsCenterSettingResult.getNoticeSettings());
            if (noDisturbSetingsBeanList != null) {
                noDisturbSetingsBeans.clear();
                noDisturbSetingsBeans.addAll(noDisturbSetingsBeanList);
            }
            // The switch image follows the server value, where 1 means on.
            ivNoDistrubSwitch.setSelected(newsCenterSettingResult.getDisturbSettings() == 1);
            binding.setNewsCenterSettingBean(newsCenterSettingBean);
        }
        // Called outside the null check, so a cleared list is redrawn too.
        noDistrubPeriodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getNewsCenterSettingFailed(String errMsg) {
        binding.idNoDisturbSettingsRefresh.finishRefresh();
        ToastUtils.show(errMsg);
    }

    /**
     * 更新消息中心设置成功
     */
    @Override
    public void updateNewsCenterSettingSuccess() {
        // Inverts the image state again, matching the value onViewClick sent: on (selected) gives
        // 0 and turns the image off, and off gives 1.
        int disturbSetting = ivNoDistrubSwitch.isSelected() ? 0 : 1;
        ivNoDistrubSwitch.setSelected(disturbSetting == 1);
        newsCenterSettingBean.setDisturbSettings(disturbSetting);
        binding.setNewsCenterSettingBean(newsCenterSettingBean);
    }

    @Override
    public void deleteDistrubSuccess(int adapterPosition) {
        //删除成功
        rvNoDistrub.smoothCloseMenu();
        //刷新数据
        noDisturbSetingsBeans.remove(adapterPosition);
        noDistrubPeriodsAdapter.notifyDataSetChanged();
    }
}
