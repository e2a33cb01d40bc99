/*
 * Shows the automation scenes in a two-column grid so the user can mark each one common or not. On
 * initData and pull-to-refresh it asks the presenter for the first page, and load-more asks for
 * the next page. Results come back through getAutoSceneListResult, which replaces or extends the
 * list and reapplies the user's toggles. sceneCommon sends every scene's common flag and id to the
 * presenter, and the host activity is finished once the save succeeds. getSceneCommon builds the
 * same list without sending it. Both refresh and load-more indicators stop on every result or
 * failure.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.common.autoScene;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SceneAutoCommonAdapter;
import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;
import com.rensanex.smart.smarthome.ui.activity.scene.common.SceneCommonActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用自动化场景的Fragment
 */
public class AutoSceneCommonFragment extends MVPBaseFragment<AutoSceneCommonContract.View, AutoSceneCommonPresenter> implements AutoSceneCommonContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//列表

    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;

    private SceneAutoCommonAdapter sceneAutoAdapter;//场景Adapter

    /**
     * Backing list shared with the adapter. It is changed in place, never replaced, so the adapter
     * keeps seeing it.
     */
    private List<SceneCustomBean.RecordsBean> sceneCustomBeansList = new ArrayList<>();
    /**
     * Snapshot of the list after the user's most recent toggle, with the same objects. It stays
     * empty until the first click, so until then the server's flags are shown unchanged.
     */
    private List<SceneCustomBean.RecordsBean> commonSceneCustomBeansList=new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_custom;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //场景
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        sceneAutoAdapter = new SceneAutoCommonAdapter(sceneCustomBeansList);
        sceneAutoAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Flips common between 0 and 1, and any value other than 0 becomes 0.
            sceneCustomBeansList.get(position).setCommon(sceneCustomBeansList.get(position).getCommon() == 0 ? 1 : 0);
            sceneAutoAdapter.notifyItemChanged(position);
            commonSceneCustomBeansList.clear();
            // The snapshot keeps the toggled objects after a page-1 reload clears the main list,
            // so their flags can be copied onto the new records.
            commonSceneCustomBeansList.addAll(sceneCustomBeansList);
        });
        recyclerView.setAdapter(sceneAutoAdapter);
        initXrefreshView();
        sceneAutoAdapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        View noDataView = View.inflate(mContext, R.layout.layout_home_empty, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noDataView.setLayoutParams(layoutParams);

        TextView tv_tip = noDataView.findViewById(R.id.tv_tip);
        tv_tip.setText(R.string.no_scene);
        return noDataView;
    }

    private void initXrefreshView() {
        xSmartRefreshView.setEnableRefresh(true);
        xSmartRefreshView.setEnableLoadMore(true);

        xSmartRefreshView.setOnRefreshListener(refreshLayout -> {
            // Tells other listeners that a refresh started, before the list request is made.
            EventManage.postEvent(111);
            if (getActivity() != null) {
                // Presenter calls are skipped while detached, because it needs the host activity
                // to schedule the request.
                mPresenter.getAutoSceneList((MVPBaseActivity) getActivity(), true);
            }
        });
        xSmartRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (getActivity() != null) {
                    mPresenter.getAutoSceneList((MVPBaseActivity) getActivity(), false);
                }
            }
        });
    }

    /**
     * 保存常用列表
     */
    public void sceneCommon() {
        // Nothing is sent while detached from an activity, and an empty list is still sent if no
        // scenes are loaded.
        if (getActivity() != null) {
            List<SceneCommonActivity.SceneCommonBean> sceneCommonBeanList = new ArrayList<>();
            for (SceneCustomBean.RecordsBean recordsBean : sceneCustomBeansList) {
                sceneCommonBeanList.add(new SceneCommonActivity.SceneCommonBean(recordsBean.getCommon(), recordsBean.getScenesId()));
            }
            mPresenter.commonScenes((MVPBaseActivity) getActivity(), sceneCommonBeanList);
        }
    }

    /**
     * 获取常用列表
     */
    public List<SceneCommonActivity.SceneCommonBean> getSceneCommon() {
        // While detached the method returns an empty list rather than null.
        List<SceneCommonActivity.SceneCommonBean> sceneCommonBeanList = new ArrayList<>();
        if (getActivity() != null) {
            for (SceneCustomBean.RecordsBean recordsBean : sceneCustomBeansList) {
                sceneCommonBeanList.add(new SceneCommonActivity.SceneCommonBean(recordsBean.getCommon(), recordsBean.getScenesId()));
            }
        }
        return sceneCommonBeanList;
    }

    /**
     * Both indicators are finished together, because a single result can answer either a refresh
     * or a load-more.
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
    public void getAutoSceneListFail(String err) {
        sceneAutoAdapter.setEmptyView(getEmptyView());
        stopRefresh(false);
        ToastUtils.show(err);
    }

    @Override
    public void getAutoSceneListResult(SceneCustomBean sceneCustomBean, int pageIndex) {
        sceneAutoAdapter.setEmptyView(getEmptyView());
        stopRefresh(true);
        List<SceneCustomBean.RecordsBean> records = sceneCustomBean.getRecords();
        // An empty or missing record list changes nothing unless it is page 1, where it empties
        // the grid.
        if (records != null && records.size() > 0) {
            if (pageIndex == 1) {
                sceneCustomBeansList.clear();
            }
            sceneCustomBeansList.addAll(records);
            // Toggles survive a reload. For example, if the user flips the scene with id 5 from 0
            // to 1, and the refresh then returns id 5 with common 0, the inner loop finds id 5 in
            // the snapshot and sets it back to 1.
            if (commonSceneCustomBeansList != null && commonSceneCustomBeansList.size() > 0) {
                for (int i = 0; i < sceneCustomBeansList.size(); i++) {
                    SceneCustomBean.RecordsBean recordsBean = sceneCustomBeansList.get(i);
                    for (int j = 0; j < commonSceneCustomBeansList.size(); j++) {
                        SceneCustomBean.RecordsBean recordsBean1 = commonSceneCustomBeansList.get(j);
                        if (recordsBean.getScenesId() == recordsBean1.getScenesId()) {
                            recordsBean.setCommon(recordsBean1.getCommon());
                            break;
                        } else {
                            sceneCustomBeansList.set(i, recordsBean);
                        }
                    }
                }
            }
            sceneAutoAdapter.notifyDataSetChanged();
        } else {
            // An empty page after the first keeps the loaded items, so reaching the end of the
            // list does not clear it.
            if (pageIndex == 1) {
                sceneCustomBeansList.clear();
                sceneAutoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();
        if (getActivity() != null) {
            // The first load always starts from page 1.
            mPresenter.getAutoSceneList((MVPBaseActivity) getActivity(), true);
        }
    }

    @Override
    public void commonScenesSuccess() {
        // Finishing the activity closes the screen only after the server accepted the save.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
