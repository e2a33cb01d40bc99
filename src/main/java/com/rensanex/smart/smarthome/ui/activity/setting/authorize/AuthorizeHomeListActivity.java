/*
 * Shows the homes under one third-party client and lets the user authorize or revoke each one. The
 * AuthorizeBean taken from the intent is kept in authorizeBean and reused for every request, and
 * initData closes the screen when it is absent. The list is loaded in initData, onResume and on
 * pull-to-refresh; each shows the waiting dialog and asks the presenter, whose callbacks stop the
 * refresh, close the dialog and refill dataList. Tapping a home opens a web view with the
 * authorization URL. Tapping the authorized label asks for confirmation, revokes, then reloads.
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
import com.rensanex.smart.smarthome.adapter.AuthorizeHomeListAdapter;
import com.rensanex.smart.smarthome.bean.AuthorizeBean;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.createhome.CreateHomeActivity;
import com.rensanex.smart.smarthome.ui.activity.web.WebViewActivity;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方云平台下的家庭授权列表
 */
public class AuthorizeHomeListActivity extends MVPBaseActivity<AuthorizeContract.View, AuthorizePresenter> implements AuthorizeContract.View {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;

    /**
     * Handed to the adapter by reference, so it is cleared and refilled in place and then
     * announced with notifyDataSetChanged.
     */
    private List<HomeInfoBean> dataList = new ArrayList<>();

    private AuthorizeHomeListAdapter adapter;
    /**
     * Set from the intent in initData. The click handlers and reloads read it, and the item click
     * also writes the chosen home id into it.
     */
    private AuthorizeBean authorizeBean;


    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.third_authorize_select_home));

        initXrefreshView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AuthorizeHomeListAdapter(dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            String authorizationUrl = authorizeBean.getAuthorizationUrl();
            Intent intent = new Intent(AuthorizeHomeListActivity.this, WebViewActivity.class);
            // The shared bean is changed in place, so its homeId holds the last tapped home, and
            // this same instance is put into the intent.
            authorizeBean.setHomeId(dataList.get(position).getHomeId());
            intent.putExtra("authorize", authorizeBean);
            // For one fixed client id, a state parameter is appended that packs the home id,
            // client id, appId 6 and a cloud tag. For example, home 12 and client abc give
            // "...&state=businessId=12,clientId=abc,appId=6,thirdCloud=...". Every other client
            // gets the URL unchanged.
            if (authorizeBean.getClientId().equals("YOUR_YINGSHI_CLIENT_ID")) {
                String clientId = authorizeBean.getClientId();
                intent.putExtra("general_url", authorizationUrl + "&state="
                        + "businessId=" + authorizeBean.getHomeId()
                        + ",clientId=" + clientId
                        + ",appId=6"
                        + ",thirdCloud=" + "YINGSHI");
            } else {
                intent.putExtra("general_url", authorizationUrl);
            }
            startActivity(intent);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Only this child view is handled, and only for homes whose isAuth is true. For
                // other homes the tap does nothing.
                case R.id.tv_state_authorized:
                    // 已授权  点击 取消授权
                    if (dataList.get(position).isAuth()) {
                        TipDialog tipDialog = new TipDialog(AuthorizeHomeListActivity.this, () -> {
                            showWaitingDialog(AuthorizeHomeListActivity.this);
                            // The waiting dialog stays open through the revoke and the reload that
                            // follows it. cancelAuthorizeResult either chains that reload or
                            // closes the dialog.
                            mPresenter.cancelAuthorize(AuthorizeHomeListActivity.this,authorizeBean.getClientId(), dataList.get(position).getHomeId());
                        });
                        // The #clientName# token in the string resource is replaced with the
                        // client's display name.
                        String text = getString(R.string.tips_cancel_authorize).replace("#clientName#", authorizeBean.getClientName());
                        tipDialog.setText(text);
                        tipDialog.setTitleText(getString(R.string.cancel_authorize));
                        tipDialog.show();
                    }
                    break;
            }
        });
        adapter.setEmptyView(getEmptyView());
    }

    @Override
    protected void initData() {
        super.initData();
        AuthorizeBean authorize = getIntent().getParcelableExtra("authorize");
        // Without the bean there is no client id to query, so the screen closes before any request
        // is made.
        if (authorize == null) {
            finish();
            return;
        } else {
            authorizeBean = authorize;
        }
        if (mPresenter != null) {
            showWaitingDialog(AuthorizeHomeListActivity.this);
            mPresenter.getAuthorizeHomeList(this, authorizeBean.getClientId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the activity resumes, so changes made in the web view show up on
        // return.
        if (mPresenter != null) {
            showWaitingDialog(AuthorizeHomeListActivity.this);
            mPresenter.getAuthorizeHomeList(this, authorizeBean.getClientId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authorize_home_list;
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
        // Load-more is off because the request has no paging fields and returns the whole list at
        // once.
        xSmartRefreshView.setEnableLoadMore(false);
        xSmartRefreshView.setOnRefreshListener(refreshlayout -> {
            if (mPresenter != null) {
                showWaitingDialog(AuthorizeHomeListActivity.this);
                mPresenter.getAuthorizeHomeList(this, authorizeBean.getClientId());
            }
        });

    }

    private View getEmptyView() {
        View view = View.inflate(this, R.layout.layout_list_empty, null);
        view.setBackgroundColor(getColor(R.color.color_translate));
        // Match-parent params let the empty view fill the list area.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTip = view.findViewById(R.id.tv_tip);
        tvTip.setText(getString(R.string.tips_no_home));
        Button btnAdd = view.findViewById(R.id.btn_add_advice);
        btnAdd.setVisibility(View.GONE);
        btnAdd.setOnClickListener(v -> jumpActivity(CreateHomeActivity.class));
        return view;
    }

    /**
     * The first screen's list callbacks have no use here and are left empty.
     */
    @Override
    public void getAuthorizeListSuccess(List<AuthorizeBean> authorizeBeans) {

    }

    @Override
    public void getAuthorizeListFail(String errorMsg) {

    }

    @Override
    public void getAuthorizeHomeListSuccess(List<HomeInfoBean> homeInfoBeans) {
        xSmartRefreshView.finishRefresh();
        dismissWaittingDialog();
        // A null result leaves dataList empty, so the empty view set in initView can appear.
        dataList.clear();
        if (homeInfoBeans != null)
            dataList.addAll(homeInfoBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getAuthorizeHomeListFail(String errorMsg) {
        xSmartRefreshView.finishRefresh();
        dismissWaittingDialog();
        ToastUtils.show(errorMsg);
    }

    @Override
    public void cancelAuthorizeResult(boolean result) {
        // On success the dialog opened before revoking stays up and is closed by the reload's
        // callbacks. On failure it is closed here with an error toast.
        if (result) {
            mPresenter.getAuthorizeHomeList(AuthorizeHomeListActivity.this, authorizeBean.getClientId());
        } else {
            ToastUtils.show(R.string.error_tip_cancel_authorize);
            dismissWaittingDialog();
        }
    }
}
