/*
 * Lets the user pick common scenes across three tabs (one-key, automatic and default scenes), each
 * a fragment in a ViewPager linked to a TabLayout. Confirming gathers the chosen SceneCommonBean
 * lists from all three fragments, hands them to SceneCommonPresenter, and closes the screen when
 * the presenter reports success. Tabs use a custom text view that is 20sp bold when selected and
 * 16sp gray otherwise.
 */
package com.rensanex.smart.smarthome.ui.activity.scene.common;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.FmPagerAdapter;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.fragment.sence.common.autoScene.AutoSceneCommonFragment;
import com.rensanex.smart.smarthome.ui.fragment.sence.common.deafaultScene.DefaultSceneCommonFragment;
import com.rensanex.smart.smarthome.ui.fragment.sence.common.oneKeyScene.OnkeySceneCommonFragment;

import java.util.ArrayList;
import java.util.List;

public class SceneCommonActivity extends MVPBaseActivity<SceneCommonContract.View, SceneCommonPresenter> implements SceneCommonContract.View {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * The order matters: onViewClick casts indexes 0, 1 and 2 to the one-key, automatic and
     * default fragments.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {

        // The titles must stay in the same order as the fragments added below, because tab i is
        // labelled with title i.
        ArrayList<String> fragmentTitles = new ArrayList<>();
        fragmentTitles.add(mContext.getResources().getString(R.string.one_key_scene));
        fragmentTitles.add(mContext.getResources().getString(R.string.auto_scene));
        fragmentTitles.add(mContext.getResources().getString(R.string.defalut_scene));

        fragments.add(new OnkeySceneCommonFragment());
        fragments.add(new AutoSceneCommonFragment());
        fragments.add(new DefaultSceneCommonFragment());
        //创建多个tab
        for (int i = 0; i < fragmentTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager, false);
        }
        FmPagerAdapter adapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        //绘制每个页面tab的文字和颜色样式
        for (int i = 0; i < fragmentTitles.size(); i++) {
            if (tabLayout != null && tabLayout.getTabAt(i) != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(R.layout.layout_tableyout_text);
                if (tab != null) {
                    TextView tv = tab.getCustomView().findViewById(R.id.id_tabLayout_tv);
                    tv.setText(fragmentTitles.get(i));
                    if (i == 0) {
                        tv.setTextSize(20);
                        tv.setTextColor(getColor(R.color.color_common_text));
                        tv.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        tv.setTextSize(16);
                        tv.setTextColor(getColor(R.color.color_common_text_gray));
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }
        }

        //tablayout选中回调(字体加粗变色)
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.id_tabLayout_tv);
                tv.setTextSize(20);
                tv.setTextColor(getColor(R.color.color_common_text));
                tv.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.id_tabLayout_tv);
                tv.setTextSize(16);
                tv.setTextColor(getColor(R.color.color_common_text_gray));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Confirm collects selections from all three fragments, not just the visible one; the size
     * check only guards the list against the current page index.
     */
    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                if (viewPager != null && fragments.size() > viewPager.getCurrentItem()) {
                    List<SceneCommonBean> sceneCommons = new ArrayList<>();
                    OnkeySceneCommonFragment onkeySceneCommonFragment = (OnkeySceneCommonFragment) fragments.get(0);
                    if (onkeySceneCommonFragment != null) {
                        sceneCommons.addAll(onkeySceneCommonFragment.getSceneCommon());
                    }
                    AutoSceneCommonFragment autoSceneCommonFragment = (AutoSceneCommonFragment) fragments.get(1);
                    if (autoSceneCommonFragment != null) {
                        sceneCommons.addAll(autoSceneCommonFragment.getSceneCommon());
                    }
                    DefaultSceneCommonFragment defaultSceneCommonFragment = (DefaultSceneCommonFragment) fragments.get(2);
                    if (defaultSceneCommonFragment != null) {
                        sceneCommons.addAll(defaultSceneCommonFragment.getSceneCommon());
                    }
                    // The combined list is sent in one request; the screen stays open until the
                    // presenter calls commonScenesSuccess.
                    mPresenter.commonScenes(this, sceneCommons);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Called by the presenter after the server accepts the list.
     */
    @Override
    public void commonScenesSuccess() {
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_common;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }


    /**
     * One entry of the request body: a common value paired with the scene it applies to, filled in
     * by each fragment's getSceneCommon.
     */
    public static class SceneCommonBean {
        private int common;
        private int scenesId;

        public SceneCommonBean(int common, int scenesId) {
            this.common = common;
            this.scenesId = scenesId;
        }

        public int getCommon() {
            return common;
        }

        public void setCommon(int common) {
            this.common = common;
        }

        public int getScenesId() {
            return scenesId;
        }

        public void setScenesId(int scenesId) {
            this.scenesId = scenesId;
        }

        @Override
        public String toString() {
            return "SceneCommonBean{" +
                    "common=" + common +
                    ", scenesId=" + scenesId +
                    '}';
        }
    }
}
