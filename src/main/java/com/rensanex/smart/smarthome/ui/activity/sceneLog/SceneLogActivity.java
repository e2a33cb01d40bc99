/*
 * Shows the scene log as a paged, pull-to-refresh list and lets the user clear all of it. The
 * activity owns the displayed list and asks SceneLogPresenter for pages: initData and a pull-down
 * fetch page 1, and a pull-up fetches the next page. The presenter answers through the
 * SceneLogContract.View callbacks, which flatten each date's records into one list with a header
 * row per date.
 */
package com.rensanex.smart.smarthome.ui.activity.sceneLog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SceneLogListAdapter;
import com.rensanex.smart.smarthome.bean.SceneLogBean;
import com.rensanex.smart.smarthome.bean.SceneLogResultBean;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.view.dialog.addScene.DeleteSceneDialog;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SceneLogActivity extends MVPBaseActivity<SceneLogContract.View, SceneLogPresenter> implements SceneLogContract.View {


    @BindView(R.id.id_scene_log_rv)
    RecyclerView rvLog;

    @BindView(R.id.id_scene_log_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * The flat list the adapter draws. Header rows and scene rows share it, so its size is the
     * number of dates plus the number of scenes.
     */
    private ArrayList<SceneLogBean> recordsBeans;
    private SceneLogListAdapter sceneLogListAdapter;

    /**
     * The delete button only opens a confirmation dialog. The log is cleared on the server once
     * the user confirms, and the list is emptied in clearLogSuccess.
     */
    @OnClick({R.id.id_scene_log_iv_delete, R.id.id_scene_log_iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_scene_log_iv_back:
                finish();
                break;

            case R.id.id_scene_log_iv_delete:
                DeleteSceneDialog deleteSceneDialog = new DeleteSceneDialog(getContext(), getString(R.string.delete), getString(R.string.tips_delete_all_scene_log), new OnClickDialogListener() {
                    @Override
                    public void clickSure() {
                        mPresenter.clearSceneLog(SceneLogActivity.this);
                    }
                });
                deleteSceneDialog.show();

                break;

            default: {
                break;
            }
        }
    }

    /**
     * Loads the first page once the screen is ready. Cached data the presenter delivers through
     * showCache also arrives in the success callback, as page 1.
     */
    @Override
    protected void initData() {
        mPresenter.getSceneLog(this, true);
    }

    @Override
    protected void initView() {
        rvLog.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds this same list object, so later changes need only notifyDataSetChanged
        // instead of a new adapter.
        recordsBeans = new ArrayList<>();
        sceneLogListAdapter = new SceneLogListAdapter(recordsBeans);
        rvLog.setAdapter(sceneLogListAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getSceneLog(SceneLogActivity.this, true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getSceneLog(SceneLogActivity.this, false);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivty_scene_log;
    }

    /**
     * Called for every fetched page and for cached data. Page 1 replaces the list and later pages
     * append; an empty page 1 empties the list, while an empty later page leaves it as it is.
     * Example: records for two dates with 3 and 1 scenes add 2 header rows and 4 scene rows, six
     * rows in all.
     */
    @Override
    public void getSceneLogScuccess(SceneLogResultBean sceneLogResultBean, int pageIndex) {
        // Both finish calls run each time because the same callback ends a pull-down and a
        // pull-up.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        List<SceneLogResultBean.RecordsBean> records = sceneLogResultBean.getRecords();
        if (records != null && records.size() > 0) {
            if (pageIndex == 1) {
                recordsBeans.clear();
            }
            for (int i = 0; i < records.size(); i++) {
                SceneLogResultBean.RecordsBean recordsBean = records.get(i);
                SceneLogBean sceneLogBean = new SceneLogBean();
                // date header row
                sceneLogBean.setDataType(1);
                sceneLogBean.setDate(recordsBean.getDate());
                recordsBeans.add(sceneLogBean);
                List<SceneLogBean> scenes = recordsBean.getScenes();
                recordsBeans.addAll(scenes);
            }
        } else if (pageIndex == 1) {
            recordsBeans.clear();
        }
        sceneLogListAdapter.notifyDataSetChanged();
    }

    /**
     * Stops both refresh indicators and leaves the current list unchanged.
     */
    @Override
    public void getSceneLogFailed() {
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        ToastUtils.show(getString(R.string.scene_get_log_fail));
    }

    @Override
    public void clearLogSuccess() {
        ToastUtils.show(getString(R.string.scene_clear_log_success));
        recordsBeans.clear();
        sceneLogListAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the server's error message unchanged and leaves the list as it is.
     */
    @Override
    public void clearLogFailed(String error) {
        ToastUtils.show(error);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }
}
