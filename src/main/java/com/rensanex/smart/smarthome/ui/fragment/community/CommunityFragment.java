/*
 * Shows the community page of the current home, choosing between a bound-community view with
 * feature tiles and an empty view that prompts binding or reports a pending check. Every load,
 * whether from onResume or pull-to-refresh, first asks the presenter for the user's home role.
 * Only a successful role answer stores that role and then requests the community page, whose
 * callbacks fill the screen. The stored role is read again when the empty view is drawn, so that
 * view depends on the role request having succeeded first. Event 52 brackets each load, and the
 * refresh spinner is stopped by the page callbacks or by a role failure.
 */
package com.rensanex.smart.smarthome.ui.fragment.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.HomeCommunityAdapter;
import com.rensanex.smart.smarthome.bean.CommunityHomePageBean;
import com.rensanex.smart.smarthome.bean.HomeCommunityBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.bean.SupportedFeatureBean;
import com.rensanex.smart.smarthome.decoration.GridSpacingItemDecoration;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;
import com.rensanex.smart.smarthome.ui.activity.house.bindhouse.HostInfoActivity;
import com.rensanex.smart.smarthome.ui.activity.scan.ScanActivity;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends MVPBaseFragment<CommunityContract.View, CommunityPresenter> implements CommunityContract.View {
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.iv_owner)
    ImageView ivOwner;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_bind)
    Button btnBind;
    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;
    @BindView(R.id.empty_view)
    Group emptyGroup;
    @BindView(R.id.data_view)
    Group dataGroup;

    /**
     * Backing list handed to the adapter; it is cleared and refilled on each bound page load, so
     * tiles do not pile up across refreshes.
     */
    private List<HomeCommunityBean> homeCommunityBeanList = new ArrayList<>();
    private HomeCommunityAdapter adapter;
    private String[] functionNames = new String[]{"ANNOUNCEMENT", "ELEVATOR", "REPAIR", "SUGGESTION", "VISITOR",};
    /**
     * Set only by getHomeRoleSuccess and read by showHouseData for roleId; it keeps the value from
     * the last successful role request.
     */
    private HomeRoleInfoBean homeRoleInfoBean;


    @Override
    protected void initView(View view) {
        super.initView(view);
        initXrefreshView();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Pull-to-refresh is the only gesture enabled, and it restarts the same role-then-page chain
     * as onResume; the spinner is stopped in the page callbacks or in getHomeRoleFail.
     */
    private void initXrefreshView() {
        xSmartRefreshView.setEnableRefresh(true);
        xSmartRefreshView.setEnableLoadMore(false);
        xSmartRefreshView.setOnRefreshListener(refreshLayout -> {
            if (mPresenter != null && getActivity() != null) {
                mPresenter.getHomeRole((MVPBaseActivity) getActivity());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Event 52 is posted true here and false in both page callbacks, in getHomeRoleFail and in onDestroy.
            EventManage.postEvent(52, true);
            if (mPresenter != null) {
                // Runs on every resume, so the page reloads each time the fragment returns to the
                // foreground.
                mPresenter.getHomeRole((MVPBaseActivity) getActivity());
            }

        }
    }

    private void initRecyclerView() {
        adapter = new HomeCommunityAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {

            }
        });
        rv.setLayoutManager(new GridLayoutManager(mContext, 2));

        rv.addItemDecoration(new GridSpacingItemDecoration());
        rv.setAdapter(adapter);
    }

    private void showEmptyView() {
        emptyGroup.setVisibility(android.view.View.VISIBLE);
        dataGroup.setVisibility(android.view.View.GONE);
    }

    private void showDataView() {
        emptyGroup.setVisibility(android.view.View.GONE);
        dataGroup.setVisibility(android.view.View.VISIBLE);
    }

    /**
     * Draws the empty view for a home without a usable community. A true showChecking means the
     * binding is awaiting audit; it tags the button "checking" so that onViewClicked opens
     * HostInfoActivity instead of the scanner. This method needs homeRoleInfoBean and the stored
     * "loginbean" to be non-null.
     */
    private void showHouseData(boolean showChecking) {
        showEmptyView();
        ivOwner.setVisibility(android.view.View.GONE);
        tvOwnerName.setVisibility(android.view.View.GONE);
        if (showChecking) {
            tvTips.setText(R.string.community_checking_tips);
            btnBind.setTag("checking");
        } else {
            // Owners (roleId 1) get their own prompt, because only they see the bind button below.
            if (homeRoleInfoBean.getRoleId() == 1) {
                tvTips.setText(R.string.host_bind_community_tips);
                btnBind.setTag(null);
            } else {
                tvTips.setText(R.string.bind_community_tips);
                btnBind.setTag(null);
            }

        }


        String nowHomeName = Hawk.get("now_home_name");

        int roleType = homeRoleInfoBean.getRoleId();
        LoginBean loginBean = Hawk.get("loginbean");
        // The display name falls back from nickname to phone number to email. For example, an
        // empty nickname with a phone set shows the phone, and with both empty it shows the email.
        String userName = TextUtils.isEmpty(loginBean.getUserModel().getNickname()) ? (TextUtils.isEmpty(loginBean.getUserModel().getPhoneNumber()) ? loginBean.getUserModel().getEmail() : loginBean.getUserModel().getPhoneNumber()) : loginBean.getUserModel().getNickname();
        String roleName = "";
        // Role ids 1, 2 and 3 map to owner, admin and member; any other id, including 0, is shown
        // as a temporary member.
        switch (roleType) {
            case 1:
                roleName = getString(R.string.member_role_owner);
                break;
            case 2:
                roleName = getString(R.string.member_role_admin);
                break;
            case 3:
                roleName = getString(R.string.member_role_member);
                break;
            default:
                roleName = getString(R.string.temporary_members);
                break;

        }
        // INVISIBLE rather than GONE keeps the button's space in the layout for non-owners.
        if (roleType == 1) {
            btnBind.setVisibility(android.view.View.VISIBLE);
        } else {
            btnBind.setVisibility(android.view.View.INVISIBLE);
        }
        if (showChecking) {
            btnBind.setText(R.string.inspect);
        } else {
            btnBind.setText(R.string.bind);
        }
        tvCommunityName.setText(nowHomeName);
        // The text reads role-name; for example, an owner with a nickname set gets the owner role
        // string, a dash, then the nickname.
        tvOwnerName.setText(String.format("%s-%s", roleName + "", userName));

    }

    @OnClick({2131298104, R.id.btn_bind})
    public void onViewClicked(android.view.View view) {
        // Only the bind button is handled here. The tag set in showHouseData chooses between
        // HostInfoActivity and the QR scanner, which is opened with QRCODE_TYPE 0.
        if (view.getId() == R.id.btn_bind) {
            if (btnBind.getTag() != null && btnBind.getTag().equals("checking")) {
                startActivity(new Intent(mContext, HostInfoActivity.class));
            } else {
                startActivity(new Intent(mContext, ScanActivity.class).putExtra("QRCODE_TYPE", 0));
            }


        }
    }

    @Override
    public void getCommunityHomePageInfoSuccess(CommunityHomePageBean bean) {
        xSmartRefreshView.finishRefresh();
        EventManage.postEvent(52, false);
        // A null bean counts as unbound and shows the plain bind prompt, auditStatus 0 shows the
        // checking prompt, and any other status is treated as a bound community that fills the
        // data view.
        if (bean == null || bean.getAuditStatus() == 0) {
            showHouseData(bean != null && bean.getAuditStatus() == 0);
        } else {
            // The community id is stored in Hawk under COMMUNITYID.
            Hawk.put("COMMUNITYID", bean.getCommunityId());
            showDataView();
            ivOwner.setVisibility(android.view.View.VISIBLE);
            tvOwnerName.setVisibility(android.view.View.VISIBLE);
            tvCommunityName.setText(bean.getCommunityName());
            // Without an owner user the owner line shows the no-host text; otherwise it shows the
            // host label, a dash, then the owner's name.
            if (!bean.isHasOwnerUser()) {
                tvOwnerName.setText(R.string.no_host);
            } else {
                tvOwnerName.setText(String.format("%s-%s", getString(R.string.user_host), bean.getOwnerUserName()));
            }

            if (bean.getTopAnnouncement() == null) {
                tvNotice.setText(R.string.no_announcement);
            } else {
                tvNotice.setText(bean.getTopAnnouncement().getTitle());
            }
            homeCommunityBeanList.clear();
            // A null feature list leaves the grid empty instead of failing.
            if (bean.getSupportedFeatures() != null) {
                for (SupportedFeatureBean featureBean : bean.getSupportedFeatures()) {
                    HomeCommunityBean homeCommunityBean = getHomeCommunityBean(bean, featureBean);
                    homeCommunityBeanList.add(homeCommunityBean);
                }
            }

            adapter.setNewData(homeCommunityBeanList);
        }
    }

    /**
     * Copies feature, icon and name into a tile. Only the ANNOUNCEMENT feature carries an unread
     * count, taken from the page's unread announcement number.
     */
    private static HomeCommunityBean getHomeCommunityBean(CommunityHomePageBean bean, SupportedFeatureBean featureBean) {
        HomeCommunityBean homeCommunityBean = new HomeCommunityBean();
        homeCommunityBean.setFeature(featureBean.getFeature());
        homeCommunityBean.setIcon(featureBean.getIcon());
        homeCommunityBean.setName(featureBean.getName());
        if (featureBean.getFeature().equals("ANNOUNCEMENT")) {
            homeCommunityBean.setUnreadCount(bean.getUnreadAnnouncementNum());

        }
        return homeCommunityBean;
    }

    @Override
    public void getCommunityHomePageInfoFail(String error) {
        xSmartRefreshView.finishRefresh();
        EventManage.postEvent(52, false);
        // A failed page load falls back to the plain bind prompt, using the role stored by the
        // preceding role request.
        showHouseData(false);
    }

    @Override
    public void getHomeRoleSuccess(HomeRoleInfoBean bean) {
        // Only a non-null role is stored, and only then is the page request issued, so the page
        // callbacks run after a role has been set.
        if (bean != null) {
            homeRoleInfoBean = bean;
            if (mPresenter != null) {
                mPresenter.getCommunityHomePageInfo((MVPBaseActivity) getActivity());
            }
        }


    }

    @Override
    public void getHomeRoleFail(String error) {
        // Without a role the page is never requested, so the spinner and event 52 are ended here
        // and the error message is shown as a toast.
        xSmartRefreshView.finishRefresh();
        EventManage.postEvent(52, false);
        ToastUtils.show(error);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    public void goTop() {
    }

    @Override
    public void onDestroy() {
        // The false event is posted only while the activity is still running, not when the whole
        // activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            EventManage.postEvent(52, false);
        }
        super.onDestroy();


    }
}
