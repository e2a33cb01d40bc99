/*
 * Runs the home screen: a device page and a scene page in a ViewPager, a home-switch popup, an
 * add-actions popup, a weather bar and the home background. Data arrives through presenter
 * callbacks. The first resume asks for the cached home list, its callback asks for the cached
 * role, and that callback then requests the live home list; later resumes and events 40, 107 and
 * 111 request the live list directly. A non-empty live list selects a home, stores its id and name
 * in HomeIdManager and Hawk, shows weather and background, then requests role and gateways. The
 * shared fields roleId and deviceNum are read by configEmpty, the add popup and the
 * weather-failure path.
 */
package com.rensanex.smart.smarthome.ui.fragment.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.FmPagerAdapter;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.KnxChildListBean;
import com.rensanex.smart.smarthome.bean.WeatherBean;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.http.IpConstant;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.AddDeviceActivity;
import com.rensanex.smart.smarthome.ui.activity.addscene.AddsceneActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.HomeManageListActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.homedetail.HomeDetailActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.memberlist.MemberListActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.roomlist.RoomListActivity;
import com.rensanex.smart.smarthome.ui.activity.scan.ScanActivity;
import com.rensanex.smart.smarthome.ui.fragment.home.base.BaseHomeFragment;
import com.rensanex.smart.smarthome.ui.fragment.home.device.HomeDeviceFragment;
import com.rensanex.smart.smarthome.ui.fragment.home.scene.HomeSceneFragment;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.SPUtils;
import com.rensanex.smart.smarthome.view.HomeAddPopup;
import com.rensanex.smart.smarthome.view.HomeListPopup;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the fragment and as the view its HomePresenter reports to; mPresenter and
 * mContext come from BaseHomeFragment.
 */
public class HomeFragment extends BaseHomeFragment<HomeContract.View, HomePresenter> implements HomeContract.View {
    @BindView(R.id.iv_vertical)
    ImageView ivVertical;
    @BindView(R.id.iv_horizontal)
    ImageView ivHorizontal;
    //装载fragment的集合
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private HomeDeviceFragment homeDeviceFragment;
    private HomeSceneFragment homeSceneFragment;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    private HomeListPopup mHomeListPopup;
    private HomeAddPopup mHomeAddPopup;
    @BindView(R.id.tv_default_home)
    TextView tvDefaultHome;
    @BindView(R.id.tv_humidity)
    TextView tv_humidity;
    @BindView(R.id.tv_setLocation)
    TextView tv_setLocation;
    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.id_home_weather_rl)
    RelativeLayout weatherLayout;
    @BindView(R.id.id_home_weather_data_ll)
    LinearLayout llWeatherData;
    @BindView(R.id.iv_now)
    ImageView ivNow;
    @BindView(R.id.tv_weather_des)
    TextView tvWeatherDes;
    @BindView(R.id.id_home_bg)
    ImageView ivHomeBg;
    /**
     * Starts at 3 and returns to 3 whenever the role lookup fails or reports 0; while it is 3 the
     * add popup opens with editing disabled and configEmpty takes its first branch.
     */
    private int roleId = 3;
    private List<KnxChildListBean> knxChildListBeanList = new ArrayList<>();
    /**
     * Device count of the selected home from the latest home list; it is set before the role
     * request goes out, so configEmpty sees the current home's count when the role arrives.
     */
    private int deviceNum;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    /**
     * Copy of the last home list; if it is empty after a live result, a default home is created.
     */
    private List<HomeInfoBean> familyListBeans = new ArrayList<>();
    /**
     * Only the first onResume loads from cache; every later resume asks the presenter for the live
     * list.
     */
    private boolean isFirstResume = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // Weather refresh is requested on view creation, independent of the home list that arrives
        // later.
        mPresenter.refreshWeather((MVPBaseActivity) getActivity());
        //EU版本不显示位置和天气图标
        if (IpConstant.getInstance().isIS_EU()) {
            tv_setLocation.setVisibility(View.GONE);
            ivNow.setVisibility(View.GONE);
        }
        // Initial icons mark mode 0 (iv_vertical) as active, the same pair set when iv_vertical is
        // clicked.
        ivVertical.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_home_horizontal_check));
        ivHorizontal.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_home_vertical_normal));
        init();
    }

    private void init() {

        // Popups are built first because their dim view ll_content is already bound here.
        initComplexPop();
        //准备装载入fragment的数据集合
        List<String> list = new ArrayList<>();
        list.add(mContext.getResources().getString(R.string.common_devices));
        list.add(mContext.getResources().getString(R.string.common_scene));
        homeDeviceFragment = new HomeDeviceFragment();
        homeSceneFragment = new HomeSceneFragment();
        fragments.add(homeDeviceFragment);
        fragments.add(homeSceneFragment);
        //设置TabLayout添加tab数量
        for (int i = 0; i < list.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Tab order follows the two titles in list, and the custom-view loop below indexes tabs
        // the same way.
        tabLayout.setupWithViewPager(viewPager, false);
        if (getActivity() != null) {
            // The adapter uses the child fragment manager, so both pages belong to this fragment
            // rather than to the activity.
            FmPagerAdapter mFmPagerAdapter = new FmPagerAdapter(fragments, getChildFragmentManager());
            viewPager.setAdapter(mFmPagerAdapter);
        }
        for (int i = 0; i < list.size(); i++) {
            if (tabLayout != null && tabLayout.getTabAt(i) != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    // Titles live in a custom view, so the selection listener below has to look up
                    // id_tabLayout_tv to restyle them; that listener is added only after this
                    // loop, so tab 0's selected look is set here by hand.
                    tab.setCustomView(R.layout.layout_tableyout_text);
                    TextView textView = tab.getCustomView().findViewById(R.id.id_tabLayout_tv);
                    textView.setText(list.get(i));
                    //默认是第一个选中
                    if (i == 0) {
                        //加粗
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                        textView.setTextSize(20);
                    }
                }
            }
        }
        //监听tab切换
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected tabs get 20sp bold and unselected ones 18sp normal; these values must
                // match the initial styling of tab 0 above.
                TextView textView = tab.getCustomView().findViewById(R.id.id_tabLayout_tv);
                //加粗
                textView.setTextSize(20);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.id_tabLayout_tv);
                //取消加粗
                textView.setTextSize(18);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void initComplexPop() {
        mHomeListPopup = HomeListPopup.create(getContext())
                .setDimView(ll_content)
                .setAnimationStyle(R.style.TopPopAnim)
                .setMyItemClickListener(new HomeListPopup.MyItemClickListener() {
                    @Override
                    public void onRecyclerViewItemClick(HomeInfoBean bean) {
                        // The switch result comes back through switchHomeSuccess.
                        mHomeListPopup.dismiss();
                        if (getActivity() != null) {
                            mPresenter.switchHome((MVPBaseActivity) getActivity(), bean);
                        }
                    }

                    @Override
                    public void onClick(int code) {
                        // The code argument is ignored; any such click opens the home management
                        // list.
                        mHomeListPopup.dismiss();
                        Intent intent = new Intent(getActivity(), HomeManageListActivity.class);
                        startActivity(intent);
                    }
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(1.0f)
                .setDimColor(getResources().getColor(R.color.color_051D3F))
                .apply();

        mHomeAddPopup = HomeAddPopup.create(getContext())
                .setDimView(ll_content)
                .setAnimationStyle(R.style.TopPopAnim)
                .setMyItemClickListener(position -> {
                    mHomeAddPopup.dismiss();
                    switch (position) {
                        case 0:
                            //添加设备
                            jumpActivity(AddDeviceActivity.class);
                            break;
                        case 1:
                            //添加场景
                            startActivity(new Intent(getActivity(), AddsceneActivity.class));
                            break;
                        case 2:
                            //添加房间
                            Intent intent = new Intent(getContext(), RoomListActivity.class);
                            // The current home id comes from Hawk key now_home_id, written by
                            // homeListResult, switchHomeSuccess and createDefaultHomeSuccess;
                            // before any of them runs it defaults to an empty string.
                            intent.putExtra("HomeId", (String) Hawk.get("now_home_id", ""));
                            intent.putExtra("Home_Enable_Edite", true);
                            startActivity(intent);
                            break;
                        case 3:
                            Intent memberIntent = new Intent(getContext(), MemberListActivity.class);
                            memberIntent.putExtra("HomeId", (String) Hawk.get("now_home_id", ""));
                            memberIntent.putExtra("HomeName", (String) Hawk.get("now_home_name", ""));
                            startActivity(memberIntent);
                            break;
                        case 4:
                            Intent scanIntent = new Intent(getContext(), ScanActivity.class);
                            scanIntent.putExtra("knxChildListBeanList", (Serializable) knxChildListBeanList);
                            scanIntent.putExtra("deviceId", "0");
                            scanIntent.putExtra("productClassId", "0");
                            //添加设备
                            scanIntent.putExtra("addMode", 3);
                            startActivity(scanIntent);
                            break;
                    }
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(1.0f)
                .setDimColor(getResources().getColor(R.color.color_051D3F))
                .apply();


    }

    private void showHomeListPop(View anchorView) {
        // 纵向偏移值为：（TextView的高度值 - 传入的View的高度值）/ 2
        int yoff = (tvDefaultHome.getHeight() - anchorView.getHeight()) / 2;
        //如果是往上的话就是负值就行。
        mHomeListPopup.showAsDropDown(anchorView, 0, yoff);
    }

    private void showHomeAddPop(View anchorView, boolean enabled) {
        // Edit state must be set before showing so the popup reflects the current role.
        mHomeAddPopup.enableEdit(enabled);
        mHomeAddPopup.showAtAnchorView(anchorView, 2, 4, 0, 5);

    }

    @OnClick({R.id.iv_vertical, R.id.iv_horizontal, R.id.ll_my_home, R.id.iv_home_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_add:
                // Role 3 opens the popup with editing disabled; every other role enables it.
                showHomeAddPop(view, roleId == 3 ? false : true);
                break;
            case R.id.iv_vertical: //横排
                ((BaseHomeFragment) fragments.get(0)).changeDisplayMode(0);
                ((BaseHomeFragment) fragments.get(1)).changeDisplayMode(0);

                ivVertical.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_home_horizontal_check));
                ivHorizontal.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_home_vertical_normal));
                break;
            case R.id.iv_horizontal:
                ((BaseHomeFragment) fragments.get(0)).changeDisplayMode(1);
                ((BaseHomeFragment) fragments.get(1)).changeDisplayMode(1);

                ivVertical.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_home_horizontal_normal));
                ivHorizontal.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_home_vertical_check));

                break;
            case R.id.ll_my_home:
                showHomeListPop(view);
                break;
            default:
                break;

        }
    }

    @Override
    public void homeListResult(List<HomeInfoBean> beans) {
        // The popup receives the list even when it is empty.
        mHomeListPopup.setDate(beans);

        familyListBeans.clear();
        familyListBeans.addAll(beans);

        //初始化获取默认的项目
        if (beans.size() > 0) {
            // Picks the first home flagged isSelected == 1, falling back to index 0; flags [0, 1,
            // 1] select index 1, and [0, 0] select index 0.
            int selectId = 0;
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getIsSelected() == 1) {
                    selectId = i;
                    break;
                }
            }
            HomeInfoBean homeInfoBean = beans.get(selectId);

            HomeIdManager.getInstance().setHomeId("" + homeInfoBean.getHomeId());

            deviceNum = homeInfoBean.getDeviceNum();
            int isShowWeather = homeInfoBean.getIsShowWeather();
            // KEY_CITY first holds the home's city; onWeather overwrites it with the weather city
            // and onWeatherFail clears it.
            SPUtils.put(getContext(), "KEY_CITY", homeInfoBean.getCity());
            // When the flag is not 1 the weather bar is hidden and no weather is requested, so
            // earlier weather text is left as it was.
            weatherLayout.setVisibility(isShowWeather == 1 ? View.VISIBLE : View.GONE);
            //判断是否设置天气
            if (isShowWeather == 1)
                mPresenter.getWeather((MVPBaseActivity) getActivity());
            tvDefaultHome.setText(beans.get(selectId).getHomeName());
            Hawk.put("now_home_id", "" + beans.get(selectId).getHomeId());
            Hawk.put("now_home_name", beans.get(selectId).getHomeName());
            Hawk.put("TimeZone", beans.get(selectId).getTimeZone()); // 设置时区
            String bgImgUrl = homeInfoBean.getBackgroundImageUrl();
            String bgName = homeInfoBean.getBackgroundName();
            // Background priority: a remote URL prefixed with Http.img_url, then a named local
            // image, then the default. A name such as "\"image3\"" has its quotes stripped to
            // image3 and maps to background3; unknown names use the default.
            if (!TextUtils.isEmpty(bgImgUrl)) { //加载网络默认背景
                String homeBgUrl = Http.img_url + bgImgUrl;
                Glide.with(mContext).load(homeBgUrl).centerCrop()
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                ivHomeBg.setBackground(resource);
                            }
                        });
            } else {
                if (!TextUtils.isEmpty(bgName)) { //加载本地默认背景
                    bgName = bgName.replace("\"", "");
                    switch (bgName) {
                        case "image1":
                            ivHomeBg.setBackgroundResource(R.mipmap.ic_home_background1);
                            break;
                        case "image2":
                            ivHomeBg.setBackgroundResource(R.mipmap.ic_home_background2);
                            break;
                        case "image3":
                            ivHomeBg.setBackgroundResource(R.mipmap.ic_home_background3);
                            break;
                        case "image4":
                            ivHomeBg.setBackgroundResource(R.mipmap.ic_home_background4);
                            break;
                        case "image5":
                            ivHomeBg.setBackgroundResource(R.mipmap.ic_home_background5);
                            break;
                        default:
                            ivHomeBg.setBackgroundResource(R.mipmap.ic_home_background_default);
                            break;
                    }
                } else { //加载系统默认背景
                    ivHomeBg.setBackgroundResource(R.mipmap.ic_home_background_default);
                }
            }
            //   通过家庭ID.获取家庭角色
            if (getActivity() != null) {
                mPresenter.getHomeRole((MVPBaseActivity) getActivity());
                mPresenter.getGateWayList((MVPBaseActivity) getActivity());
            }
            // Called on every non-empty live result, after the Hawk home id is updated.
            connectMQTT();
        }

        // An empty live list asks the presenter to create a default home; the reply arrives in
        // createDefaultHomeSuccess.
        if (familyListBeans != null && familyListBeans.size() == 0 && mPresenter != null) {
            mPresenter.createDefaultHome((MVPBaseActivity) getActivity());
        }
    }

    /**
     * Public entry to reload gateways; it does nothing while mPresenter is null.
     */
    public void updateGateway() {
        if (mPresenter != null)
            mPresenter.getGateWayList((MVPBaseActivity) getActivity());
    }

    /**
     * 管理员：设备数量为0  添加设备、添加场景，提示默认显示。
     * 管理员：设备数量不为0  提示默认显示。
     * 非管理员：设备数量为0  暂无设备，提示返回
     * 非管理员：设备数量不为0  提示默认显示。
     */
    private void configEmpty() {
        // Role 3 with no devices gives (false, 0); role 3 with devices gives (true, 2); any other
        // role gives (true, 1) with no devices and (true, 2) otherwise. Both pages always get the
        // same arguments.
        if (roleId == 3) {
            if (deviceNum == 0) {
                homeDeviceFragment.configEmptyLayout(false, 0);
                homeSceneFragment.configEmptyLayout(false, 0);
            } else {
                homeDeviceFragment.configEmptyLayout(true, 2);
                homeSceneFragment.configEmptyLayout(true, 2);
            }
        } else {
            if (deviceNum == 0) {
                homeDeviceFragment.configEmptyLayout(true, 1);
                homeSceneFragment.configEmptyLayout(true, 1);
            } else {
                homeDeviceFragment.configEmptyLayout(true, 2);
                homeSceneFragment.configEmptyLayout(true, 2);
            }
        }
    }

    @Override
    public void switchHomeSuccess(HomeInfoBean bean) {
        ToastUtils.show(getString(R.string.switch_success));
        // Only Hawk is updated here; the title, HomeIdManager and background change when event 107
        // makes onEvent reload the live list.
        Hawk.put("now_home_id", "" + bean.getHomeId());
        Hawk.put("now_home_name", bean.getHomeName());
        mPresenter.getHomeRole((MVPBaseActivity) getActivity());
        // Weather is requested whatever the new home's isShowWeather flag is.
        mPresenter.getWeather((MVPBaseActivity) getActivity());
        connectMQTT();
        // Goes through onEvent, so the list reloads only if this fragment is resumed.
        EventManage.postEvent(107);
    }

    @Override
    public void onWeather(WeatherBean bean) {

        try {
            // On EU builds nothing is shown or stored, so the sunrise and sunset keys are not
            // written.
            if (IpConstant.getInstance().isIS_EU()) {
                return;
            }

            // The data row becomes visible even when bean is null, keeping whatever values it
            // showed before.
            llWeatherData.setVisibility(View.VISIBLE);
            if (bean != null) {

                String temp = bean.getTemp();
                tv_temp.setText(temp + "℃");
                if (TextUtils.isEmpty(bean.getCity())) {
                    tv_setLocation.setText("");
                } else {
                    // Underscores in the city name become spaces, e.g. New_York becomes New York.
                    tv_setLocation.setText(bean.getCity().replace("_", " "));
                }
                SPUtils.put(getContext(), "KEY_CITY", bean.getCity());
                String humidity = bean.getHumidity();
                tv_humidity.setText(humidity + "%");
                //天气描述
                tvWeatherDes.setText(bean.getWeatherDescription());
                //天气图标
                String icon = bean.getWeatherIcon();
                // The icon file is named after the weatherIcon value with a .png suffix on a fixed
                // remote image path.
                String iconPath = "https://gvs-image.oss-cn-shenzhen.aliyuncs.com/iothub/smarthome/weahter/" + icon + ".png";
                Glide.with(getActivity()).load(iconPath).into(ivNow);
                //日出日落
                int sunrise = bean.getSunrise();
                int sunset = bean.getSunset();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                Date d = new Date();
                // Sunrise and sunset are epoch seconds; multiplying by 1000L does the arithmetic
                // in long, since 1700000000 * 1000 would overflow int. The result is formatted as
                // HH:mm in the device's default time zone.
                d.setTime(sunrise * 1000L);
                String sunrises = sdf.format(d);
                SPUtils.put(getContext(), "KEY_SUN_RISE", sunrises);
                d.setTime(sunset * 1000L);
                String sunsets = sdf.format(d);
                SPUtils.put(getContext(), "KEY_SUN_SET", sunsets);
            }

        } catch (Exception e) {
            // Any exception stops the remaining updates and is only logged.
            e.printStackTrace();
        }

    }

    @Override
    public void onWeatherFail(String msg) {
        tvWeatherDes.setText(R.string.home_no_weather_data);
        // Failure hides the data row, resets the icon and clears KEY_CITY so no stale city
        // remains.
        llWeatherData.setVisibility(View.GONE);
        ivNow.setImageResource(R.mipmap.ic_weather_cloud_sunny);
        SPUtils.put(getContext(), "KEY_CITY", "");
        // 家庭未设置经纬度时提示设置位置
        if (msg.equals("家庭经纬度不存在")) {
            // Roles other than 3 get a tappable prompt; role 3 only gets an informational text.
            if (roleId != 3) { //有管理权限的角色
                tv_setLocation.setText(R.string.home_location_set_tips);
                weatherLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // HomeDetailActivity is opened for the current home by first copying its
                        // id into the manager id.
                        HomeIdManager.getInstance().setHomeManagerId(HomeIdManager.getInstance().getHomeId());
                        startActivity(new Intent(getActivity(), HomeDetailActivity.class));
                    }
                });
            } else {
                tv_setLocation.setText(R.string.home_no_location_tips);
            }
        }
    }

    @Override
    public void getHomeRoleResult(HomeRoleInfoBean homeRoleInfoBean) {
        if (homeRoleInfoBean != null) {
            int rid = homeRoleInfoBean.getRoleId();
            // A role id of 0 is treated as 3. The stored Hawk RoleId always equals the field
            // afterwards.
            if (rid == 0) {
                roleId = 3;
            } else {
                roleId = homeRoleInfoBean.getRoleId();
            }
            Hawk.put("RoleId", roleId);

            // A null bean leaves roleId unchanged and skips configEmpty.
            configEmpty();
        }

    }

    @Override
    public void getHomeRoleFail(String msg) {
        ToastUtils.show(msg);
        // Failure falls back to role 3, so the screen uses the same empty-state and add-popup
        // rules as an unknown role.
        roleId = 3;
        Hawk.put("RoleId", roleId);
        configEmpty();
    }

    @Override
    public void createDefaultHomeSuccess(HomeInfoBean homeInfo) {
        // This local list shadows the field; it holds only the new home, marked selected, so the
        // loop below runs once.
        List<HomeInfoBean> familyListBeans = new ArrayList<>();
        homeInfo.setIsSelected(1);
        familyListBeans.add(homeInfo);

        this.familyListBeans.clear();
        this.familyListBeans.addAll(familyListBeans);

        for (int i = 0; i < familyListBeans.size(); i++) {
            if (familyListBeans.get(i).getIsSelected() == 1) {
                HomeIdManager.getInstance().setHomeId("" + familyListBeans.get(i).getHomeId());
                tvDefaultHome.setText(familyListBeans.get(i).getHomeName());
                Hawk.put("now_home_id", "" + familyListBeans.get(i).getHomeId());
                Hawk.put("now_home_name", familyListBeans.get(i).getHomeName());
                Hawk.put("TimeZone", familyListBeans.get(i).getTimeZone()); // 设置时区

                // Event 16 carries the new home id. deviceNum is not updated here, so the later
                // role callback uses the value left from earlier.
                EventManage.postEvent(16, familyListBeans.get(i).getHomeId());

                if (getActivity() != null)
                    mPresenter.getHomeRole((MVPBaseActivity) getActivity());
                connectMQTT();
            }
        }
    }

    @Override
    public void createDefaultHomeFail(String msg) {

    }


    private void connectMQTT() {
        // Only posts event 35; any connection work happens in its subscribers.
        EventManage.postEvent(35);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {
        int what = bean.getEvent();
        switch (what) {
            case 40:
            case 107:
            case 111:
                // Events that arrive while the fragment is not resumed are dropped; the next
                // onResume requests the live list anyway.
                if (getActivity() != null && isResumed())
                    mPresenter.getHomeList((MVPBaseActivity) getActivity());
                break;
        }
    }

    @Override
    public void homeListResultCache(List<HomeInfoBean> beans) {

        // Mirrors homeListResult but takes weather from cache and sends no gateway request, no
        // event 35 and no default-home creation.
        mHomeListPopup.setDate(beans);

        familyListBeans.clear();
        familyListBeans.addAll(beans);

        //初始化获取缓存的项目
        if (beans.size() > 0) {
            int selectId = 0;
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getIsSelected() == 1) {
                    selectId = i;
                    break;
                }
            }
            HomeInfoBean homeInfoBean = beans.get(selectId);

            HomeIdManager.getInstance().setHomeId("" + homeInfoBean.getHomeId());

            deviceNum = homeInfoBean.getDeviceNum();
            int isShowWeather = homeInfoBean.getIsShowWeather();
            SPUtils.put(getContext(), "KEY_CITY", homeInfoBean.getCity());
            weatherLayout.setVisibility(isShowWeather == 1 ? View.VISIBLE : View.GONE);
            //判断是否设置天气
            if (isShowWeather == 1)
                mPresenter.getWeatherCache((MVPBaseActivity) getActivity());
            tvDefaultHome.setText(beans.get(selectId).getHomeName());
            Hawk.put("now_home_id", "" + beans.get(selectId).getHomeId());
            Hawk.put("now_home_name", beans.get(selectId).getHomeName());
            Hawk.put("TimeZone", beans.get(selectId).getTimeZone()); // 设置时区
            String bgImgUrl = homeInfoBean.getBackgroundImageUrl();
            String bgName = homeInfoBean.getBackgroundName();
            if (!TextUtils.isEmpty(bgImgUrl)) { //加载网络默认背景
                String homeBgUrl = Http.img_url + bgImgUrl;
                Glide.with(mContext).load(homeBgUrl).centerCrop()
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                ivHomeBg.setBackground(resource);
                            }
                        });
            } else {
                if (!TextUtils.isEmpty(bgName)) { //加载本地默认背景
                    bgName = bgName.replace("\"", "");
                    switch (bgName) {
                        case "image1":
                            ivHomeBg.setBackgroundResource(R.mipmap.ic_home_background1);
                            break;
                        case "image2":
                            ivHomeBg.setBackgroundResource(R.mipmap.ic_home_background2);
                            break;
                        case "image3":
                            ivHomeBg.setBackgroundResource(R.mipmap.ic_home_background3);
                            break;
                        case "image4":
                            ivHomeBg.setBackgroundResource(R.mipmap.ic_home_background4);
                            break;
                        case "image5":
                            ivHomeBg.setBackgroundResource(R.mipmap.ic_home_background5);
                            break;
                        default:
                            ivHomeBg.setBackgroundResource(R.mipmap.ic_home_background_default);
                            break;
                    }
                } else { //加载系统默认背景
                    ivHomeBg.setBackgroundResource(R.mipmap.ic_home_background_default);
                }
            }
        }
        //   通过家庭ID.获取家庭角色
        if (getActivity() != null)
            mPresenter.getHomeRoleCache((MVPBaseActivity) getActivity());
    }

    @Override
    public void onWeatherCache(WeatherBean bean) {
        try {
            // Same handling as onWeather, applied to cached data.
            if (IpConstant.getInstance().isIS_EU()) {
                return;
            }

            llWeatherData.setVisibility(View.VISIBLE);
            if (bean != null) {

                String temp = bean.getTemp();
                tv_temp.setText(temp + "℃");
                if (TextUtils.isEmpty(bean.getCity())) {
                    tv_setLocation.setText("");
                } else {
                    tv_setLocation.setText(bean.getCity().replace("_", " "));
                }
                SPUtils.put(getContext(), "KEY_CITY", bean.getCity());
                String humidity = bean.getHumidity();
                tv_humidity.setText(humidity + "%");
                //天气描述
                tvWeatherDes.setText(bean.getWeatherDescription());
                //天气图标
                String icon = bean.getWeatherIcon();
                String iconPath = "https://gvs-image.oss-cn-shenzhen.aliyuncs.com/iothub/smarthome/weahter/" + icon + ".png";
                Glide.with(getActivity()).load(iconPath).into(ivNow);
                //日出日落
                int sunrise = bean.getSunrise();
                int sunset = bean.getSunset();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                Date d = new Date();
                d.setTime(sunrise * 1000L);
                String sunrises = sdf.format(d);
                SPUtils.put(getContext(), "KEY_SUN_RISE", sunrises);
                d.setTime(sunset * 1000L);
                String sunsets = sdf.format(d);
                SPUtils.put(getContext(), "KEY_SUN_SET", sunsets);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getHomeRoleResultCache(HomeRoleInfoBean homeRoleInfoBean) {
        if (homeRoleInfoBean != null) {
            int rid = homeRoleInfoBean.getRoleId();
            if (rid == 0) {
                roleId = 3;
            } else {
                roleId = homeRoleInfoBean.getRoleId();
            }
            Hawk.put("RoleId", roleId);

            configEmpty();
        }
        // Runs whether or not a role came back, completing the cache-then-live sequence started by
        // the first onResume.
        if (getActivity() != null)
            mPresenter.getHomeList((MVPBaseActivity) getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The first resume shows cached data quickly; the cached role callback then loads the
            // live list.
            if (isFirstResume) {
                isFirstResume = false;
                mPresenter.getHomeListCache((MVPBaseActivity) getActivity());
            } else {
                mPresenter.getHomeList((MVPBaseActivity) getActivity());
            }
        }
    }
}
