/*
 * Manages the members of the current home. It lists them, lets the user switch homes through a
 * dialog, invite new members and answer pending join requests. Each load fires three separate
 * presenter calls: role, home list and member list. Their results return through the View
 * callbacks: the role result sets enableEdit and the invite button, the home list marks the
 * selected home and its name, and the member list refills dataList. homeId and homeName are the
 * shared state these requests read. They come first from the intent and later from the home picked
 * in the dialog.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberlist;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.MemberListAdapter;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.MemberInfoBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.HomeManageListActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.memberdetail.MemberDetailActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.memberinvite.MemberInviteActivity;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.view.dialog.HomeListDialog;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员列表
 */
public class MemberListActivity extends MVPBaseActivity<MemberListContract.View, MemberListPresenter>
        implements MemberListContract.View {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_home_name)
    TextView tv_home_name;
    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bt_home_invite)
    Button bt_home_invite;

    /**
     * Backing list given to the adapter. It is refilled in place, and item clicks read the clicked
     * member from it by position.
     */
    private List<MemberInfoBean> dataList = new ArrayList<>();
    private MemberListAdapter adapter;

    /**
     * Homes returned by getHomeList. Before being pushed into homeListDialog, each has isSelected
     * set to 1 for the current home and 0 for the rest.
     */
    private List<HomeInfoBean> familyList = new ArrayList<>();
    private HomeListDialog homeListDialog;
    /**
     * Request code that ties the result from MemberInviteActivity back to onActivityResult.
     */
    private static final int INVITE_CODE = 51;

    private String homeName;

    private String homeId = null;

    /**
     * True only after a role result with roleId 1 or 2. onResume resets it to false before the
     * role is queried again.
     */
    private boolean enableEdit;

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.home_member_manage));

        initXrefreshView();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemberListAdapter(dataList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores clicks whose position lies outside the current list.
            if (dataList != null && dataList.size() > position) {
                // Items with inviteStatus 0 open the accept/reject dialog. Any other status opens
                // MemberDetailActivity.
                if (dataList.get(position).getInviteStatus() == 0) {
                    // Answering a request needs editing rights; without them, only a toast is
                    // shown.
                    if (!enableEdit) {
                        ToastUtils.show(R.string.User_role_limit);
                        return;
                    }

                    // The sure button sends optType 1 and the cancel button sends optType 2 for
                    // the same userId. processMemberSuccess then reloads the member list.
                    TipDialog disconnectDialog = new TipDialog(this, () -> {
                        if (mPresenter != null) {
                            mPresenter.processMember(this, homeId, 1, dataList.get(position).getUserId());
                        }
                    });
                    disconnectDialog.setCancelClickListener(() -> {
                        if (mPresenter != null) {
                            mPresenter.processMember(this, homeId, 2, dataList.get(position).getUserId());
                        }
                    });
                    // Fills the "MemberName" and "HomeName" placeholders of the template, using
                    // the nickname or the account when the nickname is null. For example, a null
                    // nickname with account "user01" puts "user01" into the message.
                    disconnectDialog.setText(getString(R.string.tips_member_confirm)
                            .replace("MemberName", dataList.get(position).getNickName() == null ?
                                    dataList.get(position).getAccount() : dataList.get(position).getNickName())
                            .replace("HomeName", homeName));
                    disconnectDialog.setTitleText(getString(R.string.title_member_confirm));
                    disconnectDialog.setCancelText(getString(R.string.member_confirm_disagree));
                    disconnectDialog.setSureText(getString(R.string.member_confirm_agree));
                    disconnectDialog.show();
                } else {
                    // The detail screen gets the whole member as a JSON string under
                    // "Bean_Json_Data", along with the home name.
                    startActivity(new Intent(this, MemberDetailActivity.class)
                            .putExtra("Bean_Json_Data", new Gson().toJson(dataList.get(position)))
                            .putExtra("HomeName", homeName));
                }
            }
        });
        adapter.setEmptyView(getEmptyView());

        // 家庭列表
        homeListDialog = new HomeListDialog(this, new HomeListDialog.DialogButtonListener() {
            @Override
            public void familyManagement() {
                Intent intent = new Intent(MemberListActivity.this, HomeManageListActivity.class);
                startActivity(intent);
            }

            @Override
            public void clickItem(HomeInfoBean homeInfoBean) {
                if (mPresenter != null) {
                    // homeId and homeName are replaced before the requests below, which read
                    // homeId. The new id is also stored in HomeIdManager.
                    homeId = homeInfoBean.getHomeId() + "";
                    homeName = homeInfoBean.getHomeName();
                    tv_home_name.setText(homeName);
                    HomeIdManager.getInstance().setHomeManagerId(homeId);
                    showWaitingDialog(MemberListActivity.this);
                    // Hidden until getHomeRoleResult for the newly picked home decides whether it
                    // may show.
                    bt_home_invite.setVisibility(View.GONE);
                    mPresenter.getHomeRole(MemberListActivity.this);
                    mPresenter.getHomeMemberList(MemberListActivity.this, homeId);

                    // Marks only the picked home as selected, matched by home id, then pushes the
                    // updated list back into the dialog.
                    for (HomeInfoBean bean : familyList) {
                        if (bean.getHomeId() == homeInfoBean.getHomeId()) {
                            bean.setIsSelected(1);
                        } else {
                            bean.setIsSelected(0);
                        }
                    }
                    homeListDialog.setDate(familyList);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Read here, before onResume runs; onResume loads only when homeId is non-null.
        homeId = getIntent().getStringExtra("HomeId");
        homeName = getIntent().getStringExtra("HomeName");
        if(homeName != null){
            tv_home_name.setText(homeName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first display and on every return to this screen, re-fetching role, homes and
        // members whenever a home id is known.
        if (homeId != null && mPresenter != null) {
            // Removes edit rights and hides the invite button until the fresh role result arrives.
            enableEdit = false;
            bt_home_invite.setVisibility(View.GONE);
            showWaitingDialog(MemberListActivity.this);
            mPresenter.getHomeRole(MemberListActivity.this);   //先查询是否有权限
            mPresenter.getHomeList(MemberListActivity.this);
            mPresenter.getHomeMemberList(this, homeId);
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_home_invite, R.id.ll_home_name})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.bt_home_invite) {
            // Opened for a result so that a successful invite can trigger a member list reload in
            // onActivityResult.
            startActivityForResult(new Intent(this, MemberInviteActivity.class)
                    .putExtra("HomeId", homeId)
                    .putExtra("HomeName", homeName), INVITE_CODE);
        } else if (id == R.id.ll_home_name) {
            if (homeListDialog != null) {
                homeListDialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Any other result, or a missing data intent, leaves the screen
        // unchanged.
        if (requestCode == INVITE_CODE && -1 == resultCode) {
            if (data != null) {
                // The label takes the returned home name; the reload below still uses the stored
                // homeId.
                tv_home_name.setText(data.getStringExtra("HomeName"));
                if(homeName != null && homeId != null && mPresenter != null) {
                    showWaitingDialog(MemberListActivity.this);
                    mPresenter.getHomeMemberList(this, homeId);
                }
            }
        }
    }

    private void initXrefreshView() {
        xSmartRefreshView.setEnableRefresh(true);
        xSmartRefreshView.setEnableLoadMore(false);
        // Re-runs the same three requests as onResume whenever a presenter exists. The refresh
        // indicator is ended by the member-list callbacks.
        xSmartRefreshView.setOnRefreshListener(refreshlayout -> {
            if (mPresenter != null) {
                showWaitingDialog(MemberListActivity.this);
                mPresenter.getHomeRole(MemberListActivity.this);   //先查询是否有权限
                mPresenter.getHomeList(MemberListActivity.this);
                mPresenter.getHomeMemberList(MemberListActivity.this, homeId);
            }
        });
    }

    private View getEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.layout_list_empty, null);
        view.setBackgroundColor(getColor(R.color.F2F2F6));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTip = view.findViewById(R.id.tv_tip);
        tvTip.setText(getString(R.string.tips_no_member));
        Button btAddAdvice = view.findViewById(R.id.btn_add_advice);
        btAddAdvice.setVisibility(View.GONE);
        return view;
    }


    @Override
    public void getHomeRoleResult(HomeRoleInfoBean homeRoleInfoBean) {
        if (homeRoleInfoBean != null) {
            // roleId 1 or 2 grants editing and shows the invite button; any other value hides it.
            // A null result changes nothing.
            enableEdit = homeRoleInfoBean.getRoleId() == 1 || homeRoleInfoBean.getRoleId() == 2;
            bt_home_invite.setVisibility(enableEdit ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void getHomeRoleFail(String errorStr) {

    }

    @Override
    public void homeListResult(List<HomeInfoBean> homeListBean) {
        // Cleared first, so an empty or null result leaves the dialog with no homes.
        familyList.clear();
        if (homeListBean != null && homeListBean.size() > 0) {
            familyList.addAll(homeListBean);
            //设置当前家庭的选中状态
            for (HomeInfoBean bean : familyList) {
                // Each numeric id is turned into text before comparing with the String homeId, so
                // id 12 becomes "12" and matches an extra of "12". The match also sets homeName,
                // or "" when the name is null.
                if ((bean.getHomeId() + "").equals(homeId)) {
                    bean.setIsSelected(1);
                    homeName = bean.getHomeName() != null ? bean.getHomeName() : "";
                    tv_home_name.setText(homeName);
                } else {
                    bean.setIsSelected(0);
                }
            }
        }
        homeListDialog.setDate(familyList);
    }


    @Override
    public void getHomeMemberListSuccess(List<MemberInfoBean> homeInfoBeans) {
        // The dialog and refresh indicator close before the null check. A null list therefore
        // keeps the old rows without leaving the UI waiting.
        dismissWaittingDialog();
        xSmartRefreshView.finishRefresh();
        if (homeInfoBeans == null) return;
        dataList.clear();
        dataList.addAll(homeInfoBeans);
        adapter.setNewData(dataList);
    }

    @Override
    public void getHomeMemberListFail(String errorStr) {
        dismissWaittingDialog();
        xSmartRefreshView.finishRefresh();
        ToastUtils.show(errorStr);
    }

    @Override
    public void processMemberSuccess(String result) {
        // A handled request is followed by a reload of the member list, without the waiting
        // dialog.
        ToastUtils.show(getString(R.string.deal_success));
        if (mPresenter != null) {
            mPresenter.getHomeMemberList(this, homeId);
        }
    }

    @Override
    public void processMemberFail(String errorStr) {
        ToastUtils.show(errorStr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }
}
