/*
 * Shows the user's community binding and the member who owns it, and lets the user withdraw a
 * pending request or unbind an authenticated one. Each onResume asks the presenter for the binding
 * info. Its success callback stores the community id and the associated areas, fills the member
 * header, then requests the community's area types. Those types become a level-sorted list shown
 * by BindHouseAdapter and pre-filled from the associated areas. Picking an area in
 * ChooseAreaDialog records its id for that level in selectedAreaIdMap and clears every deeper
 * level.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.bindhome;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.BindHouseAdapter;
import com.rensanex.smart.smarthome.bean.AreaDetailsInfoBean;
import com.rensanex.smart.smarthome.bean.AreaInfoBean;
import com.rensanex.smart.smarthome.bean.AreaTypeBean;
import com.rensanex.smart.smarthome.bean.BindHouseAreaItemBean;
import com.rensanex.smart.smarthome.bean.CommunityInfoDetailsBean;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.bean.MemberDetailsBean;
import com.rensanex.smart.smarthome.bean.OwnerUserBean;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.memberdetail.communityinfo.MemberCommunityInfoActivity;
import com.rensanex.smart.smarthome.view.dialog.ChooseAreaDialog;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class RebindHouseActivity extends MVPBaseActivity<RebindHouseContract.View, RebindHousePresenter> implements RebindHouseContract.View {

    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.tv_home_member_name)
    TextView tvHomeMemberName;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.group_member)
    Group memberGroup;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;

    @BindView(R.id.tv_tittle)
    TextView tvTitle;

    private BindHouseAdapter adapter;
    //当前选择的areaId映射map，仅使用areaTypeLevel作为key
    private HashMap<Integer, String> selectedAreaIdMap =new HashMap<>();

    /**
     * Rows shown by the adapter, one per area type, sorted by ascending level; currentPosition
     * indexes into this list.
     */
    private List<BindHouseAreaItemBean> bindHouseAreaItemBeanList = new ArrayList<>();
    /**
     * Owner user's id from the last binding info response, passed on when opening the member
     * detail screen; it keeps its previous value when a response has no owner user.
     */
    private long userId;
    //当前主所在小区状态
    private int communityStatus;
    //当前修改的位置
    private int currentPosition;
    //当前主的来源
    private int hostSource;
    private String communityId;
    /**
     * Kept from getBindCommunityInfoSuccess until the area types arrive in getAreaInfoSuccess,
     * where these areas pre-fill the selections.
     */
    private List<AreaDetailsInfoBean> associatedAreas;

    @Override
    protected void initView() {
        super.initView();

        tvTitle.setText(getString(R.string.join_community));

        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the screen, for example after returning from the
        // member detail screen; both result callbacks dismiss this waiting dialog.
        if (mPresenter != null) {
            showWaitingDialog(this);
            mPresenter.getBindCommunityInfo(this);
        }
    }

    private void initRecyclerView() {
        // Starts with no rows; they are supplied later through setNewData once the area types
        // load.
        adapter =new BindHouseAdapter(null,false);
        rv.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
    }

    /**
     * 获取当前选择的区域ID
     *
     * @return 区域ID
     */
    private String getSelectAreaId() {
        // The key is the level of the row at currentPosition, not the position itself; with rows
        // at levels [1,2,3] and currentPosition 1 the key is 2, and null or "" both come back as
        // "".
        String s = selectedAreaIdMap.get(bindHouseAreaItemBeanList.get(currentPosition).getAreaTypeLevel());
        return TextUtils.isEmpty(s) ? "" : s;
    }

    @OnClick({R.id.iv_back, R.id.btn_commit, R.id.v_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // Status 0: confirming withdraws the pending request through cancelBindCommunity,
                // which is answered by cancelBindCommunitySuccess or cancelBindCommunityFail.
                if (communityStatus == 0) {//审核中
                    TipDialog dialog = new TipDialog(this, new TipDialog.DialogButtonListener() {
                        @Override
                        public void onSure() {
                            if (mPresenter != null) {
                                showWaitingDialog(RebindHouseActivity.this);
                                mPresenter.cancelBindCommunity(RebindHouseActivity.this);
                            }
                        }
                    });
                    dialog.setTitleText(getString(R.string.withdraw));
                    dialog.setText(getString(R.string.cancel_bind_community_tips));
                    dialog.show();
                } else if (communityStatus == 1) {
                    // Status 1: confirming unbinds through unBindCommunity; status 2 never gets
                    // here because setMemberInfo hides the button for it.
                    TipDialog dialog = new TipDialog(this, new TipDialog.DialogButtonListener() {
                        @Override
                        public void onSure() {
                            if (mPresenter != null) {
                                showWaitingDialog(RebindHouseActivity.this);
                                mPresenter.unBindCommunity(RebindHouseActivity.this);
                            }
                        }
                    });
                    dialog.setSureTextBackground(R.drawable.bg_btn_cancel_red);//设置按钮红色
                    dialog.setText(getString(R.string.community_unbind_tips));
                    dialog.setTitleText(getString(R.string.community_unbind_title));
                    dialog.show();
                }
                break;
            case R.id.v_member:
                //跳转到小区主详情
                MemberDetailsBean memberDetailsBean = new MemberDetailsBean();
                memberDetailsBean.setUserId(userId);
                memberDetailsBean.setSource(hostSource);
                // The bean is sent as a Gson JSON string under MEMBER_DETAILS_BEAN, together with
                // JUMP_SOURCE 0; userId and hostSource come from the last binding info response.
                startActivity(new Intent(this, MemberCommunityInfoActivity.class)
                        .putExtra("MEMBER_DETAILS_BEAN", new Gson().toJson(memberDetailsBean)).putExtra("JUMP_SOURCE", 0));
                break;
        }
    }

    @Override
    public void getAreaInfoSuccess(AreaInfoBean areaInfoBean) {
        dismissWaittingDialog();
        // Only a non-empty type list rebuilds the rows; otherwise the rows already shown stay as
        // they are.
        if (areaInfoBean != null && areaInfoBean.getAreaTypeNameList() != null && !areaInfoBean.getAreaTypeNameList().isEmpty()) {
            bindHouseAreaItemBeanList.clear();
            //将区域类型转换为绑定区域item
            for (AreaTypeBean item : areaInfoBean.getAreaTypeNameList()) {
                BindHouseAreaItemBean areaItemBean = new BindHouseAreaItemBean();
                areaItemBean.setAreaTypeName(item.getAreaTypeName());
                areaItemBean.setAreaTypeLevel(item.getAreaTypeLevel());

                bindHouseAreaItemBeanList.add(areaItemBean);
            }
            //根据areaLevel进行排序
            bindHouseAreaItemBeanList.sort(Comparator.comparingInt(AreaTypeBean::getAreaTypeLevel));
            //从已绑定区域中获取角标进行匹配回显
            if (associatedAreas != null) {
                // Each associated area stores its id under its level, even when no row has that
                // level, and copies its name into the first row with that level. For example, an
                // area at level 2 named B with rows [1,2,3] fills row index 1 with B.
                for (AreaDetailsInfoBean item : associatedAreas) {
                    selectedAreaIdMap.put(item.getLevel(), item.getAreaId());
                    for (BindHouseAreaItemBean bindHouseAreaItemBean: bindHouseAreaItemBeanList){
                        if (bindHouseAreaItemBean.getAreaTypeLevel() == item.getLevel()) {
                            //从已关联的区域中找到匹配的层级，并填充名字
                            bindHouseAreaItemBean.setSelectedName(item.getAreaName());
                            break;
                        }
                    }
                }
            }
            //更新列表
            adapter.setNewData(bindHouseAreaItemBeanList);
        }
    }

    @Override
    public void getAreaInfoFail(String msg) {
        dismissWaittingDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void getAreaDetailsInfoSuccess(List<AreaDetailsInfoBean> beanList) {
        if (beanList!= null && !beanList.isEmpty()) {
            // The dialog opens only when there are options; it receives the id stored for this
            // row's level and the row's type name.
            String selectedAreaId = getSelectAreaId();

            ChooseAreaDialog dialog = new ChooseAreaDialog(context,
                    selectedAreaId,
                    bindHouseAreaItemBeanList.get(currentPosition).getAreaTypeName(),
                    beanList,
                    new ChooseAreaDialog.ChooseAreaListener() {
                        @Override
                        public void onChooseArea(String areaId, String areaName) {
                            //选择成功，设置areaId和名称
                            selectedAreaIdMap.put(bindHouseAreaItemBeanList.get(currentPosition).getAreaTypeLevel(), areaId);
                            bindHouseAreaItemBeanList.get(currentPosition).setSelectedName(areaName);
                            //当前选择的数据名称有所改变，需要刷新当前数据
                            adapter.notifyItemChanged(currentPosition);
                            //刷新数据后，下一级数据要重选，清空当前选择的areaId
                            if (currentPosition<bindHouseAreaItemBeanList.size()-1){
                                //清空当前选中位置之后的所有选中项
                                for (int i = currentPosition+1; i < bindHouseAreaItemBeanList.size(); i++) {
                                    // Deeper levels depend on this choice, so every later row gets
                                    // "" in the map and an empty name. Choosing at position 0 of
                                    // rows [1,2,3] blanks levels 2 and 3; choosing at the last
                                    // position clears nothing.
                                    selectedAreaIdMap.put(bindHouseAreaItemBeanList.get(i).getAreaTypeLevel(), "");

                                    bindHouseAreaItemBeanList.get(i).setSelectedName("");
                                    //清除后刷新当前的每一项数据
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }

                    });
            dialog.show();
        }
    }

    @Override
    public void getAreaDetailsInfoFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void bindCommunitySuccess() {
        dismissWaittingDialog();
        //绑定小区成功
        TipDialog dialog = new TipDialog(this, new TipDialog.DialogButtonListener() {
            @Override
            public void onSure() {
                finish();
            }
        });
        // With the cancel button hidden, confirming is the only choice and it closes the screen.
        dialog.hideCancel();
        dialog.setText(getString(R.string.commit_success));
        dialog.setTitleText(getString(R.string.commit_success));
        dialog.show();
    }

    @Override
    public void bindCommunityFail(String msg) {
        dismissWaittingDialog();
        TipDialog dialog = new TipDialog(this, null);
        //将结果从bindHouseAreaItemBeanList中的选择结果拼接起来
        StringBuilder stringBuilder = new StringBuilder();
        // The failure text joins the chosen names top level first with no separator, so names A, B
        // and C give "ABC"; the msg argument is not shown.
        for (BindHouseAreaItemBean bindHouseAreaItemBean : bindHouseAreaItemBeanList) {
            stringBuilder.append(bindHouseAreaItemBean.getSelectedName());
        }
        dialog.setText(getString(R.string.bind_what_home_fail, stringBuilder.toString()));
        dialog.setTitleText(getString(R.string.bind_fail));
        dialog.show();
    }

    @Override
    public void unBindCommunitySuccess() {
        dismissWaittingDialog();
        TipDialog dialog2 = new TipDialog(this, new TipDialog.DialogButtonListener() {
            @Override
            public void onSure() {
                finish();
            }
        });
        dialog2.setText(getString(R.string.unbind_suceess));
        dialog2.setTitleText(getString(R.string.community_unbind_title));
        // Not cancelable and without a cancel button, so the user must confirm, which finishes the
        // activity.
        dialog2.setCancelable(false);
        dialog2.hideCancel();
        dialog2.show();
    }

    @Override
    public void unBindCommunityFail(String msg) {
        dismissWaittingDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void cancelBindCommunitySuccess() {
        dismissWaittingDialog();
        TipDialog dialog2 = new TipDialog(this,new TipDialog.DialogButtonListener() {
            @Override
            public void onSure() {
                finish();
            }
        });
        dialog2.setText(getString(R.string.cancel_success));
        // Same confirm-to-finish dialog as after unbinding, but without a title.
        dialog2.hideTitle();
        dialog2.setCancelable(false);
        dialog2.hideCancel();
        dialog2.show();
    }

    @Override
    public void cancelBindCommunityFail(String msg) {
        dismissWaittingDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void getBindCommunityInfoSuccess(CommunityInfoDetailsBean communityInfoDetailsBean) {
        dismissWaittingDialog();
        if (communityInfoDetailsBean!= null) {
            communityId = communityInfoDetailsBean.getCommunityId();
            // userId changes only when an owner user is present.
            if (communityInfoDetailsBean.getOwnerUser() != null) userId = communityInfoDetailsBean.getOwnerUser().getUserId();

            //设置小区信息
            tvCommunityName.setText(communityInfoDetailsBean.getCommunityName());

            // Without an owner user, the member header and the commit button are both hidden, so
            // communityStatus is never acted on.
            if (!communityInfoDetailsBean.isHasOwnerUser()) {
                memberGroup.setVisibility(View.GONE);
                btnCommit.setVisibility(View.GONE);
            } else {
                hostSource = communityInfoDetailsBean.getOwnerUser().getSource();

                //显示成员信息
                memberGroup.setVisibility(View.VISIBLE);
                //设置基础信息
                setMemberInfo(communityInfoDetailsBean.getOwnerUser());

            }
            //设置关联区域信息
            associatedAreas = communityInfoDetailsBean.getAssociatedAreas();


            // Area types are requested only after associatedAreas is stored, so getAreaInfoSuccess
            // can pre-fill the rows; the waiting dialog dismissed above is shown again for this
            // second request.
            if (mPresenter != null) {
                showWaitingDialog(this);
                mPresenter.getAreaInfo(this, communityId);
            }
        }
    }

    private void setMemberInfo(OwnerUserBean ownerUserBean) {
        // The avatar URL is the Http.img_url prefix plus the stored avatar path, with the default
        // user icon shown if loading fails.
        Glide.with(this).load(Http.img_url + ownerUserBean.getAvatar()).error(R.mipmap.icon_default_user).into(ivIcon);

        //设置昵称
        String nickName = "";
        // The display name uses name first, then account, and otherwise stays empty.
        if (!TextUtils.isEmpty(ownerUserBean.getName())) {
            nickName = ownerUserBean.getName();
        } else if (!TextUtils.isEmpty(ownerUserBean.getAccount())) {
            nickName = ownerUserBean.getAccount();
        }
        //是当前登录用户
        LoginBean loginBean = Hawk.get("loginbean");
        // The owner is compared with the logged-in user cached in Hawk under "loginbean"; on a
        // match the myself label is appended.
        if (loginBean != null && loginBean.getUserId() == ownerUserBean.getUserId()) {
            tvHomeMemberName.setText(nickName + getString(R.string.myself));
        } else {
            tvHomeMemberName.setText(nickName);
        }

        communityStatus = ownerUserBean.getCommunityAuthStatus();
        // Shown by default so statuses 0 and 1 show it; status 2 hides it, and any other status
        // leaves it visible with its previous text and style.
        btnCommit.setVisibility(View.VISIBLE);
        switch (communityStatus) {
            case 2://失败
                tvAuthStatus.setText(R.string.audit_failure);
                tvAuthStatus.setTextColor(ContextCompat.getColor(this, R.color.color_F8372C));
                btnCommit.setVisibility(View.GONE);
                break;
            case 0://审核中
                tvAuthStatus.setText(R.string.checking);
                tvAuthStatus.setTextColor(ContextCompat.getColor(this, R.color.color_FF850B));
                // Pending and authenticated states both give the button red text and the label of
                // the action onViewClicked runs for that status.
                btnCommit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_dialog_edit_btn_cancel));
                btnCommit.setTextColor(ContextCompat.getColor(this, R.color.color_F8372C));
                btnCommit.setText(getString(R.string.withdraw));
                break;
            case 1://已认证
                tvAuthStatus.setText(R.string.authed);
                tvAuthStatus.setTextColor(ContextCompat.getColor(this, R.color.color_7AFFFFF));
                btnCommit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_dialog_edit_btn_cancel));
                btnCommit.setTextColor(ContextCompat.getColor(this, R.color.color_F8372C));
                btnCommit.setText(getString(R.string.unbind));
                break;

        }

    }

    @Override
    public void getBindCommunityInfoFail(String msg) {
        dismissWaittingDialog();
        ToastUtils.show(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_house;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_0E0E0F;
    }

}
