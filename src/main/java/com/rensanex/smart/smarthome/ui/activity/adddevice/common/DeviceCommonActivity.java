/*
 * Lets the user mark devices as common, showing them in swipeable pages grouped either by device
 * type or by room. On every resume the presenter fetches the type and room lists.
 * getDeviceClassTypeSuccess rebuilds the page titles, the fragments and the popup menu only when
 * the home id or the serialized result differs from the last one applied. The popup menu can
 * switch grouping and page, which rebuilds the same state. initViewPager must run before
 * updateIndicator so the titles and pages stay aligned. Confirm sends each device's common flag
 * from allDeviceInfoBeans through the presenter and closes the screen on success.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.FsPagerAdapter;
import com.rensanex.smart.smarthome.bean.DeviceClassTypeBean;
import com.rensanex.smart.smarthome.bean.DeviceClassTypeResultBean;
import com.rensanex.smart.smarthome.bean.DeviceCommonBean;
import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.fragment.device.common.DeviceCommonFragment;
import com.rensanex.smart.smarthome.view.DeviceClassMenuPopup;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * <p>描述：常用设备设置页面<p>
 */
public class DeviceCommonActivity extends MVPBaseActivity<DeviceCommonActivityContract.View, DeviceCommonActivityPresenter> implements DeviceCommonActivityContract.View {

    @BindView(R.id.magic_indicator)
    MagicIndicator             magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager                  view_pager;
    @BindView(R.id.iv_menu_view_type)
    ImageView                  iv_menu_view_type;
    @BindView(R.id.rl_view_dim)
    RelativeLayout             rl_view_dim;
    /**
     * Toggled by the menu button and pushed into every live fragment and its arguments. New
     * fragments built by initViewPager also receive the current value.
     */
    private int                                viewType        = 0;//0=竖列表，1=横向大卡片
    private CommonNavigator    commonNavigator;
    private FsPagerAdapter     pagerAdapter;
    private ArrayList<Fragment> fragments       = new ArrayList<>();
    private List<DeviceClassTypeBean> deviceTypeList = new ArrayList<>(); //设备类型列表
    private List<DeviceClassTypeBean> roomTypeList   = new ArrayList<>(); //房间的房间类型
    private DeviceClassMenuPopup      deviceClassMenuPopup;
    private List<DeviceClassTypeBean> mTitleDataList = new ArrayList<>();
    /**
     * Selects which list feeds the pages and titles. The default of 2 means the first load groups
     * devices by room until the popup changes it.
     */
    private int                       searchType     = 2;//查找种类方式，1=根据设备类型查找设备，2=根据房间查找设备
    /**
     * Gson JSON of the last result that was applied, compared with the next result so an identical
     * reply does not rebuild the pages.
     */
    private String lastDeviceClassResult; //上一次获取到的设备种类json结果
    private String lastHomeId;            //保存上一次获取到的家庭id
    /**
     * Read from Hawk with a default of 3. Each fragment receives roleId != 3 as a flag.
     */
    private int    roleId;

    @Override
    protected void initView() {
        super.initView();

        // Read only here, so a role change saved later is seen only when the activity is
        // recreated.
        roleId = Hawk.get("RoleId", 3);
        commonNavigator = new CommonNavigator(mContext);
        // The navigator is attached once; updateIndicator only replaces its adapter.
        magic_indicator.setNavigator(commonNavigator);

        initPopupView();
    }


    @OnClick({R.id.tv_sure,R.id.iv_menu_view_type, R.id.iv_back,R.id.iv_menu_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu_down:
                //二级菜单点击事件
                showDeviceClassMenuPopup(magic_indicator);
                break;
            case R.id.iv_menu_view_type:
                if (viewType == 0) {
                    viewType = 1;
                    iv_menu_view_type.setImageResource(R.mipmap.icon_home_horizontal_normal);
                } else {
                    viewType = 0;
                    iv_menu_view_type.setImageResource(R.mipmap.ic_device_menu_more);
                }

                // Writing into the arguments keeps the chosen type if a fragment is rebuilt from
                // its bundle, while changeViewType updates the fragment that is already live.
                for (Fragment fragment : fragments) {
                    DeviceCommonFragment myLittleFragment = (DeviceCommonFragment) fragment;
                    Bundle               bundle           = myLittleFragment.getArguments();
                    if (bundle != null) {
                        bundle.putInt("ViewType", viewType);
                    }

                    myLittleFragment.changeViewType(viewType);
                }

                //切换布局方式
                break;
            case R.id.tv_sure:
                List<DeviceCommonBean> deviceCommonBeans = getDeviceCommons();
                // Copied into an ArrayList because the presenter call takes the list as built
                // here.
                ArrayList<DeviceCommonBean> newDeviceCommonBeans = new ArrayList<>(deviceCommonBeans);
                mPresenter.deviceCommon(this,newDeviceCommonBeans);
                break;
        }
    }
    
    /**
     * Starts empty. The setter swaps the reference without copying, so getDeviceCommons reads
     * whatever list the caller last passed.
     */
    private List<DeviceListInfoBean> allDeviceInfoBeans = new ArrayList<>();
    
    public List<DeviceListInfoBean> getDeviceInfoBeans(){
        return allDeviceInfoBeans;
    }
    
    public void setDeviceInfoBeans(List<DeviceListInfoBean> deviceInfoBeans){
        allDeviceInfoBeans = deviceInfoBeans;
    }

    /**
     * Maps each device to a flag of 1 if common, otherwise 0, plus its id. For example, devices A
     * (common) and B (not common) give [(1, A), (0, B)]. A null list gives an empty result.
     */
    public List<DeviceCommonBean> getDeviceCommons(){
        List<DeviceCommonBean> deviceCommonBeans = new ArrayList<>();
        if(allDeviceInfoBeans != null){
            for(DeviceListInfoBean deviceInfoBean : allDeviceInfoBeans){
                deviceCommonBeans.add(new DeviceCommonBean(/*isSelect*/deviceInfoBean.getCommon() ? 1 : 0,/*id*/deviceInfoBean.getDeviceId()));
            }
        }
        return deviceCommonBeans;
    }

    @Override
    public void deviceCommonSuccess() {
        finish();
    }

    /**
     * 更新indicator的标题
     */
    private void updateIndicator() {
        // Resets the selection to page 0 before the new adapter is set. Callers that want another
        // page select it afterwards.
        magic_indicator.onPageSelected(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTextSize(20);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextSize(18);
                    }
                };

                simplePagerTitleView.setNormalColor(mContext.getColor(R.color.color_common_text_gray));
                simplePagerTitleView.setSelectedColor(mContext.getColor(R.color.color_common_text));
                // Uses the class name when it is non-empty, otherwise the room name, and an empty
                // string for a null entry. This works for both lists because each "All" entry sets
                // only one of the two names.
                simplePagerTitleView.setText(mTitleDataList.get(index) != null ? !TextUtils.isEmpty(mTitleDataList.get(index).getAddOneClassName()) ? mTitleDataList.get(index).getAddOneClassName() : mTitleDataList.get(index).getRoomName() : "");
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only moves the pager; the pager's page listener then updates the
                        // indicator and the popup.
                        view_pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives a fixed-width underline, drawn 4dp above the bottom edge in
                // the accent color.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 4));
                linePagerIndicator.setColors(mContext.getColor(R.color.color_FEB946));
                return linePagerIndicator;
            }
        });
    }

    /**
     * 初始化弹窗
     */
    private void initPopupView() {
        // On dismiss, the popup returns the chosen list, page index and grouping. These replace
        // the current titles and pages exactly as a fresh server result would.
        deviceClassMenuPopup = DeviceClassMenuPopup.create(this).setDimView(rl_view_dim).setOnDismissListener((dataList, selectIndex, searchType) -> {
            this.searchType = searchType;
            // Cleared before either branch, so the titles always match only the list just chosen.
            mTitleDataList.clear();

            //1=根据设备类型查找设备，2=根据房间查找设备
            if (searchType == 1) {
                deviceTypeList.clear();
                deviceTypeList.addAll(dataList);

                mTitleDataList.addAll(deviceTypeList);
                initViewPager(deviceTypeList);
            } else {
                roomTypeList.clear();
                roomTypeList.addAll(dataList);

                mTitleDataList.addAll(roomTypeList);
                initViewPager(roomTypeList);
            }

            // Order matters here. updateIndicator resets the selection to 0, and only then is the
            // chosen index applied. For example, picking index 2 moves both the indicator and the
            // pager from 0 to 2.
            updateIndicator();
            magic_indicator.onPageSelected(selectIndex);
            view_pager.setCurrentItem(selectIndex);
        }).setDragEnabled(false).setFocusAndOutsideEnable(true).setNotTranslate(true).setBackgroundDimEnable(true).setDimValue(1.0f).setDimColor(getResources().getColor(R.color.color_bg_cover)).apply();
    }

    /**
     * 初始化viewpage和对应的fragment
     */
    private void initViewPager(List<DeviceClassTypeBean> dataList) {
        // The same list object is cleared and refilled, and a new adapter wraps it each time, so
        // old fragments are never mixed with new ones.
        fragments.clear();

        String homeId = Hawk.get("now_home_id", "");
        for (int i = 0; i < dataList.size(); i++) {
            // Each page gets its index, the role flag, the current grouping and view type, and
            // both the class id and room id as strings, even though only one of them matches the
            // grouping.
            fragments.add(DeviceCommonFragment.newInstance(i, roleId != 3, searchType, viewType,"" + dataList.get(i).getAddOneClassId(),"" + dataList.get(i).getRoomId(), homeId));
        }

        pagerAdapter = new FsPagerAdapter(fragments, getSupportFragmentManager());
        view_pager.setAdapter(pagerAdapter);
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magic_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the popup's highlighted entry and the indicator in step with swipes, then
                // asks the newly shown fragment to refresh.
                deviceClassMenuPopup.setSelected(position);
                magic_indicator.onPageSelected(position);
                if (fragments.size() > view_pager.getCurrentItem()) {
                    DeviceCommonFragment fragment = (DeviceCommonFragment) fragments.get(position);
                    fragment.updateDeviceCommon();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magic_indicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * 设备分类的二级菜单条目弹窗
     */
    private void showDeviceClassMenuPopup(View view) {
        // Anchored under the indicator, so the menu drops below the page titles.
        deviceClassMenuPopup.showAtAnchorView(view, 2, 1, 0, 0);
    }

    @Override
    public void getDeviceClassTypeSuccess(DeviceClassTypeResultBean deviceClassTypeResultBean) {
        // A reload is needed when the result is non-null and either nothing was applied before, or
        // the home id or the JSON differs from last time. For example, a cached reply followed by
        // an identical network reply for the same home rebuilds only once. A null result never
        // rebuilds.
        String  homeId              = Hawk.get("now_home_id", "");
        String  nowDeviceClassResult = new Gson().toJson(deviceClassTypeResultBean);
        boolean isCache;
        if (deviceClassTypeResultBean == null) {
            isCache = false;
        } else if (lastDeviceClassResult == null || lastHomeId == null) {
            isCache = true;
        } else if (lastHomeId.equals(homeId) && lastDeviceClassResult.equals(nowDeviceClassResult)) {
            isCache = false;//判断是否为缓存数据，如果数据没有更新，不需要重新加载界面
        } else {
            isCache = true;
        }

        if (isCache) {
            //保存本次结果
            lastHomeId = homeId;
            // Stored before the rebuild, so a repeat of this same result is treated as unchanged.
            lastDeviceClassResult = nowDeviceClassResult;

            deviceTypeList.clear();
            roomTypeList.clear();
            mTitleDataList.clear();

            //拼装设备种类
            DeviceClassTypeBean deviceClassAllType = new DeviceClassTypeBean();
            deviceClassAllType.setAddOneClassName(getString(R.string.device_class_all));
            deviceTypeList.add(0, deviceClassAllType);
            //拼装房间种类
            DeviceClassTypeBean deviceRoomAllType = new DeviceClassTypeBean();
            deviceRoomAllType.setRoomName(getString(R.string.device_class_all));
            roomTypeList.add(0, deviceRoomAllType);

            if (deviceClassTypeResultBean.getDeviceClassTypes() != null) {
                deviceTypeList.addAll(deviceClassTypeResultBean.getDeviceClassTypes());
                // Entries with class id 12 are dropped from the device-type grouping only; the
                // room list is left as received.
                deviceTypeList.removeIf(deviceClassTypeBean -> deviceClassTypeBean.getAddOneClassId() == 12);
            }
            if (deviceClassTypeResultBean.getRoomTypes() != null) {
                roomTypeList.addAll(deviceClassTypeResultBean.getRoomTypes());
            }

            //1=根据设备类型查找设备，2=根据房间查找设备
            if (searchType == 1) {
                mTitleDataList.addAll(deviceTypeList);
                initViewPager(deviceTypeList);
            } else {
                mTitleDataList.addAll(roomTypeList);
                initViewPager(roomTypeList);
            }

            // The popup receives both lists so it can switch grouping without another request.
            deviceClassMenuPopup.setDate(deviceTypeList,roomTypeList, searchType);
            updateIndicator();
        } else {
            //无更新，不用刷新界面，只取消刷新动画
            EventManage.postEvent(49, false);
        }
    }

    @Override
    public void getDeviceClassTypeFail(String errStr) {
        //获取失败时结束刷新动画
        EventManage.postEvent(49, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次回到页面时重新获取设备种类
        if (mPresenter != null) {
            // The presenter may deliver a cached result and then a network result, and both reach
            // getDeviceClassTypeSuccess. The comparison there skips the second rebuild when the
            // two match.
            mPresenter.getDeviceClassType(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_common;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        // The screen runs in full-screen mode.
        return true;
    }
}
