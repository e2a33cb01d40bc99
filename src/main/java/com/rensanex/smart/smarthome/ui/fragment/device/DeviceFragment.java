/*
 * Shows the devices of the current home as swipeable pages, one page per device class or per room,
 * with a tab strip above and a popup menu for picking, grouping and drag-sorting those groups.
 * Data flows from presenter callbacks: a home list chooses the current home and stores it in Hawk
 * and HomeIdManager, then requests the role and the class/room types, and the types rebuild the
 * pages and tabs. The first resume reads cached data first, and the cached class-type callback
 * then starts the network chain. Pages and tabs are built from the same list, so tab i always
 * matches page i.
 */
package com.rensanex.smart.smarthome.ui.fragment.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.FsPagerAdapter;
import com.rensanex.smart.smarthome.bean.AreaListBean;
import com.rensanex.smart.smarthome.bean.DeviceClassTypeBean;
import com.rensanex.smart.smarthome.bean.DeviceClassTypeResultBean;
import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;
import com.rensanex.smart.smarthome.ui.activity.adddevice.AddDeviceActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.HomeManageListActivity;
import com.rensanex.smart.smarthome.ui.fragment.device.list.DeviceListFragment;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.view.DeviceClassMenuPopup;
import com.rensanex.smart.smarthome.view.dialog.HomeListDialog;
import com.hjq.toast.ToastUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：设备
 */
public class DeviceFragment extends MVPBaseFragment<DeviceContract.View, DevicePresenter> implements DeviceContract.View{

    @BindView(R.id.tv_home_name)
    TextView tv_home_name;//家庭名称
    @BindView(R.id.iv_device_add)
    ImageView iv_device_add;//添加设备
    @BindView(R.id.iv_menu_view_type)
    ImageView iv_menu_view_type;//菜单显示类型
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Handed to the popup as its dim view in initPopupView, so it must be bound before initView
     * runs.
     */
    @BindView(R.id.rl_view_dim)
    RelativeLayout rl_view_dim;

    private HomeListDialog homeListDialog;//家庭列表
    private DeviceClassMenuPopup deviceClassMenuPopup;//设备分类

    /**
     * Comes from the role callbacks, where 0 is mapped to 3; role 3 hides the add button and
     * creates pages with a false first flag. Until a role arrives it stays 0, so pages built
     * earlier get true.
     */
    private int roleId;

    /**
     * Copy of the last home list received; switchHomeSuccess searches it for the name of the newly
     * chosen home.
     */
    private List<HomeInfoBean> familyListBeans = new ArrayList<>();//家庭列表
    /**
     * Set when a home is picked in the dialog, and read later by switchHomeSuccess to store the
     * new home id.
     */
    private int nowHomeId;//当前家庭

    /**
     * One DeviceListFragment per entry of the active group list, in the same order as
     * mTitleDataList; onViewClicked casts every entry to DeviceListFragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private CommonNavigator commonNavigator;//设备分类指示器

    private FsPagerAdapter pagerAdapter;
    /**
     * Both group lists always start with a synthetic "all" entry at index 0, added by the
     * class-type callbacks.
     */
    private List<DeviceClassTypeBean> deviceTypeList = new ArrayList<>();//设备类型列表
    private List<DeviceClassTypeBean> roomTypeList = new ArrayList<>();//房间类型列表
    /**
     * Copy of whichever group list matches searchType; the tab adapter reads titles from it by
     * index.
     */
    private List<DeviceClassTypeBean> mTitleDataList = new ArrayList<>();//分类名称列表

    /**
     * Any value other than 1 is treated as room grouping, so the default of 2 opens on rooms.
     */
    private int searchType = 2;//搜索类型,1:设备分类,2:房间分类
    /**
     * Toggled between 0 and 1 by the view-type button and pushed into every page and its
     * arguments.
     */
    private int viewType;//0:正常显示,1:横向显示

    /**
     * Gson JSON of the last network class-type result that was applied, paired with lastHomeId to
     * skip rebuilding when nothing changed.
     */
    private String lastDeviceClassResult;
    private String lastHomeId;
    private String lastDeviceClassCacheResult;
    /**
     * The first onResume loads cached data behind a waiting dialog; later resumes fetch the home
     * list from the network only.
     */
    private boolean isFirstResume = true;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // initView calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        // Created once; updateIndicator swaps in a new adapter each time the groups change.
        commonNavigator  = new CommonNavigator(mContext);
        magic_indicator.setNavigator(commonNavigator);

        // Built before the home dialog; it needs rl_view_dim, which is already bound here.
        initPopupView();

        homeListDialog = new HomeListDialog(mContext, new HomeListDialog.DialogButtonListener() {
            @Override
            public void familyManagement() {//家庭管理
                Intent intent = new Intent(mContext, HomeManageListActivity.class);
                startActivity(intent);
            }

            @Override
            public void clickItem(HomeInfoBean familyListBean) {
                // Without an activity the dialog just closes, no switch is requested and nowHomeId
                // keeps its old value.
                homeListDialog.dismiss();
                if (getActivity() != null) {
                    showWaitingDialog(mContext);
                    // The waiting dialog is closed by the failure callbacks, by event 49, or when
                    // class types come back unchanged; a successful rebuild does not close it
                    // here.
                    mPresenter.switchHome((MVPBaseActivity) getActivity(), familyListBean.getHomeId());
                    nowHomeId = familyListBean.getHomeId();
                }
            }
        });
    }

    @OnClick({R.id.iv_menu_down,R.id.iv_menu_view_type,R.id.tv_home_name,R.id.iv_device_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_menu_down://菜单下拉
                showDeviceClassMenuPopup(magic_indicator);
                break;
            case R.id.iv_menu_view_type://切换设备列表显示类型
                if (viewType == 0) {
                    viewType = 1;
                    iv_menu_view_type.setImageResource(R.mipmap.icon_home_horizontal_normal);
                } else {
                    viewType = 0;
                    iv_menu_view_type.setImageResource(R.mipmap.ic_device_menu_more);
                }

                // Updating each page's argument bundle as well as the live view lets a page
                // rebuilt from its arguments keep the new layout.
                for (Fragment fragment : fragments) {
                    DeviceListFragment deviceListFragment = (DeviceListFragment) fragment;
                    Bundle bundle = deviceListFragment.getArguments();
                    if (bundle != null) bundle.putInt("ViewType", viewType);
                    deviceListFragment.changeViewType(viewType);
                }
                break;
            case R.id.tv_home_name://家庭名称选择
                if (homeListDialog != null) {
                    homeListDialog.show();
                }
                break;
            case R.id.iv_device_add://添加设备
                // Opens the add-device screen; the button is hidden for role 3 by the role
                // callbacks.
                jumpActivity(AddDeviceActivity.class);
                break;
        }
    }

    private void updateIndicator() {
        // Resets the indicator to tab 0 before the adapter is replaced; callers that want another
        // tab, such as the popup dismiss handler, select it afterwards.
        magic_indicator.onPageSelected(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows mTitleDataList, which callers refill before calling this, so
                // it matches the page count.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context) {

                    // The selected tab is drawn at 20sp and the others at 18sp, on top of the
                    // colour fade from grey 666666 to 333333.
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTextSize(20f);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextSize(18f);
                    }
                };
                colorTransitionPagerTitleView.setNormalColor(mContext.getColor(R.color.color_666666));
                colorTransitionPagerTitleView.setSelectedColor(mContext.getColor(R.color.color_333333));
                // Uses the class name when it is non-empty, otherwise the room name, and an empty
                // title for a null entry. Device-class entries carry a class name; room entries
                // normally have none, so they fall back to their room name.
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index) != null ? !TextUtils.isEmpty(mTitleDataList.get(index).getAddOneClassName()) ? mTitleDataList.get(index).getAddOneClassName() : mTitleDataList.get(index).getRoomName() : "");
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moving the pager fires its page listener, which then syncs the indicator
                        // and the popup selection.
                        view_pager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Raises the underline 4dp and colours it FEB946.
                indicator.setYOffset(UIUtil.dip2px(context,4));
                indicator.setColors(mContext.getColor(R.color.color_FEB946));
                return indicator;
            }
        });
    }

    /**
     * 初始化设备分类弹框
     */
    private void initPopupView() {
        // The dismiss listener receives the possibly reordered group list, the selected index and
        // the chosen grouping. It replaces the matching local list, rebuilds pages and tabs from
        // it, and then jumps to the selected entry.
        deviceClassMenuPopup = DeviceClassMenuPopup.create(mContext)
                .setDimView(rl_view_dim)
                .setOnDismissListener((list, selected, searchType) -> {
                    //分类选择
                    this.searchType = searchType;
                    // Titles are refilled from the same list passed to initViewPager, so tab and
                    // page indexes stay aligned.
                    mTitleDataList.clear();
                    if (searchType == 1) {
                        deviceTypeList.clear();
                        deviceTypeList.addAll(list);
                        mTitleDataList.addAll(deviceTypeList);
                        initViewPager(deviceTypeList);
                    } else {
                        roomTypeList.clear();
                        roomTypeList.addAll(list);
                        mTitleDataList.addAll(roomTypeList);
                        initViewPager(roomTypeList);
                    }
                    updateIndicator();
                    // Must follow updateIndicator, which resets the selection to tab 0; reversing
                    // the order would always show the first tab.
                    magic_indicator.onPageSelected(selected);
                    view_pager.setCurrentItem(selected);
                })
                .setItemMovedListener((list, searchType) -> {
                    //拖拽排序
                    if (searchType == 1) classSort(list);
                    else roomSort(list);
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(1f)
                .setDimColor(getResources().getColor(R.color.color_051D3F))
                .apply();
    }

    /**
     * Throws away the old pages and creates one new page per entry, passing the edit flag from
     * roleId, the grouping, the view type, both ids as strings and the current home id.
     */
    private void initViewPager(List<DeviceClassTypeBean> classTypeBeans) {
        fragments.clear();
        // Home id from Hawk, written by the home-list callbacks and switchHomeSuccess; empty if
        // none has been stored yet.
        String homeID = Hawk.get("now_home_id", "");
        for (int i = 0 ; i <classTypeBeans.size() ; i++) {
            fragments.add(DeviceListFragment.newInstance(roleId != 3 ? true:false,searchType,viewType,classTypeBeans.get(i).getAddOneClassId() + "",classTypeBeans.get(i).getRoomId() + "",homeID));
        }
        // A new adapter is made on every rebuild over the child fragment manager, so pages belong
        // to this fragment.
        pagerAdapter = new FsPagerAdapter(fragments, getChildFragmentManager());

        view_pager.setAdapter(pagerAdapter);

        // The tab strip is not tied to the pager, so scroll, selection and state changes are
        // forwarded by hand; selection also updates the popup's highlighted entry.
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magic_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                deviceClassMenuPopup.setSelected(position);
                magic_indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magic_indicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * 设备分类排序
     */
    private void classSort(List<DeviceClassTypeBean> list) {
        // Builds the new class order sent to the server after a drag in the popup; the local pages
        // are rebuilt only when the popup is dismissed.
        List<DeviceCustomParamBean.ClassCustomList> classCustomLists = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Entries with class id 0 are left out, but they still take an index. For a list [id
            // 0, A, B], A gets number 2 and B gets 3.
            if (list.get(i).getAddOneClassId() == 0) continue;
            DeviceCustomParamBean.ClassCustomList customList = new DeviceCustomParamBean.ClassCustomList();
            // The sort id is sent only when present, so entries without one go up with no id.
            if (list.get(i).getSortId() != null) customList.setId(list.get(i).getSortId());
            customList.setAddOneClassId(list.get(i).getAddOneClassId());
            customList.setAddOneClassNo(i + 1);
            classCustomLists.add(customList);
        }

        DeviceCustomParamBean customParamBean = new DeviceCustomParamBean();
        customParamBean.setClassCustomList(classCustomLists);

        if (mPresenter != null) {
            mPresenter.classSort((MVPBaseActivity) getActivity(), customParamBean);
        }
    }

    /**
     * 房间排序
     */
    private void roomSort(List<DeviceClassTypeBean> list) {
        List<DeviceCustomParamBean.RoomCustomList> roomCustomLists = new ArrayList<>();
        // The stored home id must be a numeric string, since Integer.parseInt throws
        // NumberFormatException on anything else.
        int homeID = Integer.parseInt(Hawk.get("now_home_id", ""));
        for (int i = 0; i < list.size(); i++) {
            // Same scheme as classSort: entries with room id 0 are skipped, and numbering uses the
            // index in the full list plus one.
            if (list.get(i).getRoomId() == 0) continue;
            DeviceCustomParamBean.RoomCustomList customList = new DeviceCustomParamBean.RoomCustomList();
            if (list.get(i).getSortId() != null) customList.setId(list.get(i).getSortId());
            customList.setHomeId(homeID);
            customList.setRoomNo(i + 1);
            customList.setRoomId(list.get(i).getRoomId());
            roomCustomLists.add(customList);
        }

        DeviceCustomParamBean customParamBean = new DeviceCustomParamBean();
        customParamBean.setRoomCustomList(roomCustomLists);

        if (mPresenter != null) {
            mPresenter.roomSort((MVPBaseActivity) getActivity(), customParamBean);
        }
    }

    private void showDeviceClassMenuPopup(View anchor) {
        deviceClassMenuPopup.showAtAnchorView(anchor,2,1,0,0);
    }

    /**
     * Runs on the main thread because both branches touch the UI or the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean messageEvent) {
        switch (messageEvent.getEvent()) {
            case 49:
                dismissWaittingDialog();
                break;
            case 111:
                // Role is fetched again only while this fragment is resumed; events arriving while
                // it is paused are dropped, and the next onResume reloads the home list anyway.
                if (getActivity() != null && isResumed()) {
                    mPresenter.getHomeRole((MVPBaseActivity) getActivity());
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void homeListFail(String message) {
        dismissWaittingDialog();
    }

    @Override
    public void homeListResult(List<HomeInfoBean> familyListBeans) {
        // The dialog shows the raw list, and a local copy is kept for switchHomeSuccess.
        homeListDialog.setDate(familyListBeans);
        this.familyListBeans.clear();
        this.familyListBeans.addAll(familyListBeans);
        int nowFamilyIndex = -1;
        // The loop does not stop at the first match, so the last selected home wins. For flags
        // [0,1,1] the index is 2, and for [0,0] it falls back to 0.
        for (int j = 0; j < familyListBeans.size(); j++) {//遍历选中的家庭
            if (familyListBeans.get(j).getIsSelected() == 1) {
                nowFamilyIndex = j;
            }
        }
        if (nowFamilyIndex == -1 && familyListBeans.size() > 0) {
            nowFamilyIndex = 0;
        }
        if (nowFamilyIndex != -1) {
            // The chosen home is stored in HomeIdManager and in Hawk under now_home_id,
            // now_home_name and TimeZone, which initViewPager and roomSort read later. Event 16
            // carries the home id.
            HomeIdManager.getInstance().setHomeId(familyListBeans.get(nowFamilyIndex).getHomeId() + "");
            tv_home_name.setText(familyListBeans.get(nowFamilyIndex).getHomeName());
            Hawk.put("now_home_id", familyListBeans.get(nowFamilyIndex).getHomeId() + "");
            Hawk.put("now_home_name", familyListBeans.get(nowFamilyIndex).getHomeName());
            Hawk.put("TimeZone", familyListBeans.get(nowFamilyIndex).getTimeZone());
            EventManage.postEvent(16,familyListBeans.get(nowFamilyIndex).getHomeId());

            if (getActivity() != null) {
                // Role and class types are requested only after the home id is stored, since the
                // pages built from the types read it from Hawk.
                mPresenter.getHomeRole((MVPBaseActivity) getActivity());
                mPresenter.getDeviceClassType((MVPBaseActivity) getActivity());
            }

            connectMQTT();
        }

        // An empty list stores nothing and asks the presenter to create a default home, which
        // comes back through createDefaultHomeSuccess.
        if (this.familyListBeans != null && this.familyListBeans.size() == 0) {
            if (mPresenter != null) {
                mPresenter.createDefaultHome((MVPBaseActivity) getActivity());
            }
        }
    }

    @Override
    public void switchHomeSuccess(String successMessage) {
        if (getActivity() != null) {
            // Reloading the home list runs homeListResult again, which re-selects the home,
            // refetches role and types and rebuilds the pages if the types changed.
            mPresenter.getHomeList((MVPBaseActivity) getActivity());
        }
        //如果切换家庭成功，更新设置界面通知已选家庭
        HomeIdManager.getInstance().setHomeId(nowHomeId + "");
        Hawk.put("now_home_id", nowHomeId + "");

        // The name is looked up in the list held before the reload; if the id is not in it,
        // now_home_name keeps its old value.
        for (HomeInfoBean familyListBean : familyListBeans) {
            if (familyListBean.getHomeId() == nowHomeId) {
                Hawk.put("now_home_name", familyListBean.getHomeName());
            }
        }
        EventManage.postEvent(107);
    }

    @Override
    public void switchHomeFail(String message) {
        dismissWaittingDialog();
    }

    @Override
    public void createDefaultHomeFail(String message) {
        dismissWaittingDialog();
        ToastUtils.show(message);
    }

    @Override
    public void createDefaultHomeSuccess(HomeInfoBean familyListBean) {
        // Treats the new home as a one-entry list marked selected, then follows the same
        // store-and-request steps as homeListResult; the home dialog's list is not updated here.
        List<HomeInfoBean> familyListBeans = new ArrayList<>();
        familyListBean.setIsSelected(1);
        familyListBeans.add(familyListBean);
        this.familyListBeans.clear();
        this.familyListBeans.addAll(familyListBeans);
        for (int j = 0; j < familyListBeans.size(); j++) {//遍历选中的家庭
            if (familyListBeans.get(j).getIsSelected() == 1) {
                HomeIdManager.getInstance().setHomeId(familyListBeans.get(j).getHomeId() + "");
                tv_home_name.setText(familyListBeans.get(j).getHomeName());
                Hawk.put("now_home_id", familyListBeans.get(j).getHomeId() + "");
                Hawk.put("now_home_name", familyListBeans.get(j).getHomeName());
                Hawk.put("TimeZone", familyListBeans.get(j).getTimeZone());
                EventManage.postEvent(16, familyListBeans.get(j).getHomeId());

                if (getActivity() != null) {
                    mPresenter.getHomeRole((MVPBaseActivity) getActivity());
                    mPresenter.getDeviceClassType((MVPBaseActivity) getActivity());
                }

                connectMQTT();
            }
        }
    }

    @Override
    public void getHomeRoleResult(HomeRoleInfoBean homeRoleInfoBean) {
        if (homeRoleInfoBean != null) {
            // A role of 0 is treated as 3. For example, role 0 becomes 3, which hides the add
            // button, stores 3 and posts event 48 with false.
            roleId = homeRoleInfoBean.getRoleId() == 0 ? 3 : homeRoleInfoBean.getRoleId();
            if (roleId == 3) {
                iv_device_add.setVisibility(View.GONE);
            } else {
                iv_device_add.setVisibility(View.VISIBLE);
            }
            Hawk.put("RoleId", roleId);

            // The fragments field is created with the object, so event 48 is posted whenever a
            // role arrives.
            if (null != fragments) {
                EventManage.postEvent(48, roleId != 3);
            }
        }
    }

    @Override
    public void getHomeRoleFail(String message) {
        // Stores role 3 but leaves roleId and the add button as they were.
        Hawk.put("RoleId", 3);
        ToastUtils.show(message);
    }

    @Override
    public void getDeviceClassTypeSuccess(DeviceClassTypeResultBean deviceClassTypeResultBean) {
        String nowHomeID = Hawk.get("now_home_id", "");
        // The result is compared as Gson JSON. A null result skips the rebuild, and the same JSON
        // for the same home skips it too and just closes the waiting dialog.
        String deviceClassResult = new Gson().toJson(deviceClassTypeResultBean);
        boolean updateNeed = true;
        if (deviceClassTypeResultBean == null) {
            updateNeed = false;
        } else {
            // On the first call both saved values are null, so the pages are always built;
            // afterwards a rebuild happens only on a new home or changed content.
            if (lastDeviceClassResult != null && lastHomeId != null) {
                if (lastHomeId.equals(nowHomeID) && lastDeviceClassResult.equals(deviceClassResult)) {
                    updateNeed = false;
                }
            }
        }

        if (updateNeed) {
            lastHomeId = nowHomeID;
            lastDeviceClassResult = deviceClassResult;
            deviceTypeList.clear();
            roomTypeList.clear();
            mTitleDataList.clear();

            // The "all" entries are inserted at index 0 of both lists before the server entries
            // are appended.
            DeviceClassTypeBean allDeviceClass = new DeviceClassTypeBean();
            allDeviceClass.setAddOneClassName(getString(R.string.device_class_all));
            deviceTypeList.add(0, allDeviceClass);

            DeviceClassTypeBean allRoomClass = new DeviceClassTypeBean();
            allRoomClass.setRoomName(getString(R.string.device_class_all));
            roomTypeList.add(0, allRoomClass);

            if (deviceClassTypeResultBean.getDeviceClassTypes() != null) {
                deviceTypeList.addAll(deviceClassTypeResultBean.getDeviceClassTypes());
            }
            if (deviceClassTypeResultBean.getRoomTypes() != null) {
                roomTypeList.addAll(deviceClassTypeResultBean.getRoomTypes());
            }
            if (searchType == 1) {
                mTitleDataList.addAll(deviceTypeList);
                initViewPager(deviceTypeList);
            } else {
                mTitleDataList.addAll(roomTypeList);
                initViewPager(roomTypeList);
            }
            // The popup gets both lists and the grouping so switching groups inside it needs no
            // new request.
            deviceClassMenuPopup.setDate(deviceTypeList, roomTypeList, searchType);

            updateIndicator();
        } else {
            dismissWaittingDialog();
        }
    }

    @Override
    public void getDeviceClassTypeFail(String message) {
        dismissWaittingDialog();
    }

    @Override
    public void roomSortSuccess(boolean msg) {
        // Sort results only show a toast; the local order was already changed by the drag in the
        // popup.
        ToastUtils.show(R.string.tips_sort_success);
    }

    @Override
    public void roomSortFail(String message) {
        ToastUtils.show(R.string.tips_sort_fail);
    }

    @Override
    public void classSortSuccess(boolean msg) {
        ToastUtils.show(R.string.tips_sort_success);
    }

    @Override
    public void classSortFail(String message) {
        ToastUtils.show(R.string.tips_sort_fail);
    }

    @Override
    public void queryAreaSuccess(List<AreaListBean> areaBeans) {

    }

    @Override
    public void queryAreaFail(String errorStr) {

    }

    /**
     * Same home selection as homeListResult, but it requests the cached role and class types and
     * does not post event 35 or create a default home.
     */
    @Override
    public void homeListResultCache(List<HomeInfoBean> familyListBeans) {
        homeListDialog.setDate(familyListBeans);
        this.familyListBeans.clear();
        this.familyListBeans.addAll(familyListBeans);
        int nowFamilyIndex = -1;
        for (int j = 0; j < familyListBeans.size(); j++) {//遍历选中的家庭
            if (familyListBeans.get(j).getIsSelected() == 1) {
                nowFamilyIndex = j;
            }
        }
        if (nowFamilyIndex == -1 && familyListBeans.size() > 0) {
            nowFamilyIndex = 0;
        }
        if (nowFamilyIndex != -1) {
            HomeIdManager.getInstance().setHomeId(familyListBeans.get(nowFamilyIndex).getHomeId() + "");
            tv_home_name.setText(familyListBeans.get(nowFamilyIndex).getHomeName());
            Hawk.put("now_home_id", familyListBeans.get(nowFamilyIndex).getHomeId() + "");
            Hawk.put("now_home_name", familyListBeans.get(nowFamilyIndex).getHomeName());
            Hawk.put("TimeZone", familyListBeans.get(nowFamilyIndex).getTimeZone());
            EventManage.postEvent(16,familyListBeans.get(nowFamilyIndex).getHomeId());

            if (getActivity() != null) {
                mPresenter.getHomeRoleCache((MVPBaseActivity) getActivity());
                mPresenter.getDeviceClassTypeCache((MVPBaseActivity) getActivity());
            }
        } else {
            // With no home in the cache, it goes straight to the network home list.
            if (getActivity() != null) {
                mPresenter.getHomeList((MVPBaseActivity) getActivity());
            }
        }

    }

    @Override
    public void getHomeRoleResultCache(HomeRoleInfoBean homeRoleInfoBean) {
        if (homeRoleInfoBean != null) {
            // Same role handling as getHomeRoleResult, fed from cached data.
            roleId = homeRoleInfoBean.getRoleId() == 0 ? 3 : homeRoleInfoBean.getRoleId();
            if (roleId == 3) {
                iv_device_add.setVisibility(View.GONE);
            } else {
                iv_device_add.setVisibility(View.VISIBLE);
            }
            Hawk.put("RoleId", roleId);

            if (null != fragments) {
                EventManage.postEvent(48, roleId != 3);
            }
        }
    }

    //缓存获取设备分类成功
    @Override
    public void getDeviceClassTypeSuccessCache(DeviceClassTypeResultBean deviceClassTypeResultBean) {
        // The rebuild is skipped only when lastDeviceClassCacheResult is set and the home is
        // unchanged. This path never sets lastDeviceClassResult, so the next network result still
        // gets its own comparison.
        String nowHomeID = Hawk.get("now_home_id", "");
        String deviceClassResult = new Gson().toJson(deviceClassTypeResultBean);
        boolean updateNeed = true;
        if (deviceClassTypeResultBean == null) {
            updateNeed = false;
        } else {
            if (lastDeviceClassCacheResult != null && lastHomeId != null) {
                if (lastHomeId.equals(nowHomeID)) {
                    updateNeed = false;
                }
            }
        }

        if (updateNeed) {
            lastHomeId = nowHomeID;
            deviceTypeList.clear();
            roomTypeList.clear();
            mTitleDataList.clear();

            DeviceClassTypeBean allDeviceClass = new DeviceClassTypeBean();
            allDeviceClass.setAddOneClassName(getString(R.string.device_class_all));
            deviceTypeList.add(0, allDeviceClass);

            DeviceClassTypeBean allRoomClass = new DeviceClassTypeBean();
            allRoomClass.setRoomName(getString(R.string.device_class_all));
            roomTypeList.add(0, allRoomClass);

            if (deviceClassTypeResultBean.getDeviceClassTypes() != null) {
                deviceTypeList.addAll(deviceClassTypeResultBean.getDeviceClassTypes());
            }
            if (deviceClassTypeResultBean.getRoomTypes() != null) {
                roomTypeList.addAll(deviceClassTypeResultBean.getRoomTypes());
            }
            if (searchType == 1) {
                mTitleDataList.addAll(deviceTypeList);
                initViewPager(deviceTypeList);
            } else {
                mTitleDataList.addAll(roomTypeList);
                initViewPager(roomTypeList);
            }
            deviceClassMenuPopup.setDate(deviceTypeList, roomTypeList, searchType);

            updateIndicator();
        }
        // Always runs, rebuilt or not: this is the step that moves the first-resume chain from
        // cached data to the network home list.
        if (getActivity() != null) {
            mPresenter.getHomeList((MVPBaseActivity) getActivity());
        }
    }

    private void connectMQTT(){
        // Posts event 35 with no payload; called from the network home-list and default-home
        // paths, not from the cached ones.
        EventManage.postEvent(35);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // First resume: cached home list, then cached role and types, then the network chain
            // started by getDeviceClassTypeSuccessCache. Later resumes go straight to the network,
            // and the JSON comparison avoids rebuilding unchanged pages.
            if (isFirstResume) {
                isFirstResume = false;
                showWaitingDialog(mContext);
                mPresenter.getHomeListCache((MVPBaseActivity) getActivity());
            } else {
                mPresenter.getHomeList((MVPBaseActivity) getActivity());
            }
        }
    }
}
