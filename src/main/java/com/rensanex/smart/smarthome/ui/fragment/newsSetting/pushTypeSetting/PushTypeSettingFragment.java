/*
 * Shows the push-type settings as a list the user can toggle and then save. initData asks the
 * presenter for the current settings, and getPushTypeSettingSuccess refills dataList. Item taps
 * flip each entry's enable flag in place, and the save button sends that same list back through
 * the presenter. The save result either closes the screen or shows the error text.
 */
package com.rensanex.smart.smarthome.ui.fragment.newsSetting.pushTypeSetting;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.PushTypeSettingAdapter;
import com.rensanex.smart.smarthome.bean.PushTypeSettingBean;
import com.rensanex.smart.smarthome.databinding.FragmentPushTypeSetttingBinding;
import com.rensanex.smart.smarthome.mvp.BaseFragment;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PushTypeSettingFragment extends BaseFragment<PushTypeSettingContract.View, PushTypeSettingPresenter, FragmentPushTypeSetttingBinding>implements PushTypeSettingContract.View {

    /**
     * Shared with the adapter by reference, so it is changed in place and never replaced. The save
     * button sends this exact list, with the user's toggles included.
     */
    private List<PushTypeSettingBean> dataList=new ArrayList<>();
    private PushTypeSettingAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_push_type_settting;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        adapter=new PushTypeSettingAdapter(dataList);
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        binding.rcvPushType.setLayoutManager(manager);
        binding.rcvPushType.setAdapter(adapter);
        // Tapping an item toggles whether that push type is enabled
        adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
                    dataList.get(i).setEnable(!dataList.get(i).isEnable());
                    baseQuickAdapter.notifyItemChanged(i);
                }
        );
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter needs the host as an MVPBaseActivity. When the fragment has no activity,
        // the load is skipped and the list stays empty.
        if(getActivity()!=null) {
            mPresenter.getPushTypeSetting((MVPBaseActivity) getActivity());
        }
    }

    @OnClick({R.id.id_iv_back, R.id.id_tv_save})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_back: {
                back();
                break;
            }
            case R.id.id_tv_save: {
                if(getActivity()!=null) {
                    mPresenter.pushTypeSetting((MVPBaseActivity) getActivity(),dataList);
                }
                break;
            }
        }
    }

    @Override
    public void getPushTypeSettingSuccess(List<PushTypeSettingBean> pushTypeSettingBeans) {
        // Clearing first means a null result leaves an empty list rather than stale entries.
        dataList.clear();
        if(pushTypeSettingBeans!=null){
            dataList.addAll(pushTypeSettingBeans);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getPushTypeSettingFailed(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    public void pushTypeSettingResult(boolean success, String msg) {
        // On failure the screen stays open and the user's toggles are kept, so saving can be
        // retried.
        if(success){
            ToastUtils.show(R.string.save_success);
            back();
        }else{
            ToastUtils.show(msg);
        }
    }

}
