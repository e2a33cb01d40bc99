/*
 * Shows the default scenes in a two-column grid and lets the user mark each one as common by
 * tapping it. The presenter fills sceneCustomBeansList through getDefaultSceneListSuccess or
 * getDefaultSceneListFail. It is called on first load, on pull-to-refresh, on load-more and from
 * goTop. A tap flips a record's common flag and snapshots the list, so the toggles survive a
 * reload. sceneCommon sends the flags, and the host activity finishes once the server accepts
 * them.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.common.deafaultScene;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SceneDefaultCommonAdapter;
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

 public class DefaultSceneCommonFragment extends MVPBaseFragment<DefaultSceneCommonContract.View, DefaultSceneCommonPresenter> implements DefaultSceneCommonContract.View {

     @BindView(R.id.recyclerView)
     RecyclerView recyclerView;
     @BindView(R.id.refresh)
     SmartRefreshLayout xSmartRefreshView;

     /**
      * Backing list shared with the adapter; it is cleared and refilled in place, never replaced,
      * so the adapter keeps seeing the same list object.
      */
     private List<SceneCustomBean.RecordsBean> sceneCustomBeansList = new ArrayList<>();

     /**
      * Snapshot of the records as of the last tap, holding the same record objects; it stays empty
      * until the first tap, and until then reloaded records keep the flags sent by the server.
      */
     private List<SceneCustomBean.RecordsBean> commonSceneCustomBeansList = new ArrayList<>();

     private SceneDefaultCommonAdapter sceneDefaultAdapter;

     @Override
     public void onResume() {
         super.onResume();
     }

     @Override
     protected int getLayoutId() {
         return R.layout.fragment_scene_inside;
     }

     @Override
     protected void initData() {
         super.initData();
         if (getActivity() != null) {
             mPresenter.getDefaultSceneList((MVPBaseActivity) getActivity(), true);
         }
     }

     @Override
     protected void initView(View view) {
         super.initView(view);
         GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
         recyclerView.setLayoutManager(gridLayoutManager);
         sceneDefaultAdapter = new SceneDefaultCommonAdapter(sceneCustomBeansList);
         sceneDefaultAdapter.setOnItemClickListener((adapter, view1, position) -> {
             // Flips common between 0 and 1; any value other than 0 becomes 0, so 0 gives 1, 1
             // gives 0 and 2 gives 0.
             sceneCustomBeansList.get(position).setCommon(sceneCustomBeansList.get(position).getCommon() == 0 ? 1 : 0);
             sceneDefaultAdapter.notifyItemChanged(position);
             // The snapshot is rebuilt on every tap after the flag changes, so it always reflects
             // the latest toggle.
             commonSceneCustomBeansList.clear();
             commonSceneCustomBeansList.addAll(sceneCustomBeansList);
         });
         recyclerView.setAdapter(sceneDefaultAdapter);
         initXrefreshView();
         sceneDefaultAdapter.setEmptyView(getEmptyView());
     }

     private View getEmptyView() {
         View emptyView = View.inflate(mContext, R.layout.layout_home_empty, null);
         emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
         TextView mTextView = emptyView.findViewById(R.id.tv_tip);
         mTextView.setText(R.string.no_scene);
         return emptyView;
     }

     private void initXrefreshView() {
         xSmartRefreshView.setEnableRefresh(true);
         xSmartRefreshView.setEnableLoadMore(true);
         xSmartRefreshView.setOnRefreshListener(refreshLayout -> {
             EventManage.postEvent(111);
             if (getActivity() != null) {
                 mPresenter.getDefaultSceneList((MVPBaseActivity) getActivity(), true);
             }
         });
         xSmartRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
             @Override
             public void onLoadMore(RefreshLayout refreshLayout) {
                 if (getActivity() != null) {
                     // Load-more passes false so the presenter keeps its own page counter and asks
                     // for the next page instead of page 1.
                     mPresenter.getDefaultSceneList((MVPBaseActivity) getActivity(), false);
                 }
             }
         });
     }

     public void goTop() {
         // Does nothing until the presenter, the host activity and the bound RecyclerView all
         // exist.
         if (mPresenter != null && getActivity() != null && recyclerView != null) {
             recyclerView.smoothScrollToPosition(0);
             mPresenter.getDefaultSceneList((MVPBaseActivity) getActivity(), true);
         }
     }

     /**
      * Sends one (common, scenesId) pair for every record currently loaded, toggled or not; the
      * activity is closed in commonScenesSuccess once the server accepts the list.
      */
     public void sceneCommon() {
         if (getActivity() != null) {
             List<SceneCommonActivity.SceneCommonBean> commonBeans = new ArrayList<>();
             for (SceneCustomBean.RecordsBean recordsBean : sceneCustomBeansList) {
                 commonBeans.add(new SceneCommonActivity.SceneCommonBean(recordsBean.getCommon(), recordsBean.getScenesId()));
             }
             mPresenter.commonScenes((MVPBaseActivity) getActivity(), commonBeans);
         }
     }

     public List<SceneCommonActivity.SceneCommonBean> getSceneCommon() {
         // Returns an empty list when the fragment has no host activity.
         List<SceneCommonActivity.SceneCommonBean> commonBeans = new ArrayList<>();
         if (getActivity() != null) {
             for (SceneCustomBean.RecordsBean recordsBean : sceneCustomBeansList) {
                 commonBeans.add(new SceneCommonActivity.SceneCommonBean(recordsBean.getCommon(), recordsBean.getScenesId()));
             }
         }
         return commonBeans;
     }

     @Override
     public void commonScenesSuccess() {
         if (getActivity() != null) {
             getActivity().finish();
         }
     }

     /**
      * Ends both the refresh and the load-more indicators, whichever one started the request;
      * false marks them as failed.
      */
     public void stopRefresh(boolean success) {
         if (success) {
             xSmartRefreshView.finishRefresh();
             xSmartRefreshView.finishLoadMore();
         } else {
             xSmartRefreshView.finishRefresh(false);
             xSmartRefreshView.finishLoadMore(false);
         }
     }

     @Override
     public void getDefaultSceneListFail(String errCode) {
         // Shows the message as a toast; the offline path passes an empty string here.
         sceneDefaultAdapter.setEmptyView(getEmptyView());
         ToastUtils.show(errCode);
         stopRefresh(false);
     }

     @Override
     public void getDefaultSceneListSuccess(SceneCustomBean sceneAutoBean, int pageIndex) {
         sceneDefaultAdapter.setEmptyView(getEmptyView());
         stopRefresh(true);
         List<SceneCustomBean.RecordsBean> records = sceneAutoBean.getRecords();
         if (records != null && records.size() > 0) {
             // Page 1 replaces the list and later pages append; for example, a refresh delivers
             // pageIndex 1 and clears the list, and a following load-more delivers 2 and adds to
             // the end.
             if (pageIndex == 1) {
                 sceneCustomBeansList.clear();
             }
             sceneCustomBeansList.addAll(records);
             // Keep the common flags the user toggled locally after reloading
             if (commonSceneCustomBeansList != null && commonSceneCustomBeansList.size() > 0) {
                 // For each loaded record, the first snapshot record with the same scenesId
                 // supplies its common flag; for example, if the user set scene 7 to 1 and the
                 // server still says 0, it shows 1 after reloading. Records absent from the
                 // snapshot keep the server value.
                 for (int i = 0; i < sceneCustomBeansList.size(); i++) {
                     SceneCustomBean.RecordsBean recordsBeanA = sceneCustomBeansList.get(i);
                     for (int j = 0; j < commonSceneCustomBeansList.size(); j++) {
                         SceneCustomBean.RecordsBean recordsBeanB = commonSceneCustomBeansList.get(j);
                         if (recordsBeanA.getScenesId() == recordsBeanB.getScenesId()) {
                             recordsBeanA.setCommon(recordsBeanB.getCommon());
                             break;
                         }
                         sceneCustomBeansList.set(i,recordsBeanA);
                     }
                 }
             }
             sceneDefaultAdapter.notifyDataSetChanged();
         } else {
             // An empty later page leaves the list as it is; only an empty first page clears it.
             if (pageIndex == 1) {
                 sceneCustomBeansList.clear();
                 sceneDefaultAdapter.notifyDataSetChanged();
             }
         }
     }
 }
