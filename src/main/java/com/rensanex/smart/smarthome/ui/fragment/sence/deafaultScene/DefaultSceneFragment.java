/*
 * Shows the default scene list with pull-to-refresh and load-more, and lets the user run a scene
 * or open its editor by tapping it. On the first onResume it asks the presenter for cached data.
 * The cache callback fills the list and then starts a network load of page 1, and each later
 * onResume re-reads all loaded pages through refreshWhenClick. Each result callback rewrites
 * sceneCustomBeansList, notifies the adapter and ends the refresh and load-more animations. The
 * offline callback installs an offline layout as the empty view, and the next result callback puts
 * back the normal empty view.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.deafaultScene;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SceneDefaultAdapter;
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

public class DefaultSceneFragment extends MVPBaseFragment<DefaultSceneContract.View, DefaultScenePresenter> implements DefaultSceneContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;

    private SceneDefaultAdapter sceneDefaultAdapter;
    /**
     * Rows the adapter is built with. Item clicks index into it by position, and every callback
     * edits it in place before notifying the adapter.
     */
    private List<SceneCustomBean.RecordsBean> sceneCustomBeansList = new ArrayList<>();
    /**
     * Lets onResume load from cache the first time and re-read the loaded pages each later time.
     */
    private boolean isFirstResume = true;

    @Override
    protected void initView(android.view.View root) {
        super.initView(root);
        //加载RecyclerView：
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        //加载适配器
        sceneDefaultAdapter = new SceneDefaultAdapter(sceneCustomBeansList, new OnSceneSettingClickListener() {
            @Override
            public void editScene(SceneCustomBean.RecordsBean recordsBean) {
                Intent intent = new Intent();
                intent.setClass(mContext, EditSceneActivity.class);
                intent.putExtra("SCENE_ID", recordsBean.getScenesId());
                intent.putExtra("ACTION_SCENE_TOGGLE", 2);
                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(sceneDefaultAdapter);
        sceneDefaultAdapter.setOnItemClickListener((adapter, view, position) -> {
            SceneCustomBean.RecordsBean recordsBean = sceneCustomBeansList.get(position);
            // Only a row with state 1 and available 0 is executed, and a row with available 1
            // opens the editor. Any other combination does nothing, such as state 0 with available
            // 0.
            if (recordsBean.getState() == 1 && recordsBean.getAvailable() == 0) {
                //执行场景
                CircleWaveView viewById = view.findViewById(R.id.id_defalut_scene_circleWaveView);
                // Starts the tapped row's CircleWaveView animation before the presenter sends the
                // execute request.
                viewById.start();
                mPresenter.exeScene((MVPBaseActivity) getActivity(), recordsBean.getScenesId(), recordsBean.getScenesName(), recordsBean.getCommands());
            } else if (recordsBean.getAvailable() == 1) {
                //编辑
                Intent intent = new Intent();
                intent.setClass(mContext, EditSceneActivity.class);
                intent.putExtra("SCENE_ID", recordsBean.getScenesId());
                intent.putExtra("ACTION_SCENE_TOGGLE", 2);
                mContext.startActivity(intent);
            }
        });


        //设置刷新
        initXrefreshView();
        //设置EmptyView
        sceneDefaultAdapter.setEmptyView(getEmptyView());
    }


    /**
     * Inflates a fresh no-scene layout on each call. Result callbacks call it to replace the
     * offline layout set by showOffLine.
     */
    private android.view.View getEmptyView() {
        android.view.View view = getLayoutInflater().inflate(R.layout.layout_home_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
        tvTip.setText(R.string.no_scene);
        return view;
    }

    /************************************* 添加下拉和上拉 ************************************/
    private void initXrefreshView() {

        xSmartRefreshView.setEnableRefresh(true);
        xSmartRefreshView.setEnableLoadMore(true);
        // Pull-to-refresh posts event 111 through EventManage and reloads from page 1. Load-more
        // passes false, so the presenter keeps its page index.
        xSmartRefreshView.setOnRefreshListener(refreshly -> {
            EventManage.postEvent(111);
            mPresenter.getDefaultSceneList((MVPBaseActivity) getActivity(), true);
        });
        xSmartRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshly) {
                mPresenter.getDefaultSceneList((MVPBaseActivity) getActivity(), false);
            }
        });

    }

    /**
     * Ends both the header and footer animations, because one callback serves refresh and
     * load-more alike; false marks both as failed.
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

    /************************************* 回调 ************************************/
    @Override
    public void getDefaultSceneListFail(String msg) {
        // Puts back the normal empty view in case the offline layout was showing. The rows already
        // shown are left as they were.
        sceneDefaultAdapter.setEmptyView(getEmptyView());
        ToastUtils.show(msg);
        stopRefresh(false);
    }

    @Override
    public void getDefaultSceneListSuccess(SceneCustomBean sceneCustomBean, int pageIndex) {
        sceneDefaultAdapter.setEmptyView(getEmptyView());
        stopRefresh(true);
        List<SceneCustomBean.RecordsBean> records = sceneCustomBean.getRecords();
        // Page 1 replaces the list and later pages append to it. An empty page 1 clears the list,
        // while an empty later page changes nothing. Example: 10 rows are shown and page 2 is
        // empty, so 10 rows remain.
        if (records != null && records.size() > 0) {
            if (pageIndex == 1) {
                sceneCustomBeansList.clear();
            }
            sceneCustomBeansList.addAll(records);
            sceneDefaultAdapter.notifyDataSetChanged();
        } else {
            if (pageIndex == 1) {
                sceneCustomBeansList.clear();
                sceneDefaultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getDefaultSceneListSuccessCache(SceneCustomBean sceneCustomBean) {
        sceneDefaultAdapter.setEmptyView(getEmptyView());
        stopRefresh(true);

        List<SceneCustomBean.RecordsBean> records = sceneCustomBean.getRecords();
        if (records != null && records.size() > 0) {
            // Cached data replaces the list whether or not it has records.
            sceneCustomBeansList.clear();
            sceneCustomBeansList.addAll(records);
            sceneDefaultAdapter.notifyDataSetChanged();
        } else {
            sceneCustomBeansList.clear();
            sceneDefaultAdapter.notifyDataSetChanged();
        }

        //拉取新列表
        if (mPresenter != null) {
            // The cache result of this follow-up request arrives through
            // getDefaultSceneListSuccess, not this method, so it does not start another fetch.
            mPresenter.getDefaultSceneList((MVPBaseActivity) getActivity(), true);
        }
    }

    @Override
    public void showOffLine() {
        xSmartRefreshView.finishRefresh();
        xSmartRefreshView.finishLoadMore();
        // Clears the rows so the offline layout, set below as the empty view, is what shows.
        sceneCustomBeansList.clear();
        sceneDefaultAdapter.notifyDataSetChanged();
        android.view.View view = getLayoutInflater().inflate(R.layout.layout_off_line, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        sceneDefaultAdapter.setEmptyView(view);
    }

    @Override
    public void refreshWhenClickResult(SceneCustomBean sceneCustomBean) {
        sceneDefaultAdapter.setEmptyView(getEmptyView());
        stopRefresh(true);
        List<SceneCustomBean.RecordsBean> records = sceneCustomBean.getRecords();
        // Unlike a page result, this always replaces the whole list, because the request covers
        // every loaded page starting from page 1.
        if (records != null && records.size() > 0) {
            sceneCustomBeansList.clear();
            sceneCustomBeansList.addAll(records);
            sceneDefaultAdapter.notifyDataSetChanged();
        } else {
            sceneCustomBeansList.clear();
            sceneDefaultAdapter.notifyDataSetChanged();
        }
    }

    /************************************* 系统回调 **********************************/
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            //首次进入：显示缓存 + 拉取新列表
            isFirstResume = false;
            mPresenter.getDefaultSceneListCache((MVPBaseActivity) getActivity());
        } else {
            //刷新已加载的列表
            mPresenter.refreshWhenClick((MVPBaseActivity) getActivity());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_inside;
    }
}
