/*
 * Shows the one-key scenes in a pull-to-refresh list and lets a tap run a scene or open its
 * editor. The first resume shows the cached list, which then triggers a page-1 network load; later
 * resumes reload every loaded row at once. Pull-down reloads page 1 and pull-up asks the presenter
 * for the next page. All results land in sceneCustomBeansList, the list handed to the adapter, and
 * each change to it is followed by notifyDataSetChanged.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.oneKeyScene;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SceneOneKeyAdapter;
import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.listener.OnSceneSettingClickListener;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;
import com.rensanex.smart.smarthome.ui.activity.editScene.EditSceneActivity;
import com.rensanex.smart.smarthome.view.CircleWaveView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OnkeySceneFragment extends MVPBaseFragment<OneKeySceneContract.View, OneKeyScenePresenter> implements OneKeySceneContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;

    private SceneOneKeyAdapter sceneOneKeyAdapter;
    /**
     * Backing list given to the adapter; the callbacks below change it in place instead of handing
     * the adapter a new list.
     */
    private List<SceneCustomBean.RecordsBean> sceneCustomBeansList = new ArrayList<>();
    /**
     * Tells the first onResume, which loads from cache, apart from later ones, which reload from
     * the network.
     */
    private boolean isFirstResume = true;

    @Override
    protected void initView(android.view.View view) {
        super.initView(view);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The settings listener opens the editor for a row the same way as the available == 1
        // branch of the item click below.
        sceneOneKeyAdapter = new SceneOneKeyAdapter(sceneCustomBeansList, new OnSceneSettingClickListener() {
            @Override
            public void editScene(SceneCustomBean.RecordsBean recordsBean) {
                Intent intent = new Intent();
                intent.setClass(mContext, EditSceneActivity.class);
                intent.putExtra("SCENE_ID", recordsBean.getScenesId());
                intent.putExtra("ACTION_SCENE_TOGGLE", 0);
                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(sceneOneKeyAdapter);
        sceneOneKeyAdapter.setOnItemClickListener((adapter, view1, position) -> {
            SceneCustomBean.RecordsBean itemBean = sceneCustomBeansList.get(position);
            // A tap runs the scene only when state is 1 and available is 0, opens the editor when
            // available is 1, and does nothing otherwise, for example with state 0 and available
            // 0.
            if (itemBean.getState() == 1 && itemBean.getAvailable() == 0) {
                //执行情景
                CircleWaveView id_onekey_scene_circleWaveView = view1.findViewById(R.id.id_onekey_scene_circleWaveView);
                id_onekey_scene_circleWaveView.start();
                mPresenter.exeScene((MVPBaseActivity) getActivity(), itemBean.getScenesId(), itemBean.getScenesName(), itemBean.getCommands());
            } else if (itemBean.getAvailable() == 1) {
                //跳转编辑页面
                Intent intent = new Intent();
                intent.setClass(mContext, EditSceneActivity.class);
                intent.putExtra("SCENE_ID", itemBean.getScenesId());
                intent.putExtra("ACTION_SCENE_TOGGLE", 0);
                mContext.startActivity(intent);
            }
        });
        initXrefreshView();
        sceneOneKeyAdapter.setEmptyView(getEmptyView());
    }

    /**
     * Inflates a fresh "no scene" view on every call.
     */
    private android.view.View getEmptyView() {
        android.view.View view = getLayoutInflater().inflate(R.layout.layout_home_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTip = view.findViewById(R.id.tv_tip);
        tvTip.setText(R.string.no_scene);
        return view;
    }

    private void initXrefreshView() {

        xSmartRefreshView.setEnableRefresh(true);
        xSmartRefreshView.setEnableLoadMore(true);
        // Pull-down posts event 111 and reloads from page 1; the presenter resets its page counter
        // on this refresh.
        xSmartRefreshView.setOnRefreshListener(refreshLayout -> {
            //下拉刷新
            EventManage.postEvent(111);
            mPresenter.getOnekeySceneList((MVPBaseActivity) getActivity(), true);
        });
        // Load-more asks for the presenter's current page without resetting it.
        xSmartRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                mPresenter.getOnekeySceneList((MVPBaseActivity) getActivity(), false);
            }
        });
    }

    /**
     * Ends both the refresh and load-more animations, whichever one is running; false marks them
     * as failed.
     */
    public void stopRefresh(boolean isSuccess) {
        if (isSuccess) {
            xSmartRefreshView.finishRefresh();
            xSmartRefreshView.finishLoadMore();
        } else {
            xSmartRefreshView.finishRefresh(false);
            xSmartRefreshView.finishLoadMore(false);
        }
    }

    @Override
    public void getOnekeySceneListFail(String errStr) {
        ToastUtils.show(errStr);
        stopRefresh(false);
    }

    @Override
    public void getOnekeySceneListSuccess(SceneCustomBean sceneCustomBean, int pageIndex) {
        // Reinstalls the normal empty view, since showOffLine may have replaced it with the
        // offline layout.
        sceneOneKeyAdapter.setEmptyView(getEmptyView());
        stopRefresh(true);
        List<SceneCustomBean.RecordsBean> records = sceneCustomBean.getRecords();
        if (records != null && records.size() > 0) {
            // Page 1 replaces the list and later pages append. Example: 10 rows from page 1 then 4
            // from page 2 leave 14 rows; an empty later page changes nothing, while an empty page
            // 1 clears the list.
            if (pageIndex == 1) {
                sceneCustomBeansList.clear();
            }
            sceneCustomBeansList.addAll(records);
            sceneOneKeyAdapter.notifyDataSetChanged();
        } else {
            if (pageIndex == 1) {
                sceneCustomBeansList.clear();
                sceneOneKeyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the list from cache and then starts a page-1 network load.
     */
    @Override
    public void getOnekeySceneListSuccessCache(SceneCustomBean sceneCustomBean) {
        sceneOneKeyAdapter.setEmptyView(getEmptyView());
        stopRefresh(true);
        List<SceneCustomBean.RecordsBean> records = sceneCustomBean.getRecords();
        if (records != null && records.size() > 0) {
            sceneCustomBeansList.clear();
            sceneCustomBeansList.addAll(records);
            sceneOneKeyAdapter.notifyDataSetChanged();
        } else {
            sceneCustomBeansList.clear();
            sceneOneKeyAdapter.notifyDataSetChanged();
        }
        // No loop follows, because the presenter reports cached data from that load through
        // getOnekeySceneListSuccess rather than this callback.
        if (mPresenter != null) {
            mPresenter.getOnekeySceneList((MVPBaseActivity) getActivity(), true);
        }
    }

    @Override
    public void showOffLine() {
        // Finishes both animations without the failure flag, then clears the list so only the
        // offline layout shows.
        xSmartRefreshView.finishRefresh();
        xSmartRefreshView.finishLoadMore();
        sceneOneKeyAdapter.setEmptyView(getEmptyView());
        sceneCustomBeansList.clear();
        sceneOneKeyAdapter.notifyDataSetChanged();
        // The offline layout replaces the empty view set just above, and stays until one of the
        // success callbacks reinstalls the normal one.
        android.view.View view = getLayoutInflater().inflate(R.layout.layout_off_line, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sceneOneKeyAdapter.setEmptyView(view);
    }

    @Override
    public void refreshWhenClickResult(SceneCustomBean sceneCustomBean) {
        sceneOneKeyAdapter.setEmptyView(getEmptyView());
        stopRefresh(true);
        List<SceneCustomBean.RecordsBean> records = sceneCustomBean.getRecords();
        // The reload covers all loaded rows, so its result replaces the list whole; an empty
        // result clears it.
        if (records != null && records.size() > 0) {
            sceneCustomBeansList.clear();
            sceneCustomBeansList.addAll(records);
            sceneOneKeyAdapter.notifyDataSetChanged();
        } else {
            sceneCustomBeansList.clear();
            sceneOneKeyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_inside;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume shows cached rows; each later resume, such as after returning from
        // EditSceneActivity, reloads every loaded row from the network.
        if (isFirstResume) {
            isFirstResume = false;
            mPresenter.getOnekeySceneListCache((MVPBaseActivity) getActivity());
        } else {
            mPresenter.refreshWhenClick((MVPBaseActivity) getActivity());
        }

    }

}
