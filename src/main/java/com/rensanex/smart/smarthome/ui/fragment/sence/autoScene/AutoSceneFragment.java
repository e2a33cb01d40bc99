/*
 * Shows the auto scenes as a paged list with pull-to-refresh and load-more. The first resume asks
 * for cached data, and the cache result then starts a first-page fetch. Later resumes call
 * refreshWhenClick, whose result replaces the whole list. Pages with current 1 replace the list
 * and other pages append to it. Tapping a row or its edit action opens EditSceneActivity. The
 * switch action asks the presenter to toggle the scene and flips its local state on success.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.autoScene;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SceneAutoAdapter;
import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.listener.OnSceneSettingClickListener;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;
import com.rensanex.smart.smarthome.ui.activity.editScene.EditSceneActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AutoSceneFragment extends MVPBaseFragment<AutoSceneContract.View, AutoScenePresenter> implements AutoSceneContract.View {

    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SceneAutoAdapter sceneAutoAdapter;
    /**
     * Rows shown by the adapter. Every change here is followed by notifyDataSetChanged, and item
     * clicks index into this list by position.
     */
    private List<SceneCustomBean.RecordsBean> sceneCustomBeansList = new ArrayList<>();
    /**
     * Tells the first onResume, which loads the cached list, apart from later ones, which call
     * refreshWhenClick.
     */
    private boolean isFirstResume = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_custom;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        sceneAutoAdapter = new SceneAutoAdapter(sceneCustomBeansList, new OnSceneSettingClickListener() {
            @Override
            public void editScene(SceneCustomBean.RecordsBean recordsBean) {
                Intent intent = new Intent();
                intent.setClass(mContext, EditSceneActivity.class);
                intent.putExtra("SCENE_ID", recordsBean.getScenesId());
                // The same SCENE_ID and ACTION_SCENE_TOGGLE 1 are sent from the row click, so both
                // paths open the editor the same way.
                intent.putExtra("ACTION_SCENE_TOGGLE", 1);
                mContext.startActivity(intent);
            }

            @Override
            public void switchScene(SceneCustomBean.RecordsBean recordsBean) {
                mPresenter.switchScene((MVPBaseActivity) getActivity(), recordsBean);
            }
        });
        recyclerView.setAdapter(sceneAutoAdapter);
        sceneAutoAdapter.setOnItemClickListener((adapter, view1, position) -> {
            SceneCustomBean.RecordsBean scenesBean = sceneCustomBeansList.get(position);
            Intent intent = new Intent();
            intent.setClass(mContext, EditSceneActivity.class);
            intent.putExtra("SCENE_ID", scenesBean.getScenesId());
            intent.putExtra("ACTION_SCENE_TOGGLE", 1);
            mContext.startActivity(intent);
        });
        initXrefreshView();
        sceneAutoAdapter.setEmptyView(getEmptyView());
    }

        /**
         * 无数据返回
         *
         * @return
         */
    private View getEmptyView() {
        // A new view is inflated on each call because one view cannot sit in two parents. It is
        // set again after every result, which also replaces the offline view set by showOffLine.
        View view = getLayoutInflater().inflate(R.layout.layout_home_empty, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = view.findViewById(R.id.tv_tip);
        textView.setText(R.string.no_scene);
        return view;
    }

    private void initXrefreshView() {
            xSmartRefreshView.setEnableRefresh(true);
            xSmartRefreshView.setEnableLoadMore(true);
            xSmartRefreshView.setOnRefreshListener(refreshLayout -> {
                //刷新发送event
                EventManage.postEvent(111);
                mPresenter.getAutoSceneList((MVPBaseActivity) getActivity(), true);
            });
            xSmartRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    mPresenter.getAutoSceneList((MVPBaseActivity) getActivity(), false);
                }
            });
    }

    /**
     * Ends both the refresh and the load-more indicator, since either may be running. Passing
     * false marks them as failed.
     */
    public void stopRefresh(boolean isRefresh) {
        if (isRefresh) {
            xSmartRefreshView.finishRefresh();
            xSmartRefreshView.finishLoadMore();
        } else {
            xSmartRefreshView.finishRefresh(false);
            xSmartRefreshView.finishLoadMore(false);
        }
    }

    @Override
    public void getAutoSceneListFail(String err) {
        sceneAutoAdapter.setEmptyView(getEmptyView());
        stopRefresh(false);
        ToastUtils.show(err);
    }

    @Override
    public void getAutoSceneListResult(SceneCustomBean sceneCustomBean, int current) {
        sceneAutoAdapter.setEmptyView(getEmptyView());
        stopRefresh(true);
        List<SceneCustomBean.RecordsBean> recordsBeanList = sceneCustomBean.getRecords();
        // Example: a refresh returning 10 rows with current 1 replaces the list with those 10, and
        // a load-more returning 5 rows with current 2 makes 15. An empty page 2 leaves the list
        // unchanged, while an empty page 1 clears it.
        if (recordsBeanList != null && recordsBeanList.size() > 0) {
            if (current == 1) {
                sceneCustomBeansList.clear();
            }
            sceneCustomBeansList.addAll(recordsBeanList);
            sceneAutoAdapter.notifyDataSetChanged();
        } else {
            if (current == 1) {
                sceneCustomBeansList.clear();
                sceneAutoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getAutoSceneListResultCache(SceneCustomBean sceneCustomBeans) {
        sceneAutoAdapter.setEmptyView(getEmptyView());
        stopRefresh(true);
        List<SceneCustomBean.RecordsBean> recordsBeanList = sceneCustomBeans.getRecords();
        if (recordsBeanList != null && recordsBeanList.size() > 0) {
            // Cached data always replaces the whole list, whatever was shown before.
            sceneCustomBeansList.clear();
            sceneCustomBeansList.addAll(recordsBeanList);
            sceneAutoAdapter.notifyDataSetChanged();
        } else {
            sceneCustomBeansList.clear();
            sceneAutoAdapter.notifyDataSetChanged();
        }
        // After the cache is shown, a first-page fetch is started so fresh data follows.
        if (mPresenter!=null){
            mPresenter.getAutoSceneList((MVPBaseActivity) getActivity(), true);
        }

    }

    @Override
    public void switchSceneSuccess(SceneCustomBean.RecordsBean recordsBean) {
        // Assumes state is 0 or 1: 1 becomes 0 and 0 becomes 1. The toast then reads the new state
        // to say whether the scene was enabled or disabled.
        recordsBean.setState(1 - recordsBean.getState());
        sceneAutoAdapter.notifyDataSetChanged();
        ToastUtils.show(getString(R.string.main_sence)+getString(R.string.string_space)+ recordsBean.getScenesName() + getString(R.string.string_space)
                + ((recordsBean.getState() == 1) ? getString(R.string.enable) : getString(R.string.forbid))+getString(R.string.string_space)+ getString(R.string.success));
    }

    /**
     * Nothing changes on failure, so the row keeps its old state.
     */
    @Override
    public void switchSceneFailed(SceneCustomBean.RecordsBean recordsBean) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            mPresenter.getAutoSceneListCache((MVPBaseActivity) getActivity());
        } else {
            mPresenter.refreshWhenClick((MVPBaseActivity) getActivity());
        }
    }

    @Override
    public void showOffLine() {
        xSmartRefreshView.finishRefresh();
        xSmartRefreshView.finishLoadMore();
        // Clears the rows so the adapter falls back to its empty view, which is then swapped for
        // the offline layout.
        sceneCustomBeansList.clear();
        sceneAutoAdapter.notifyDataSetChanged();

        View view = getLayoutInflater().inflate(R.layout.layout_off_line, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        sceneAutoAdapter.setEmptyView(view);
    }

    @Override
    public void refreshWhenClickResult(SceneCustomBean sceneCustomBean) {
        // Like the cache result, this replaces the whole list, but it starts no further fetch.
        sceneAutoAdapter.setEmptyView(getEmptyView());
        stopRefresh(true);
        List<SceneCustomBean.RecordsBean> recordsBeanList = sceneCustomBean.getRecords();
        if (recordsBeanList != null && recordsBeanList.size() > 0) {
            sceneCustomBeansList.clear();
            sceneCustomBeansList.addAll(recordsBeanList);
            sceneAutoAdapter.notifyDataSetChanged();
        } else {
            sceneCustomBeansList.clear();
            sceneAutoAdapter.notifyDataSetChanged();
        }
    }
}
