/*
 * Hosts the scene screen: three tabs for one-key, auto and default scenes on a ViewPager, plus add
 * and settings buttons. On each resume, and on EventBus event 111 while resumed, it asks
 * ScenePresenter for the user's role in the current home. The result is saved with Hawk and
 * decides whether the add button shows. The EventBus registration made in initView is undone in
 * onDestroy. The settings dialog opens either the scene log or SceneManageActivity, passing a code
 * derived from the selected tab.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.FmPagerAdapter;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;
import com.rensanex.smart.smarthome.ui.activity.addscene.AddsceneActivity;
import com.rensanex.smart.smarthome.ui.activity.sceneLog.SceneLogActivity;
import com.rensanex.smart.smarthome.ui.activity.sceneManage.SceneManageActivity;
import com.rensanex.smart.smarthome.ui.fragment.sence.autoScene.AutoSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.sence.deafaultScene.DefaultSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.sence.oneKeyScene.OnkeySceneFragment;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.view.dialog.addScene.SceneSettingDialog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneFragment extends MVPBaseFragment<SceneContract.View, ScenePresenter> implements SceneContract.View {

    /**
     * Pages are created only once; the isEmpty check in init keeps a repeated init from adding
     * duplicate pages. Their order must match the titles list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.ll_home_tab)
    LinearLayout ll_home_tab;
    @BindView(R.id.ll_edit_tab)
    LinearLayout ll_edit_tab;
    @BindView(R.id.tv_default_home)
    TextView tvDefaultHome;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_select_count)
    TextView tv_select_count;
    @BindView(R.id.ll_my_home)
    LinearLayout llMyHome;
    /**
     * Null until the first role result arrives.
     */
    private Integer roleId; // 角色ID（3 时隐藏添加按钮）

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The check keeps EventBus from throwing on a second registration if initView runs again
        // for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        init();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when no home is selected yet, because the role belongs to a home. The activity
        // is passed because the presenter takes its schedulers.
        if (getActivity() != null && HomeIdManager.getInstance().getHomeId() != null) {
            // 获取家庭角色
            mPresenter.getHomeRole((MVPBaseActivity) getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        switch (eventBean.getEvent()) {

            // 收到刷新事件时，获取家庭角色
            case 111:
                // A paused fragment does not reload here. Its next onResume fetches the role
                // anyway, so no update is lost.
                if (getActivity() != null && isResumed()) {
                    mPresenter.getHomeRole((MVPBaseActivity) getActivity());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds the tab titles, the pager pages and the custom tab views. Index i in titles,
     * fragments and the tabs all refer to the same scene type.
     */
    private void init() {
        List<String> titles = new ArrayList<>();
        titles.add(mContext.getResources().getString(R.string.one_key_scene));
        titles.add(mContext.getResources().getString(R.string.auto_scene));
        titles.add(mContext.getResources().getString(R.string.defalut_scene));
        if (fragments.isEmpty()) {
            fragments.add(new OnkeySceneFragment());
            fragments.add(new AutoSceneFragment());
            fragments.add(new DefaultSceneFragment());
        }
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager, false);
        }
        if (getActivity() != null) {
            // The child fragment manager nests the pages' lifecycle under this fragment.
            FmPagerAdapter fmPagerAdapter = new FmPagerAdapter(fragments, getChildFragmentManager());
            viewPager.setAdapter(fmPagerAdapter);
        }

        // Each tab gets the layout_tableyout_text view with its title. The first tab starts bold
        // at 20sp because it is the initially shown page, which matches the style the selection
        // listener gives a selected tab.
        for (int i = 0; i < titles.size(); i++) {
            if (tabLayout != null && tabLayout.getTabAt(i) != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(R.layout.layout_tableyout_text);
                if (tab != null) {
                    TextView title = tab.getCustomView().findViewById(R.id.id_tabLayout_tv);
                    title.setText(titles.get(i));
                    if (i == 0) {
                        title.setTextSize(20);
                        title.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                }
            }
        }
        // A selected tab title becomes 20sp bold and the tab losing selection goes back to 16sp
        // normal. A reselected tab already has the selected style, so nothing is done.
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.id_tabLayout_tv);
                title.setTextSize(20);
                title.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.id_tabLayout_tv);
                title.setTextSize(16);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Switches the pager page from outside. It does nothing if called before the views are bound.
     */
    public void setViewPagerPosition(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Add opens AddsceneActivity. Settings shows SceneSettingDialog, whose callbacks open either
     * the scene log or the scene manage screen.
     */
    @OnClick({R.id.id_scene_iv_add,R.id.id_scene_iv_setting})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.id_scene_iv_add:
                startActivity(new Intent(getActivity(), AddsceneActivity.class));
                break;
            case R.id.id_scene_iv_setting:
                new SceneSettingDialog(getContext(), new OnClickDialogListener() {
                    @Override
                    public void sceneLog() {
                        Intent intent = new Intent(getActivity(), SceneLogActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void sceneManage() {
                        // Maps the selected tab to the ACTION_MANAGE_SCENE code in reverse order:
                        // tab 0 (one-key) gives 3, tab 1 (auto) gives 2, tab 2 (default) gives 1.
                        // Any other position, such as -1 when no tab is selected, keeps the
                        // initial 1.
                        int manage_scene = 1;
                        int position = tabLayout.getSelectedTabPosition();
                        switch (position) {
                            case 0:
                                manage_scene = 3;
                                break;
                            case 1:
                                manage_scene = 2;
                                break;
                            case 2:
                                manage_scene = 1;
                                break;

                            default:

                        }
                        Intent intent = new Intent(getActivity(), SceneManageActivity.class);
                        intent.putExtra("ACTION_MANAGE_SCENE", manage_scene);
                        startActivity(intent);

                    }
                }).show();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering event 111 to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 获取家庭角色结果
     *
     * @param homeRoleInfoBeans
     */
    @Override
    public void getHomeRoleResult(HomeRoleInfoBean homeRoleInfoBeans) {
        // Ignores a null result and a result that arrives after the root view is gone, since the
        // add button is looked up from that view.
        if (homeRoleInfoBeans == null || view == null) {
            return;
        }
        roleId = homeRoleInfoBeans.getRoleId();
        // 当前房间的角色 记录一下
        Hawk.put("RoleId", homeRoleInfoBeans.getRoleId());

        // The add button has no @BindView field, so it is found by id. The presenter calls this
        // method for both cached and fresh roles, so it can run twice with different values.
        view.findViewById(R.id.id_scene_iv_add).setVisibility((roleId == 3) ? View.GONE : View.VISIBLE);
    }

    /**
     * 获取家庭角色结果-失败
     *
     * @param errStr
     */
    @Override
    public void getHomeRoleFail(String errStr) {
        // Only shows the error. The add button keeps its last visibility.
        ToastUtils.show(errStr);
    }
}
