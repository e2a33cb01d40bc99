/*
 * Declares an adapter for scene log records whose layout is chosen by the caller. convert writes
 * nothing, so rows show their inflated layout unchanged.
 */
package com.rensanex.smart.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.bean.SceneLogResultBean;

import java.util.List;

public class SceneLogItemAdapter extends BaseQuickAdapter<SceneLogResultBean.RecordsBean,BaseViewHolder> {

    public SceneLogItemAdapter(int layoutResId, List<SceneLogResultBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneLogResultBean.RecordsBean item) {
    }
}
