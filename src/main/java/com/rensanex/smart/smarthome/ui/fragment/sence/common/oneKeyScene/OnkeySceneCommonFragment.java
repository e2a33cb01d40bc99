/*
 * Shows one-key scenes in a two-column grid and lets the user toggle each one's common flag by
 * tapping it. It loads pages through the presenter on start, pull-to-refresh, load-more and goTop,
 * and merges each reply into sceneCustomBeansList. Toggled flags are remembered in a second list
 * so they can be applied again when the data is reloaded. The host can either submit the flags
 * through sceneCommon, which closes the activity on success, or read them with getSceneCommon. The
 * host activity must be an MVPBaseActivity, because every presenter call casts to it.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.common.oneKeyScene;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SceneOneKeyCommonAdapter;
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

public class OnkeySceneCommonFragment extends MVPBaseFragment<OneKeySceneCommonContract.View, OneKeySceneCommonPresenter> implements OneKeySceneCommonContract.View {

    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<SceneCustomBean.RecordsBean> sceneCustomBeansList = new ArrayList<>();
    /**
     * Snapshot of the list taken at the last tap. It stays empty until the user toggles something,
     * and after that a reload copies flags from it by scene id.
     */
    private List<SceneCustomBean.RecordsBean> commonSceneCustomBeansList = new ArrayList<>();

    private SceneOneKeyCommonAdapter sceneOneKeyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_inside;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(manager);
        sceneOneKeyAdapter = new SceneOneKeyCommonAdapter(sceneCustomBeansList);
        sceneOneKeyAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // A flag of 0 becomes 1 and any other value becomes 0.
            sceneCustomBeansList.get(position).setCommon(sceneCustomBeansList.get(position).getCommon() == 0 ? 1 : 0);
            sceneOneKeyAdapter.notifyItemChanged(position);
           // The snapshot is rebuilt from the whole list on each tap, not just the item that was
           // tapped.
           commonSceneCustomBeansList.clear();
            commonSceneCustomBeansList.addAll(sceneCustomBeansList);
        });
        recyclerView.setAdapter(sceneOneKeyAdapter);
        initXrefreshView();
        sceneOneKeyAdapter.setEmptyView(getEmptyView());
    }


    private View getEmptyView() {
        View emptyView = View.inflate(mContext, R.layout.layout_home_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView view = emptyView.findViewById(R.id.tv_tip);
        view.setText(R.string.no_scene);
        return emptyView;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getActivity() != null) {
            // The first load is a refresh, so the presenter's page counter starts at 1.
            mPresenter.getOnekeySceneList((MVPBaseActivity) getActivity(), true);
        }
    }

    private void initXrefreshView() {
        xSmartRefreshView.setEnableRefresh(true);
        xSmartRefreshView.setEnableLoadMore(true);
        // A pull-to-refresh posts event 111 before reloading from page 1.
        xSmartRefreshView.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            EventManage.postEvent(111);
            if (getActivity() != null) {
                mPresenter.getOnekeySceneList((MVPBaseActivity) getActivity(), true);
            }
        });
        xSmartRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (getActivity() != null) {
                    mPresenter.getOnekeySceneList((MVPBaseActivity) getActivity(), false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void goTop() {
        // Does nothing until the presenter exists and the fragment is attached; after that it
        // scrolls up and reloads from page 1.
        if (mPresenter != null && getActivity() != null) {
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(0);
                mPresenter.getOnekeySceneList((MVPBaseActivity) getActivity(), true);
            }
        }
    }

    public void sceneCommon() {
        if (getActivity() != null) {
            List<SceneCommonActivity.SceneCommonBean> sceneCommonBeans = new ArrayList<>();
            for (SceneCustomBean.RecordsBean bean : sceneCustomBeansList) {
                sceneCommonBeans.add(new SceneCommonActivity.SceneCommonBean(bean.getCommon(), bean.getScenesId()));
            }
            mPresenter.commonScenes((MVPBaseActivity) getActivity(), sceneCommonBeans);
        }
    }

    /**
     * Builds the same (common, scenesId) pairs as sceneCommon but sends nothing. It returns an
     * empty list while the fragment is detached.
     */
    public List<SceneCommonActivity.SceneCommonBean> getSceneCommon() {
        List<SceneCommonActivity.SceneCommonBean> sceneCommonBeans = new ArrayList<>();
        if (getActivity() != null) {
            for (SceneCustomBean.RecordsBean bean : sceneCustomBeansList) {
                sceneCommonBeans.add(new SceneCommonActivity.SceneCommonBean(bean.getCommon(), bean.getScenesId()));
            }
        }
        return sceneCommonBeans;
    }

    public void stopRefresh(boolean isNeedMore) {
        if (isNeedMore) {
            xSmartRefreshView.finishRefresh();
            xSmartRefreshView.finishLoadMore();
        } else {
            // Passing false marks both the refresh and the load-more as unsuccessful, so the
            // layout can show a failed state.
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
    public void getOnekeySceneListSuccess(SceneCustomBean body, int pageIndex) {
        sceneOneKeyAdapter.setEmptyView(getEmptyView());
        stopRefresh(true);
        List<SceneCustomBean.RecordsBean> records = body.getRecords();
        if (records != null && records.size() > 0) {
            // Page 1 replaces the list and later pages append to it, so a refresh does not
            // duplicate records.
            if (pageIndex == 1) {
                sceneCustomBeansList.clear();
            }
            sceneCustomBeansList.addAll(records);
            // Once the user has toggled anything, each loaded record takes its common flag from
            // the snapshot record with the same scenesId. The loop stops at the first match, so a
            // server value cannot overwrite a local choice on refresh. Records with no match keep
            // the flag they arrived with.
            if(null!=commonSceneCustomBeansList&&commonSceneCustomBeansList.size()>0){
                for (int i = 0; i < sceneCustomBeansList.size(); i++) {
                    SceneCustomBean.RecordsBean recordsBean = sceneCustomBeansList.get(i);
                    for (int j = 0; j < commonSceneCustomBeansList.size(); j++) {
                        SceneCustomBean.RecordsBean recordsBean1 = commonSceneCustomBeansList.get(j);
                        if(recordsBean.getScenesId()==recordsBean1.getScenesId()){
                            recordsBean.setCommon(recordsBean1.getCommon());
                            break;
                        }
                        sceneCustomBeansList.set(i,recordsBean);
                    }
                }
            }
            sceneOneKeyAdapter.notifyDataSetChanged();
        } else if (pageIndex == 1) {
            sceneCustomBeansList.clear();
            sceneOneKeyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void commonScenesSuccess() {
        if (getActivity() != null) {
            // The common flags were saved, so the host screen is closed.
            getActivity().finish();
        }
    }
}
