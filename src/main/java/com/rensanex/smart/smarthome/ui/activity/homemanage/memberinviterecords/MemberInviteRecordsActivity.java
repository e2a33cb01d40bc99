/*
 * Shows the invitation records of one home in a pull-to-refresh list. The home id comes from the
 * "HomeId" intent extra. initData and each pull-down ask the presenter for the records, and the
 * presenter answers through getInviteRecordsSuccess or getInviteRecordsFail; both close the
 * waiting dialog and end the refresh animation. The adapter is built once around dataList, so
 * results are copied into that list rather than replacing it.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberinviterecords;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.MemberInviteRecordsAdapter;
import com.rensanex.smart.smarthome.bean.InviteRecordsBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员列表 - 邀请记录
 */
public class MemberInviteRecordsActivity extends MVPBaseActivity<MemberInviteRecordsContract.View, MemberInviteRecordsPresenter>
        implements MemberInviteRecordsContract.View {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list handed to the adapter at construction; it is cleared and refilled in place on
     * each successful load.
     */
    private List<InviteRecordsBean> dataList = new ArrayList<>();
    private MemberInviteRecordsAdapter adapter;

    /**
     * Stays null when the activity was started without a "HomeId" extra. In that case no request
     * is ever sent, and a pull-down only stops the refresh.
     */
    private String homeId = null;

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.title_member_invite));
        // Clears the right-hand text so only the drawable added below shows at the end of the
        // title bar.
        tv_right.setText("");
        Drawable drawable = getDrawable(R.mipmap.icon_more_normal);
        tv_right.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        initXrefreshView();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemberInviteRecordsAdapter(dataList);
        recyclerView.setAdapter(adapter);
        // Sets the placeholder from getEmptyView for when the list holds no records.
        adapter.setEmptyView(getEmptyView());
    }

    @Override
    protected void initData() {
        super.initData();
        homeId = getIntent().getStringExtra("HomeId");
        // With no home id or no presenter, nothing is loaded and no waiting dialog is opened.
        if (homeId != null && mPresenter != null) {
            showWaitingDialog(this);
            mPresenter.getInviteRecords(this,homeId);
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    private void initXrefreshView(){
        xSmartRefreshView.setEnableRefresh(true);
        // Only pull-down refresh is turned on, because getInviteRecords takes no page argument to
        // load further items with.
        xSmartRefreshView.setEnableLoadMore(false);
        xSmartRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (homeId != null && mPresenter != null) {
                    showWaitingDialog(MemberInviteRecordsActivity.this);
                    mPresenter.getInviteRecords(MemberInviteRecordsActivity.this,homeId);
                } else {
                    refreshlayout.finishRefresh();
                }
            }
        });
    }

    private View getEmptyView() {
        // Inflated with a null parent, so layout params are set explicitly below to make the
        // placeholder fill the list area.
        View view = getLayoutInflater().inflate(R.layout.layout_list_empty, null);
        view.setBackgroundColor(getColor(R.color.F2F2F6));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTip = view.findViewById(R.id.tv_tip);
        tvTip.setText(getString(R.string.tips_no_invite_record));
        Button btAddAdvice = view.findViewById(R.id.btn_add_advice);
        // The shared empty layout carries an add button that this screen hides.
        btAddAdvice.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void getInviteRecordsSuccess(List<InviteRecordsBean> inviteRecordsBeans) {
        dismissWaittingDialog();
        xSmartRefreshView.finishRefresh();
        // The dialog and refresh indicator are closed before this check, so the UI does not hang
        // on a null result. A null result leaves the previous rows on screen.
        if (inviteRecordsBeans == null) return;
        dataList.clear();
        dataList.addAll(inviteRecordsBeans);
        // Passes the same dataList instance back so the adapter redraws with its new contents.
        adapter.setNewData(dataList);
    }

    @Override
    public void getInviteRecordsFail(String errorStr) {
        dismissWaittingDialog();
        xSmartRefreshView.finishRefresh();
        ToastUtils.show(errorStr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_invite_records;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }
}
