/*
 * Shows the user's scenes of one type in a pull-to-refresh list, where rows can be deleted,
 * switched on or off, or dragged into a new order that is then submitted. initView reads the scene
 * type, picks the row layout and asks the presenter for page 1. Refresh asks for page 1 again and
 * load more asks for the next page; the results arrive through customSceneListResult. The
 * sceneList field is shared by the adapter, the drag callback and the submit handler, so every
 * change to it is followed by an adapter notify. Tapping complete sends the current order, and the
 * page closes only after the server accepts it.
 */
package com.rensanex.smart.smarthome.ui.activity.scene.manage;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SceneManageListAdapter;
import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.bean.SceneSortBean;
import com.rensanex.smart.smarthome.bean.SceneSortItemBean;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.listener.OnSceneSettingClickListener;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.view.MyItemTouchHelper;
import com.rensanex.smart.smarthome.view.dialog.addScene.DeleteSceneDialog;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景管理页
 */
public class SceneManageActivity extends MVPBaseActivity<SceneManageContract.View, SceneManagePresenter>
        implements SceneManageContract.View {

    @BindView(R.id.id_scene_manage_tv_title)
    TextView tvTitle;
    @BindView(R.id.id_scene_manage_rv)
    RecyclerView rvScenes;
    @BindView(R.id.id_scene_manage_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter by reference; it is cleared and refilled in place so the
     * adapter keeps seeing the same object.
     */
    private ArrayList<SceneCustomBean.RecordsBean> sceneList = new ArrayList<>();
    private SceneManageListAdapter sceneManageListAdapter;
    /**
     * Scene type taken from the intent and reused for every reload, so refresh, load more and the
     * reload after a delete all stay on the same type.
     */
    private int sceneType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_manage;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected void initView() {
        // The one-key row layout is the fallback, so type 3 and any type the switch does not match
        // keep it.
        int layout = R.layout.item_scene_manage_onekey;
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 3, the one-key list. Without an intent, sceneType stays
            // 0 and no first page is requested here.
            sceneType = intent.getIntExtra("ACTION_MANAGE_SCENE", 3);
            mPresenter.getCustomSceneList(this, sceneType, true);
            switch (sceneType) {
                case 1:
                    tvTitle.setText(getString(R.string.defalut_scene));
                    layout = R.layout.item_scene_manage_default;
                    break;
                case 3:
                    tvTitle.setText(getString(R.string.one_key_scene));
                    break;
                case 2:
                    tvTitle.setText(getString(R.string.auto_scene));
                    layout = R.layout.item_scene_manage_auto;
                    break;
            }
        }
        rvScenes.setLayoutManager(new LinearLayoutManager(getContext()));
        final int finalLayout = layout;
        sceneManageListAdapter = new SceneManageListAdapter(finalLayout, sceneList, new OnSceneSettingClickListener() {
            @Override
            public void deleteScene(SceneCustomBean.RecordsBean bean) {
                // Asks for confirmation first: only the dialog's sure button starts the delete
                // request, and the message quotes the scene name.
                new DeleteSceneDialog(getContext(),
                        getString(R.string.delete_scene),
                        getString(R.string.delete_scene_tip) + "\"" + bean.getScenesName() + "\"", new OnClickDialogListener() {
                    @Override
                    public void clickSure() {
                        mPresenter.deleteScene(SceneManageActivity.this, bean);
                    }
                }).show();
            }

            @Override
            public void forbidenScene(SceneCustomBean.RecordsBean bean) {
                // Sends the toggle request at once; the row's state is flipped only when the
                // presenter reports success.
                mPresenter.forbidenScene(SceneManageActivity.this, bean);
            }
        });
        rvScenes.setAdapter(sceneManageListAdapter);
        sceneManageListAdapter.setEmptyView(getEmptyView());
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getCustomSceneList(SceneManageActivity.this, sceneType, true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Passing false makes the presenter advance to the next page, and results for a
                // page above 1 are appended.
                mPresenter.getCustomSceneList(SceneManageActivity.this, sceneType, false);
            }
        });
        //通过 MyItemTouchHelper 实现拖动排序，拖动期间禁用刷新和加载更多
        ItemTouchHelper helper = new ItemTouchHelper(new MyItemTouchHelper(new MyItemTouchHelper.RequestDouble() {
            @Override
            public void notifyItemMove(int start, int end) {
                // Only the adapter's rows move during the drag; sceneList itself is reordered
                // once, in result, when the row is released.
                sceneManageListAdapter.notifyItemMoved(start, end);
            }

            @Override
            public void onSelected() {
                // Refresh and load more are turned off while a row is held, so a reload cannot
                // replace sceneList in the middle of a drag.
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
            }

            @Override
            public void result(int startLongClickPosition, int actionUpPosition) {
                // A value of -1 means no valid position was recorded, and equal positions mean the
                // row came back to where it started; in either case only the gestures are
                // restored.
                if (startLongClickPosition == -1 || actionUpPosition == -1 || startLongClickPosition == actionUpPosition) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.setEnableRefresh(true);
                    return;
                }
                // Removing and then inserting at the drop index moves one item; for example, start
                // 0 and end 2 on [A, B, C, D] gives [B, C, A, D].
                SceneCustomBean.RecordsBean data = sceneList.get(startLongClickPosition);
                sceneList.remove(startLongClickPosition);
                sceneList.add(actionUpPosition, data);
                // A full notify brings the adapter's positions back in line with sceneList after
                // the step-by-step moves made during the drag.
                sceneManageListAdapter.notifyDataSetChanged();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        }));
        helper.attachToRecyclerView(rvScenes);
    }

    /**
     * Builds a full-size placeholder with the no-scene tip, which the adapter shows while
     * sceneList is empty.
     */
    private View getEmptyView() {
        View inflater = View.inflate(this, R.layout.layout_home_empty, null);
        inflater.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTips = inflater.findViewById(R.id.tv_tip);
        tvTips.setText(R.string.no_scene);
        return inflater;
    }

    @OnClick({R.id.id_scene_manage_iv_back, R.id.id_scene_manage_tv_complete})
    public void onViewClick(View view) {
        int id = view.getId();
        if (R.id.id_scene_manage_iv_back == id) {
            // Back leaves without sending the order, so any drag changes are dropped.
            finish();
        } else if (R.id.id_scene_manage_tv_complete == id) {
            ArrayList<SceneSortItemBean> scenesCustomList = new ArrayList<>();
            for (int i = 0; i < sceneList.size(); i++) {
                SceneCustomBean.RecordsBean recordsBean = sceneList.get(i);
                SceneSortItemBean sceneSortItemBean = new SceneSortItemBean();
                // Sort numbers are 1-based list positions, so the third row is sent as scenesNo 3.
                sceneSortItemBean.setScenesNo(i + 1);
                sceneSortItemBean.setScenesId(recordsBean.getScenesId());
                scenesCustomList.add(sceneSortItemBean);
            }
            SceneSortBean sceneSortBean = new SceneSortBean();
            sceneSortBean.setScenesCustomList(scenesCustomList);
            mPresenter.sortScene(SceneManageActivity.this, sceneSortBean);
        }
    }

    @Override
    public void sortSceneSuccess() {
        ToastUtils.show(getString(R.string.scene_sort_success));
        // The page closes only on success; on failure it stays open with the reordered list, so
        // complete can be tapped again.
        finish();
    }

    @Override
    public void sortSceneFailed() {
        ToastUtils.show(getString(R.string.scene_sort_fail));
    }

    @Override
    public void deleteSceneScuccess(SceneCustomBean.RecordsBean bean) {
        if (mPresenter != null) {
            // Reloads page 1 instead of removing the row locally, so the list matches the server
            // after a delete.
            mPresenter.getCustomSceneList(SceneManageActivity.this, sceneType, true);
        }
        ToastUtils.show(getString(R.string.main_sence) + getString(R.string.string_space) + bean.getScenesName() + getString(R.string.string_space) + getString(R.string.delete_success));
    }

    @Override
    public void deleteSceneFailed(SceneCustomBean.RecordsBean bean) {
        ToastUtils.show(getString(R.string.main_sence) + getString(R.string.string_space) + bean.getScenesName() + getString(R.string.string_space) + getString(R.string.delete_fail));
    }

    /**
     * Called after the server accepted the toggle, and only then is the local state flipped, so a
     * failed request leaves the row unchanged.
     */
    @Override
    public void forbidenSceneScuccess(SceneCustomBean.RecordsBean bean) {
        // 需要更新一下页面显示
        bean.setState(1 - bean.getState());
        sceneManageListAdapter.notifyDataSetChanged();

        // The state has already been flipped here, so a new state of 0 reports a close and 1
        // reports an open; for example, a scene at 1 becomes 0 and shows the close-success
        // message.
        ToastUtils.show(getString(R.string.main_sence) + getString(R.string.string_space) + bean.getScenesName()
                + getString(R.string.string_space) +
                getString(bean.getState() == 0 ? R.string.scene_close_success : R.string.scene_open_success));
    }

    @Override
    public void forbidenSceneFailed(SceneCustomBean.RecordsBean bean) {
        // On failure the state was not flipped, so 1 - state is the state that was requested: a
        // scene at 1 reports a failed close, and a scene at 0 reports a failed open.
        ToastUtils.show(getString(R.string.main_sence) + getString(R.string.string_space) + bean.getScenesName()
                + getString(R.string.string_space) + getString(1 - bean.getState() == 0 ? R.string.scene_close_fail : R.string.scene_open_fail));
    }

    @Override
    public void customSceneListResult(SceneCustomBean sceneCustomBean, int page) {
        // Both spinners are stopped because the callback does not say whether a refresh or a load
        // more started the request.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        List<SceneCustomBean.RecordsBean> recordsList = sceneCustomBean.getRecords();
        if (recordsList != null && recordsList.size() > 0) {
            // Page 1 replaces the list and later pages are appended to it.
            if (page == 1) {
                sceneList.clear();
            }
            sceneList.addAll(sceneCustomBean.getRecords());
            sceneManageListAdapter.notifyDataSetChanged();
        } else {
            // An empty page 1 still clears the list, so deleted scenes disappear; an empty later
            // page leaves the list as it is.
            if (page == 1) {
                sceneList.clear();
                sceneManageListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCustomSceneListFail(String message) {
        // On failure only the spinners stop, and the list keeps what it already had.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }
}
