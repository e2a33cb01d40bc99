/*
 * Searches existing community members by keyword and adds the selected one to the current home.
 * Typing is debounced: each text change cancels the pending search and posts a new one, which asks
 * the presenter for matches. Results arrive in searchCommunityMembersSuccess or
 * searchCommunityMembersFail and switch between the empty and result groups. Tapping a row stores
 * its id in selectedPersonId and enables the Add button, and tapping it again clears the
 * selection. New results, cleared text and the empty view also reset the selection. Add sends the
 * id to the presenter and closes the screen on success.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberadd;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.MemberAddByFindAdapter;
import com.rensanex.smart.smarthome.bean.MembersSearchResultBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.Utils;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * 查找社区已有成员并添加
 */

public class MemberAddByFindActivity extends MVPBaseActivity<MemberAddByFindContract.View, MemberAddByFindPresenter> implements MemberAddByFindContract.View {

    @BindView(R.id.tv_search_tips)
    TextView tvSearchTips;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_clear)
    ImageView icClear;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.v_search)
    View vSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.group_empty)
    Group emptyGroup;
    @BindView(R.id.group_result)
    Group resultGroup;

    /**
     * Debounce delay in milliseconds. Typing "a" then "b" 100 ms apart cancels the first search,
     * so one search for "ab" runs 300 ms after the second keystroke.
     */
    private static int SEARCH_DELAY_TIME = 300;
    /**
     * 用于延迟执行搜索，输入变化时取消上一次未执行的搜索
     */
    private Handler handler = new Handler();
    private Runnable searchRunnable;

    private MemberAddByFindAdapter adapter;
    /**
     * An empty string or null means nothing is selected, and the Add handler then returns early.
     */
    private String selectedPersonId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_add_by_find;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_0E0E0F;
    }

    @Override
    protected void initView() {
        super.initView();
        showEmptyView();
        setButtonDisable();
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the search field's right margin grows from 16 dp to 60 dp to make room
                // for the cancel text.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vSearch.getLayoutParams();
                if (hasFocus) {
                    layoutParams.rightMargin = Utils.dp2px(60);
                    vSearch.setLayoutParams(layoutParams);
                    tvCancel.setVisibility(View.VISIBLE);
                } else {
                    layoutParams.rightMargin = Utils.dp2px(16);
                    vSearch.setLayoutParams(layoutParams);
                    tvCancel.setVisibility(View.GONE);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable);
                }
                // Clearing the text posts no search; any pending search was already removed above,
                // so a stale query cannot fire afterwards.
                if (s.length() == 0) {
                    icClear.setVisibility(View.GONE);
                    showEmptyView();
                    cancelSelect();
                } else {
                    icClear.setVisibility(View.VISIBLE);
                    searchRunnable = () -> {
                        performSearch(s.toString());
                    };
                    handler.postDelayed(searchRunnable, SEARCH_DELAY_TIME);
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MemberAddByFindAdapter(null);
        adapter.setOnItemClickListener(new MemberAddByFindAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String personId) {
                // Tapping the already selected person toggles the selection off.
                if(personId.equals(selectedPersonId)){
                    cancelSelect();
                }else{
                    selectedPersonId = personId;
                    setButtonClickable();
                }
            }
        });
        rv.setAdapter(adapter);
    }

    /**
     * Shows a "searching" tip while the request is in flight; the callbacks replace it with the
     * result or the empty message.
     */
    private void performSearch(String keyWords) {
        if(keyWords.isEmpty()){
            tvSearchTips.setText(getString(R.string.member_search_result_empty));
        }else{
            tvSearchTips.setText(getString(R.string.member_searching));
        }
        if (mPresenter != null) {
            mPresenter.searchCommunityMembers(this, keyWords);
        }
    }

    /**
     * Resets all three places that reflect a selection: the stored id, the button and the
     * adapter's highlight.
     */
    private void cancelSelect(){
        selectedPersonId = "";
        setButtonDisable();
        if(adapter != null){
            adapter.clearSelected();
        }
    }

    /**
     * Also clears the selection, so the Add button is disabled whenever no results are shown.
     */
    private void showEmptyView(){
        emptyGroup.setVisibility(View.VISIBLE);
        resultGroup.setVisibility(View.GONE);
        cancelSelect();
    }
    private void showResultView(){
        emptyGroup.setVisibility(View.GONE);
        resultGroup.setVisibility(View.VISIBLE);
    }

    /**
     * 设置可以点击事件
     */
    private void setButtonClickable(){
        btnAdd.setClickable(true);
        btnAdd.setTextColor(ContextCompat.getColor(this,R.color.color_EBFFFFFF));
        btnAdd.setBackgroundResource(R.drawable.shape_btn_background);
    }

    /**
     * 设置为被禁止点击状态
     */
    private void setButtonDisable(){
        btnAdd.setClickable(false);
        btnAdd.setTextColor(ContextCompat.getColor(this,R.color.color_99ffffff));
        btnAdd.setBackgroundResource(R.drawable.shape_btn_ban_bg);
    }

    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.tv_cancel,R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                // 清空搜索框内容
                etSearch.setText("");
                break;
            case R.id.tv_cancel:
                etSearch.setText("");
                // Clearing focus triggers the focus listener, which restores the 16 dp margin and
                // hides this cancel text.
                etSearch.clearFocus(); // 取消搜索框焦点
                break;
            case R.id.btn_add:
                // Guards against a tap while no one is selected.
                if(TextUtils.isEmpty(selectedPersonId)){
                    return;
                }
                if(mPresenter != null){
                    mPresenter.addCommunityMemberToHome(this,selectedPersonId);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending search so it cannot run after the screen is destroyed.
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
        super.onDestroy();
    }

    //#region 所有接口回调
    @Override
    public void searchCommunityMembersSuccess(List<MembersSearchResultBean> bean) {
        // A response that arrives after the box was emptied is ignored, so the empty view is not
        // replaced by stale results.
        if (etSearch.getText().length() == 0) {
            return;
        }
        if (bean != null && !bean.isEmpty()) {
            // The list is replaced, so any previous selection no longer refers to a shown row and
            // is cleared.
            cancelSelect();
            showResultView();
            adapter.setSearchStr(etSearch.getText().toString());
            adapter.setNewData(bean);
        } else {
            tvSearchTips.setText(getString(R.string.member_search_result_empty));
            showEmptyView();
        }
    }

    @Override
    public void searchCommunityMembersFail(String errorStr) {
        tvSearchTips.setText(getString(R.string.member_search_result_empty));
        showEmptyView();
        ToastUtils.show(errorStr);
    }

    @Override
    public void addCommunityMemberToHomeSuccess() {
        ToastUtils.show(R.string.add_success);
        finish();
    }

    @Override
    public void addCommunityMemberToHomeFail(String errorMsg) {
        ToastUtils.show(errorMsg);
    }
    //#endregion 所有接口回调
}
