/*
 * Lists the third-party clouds the user has authorized and opens the per-client home list for a
 * tapped entry. The first load runs in initData and later ones on pull-to-refresh; both show the
 * waiting dialog before asking the presenter. The presenter's callbacks stop the refresh
 * animation, close the dialog and then either replace dataList or toast the error. The home-list
 * and revoke callbacks of the shared contract have empty bodies here.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.authorize;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.AuthorizeListAdapter;
import com.rensanex.smart.smarthome.bean.AuthorizeBean;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.createhome.CreateHomeActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户已确认授权的第三方云平台列表
 */
public class AuthorizeListActivity extends MVPBaseActivity<AuthorizeContract.View, AuthorizePresenter> implements AuthorizeContract.View {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;

    /**
     * Shared with the adapter by reference; its contents are replaced, but the list itself is
     * never reassigned.
     */
    private List<AuthorizeBean> dataList = new ArrayList<>();

    private AuthorizeListAdapter adapter;


    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.third_authorize));

        initXrefreshView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AuthorizeListAdapter(dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(AuthorizeListActivity.this, AuthorizeHomeListActivity.class);
            // The tapped bean travels under the "authorize" key, the key AuthorizeHomeListActivity
            // reads back with getParcelableExtra.
            intent.putExtra("authorize", dataList.get(position));
            startActivity(intent);
        });
        adapter.setEmptyView(getEmptyView());
    }

    @Override
    protected void initData() {
        super.initData();
        // When mPresenter is null, nothing is requested and no dialog is shown, so the list stays
        // empty.
        if (mPresenter != null) {
            showWaitingDialog(AuthorizeListActivity.this);
            mPresenter.getAuthorizeList(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authorize_list;
    }


    @Override
    protected int getStatusBarColor() {
        return R.color.color_common_bg;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            //返回
            finish();
        }
    }


    /**
     * 下拉刷新设置
     */
    private void initXrefreshView() {
        xSmartRefreshView.setEnableRefresh(true);
        xSmartRefreshView.setEnableLoadMore(false);
        // Each pull fetches the whole list again and also shows the waiting dialog on top of the
        // refresh header.
        xSmartRefreshView.setOnRefreshListener(refreshlayout -> {
            if (mPresenter != null) {
                showWaitingDialog(AuthorizeListActivity.this);
                mPresenter.getAuthorizeList(this);
            }
        });

    }

    private View getEmptyView() {
        View view = View.inflate(this, R.layout.layout_list_empty, null);
        view.setBackgroundColor(getColor(R.color.color_translate));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTip = view.findViewById(R.id.tv_tip);
        tvTip.setText(getString(R.string.tips_no_authorize));
        Button btnAdd = view.findViewById(R.id.btn_add_advice);
        btnAdd.setVisibility(View.GONE);
        btnAdd.setOnClickListener(v -> jumpActivity(CreateHomeActivity.class));
        return view;
    }

    @Override
    public void getAuthorizeListSuccess(List<AuthorizeBean> authorizeBeans) {
        xSmartRefreshView.finishRefresh();
        dismissWaittingDialog();
        // Clearing first makes a refresh replace the entries rather than add to them. A null list
        // leaves the screen empty.
        dataList.clear();
        if (authorizeBeans != null)
            dataList.addAll(authorizeBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getAuthorizeListFail(String errorMsg) {
        // On failure the old entries stay on screen; only the refresh animation and the dialog are
        // cleared.
        xSmartRefreshView.finishRefresh();
        dismissWaittingDialog();
        ToastUtils.show(errorMsg);
    }

    /**
     * Never triggered by this screen, which only calls getAuthorizeList.
     */
    @Override
    public void getAuthorizeHomeListSuccess(List<HomeInfoBean> homeInfoBeans) {

    }

    @Override
    public void getAuthorizeHomeListFail(String errorMsg) {

    }

    @Override
    public void cancelAuthorizeResult(boolean result) {

    }
}
