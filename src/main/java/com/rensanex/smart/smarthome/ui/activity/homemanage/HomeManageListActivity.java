/*
 * Shows the user's homes in a pull-to-refresh list and lets the user open, create or join a home.
 * The presenter fetches the list in initData, in onResume and on each pull. Results come back
 * through the Contract.View callbacks, which refill the one dataList instance the adapter also
 * holds. An empty result makes the presenter create a default home, and success there sends the
 * app back to MainActivity. The chosen home reaches the detail screen through HomeIdManager, not
 * through the Intent, so the id is set before each detail launch and cleared in onResume.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.HomeManageListAdapter;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.createhome.CreateHomeActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.homedetail.HomeDetailActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.joinhome.JoinHomeInputActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.view.dialog.HomeNumberLimitDialog;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description  home manage list UI
 */
public class HomeManageListActivity extends MVPBaseActivity<HomeManageListContract.View, HomeManageListPresenter> implements HomeManageListContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;
    /**
     * The adapter gets this same instance, and the code refills it in place and never replaces it,
     * so the adapter and the click and limit checks always read the same contents.
     */
    private List<HomeInfoBean> dataList = new ArrayList<>();
    private HomeManageListAdapter adapter;

    //************************************************* init **********************************
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_list;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.user_home_manage));
        initXrefreshView();
        // 设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // 设置Adapter
        adapter = new HomeManageListAdapter(dataList);
        recyclerView.setAdapter(adapter);
        // The size check skips any position outside the current list. The home id is stored as a
        // string, so id 1024 becomes "1024", and HomeDetailActivity starts with no extras, reading
        // the id from HomeIdManager instead.
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            if (dataList != null && dataList.size() > i) {
                HomeIdManager.getInstance().setHomeManagerId("" + dataList.get(i).getHomeId());
                startActivity(new Intent(HomeManageListActivity.this, HomeDetailActivity.class));
            }
        });
        adapter.setEmptyView(getEmptyView());
    }

    @Override
    protected void initData() {
        super.initData();
        // The waiting dialog is shown only when a request is really sent, and both list callbacks
        // dismiss it.
        if (mPresenter != null) {
            showWaitingDialog(this);
            mPresenter.getHomeList(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Clears the id that the item click set, so it no longer applies once this list is
            // back in front. The reload here shows no waiting dialog.
            HomeIdManager.getInstance().setHomeManagerId(null);
            mPresenter.getHomeList(this);
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_create, R.id.tv_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_create:
            case R.id.tv_join:
                if (view.getId() == R.id.bt_create) {
                    // With 20 or more homes the dialog appears and nothing opens, while 19 homes
                    // passes through. The dialog's onSure is empty, so the dialog only informs the
                    // user.
                    if (dataList.size() >= 20) {
                        HomeNumberLimitDialog dialog = new HomeNumberLimitDialog(this, new HomeNumberLimitDialog.DialogButtonListener() {
                            @Override
                            public void onSure() {

                            }
                        });
                        dialog.setTitleText(getString(R.string.text_home_manage_create));
                        dialog.setSureText(getString(R.string.i_know));
                        dialog.setText(getString(R.string.home_number_limit));
                        dialog.show();
                        return;
                    }
                    jumpActivity(CreateHomeActivity.class);
                } else {
                    // Joining uses the same 20-home limit and differs only in the dialog title.
                    if (dataList.size() >= 20) {
                        HomeNumberLimitDialog dialog = new HomeNumberLimitDialog(this, new HomeNumberLimitDialog.DialogButtonListener() {
                            @Override
                            public void onSure() {

                            }
                        });
                        dialog.setTitleText(getString(R.string.title_home_manage_join));
                        dialog.setSureText(getString(R.string.i_know));
                        dialog.setText(getString(R.string.home_number_limit));
                        dialog.show();
                        return;
                    }
                    jumpActivity(JoinHomeInputActivity.class);
                }
                break;
        }
    }

    /**
     * 初始化熟下拉刷新控件
     */
    private void initXrefreshView() {
        // Only pull-to-refresh is used, since getHomeList takes no paging values and returns the
        // whole list in one request.
        xSmartRefreshView.setEnableRefresh(true);//启用下拉刷新
        xSmartRefreshView.setEnableLoadMore(false);//禁用上拉加载更多
        xSmartRefreshView.setOnRefreshListener(refreshLayout -> {
            if (mPresenter != null) {
                showWaitingDialog(this);
                mPresenter.getHomeList(this);
            }
        });
    }

    private View getEmptyView() {
        // The view is inflated without a parent, so its layout params are set by hand to fill the
        // available area.
        View view = getLayoutInflater().inflate(R.layout.layout_list_empty, null);
        view.setBackgroundColor(getColor(R.color.F2F2F6));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        TextView textView = (TextView) view.findViewById(R.id.tv_tip);
        textView.setText(getString(R.string.tips_no_home));
        Button button = (Button) view.findViewById(R.id.btn_add_advice);
        button.setText(getString(R.string.home_manage_create));
        // This button opens the create screen without the home-count check that bt_create applies.
        button.setOnClickListener(v -> {
            jumpActivity(CreateHomeActivity.class);
        });
        return view;
    }

    //********************************* HomeManageListContract.View *******************************


    @Override
    public void getHomeListSuccess(List<HomeInfoBean> homeListBeans) {
        // Ends the refresh animation and the waiting dialog first, because this callback serves
        // the initial load, the resume load and the pull load.
        xSmartRefreshView.finishRefresh();
        dismissWaittingDialog();
        // Clearing and then adding keeps the adapter's list instance; setNewData then redraws the
        // rows.
        dataList.clear();
        dataList.addAll(homeListBeans);
        adapter.setNewData(dataList);
        // An empty result asks for a default home. The presenter ignores the call while an earlier
        // creation is still pending.
        if (homeListBeans.size() == 0) {
            // call create home API
            if (mPresenter != null) {
                mPresenter.createDefaultHome(this);
            }
        }

    }

    @Override
    public void getHomeListFail(String errorMsg) {
        // On failure the old list stays on screen and only the error text is shown.
        xSmartRefreshView.finishRefresh();
        dismissWaittingDialog();
        ToastUtils.show(errorMsg);
    }

    @Override
    public void createDefaultHomeSuccess(HomeInfoBean homeInfoBean) {
        // Hands the activity stack to AppManager's finishAllToMain, starts MainActivity, then
        // posts event code 15 through EventManage.
        AppManager.getAppManager().finishAllToMain();
        jumpActivity(MainActivity.class);
        EventManage.postEvent(15);
    }

    @Override
    public void createDefaultHomeFail(String errorMsg) {
        // Only shows the error. The next empty list load calls createDefaultHome again, because
        // the presenter re-enables its flag on failure.
        ToastUtils.show(errorMsg);
    }
}
