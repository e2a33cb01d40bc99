/*
 * Shows the home page's scenes as a pull-to-refresh list or two-column grid and lets the user tap,
 * toggle, edit or drag-reorder them. The first onResume asks the presenter for cached scenes;
 * homeSceneListResultCache shows them and then requests a fresh first page. Later resumes call
 * refreshWhenClick instead. The presenter reports back through the View callbacks, and each one
 * rewrites homeSceneList and notifies the adapter. During a drag, MyItemTouchHelper turns refresh
 * and load-more off, and on release the data is moved and the whole order is sent to the
 * presenter.
 */
package com.rensanex.smart.smarthome.ui.fragment.home.scene;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.HomeSceneListAdapter;
import com.rensanex.smart.smarthome.bean.HomeSceneBean;
import com.rensanex.smart.smarthome.bean.SceneSortBean;
import com.rensanex.smart.smarthome.bean.SceneSortItemBean;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.listener.OnSceneSettingClickListener;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.addscene.AddsceneActivity;
import com.rensanex.smart.smarthome.ui.activity.editScene.EditSceneActivity;
import com.rensanex.smart.smarthome.ui.fragment.home.base.BaseHomeFragment;
import com.rensanex.smart.smarthome.view.CircleWaveView;
import com.rensanex.smart.smarthome.view.MyItemTouchHelper;
import com.rensanex.smart.smarthome.view.dialog.addScene.ToastDialog;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSceneFragment extends BaseHomeFragment<HomeSceneContract.View, HomeScenePresenter>
        implements HomeSceneContract.View {
    public HomeSceneFragment() {

    }
    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;
    private HomeSceneListAdapter homeSceneListAdapter;
    /**
     * Passed to every HomeSceneListAdapter this class builds; each change to it below is followed
     * by a notify call on the adapter.
     */
    private List<HomeSceneBean.RecordsBean> homeSceneList = new ArrayList<>();
    /**
     * Kept as a field so changeDisplayMode can pass the new display mode to the drag handler.
     */
    private MyItemTouchHelper myItemTouchHelper;
    /**
     * Inflated once and re-attached after each adapter rebuild; showOffLine swaps in a different
     * view, and the list and failure callbacks put this one back.
     */
    private View emptyView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Override
    protected void initView(View view) {
        super.initView(view);
        // Must run before initSceneListView, which reads emptyView.getParent() and would fail on
        // null.
        emptyView = initEmptyView();

        initSceneListView();
        // onSelected fires when a drag starts and result when it ends; refresh and load-more are
        // off between the two so the pull gestures cannot compete with the drag.
        myItemTouchHelper = new MyItemTouchHelper(new MyItemTouchHelper.RequestDouble(){

            @Override
            public void result(int longClickPosition, int ActionUpPosition) {
                // -1 means no item was picked up and equal positions mean it was dropped where it
                // started, so the order stays the same and only the gestures are re-enabled.
                if (longClickPosition == -1 || longClickPosition == ActionUpPosition){
                    xSmartRefreshView.setEnableLoadMore(true);
                    xSmartRefreshView.setEnableRefresh(true);
                    return;
                }
                // The target index applies to the list after removal: with [A,B,C,D], moving 0 to
                // 2 removes A to give [B,C,D], then inserts it at 2 to give [B,C,A,D].
                HomeSceneBean.RecordsBean recordBean = homeSceneList.get(longClickPosition);
                homeSceneList.remove(longClickPosition);
                homeSceneList.add(ActionUpPosition, recordBean);
                homeSceneListAdapter.notifyDataSetChanged();

                //Send the new sort result to the server
                ArrayList<SceneSortItemBean> scenesCustomList = new ArrayList<>();
                // Every scene is sent, not just the moved one, with a 1-based homePageNo;
                // [B,C,A,D] becomes B=1, C=2, A=3, D=4.
                for (int i = 0; i < homeSceneList.size(); i++){
                    HomeSceneBean.RecordsBean recordsBean = homeSceneList.get(i);
                    SceneSortItemBean sceneSortItemBean = new SceneSortItemBean();
                    sceneSortItemBean.setHomePageNo(i + 1);
                    sceneSortItemBean.setScenesId(recordsBean.getScenesId());
                    scenesCustomList.add(sceneSortItemBean);
                }
                SceneSortBean sceneSortBean = new SceneSortBean();
                sceneSortBean.setScenesCustomList(scenesCustomList);
                // The answer comes back through sortSceneSuccess or sortSceneFailed, and each of
                // those only shows a toast, so the local order stays as dragged either way.
                mPresenter.sceneSort((MVPBaseActivity) getActivity(), sceneSortBean);
                xSmartRefreshView.setEnableLoadMore(true);
                xSmartRefreshView.setEnableRefresh(true);
            }

            @Override
            public void notifyItemMove(int fromPosition, int toPosition) {
                // Only animates the rows while dragging; homeSceneList is not reordered until
                // result runs.
                homeSceneListAdapter.notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onSelected() {
                xSmartRefreshView.setEnableLoadMore(false);
                xSmartRefreshView.setEnableRefresh(false);
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(myItemTouchHelper);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Scenes of type 2 open the editor with toggle 1. For other types, a scene with state 1 and
     * available 0 runs with a ripple. A scene with available 1 opens the editor, with toggle 2 for
     * type 1, 0 for type 3 and no extra for any other type. Any other case shows the unavailable
     * dialog.
     */
    private void initSceneItemListener(View view) {
        homeSceneListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            HomeSceneBean.RecordsBean recordsBean = homeSceneList.get(position);
            if (recordsBean.getScenesType() == 2) {
                Intent intent = new Intent();
                intent.setClass(mContext, EditSceneActivity.class);
                intent.putExtra("SCENE_ID", recordsBean.getScenesId());
                intent.putExtra("ACTION_SCENE_TOGGLE", 1);
                mContext.startActivity(intent);
            } else {
                if (recordsBean.getState() == 1 && recordsBean.getAvailable() == 0) {
                    int scenesId = recordsBean.getScenesId();
                    //播放扩散动画 开启
                    CircleWaveView circleWaveView = view1.findViewById(R.id.id_home_scene_circleWaveView);
                    circleWaveView.start();
                    mPresenter.exeScene((MVPBaseActivity) getActivity(), scenesId, recordsBean.getScenesName(), recordsBean.getCommands());
                } else if (recordsBean.getAvailable() == 1){
                    Intent intent = new Intent();
                    intent.setClass(mContext, EditSceneActivity.class);
                    intent.putExtra("SCENE_ID", recordsBean.getScenesId());
                    switch (recordsBean.getScenesType()) {
                        case 1:
                            intent.putExtra("ACTION_SCENE_TOGGLE", 2);
                            break;
                        case 3:
                            intent.putExtra("ACTION_SCENE_TOGGLE", 0);
                            break;
                    }
                    mContext.startActivity(intent);
                } else {
                    //"场景不可用"
                    new ToastDialog(getContext(),getString(R.string.scene_disable)).show(view);
                }
            }
        });
    }

    /**
     * Called from initView and again from changeDisplayMode, so it rebuilds the layout manager,
     * the adapter and all of its listeners each time. Mode 1 gives a two-column grid; mode 0 picks
     * the list item layout, and any other mode picks the grid item layout.
     */
    private void initSceneListView() {
        if (disPlayMode == 1){
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        }else{
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // editScene uses the same type-to-toggle mapping as a tap on an available scene.
        homeSceneListAdapter = new HomeSceneListAdapter(homeSceneList, disPlayMode == 0 ? R.layout.item_home_scene : R.layout.item_home_scene_grid, disPlayMode, new OnSceneSettingClickListener() {
            @Override
            public void editScene(HomeSceneBean.RecordsBean scenesBean) {
                Intent intent = new Intent();
                intent.setClass(mContext, EditSceneActivity.class);
                intent.putExtra("SCENE_ID", scenesBean.getScenesId());
                switch (scenesBean.getScenesType()) {
                    case 1:
                        intent.putExtra("ACTION_SCENE_TOGGLE", 2);
                        break;
                    case 3:
                        intent.putExtra("ACTION_SCENE_TOGGLE", 0);
                        break;
                }
                mContext.startActivity(intent);

            }

            @Override
            public void switchScene(HomeSceneBean.RecordsBean scenesBean) {
                // The outcome comes back through switchSceneSuccess or switchSceneFailed.
                mPresenter.switchScene((MVPBaseActivity) getActivity(), scenesBean);
            }
        });
        recyclerView.setAdapter(homeSceneListAdapter);
        //Detach the empty view from any previous parent before reusing it
        ViewParent parent = emptyView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(emptyView);
        }
        homeSceneListAdapter.setEmptyView(emptyView);

        // The refresh listeners are registered again on each rebuild, which replaces the earlier
        // ones.
        initXrefreshView();
        initSceneItemListener(view);
    }

    private View initEmptyView() {
        //Empty view shown when there are no scenes
        View emptyView = getLayoutInflater().inflate(R.layout.layout_home_empty, null);
        //Match parent in both directions
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The shared empty layout gets this screen's own tip text.
        TextView viewById = emptyView.findViewById(R.id.tv_tip);
        viewById.setText(R.string.no_common_scences);
        return emptyView;
    }

    private void initXrefreshView() {
        xSmartRefreshView.setEnableRefresh(true);
        xSmartRefreshView.setEnableLoadMore(true);
        // Refresh posts event 111 and requests with true; load-more requests with false.
        xSmartRefreshView.setOnRefreshListener(refreshlayout -> {
            EventManage.postEvent(111);
            mPresenter.getHomeSceneList((MVPBaseActivity) getActivity(), true);
        });
        xSmartRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.getHomeSceneList((MVPBaseActivity) getActivity(), false);
            }
        });
    }

    /**
     * Both finish calls are made because either gesture may be running; false marks the animation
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


    /**
     * Restores the normal empty view in case showOffLine replaced it; the scenes already shown are
     * kept.
     */
    @Override
    public void onHomeSceneListFail(String str) {
        if (emptyView != null) {
            homeSceneListAdapter.setEmptyView(emptyView);
        }
        stopRefresh(false);
        ToastUtils.show(str);
    }

    @Override
    public void homeSceneListResult(HomeSceneBean homeSceneBean, int position) {
        if (emptyView != null) {
            homeSceneListAdapter.setEmptyView(emptyView);
        }
        xSmartRefreshView.finishRefresh();
        xSmartRefreshView.finishLoadMore();
        List<HomeSceneBean.RecordsBean> records = homeSceneBean.getRecords();
        if (records != null && records.size() > 0) {
            if (position == 1) {
                homeSceneList.clear();
            }
            homeSceneList.addAll(records);
            homeSceneListAdapter.notifyDataSetChanged();
        } else {
            if (position == 1) {
                homeSceneList.clear();
                homeSceneListAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void homeSceneListResultCache(HomeSceneBean homeSceneBean) {
        if (emptyView != null) {
            homeSceneListAdapter.setEmptyView(emptyView);
        }
        xSmartRefreshView.finishRefresh();
        xSmartRefreshView.finishLoadMore();
        List<HomeSceneBean.RecordsBean> records = homeSceneBean.getRecords();
        if (records != null && records.size() > 0) {
            homeSceneList.clear();
            homeSceneList.addAll(records);
            homeSceneListAdapter.notifyDataSetChanged();
        } else {
            homeSceneList.clear();
            homeSceneListAdapter.notifyDataSetChanged();
        }
        if (mPresenter != null){
            mPresenter.getHomeSceneList((MVPBaseActivity) getActivity(), true);
        }
    }

    /**
     * The state is flipped only after the server confirms, so 1 becomes 0 and 0 becomes 1, and the
     * message then reads the new state.
     */
    @Override
    public void switchSceneSuccess(HomeSceneBean.RecordsBean scenesBean) {
        //Toggle the local state
        scenesBean.setState(1 - scenesBean.getState());
        homeSceneListAdapter.notifyDataSetChanged();
        new ToastDialog(getContext(), getString(R.string.main_sence)+ getString(R.string.string_space) +scenesBean.getScenesName()+
                getString(R.string.string_space)+getString(scenesBean.getState() == 1 ? R.string.enable : R.string.disable) +
                getString(R.string.string_space) + getString(R.string.success)).show(getView());
    }

    /**
     * The state is unchanged here, so its opposite names the action that failed: a scene with
     * state 1 reports that disabling failed.
     */
    @Override
    public void switchSceneFailed(HomeSceneBean.RecordsBean scenesBean) {
        new ToastDialog(getContext(), getString(R.string.main_sence)+ getString(R.string.string_space) +scenesBean.getScenesName()+
                getString(R.string.string_space)+getString(scenesBean.getState() == 1 ? R.string.disable : R.string.enable) +
                getString(R.string.string_space) + getString(R.string.fail)).show(getView());
    }

    @Override
    public void sortSceneSuccess() {
        // view is the inherited field, not a parameter.
        new ToastDialog(getContext(), getString(R.string.scene_sort_success)).show(view);
    }

    @Override
    public void sortSceneFailed() {
        new ToastDialog(getContext(), getString(R.string.scene_sort_fail)).show(view);
    }

    /**
     * @param isShow     Whether to display the add button
     * @param sceneStyle 1 opens AddsceneActivity, otherwise event 33 is posted
     */
    @Override
    public void configEmptyLayout(boolean isShow, int sceneStyle) {
        // Works on whatever empty view the adapter holds now, which after showOffLine is the
        // offline layout.
        View emptyView = homeSceneListAdapter.getEmptyView();
        if (emptyView != null) {
            Button viewById = emptyView.findViewById(R.id.id_layout_home_empty_bt_add);
            viewById.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // Style 1 opens AddsceneActivity; any other value posts event 33.
            if (sceneStyle == 1) {
                viewById.setText(getString(R.string.add_scene1));
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AddsceneActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                viewById.setText(getString(R.string.add_common_scene));
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventManage.postEvent(33);
                    }
                });
            }
        }
    }


    /**
     * Clears the scenes and inflates a new offline layout on each call; the next list result or
     * failure puts emptyView back.
     */
    @Override
    public void showOffLine() {
        xSmartRefreshView.finishRefresh();
        xSmartRefreshView.finishLoadMore();
        homeSceneList.clear();
        homeSceneListAdapter.notifyDataSetChanged();
        View emptyView = getLayoutInflater().inflate(R.layout.layout_off_line, null);
        //Match parent in both directions
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        homeSceneListAdapter.setEmptyView(emptyView);
    }


    /**
     * Same replacement as the cache callback, but it does not send a follow-up request.
     */
    @Override
    public void refreshWhenClickResult(HomeSceneBean homeSceneBean) {
        if (emptyView != null) {
            homeSceneListAdapter.setEmptyView(emptyView);
        }
        xSmartRefreshView.finishRefresh();
        xSmartRefreshView.finishLoadMore();
        List<HomeSceneBean.RecordsBean> records = homeSceneBean.getRecords();
        if (records != null && records.size() > 0) {
            homeSceneList.clear();
            homeSceneList.addAll(records);
            homeSceneListAdapter.notifyDataSetChanged();
        } else {
            homeSceneList.clear();
            homeSceneListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The parameter is not read: the rebuild and the drag handler both use the inherited
     * disPlayMode field. With no scenes loaded, nothing is rebuilt, so the old layout manager
     * stays.
     */
    @Override
    public void changeDisplayMode(int disPlayMode) {
        if (homeSceneListAdapter.getData().size() == 0)
            return;
        initSceneListView();
        myItemTouchHelper.setDisplayMode(super.disPlayMode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_sence;
    }

    /**
     * Events 40, 41 and 107 reload the first page only while the fragment is attached and resumed;
     * otherwise the next onResume refreshes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        int e = event.getEvent();
        if (e == 40 ||
                e == 41 || e == 107) {
            if (getActivity() != null && isResumed())
                mPresenter.getHomeSceneList((MVPBaseActivity) getActivity(), true);
        }
    }

    /**
     * Only the first onResume loads the cache; every later resume calls refreshWhenClick.
     */
    private boolean isFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            mPresenter.getHomeSceneListCache((MVPBaseActivity) getActivity());
        } else {
            mPresenter.refreshWhenClick((MVPBaseActivity) getActivity());
        }

    }

}
