/*
 * Shows the custom scenes of one scene type, lets the user delete, enable or disable, and
 * drag-reorder them, then saves the new order. initView reads the type, asks SceneManagePresenter
 * for page 1, and wires pull-to-refresh, load-more and an ItemTouchHelper to the same sceneList.
 * Every server call goes through the presenter, which answers through the SceneManageContract.View
 * callbacks below; those update sceneList, notify the adapter and show a ToastDialog anchored on
 * the list. Saving the order succeeds only via sortSceneSuccess, which closes the screen once its
 * toast is dismissed.
 */
package com.rensanex.smart.smarthome.ui.activity.sceneManage;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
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
import com.rensanex.smart.smarthome.listener.OnSceneSettingClickListener;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.view.MyItemTouchHelper;
import com.rensanex.smart.smarthome.view.dialog.addScene.ToastDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景管理
 */
public class SceneManageActivity extends MVPBaseActivity<SceneManageContract.View, SceneManagePresenter> implements SceneManageContract.View {

    /**
     * Filled by SceneManageActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.id_scene_manage_rv)
    RecyclerView rvScenes;
    @BindView(R.id.id_scene_manage_tv_title)
    TextView tvTitle;
    @BindView(R.id.id_scene_manage_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Scene type from the launching intent; every list request sends it unchanged, and values 1 to
     * 3 also pick the title.
     */
    private int sceneType;
    /**
     * The list given to the adapter; page results, deletes and drag reorders change it and then
     * notify the adapter, and the saved order is built from it.
     */
    private ArrayList<SceneCustomBean.RecordsBean> sceneList = new ArrayList<>();
    private SceneManageListAdapter sceneManageListAdapter;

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
        Intent intent = getIntent();
        if (intent != null){
            // A missing extra falls back to type 3; with no intent at all nothing loads here and
            // sceneType stays 0 for later refreshes.
            sceneType = intent.getIntExtra("ACTION_MANAGE_SCENE", 3);
            // isRefresh true makes the presenter reset to page 1, so the result replaces rather
            // than appends.
            mPresenter.getCustomSceneList(this,sceneType, true);
            // Any value other than 1, 2 or 3 leaves the title as the layout sets it.
            switch (sceneType){
                case 1:
                    tvTitle.setText(getString(R.string.defalut_scene));
                    break;
                case 2:
                    tvTitle.setText(getString(R.string.auto_scene));
                    break;
                case 3:
                    tvTitle.setText(getString(R.string.one_key_scene));
                    break;
            }
        }

        rvScenes.setLayoutManager(new LinearLayoutManager(getContext()));
        // Row actions go straight to the presenter; the outcome comes back through the delete and
        // forbiden callbacks further down.
        sceneManageListAdapter = new SceneManageListAdapter(sceneList, new OnSceneSettingClickListener() {
            @Override
            public void deleteScene(SceneCustomBean.RecordsBean sceneBean) {
                mPresenter.deleteScene(SceneManageActivity.this,sceneBean);
            }

            @Override
            public void forbidenScene(SceneCustomBean.RecordsBean sceneBean) {
                mPresenter.forbidenScene(SceneManageActivity.this,sceneBean);
            }
        });
        rvScenes.setAdapter(sceneManageListAdapter);
        sceneManageListAdapter.setEmptyView(getEmptyView());

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh reloads page 1, while load-more asks for the next page, which
        // customSceneListResult appends.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getCustomSceneList(SceneManageActivity.this,sceneType, true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getCustomSceneList(SceneManageActivity.this,sceneType,false);
            }
        });

        // Drag flow: onSelected when a drag starts, notifyItemMove while it moves, result once it
        // is dropped.
        new ItemTouchHelper(new MyItemTouchHelper(new MyItemTouchHelper.RequestDouble() {
            @Override
            public void result(int dragPosition, int targetPosition) {
                // A drop at -1 or on its own position changes nothing; otherwise, for example,
                // [A,B,C] dragging 0 to 2 removes A giving [B,C] and inserts it at 2 giving
                // [B,C,A].
                if (dragPosition != -1){
                    if (dragPosition != targetPosition){
                        SceneCustomBean.RecordsBean scenesBean = sceneList.get(dragPosition);
                        sceneList.remove(dragPosition);
                        sceneList.add(targetPosition,scenesBean);
                        sceneManageListAdapter.notifyDataSetChanged();
                    }
                }
                //恢复可滑动
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }

            @Override
            public void onSelected() {
                // Refresh and load-more are off during a drag so the gesture is not read as a pull
                // and no reload replaces sceneList while drag positions point into it.
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
            }

            @Override
            public void notifyItemMove(int position, int targetPosition) {
                // Only animates the move; sceneList itself is reordered in result at the drop.
                sceneManageListAdapter.notifyItemMoved(position,targetPosition);;
            }
        })).attachToRecyclerView(rvScenes);
    }

    private View getEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_home_empty,null);
        // -1 is MATCH_PARENT, so the empty tip fills the list area.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
        ((TextView)emptyView.findViewById(R.id.tv_tip)).setText(R.string.no_scene);
        return emptyView;
    }

    @OnClick({R.id.id_scene_manage_tv_complete,R.id.id_scene_manage_iv_back})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.id_scene_manage_iv_back:
                finish();
                break;
            case R.id.id_scene_manage_tv_complete:
                //保存排序
                ArrayList<SceneSortItemBean> list = new ArrayList<>();
                // Positions are numbered from 1 in current list order, e.g. [B,C,A] sends B=1,
                // C=2, A=3; only scenes loaded so far are included.
                for (int i = 0; i < sceneList.size(); i++) {
                    SceneCustomBean.RecordsBean bean = sceneList.get(i);
                    SceneSortItemBean oneBean = new SceneSortItemBean();
                    oneBean.setScenesNo(i + 1);
                    oneBean.setScenesId(bean.getScenesId());
                    list.add(oneBean);
                }
                SceneSortBean sceneSortBean = new SceneSortBean();
                sceneSortBean.setScenesCustomList(list);
                mPresenter.sortScene(this,sceneSortBean);
                break;
        }
    }

    /**
     * 保存排序成功
     */
    @Override
    public void sortSceneSuccess() {
        // The screen closes only after the toast is dismissed, so the user sees the confirmation
        // first.
        ToastDialog toastDialog = new ToastDialog(getContext(), getString(R.string.scene_sort_success));
        toastDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
        toastDialog.show(rvScenes);
    }

    /**
     * 保存排序失败
     */
    @Override
    public void sortSceneFailed() {
        // On failure the screen and the current order stay, so the user can tap complete again.
        ToastDialog toastDialog = new ToastDialog(getContext(), getString(R.string.scene_sort_fail));
        toastDialog.show(rvScenes);
    }

    @Override
    public void deleteSceneScuccess(SceneCustomBean.RecordsBean scenesBean) {
        if (mPresenter != null){
            // Reloads page 1 from the server instead of removing the row locally.
            mPresenter.getCustomSceneList(this,sceneType,true);
        }
        ToastDialog toastDialog = new ToastDialog(getContext(), getString(R.string.main_sence)
                + getString(R.string.string_space) + scenesBean.getScenesName()
                + getString(R.string.string_space) + getString(R.string.delete_success));
        toastDialog.show(rvScenes);
    }

    @Override
    public void deleteSceneFailed(SceneCustomBean.RecordsBean scenesBean) {
        ToastDialog toastDialog = new ToastDialog(getContext(), getString(R.string.main_sence)
                + getString(R.string.string_space) + scenesBean.getScenesName()
                + getString(R.string.string_space) + getString(R.string.delete_fail));
        toastDialog.show(rvScenes);
    }

    @Override
    public void forbidenSceneScuccess(SceneCustomBean.RecordsBean scenesBean) {
        // The local state flips 0 and 1 only after the server accepts, matching the value the
        // presenter sent; the message then reads the new state, so 0 means closed.
        scenesBean.setState(1 - scenesBean.getState());
        sceneManageListAdapter.notifyDataSetChanged();
        ToastDialog toastDialog = new ToastDialog(getContext(), getString(R.string.main_sence)
                + getString(R.string.string_space) + scenesBean.getScenesName()
                + getString(R.string.string_space) + getString(scenesBean.getState() == 0 ? R.string.scene_close_success : R.string.scene_open_success));
        toastDialog.show(rvScenes);
    }

    @Override
    public void forbidenSceneFailed(SceneCustomBean.RecordsBean scenesBean) {
        ToastDialog toastDialog = new ToastDialog(getContext(), getString(R.string.main_sence)
                + getString(R.string.string_space) + scenesBean.getScenesName()
                + getString(R.string.string_space) + getString(1 - scenesBean.getState() == 0 ? R.string.scene_close_fail : R.string.scene_open_fail));
        toastDialog.show(rvScenes);
    }

    @Override
    public void customSceneListResult(SceneCustomBean scenes, int pageIndex) {
        // Both are finished because this result may answer either a refresh or a load-more.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        List<SceneCustomBean.RecordsBean> records = scenes.getRecords();
        if (records != null && records.size() > 0){
            // Page 1 replaces the list; later pages append to it.
            if (pageIndex == 1){
                sceneList.clear();
            }
            sceneList.addAll(scenes.getRecords());
            sceneManageListAdapter.notifyDataSetChanged();
        } else {
            // An empty page 1 clears the list so the empty view shows; an empty later page leaves
            // the list as it is.
            if (pageIndex == 1){
                sceneList.clear();
                sceneManageListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCustomSceneListFail(String errStr) {
        // The list is left unchanged; only the refresh and load-more spinners stop.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }
}
