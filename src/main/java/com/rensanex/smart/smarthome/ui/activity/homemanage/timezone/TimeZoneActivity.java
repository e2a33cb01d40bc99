/*
 * Lets the user pick a time zone from a list: an automatic entry first, then the entries of the
 * time_zone string array, with a search box that filters the list by substring. The full list
 * stays in sourceDataList, while dataList holds what the adapter shows, so positions in the two
 * differ once a filter is applied. The chosen entry is tracked by its text in selectTimeZone.
 * Saving hands the choice back to the caller as an activity result when no home id was passed in.
 * Otherwise it sends a home update through the presenter, whose success or failure callbacks close
 * the waiting dialog and report the outcome.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.timezone;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.TimeZoneAdapter;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.DateUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class TimeZoneActivity extends MVPBaseActivity<TimeZoneContract.View,TimeZonePresenter> implements TimeZoneContract.View {

    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit; //编辑
    @BindView(R.id.et_search)
    EditText et_search;//搜索框
    @BindView(R.id.fl_search)
    FrameLayout fl_search;//显示edittext
    @BindView(R.id.iv_clear_text)
    ImageView iv_clear_text;

    /**
     * The adapter is built over dataList itself, so clearing and refilling dataList changes what
     * it shows once setNewData or notifyDataSetChanged is called.
     */
    private TimeZoneAdapter timeZoneAdapter;
    /**
     * The visible list, which may be filtered by the search text.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * The unfiltered copy, filled once in initData; element 0 is the automatic entry, and
     * positions here are the indexes that are returned or saved.
     */
    private List<String> sourceDataList = new ArrayList<>();
    /**
     * Holds the entry text rather than a position, so the selection survives filtering; initData
     * replaces the empty starting value.
     */
    private String selectTimeZone = ""; //选中的时区
    /**
     * When this is empty or absent, saving returns a result instead of updating a home.
     */
    private String homeId;
    private String homeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_time_zoom;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_tittle.setText(R.string.time_zone);
        tv_right.setText(R.string.complete);
        tv_right.setVisibility(View.VISIBLE);
        timeZoneAdapter = new TimeZoneAdapter(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(timeZoneAdapter);
        // The position is within the possibly filtered dataList, which is why the text is read
        // first and then looked up again in sourceDataList below.
        timeZoneAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectTimeZone = dataList.get(position);
            timeZoneAdapter.setSelectedPosi(position);
            timeZoneAdapter.notifyDataSetChanged();
            // Outside search mode a tap only moves the highlight, and the choice waits for the
            // complete button.
            if (ll_edit.getVisibility() == View.VISIBLE){ //编辑框显示状态时，点击选择后，直接保存
                String timeZoneStr;
                String timeZoneGMT;
                int index = 0;
                // The automatic entry saves the device's default zone id, the offset text from
                // DateUtils and index 0. Any other entry is split at its last "GMT": for example,
                // "Asia/Shanghai GMT+08:00" gives "Asia/Shanghai" and "GMT+08:00", with index set
                // to its position in the unfiltered list.
                if (selectTimeZone.equals(sourceDataList.get(0))) { //选择的是时区自动
                    timeZoneStr = TimeZone.getDefault().getID();
                    timeZoneGMT = DateUtils.getCurrentTimeZone();
                } else {
                    index = sourceDataList.indexOf(selectTimeZone);
                    timeZoneStr = selectTimeZone.substring(0, selectTimeZone.lastIndexOf("GMT")).trim();
                    timeZoneGMT = selectTimeZone.substring(selectTimeZone.lastIndexOf("GMT")).trim();
                }
                if (TextUtils.isEmpty(homeId)){ //家庭id为空时，返回选择结果
                    Intent intent = new Intent();
                    // The three extras carry the zone id, the list index that initData reads back
                    // to preselect the entry next time, and the GMT offset text.
                    intent.putExtra("TimeZone", timeZoneStr);
                    intent.putExtra("INTENT_DATA_INT", index);
                    intent.putExtra("INTENT_DATA_STRING", timeZoneGMT);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else {
                    // The screen finishes only later, from updateHomeSuccess; on failure it stays
                    // open.
                    updateHome(timeZoneStr,index);
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // The trimmed text runs a fresh search on every change, so clearing the box restores
            // every entry.
            @Override
            public void onTextChanged(CharSequence timeStr, int i, int i1, int i2) {
                //根据输入的时区关键字搜索
                searchTimeZone(timeStr.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //搜索栏有字显示删除按钮，无则隐藏
                if (editable != null && editable.length() > 0) {
                    iv_clear_text.setVisibility(View.VISIBLE);
                } else {
                    iv_clear_text.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to 0, the automatic entry, and indexes dataList as it stands after the two adds
        // below, which matches the index a save returns.
        int index = getIntent().getIntExtra("INTENT_DATA_INT", 0);
        homeId = getIntent().getStringExtra("HomeId");
        homeName = getIntent().getStringExtra("HomeName");
        String[] timeZone = getResources().getStringArray(R.array.time_zone);
        selectTimeZone = getString(R.string.time_zone_auto);
        // The automatic entry must be added first so it sits at position 0 in both lists, since
        // both save paths compare against sourceDataList.get(0).
        dataList.add(selectTimeZone);
        dataList.addAll(Arrays.asList(timeZone));
        // Snapshot taken before any filtering; searchTimeZone rebuilds dataList from it.
        sourceDataList.addAll(dataList);
        selectTimeZone = dataList.get(index);
        timeZoneAdapter.setSelectedPosi(index);
        timeZoneAdapter.setNewData(dataList);
    }

    @OnClick({R.id.iv_back, R.id.tv_right,R.id.iv_clear_text,R.id.tv_search_cancel,R.id.fl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.tv_right:
                //保存
                String timeZoneStr;
                String timeZoneGMT;
                int index = 0;
                // Same derivation as in the item click handler: the automatic entry maps to the
                // device default with index 0, and other entries are split at their last "GMT".
                if (selectTimeZone.equals(sourceDataList.get(0))) { //选择的是时区自动
                    timeZoneStr = TimeZone.getDefault().getID();
                    timeZoneGMT = DateUtils.getCurrentTimeZone();
                } else {
                    index = sourceDataList.indexOf(selectTimeZone);
                    timeZoneStr = selectTimeZone.substring(0, selectTimeZone.lastIndexOf("GMT")).trim();
                    timeZoneGMT = selectTimeZone.substring(selectTimeZone.lastIndexOf("GMT")).trim();
                }
                if (TextUtils.isEmpty(homeId)){ //家庭id为空时，返回选择结果
                    Intent intent = new Intent();
                    intent.putExtra("TimeZone", timeZoneStr);
                    intent.putExtra("INTENT_DATA_INT", index);
                    intent.putExtra("INTENT_DATA_STRING", timeZoneGMT);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else {
                    updateHome(timeZoneStr,index);
                }
                break;
            case R.id.iv_clear_text://删除et中的时区
                et_search.setText("");//清空et_search
                break;
            case R.id.tv_search_cancel://取消搜索，隐藏编辑框
                et_search.setText(""); //清空et_search
                // Showing fl_search and hiding ll_edit leaves search mode, so later item taps no
                // longer save at once.
                fl_search.setVisibility(View.VISIBLE);
                ll_edit.setVisibility(View.GONE);
                break;
            case R.id.fl_search: //弹出搜索框
                fl_search.setVisibility(View.GONE);
                ll_edit.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 搜索时区
     * @param timeStr 时区关键字
     */
    private void searchTimeZone(String timeStr) {
        // Keeps the entries that contain the query as a case-sensitive substring, in their
        // original order; an empty query matches every entry.
        List<String> queryList = new ArrayList<>();
        for (String time : sourceDataList) {
            if (time.contains(timeStr)) {
                queryList.add(time);
            }
        }
        dataList.clear();
        dataList.addAll(queryList);
        // Finds the selected entry again by its text in the filtered list; when the filter hides
        // it, indexOf gives -1 and that value goes to the adapter.
        timeZoneAdapter.setSelectedPosi(dataList.indexOf(selectTimeZone));
        timeZoneAdapter.setNewData(dataList);
    }

    /**
     * homeId and homeName are always sent; timeZone and zoneId are added only when the zone text
     * is non-empty. The waiting dialog is shown only when a presenter exists whose callbacks will
     * dismiss it.
     */
    private void updateHome(String timezone, int zoneId){
        HashMap<String, Object> businessMap = new HashMap<>();
        businessMap.put("homeId",homeId);
        businessMap.put("homeName",homeName);
        if (!TextUtils.isEmpty(timezone)) {
            businessMap.put("timeZone", timezone);
            businessMap.put("zoneId",zoneId);
        }
        if (mPresenter != null) {
            showWaitingDialog(TimeZoneActivity.this);
            mPresenter.updateHome(TimeZoneActivity.this, businessMap);
        }
    }
    @Override
    public void updateHomeSuccess(Boolean success) {
        dismissWaittingDialog();
        ToastUtils.show(R.string.save_success);
        finish();
    }

    @Override
    public void updateHomeFail(String error) {
        // Leaves the screen open with the selection intact so the user can try again.
        dismissWaittingDialog();
        ToastUtils.show(error);
    }
}
