/*
 * Shows scene execution logs as a paged list grouped by day, with pull-to-refresh, load-more and a
 * clear-all action. initView builds the list, the adapter and the refresh listeners, and initData
 * asks the presenter for the first page. The presenter answers through getSceneLogScuccess or
 * getSceneLogFailed and passes the page number it used. Page 1 replaces the list, later pages
 * append to it, and a date header row is added whenever the day changes. The delete icon and the
 * empty view follow whether the list holds any rows.
 */
package com.rensanex.smart.smarthome.ui.activity.scene.log;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
     * Backing list for the adapter, which receives this exact instance in initView. It mixes date
     * header rows (dataType 1) with scene rows and is only changed in place, so each change needs
     * notifyDataSetChanged before it appears on screen.
     */
    private ArrayList<SceneLogBean> recordsBeans;
    /**
     * Only its date is used: it is the last day already appended, so a next page that starts on
     * the same day adds its scenes without a second header. When it is null, the first day always
     * gets a header.
     */
    private SceneLogBean lastSceneLogBean;
    private SceneLogListAdapter sceneLogListAdapter;
    @BindView(R.id.id_scene_log_iv_delete)
    ImageView ivSceneLog;
    @BindView(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    @OnClick({R.id.id_scene_log_iv_back,R.id.id_scene_log_iv_delete})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_scene_log_iv_back:
                finish();
                break;
            case R.id.id_scene_log_iv_delete:
                // Clearing goes through a confirmation dialog, and only clickSure reaches the
                // presenter; the local list is emptied later in clearLogSuccess, not here.
                new DeleteSceneDialog(getContext(),
                        getString(R.string.delete),
                        getString(R.string.tips_delete_all_scene_log),
                        new OnClickDialogListener() {
                            @Override
                            public void clickSure() {
                                mPresenter.clearSceneLog(SceneLogActivity.this);
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivty_scene_log;
    }


    @Override
    protected void initData() {
        mPresenter.getSceneLog(this, true);
    }

    @Override
    protected void initView() {
        rvLog.setLayoutManager(new LinearLayoutManager(getContext()));
        recordsBeans = new ArrayList<>();
        sceneLogListAdapter = new SceneLogListAdapter(recordsBeans, this);
        rvLog.setAdapter(sceneLogListAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh passes true, so the presenter restarts at page 1; load more passes false
                // and reuses the counter the presenter advanced after its last non-empty page.
                mPresenter.getSceneLog(SceneLogActivity.this, true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getSceneLog(SceneLogActivity.this, false);
            }
        });
        // The empty view is added once here; afterwards it is only shown or hidden through
        // rl_empty_view's visibility.
        rl_empty_view.addView(getEmptyView());
    }

    /**获取空数据View
     */
    private View getEmptyView() {
        // Inflated with no parent, so match-parent layout params are set by hand; the retry button
        // of the empty layout is hidden, leaving the icon and the no-log text.
        View mEmptyView = View.inflate(mContext, R.layout.layout_list_empty, null);
        mEmptyView.setBackgroundColor(mContext.getColor(R.color.color_translate));
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTip = mEmptyView.findViewById(R.id.tv_tip);
        tvTip.setText(getString(R.string.no_scene_log));
        Button btnRetry = mEmptyView.findViewById(R.id.btn_add_advice);
        btnRetry.setVisibility(View.GONE);
        ImageView ivBg = mEmptyView.findViewById(R.id.iv_bg);
        ivBg.setImageResource(R.mipmap.ic_message_empty);
        return mEmptyView;
    }

    @Override
    public void getSceneLogScuccess(SceneLogResultBean sceneLogResultBean,int pageIndex) {
        // Both finish calls run on every result, since this one callback serves both refresh and
        // load more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        List<SceneLogResultBean.RecordsBean> records = sceneLogResultBean.getRecords();
        if (records != null && records.size() > 0) {
            ivSceneLog.setVisibility(View.VISIBLE);
            rl_empty_view.setVisibility(View.GONE);
            // Page 1 replaces everything, so the header tracking is reset as well; otherwise the
            // first new day would be compared with a day from the old list.
            if(pageIndex == 1){
                lastSceneLogBean = null;
                recordsBeans.clear();
            }
            for (int i = 0; i < records.size(); i++) {
                SceneLogResultBean.RecordsBean recordsBean = records.get(i);
                // Example: page 1 ends with day D2, so lastSceneLogBean holds D2. If page 2 starts
                // with D2 and then D3, no header is added before the D2 scenes, which join the
                // existing D2 section, and a D3 header follows.
                if(lastSceneLogBean == null || !lastSceneLogBean.getDate().equals(recordsBean.getDate())){
                    SceneLogBean sceneLogBean = new SceneLogBean();
                    sceneLogBean.setDataType(1);
                    sceneLogBean.setDate(recordsBean.getDate());
                    recordsBeans.add(sceneLogBean);
                }
                List<SceneLogBean> scenes = recordsBean.getScenes();
                // Each scene's command list is replaced by a new ArrayList with the same elements
                // before the scenes join the shared list.
                for(SceneLogBean sceneLog : scenes){
                    if(sceneLog.getCommands() != null)
                        sceneLog.setCommands(new ArrayList<>(sceneLog.getCommands()));
                }
                recordsBeans.addAll(scenes);
            }
            lastSceneLogBean = new SceneLogBean();
            lastSceneLogBean.setDataType(1);
            lastSceneLogBean.setDate(records.get(records.size() - 1).getDate());
        } else {
            // An empty result on page 1 empties the list. On a later page, such as a load more
            // past the end, the rows already shown stay.
            if(pageIndex == 1)
                recordsBeans.clear();
            ivSceneLog.setVisibility(recordsBeans.isEmpty() ? View.GONE : View.VISIBLE);
            if(recordsBeans.isEmpty()){
                rl_empty_view.setVisibility(View.VISIBLE);
            }else{
                rl_empty_view.setVisibility(View.GONE);
            }
        }
        sceneLogListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSceneLogFailed() {
        // On failure the list is left as it is and not re-rendered; only the empty view is matched
        // to whether rows already exist.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        ToastUtils.show(getString(R.string.scene_get_log_fail));
        if(recordsBeans.isEmpty()){
            rl_empty_view.setVisibility(View.VISIBLE);
        }else{
            rl_empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearLogSuccess() {
        ToastUtils.show(getString(R.string.scene_clear_log_success));
        // After a confirmed server clear, the list, the delete icon and the empty view are reset
        // locally without fetching again.
        recordsBeans.clear();
        rl_empty_view.setVisibility(View.VISIBLE);
        ivSceneLog.setVisibility(View.GONE);
        sceneLogListAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearLogFailed(String errStr) {
        ToastUtils.show(errStr);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }
}
