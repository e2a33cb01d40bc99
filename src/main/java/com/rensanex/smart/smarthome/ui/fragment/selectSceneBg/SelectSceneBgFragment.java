/*
 * A three-column grid for choosing a scene's icon. initView builds the grid over sceneIconList,
 * preselects any icon passed under "SCENE_ICON", then asks the presenter for the icons. Loaded
 * icons are appended to the list the adapter shows. A tap marks that icon as selected in the
 * adapter. Complete posts an EventBean with code 4 that carries the adapter's getDefaultIcon()
 * value, then goes back.
 */
package com.rensanex.smart.smarthome.ui.fragment.selectSceneBg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SelectSceneBgAdapter;
import com.rensanex.smart.smarthome.bean.SceneIconBean;
import com.rensanex.smart.smarthome.databinding.FragmentSelectSceneBgBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectSceneBgFragment extends BaseSceneFragment<SelectSceneBgContract.View, SelectSceneBgPresenter, FragmentSelectSceneBgBinding> implements SelectSceneBgContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_scene_bg;
    }

    @BindView(R.id.id_select_scene_bg_rv)
    RecyclerView rvSceneBg;
    /**
     * The adapter is built over this list, so it shows the icons appended in onGetSceneBgResult.
     */
    private ArrayList<SceneIconBean> sceneIconList = new ArrayList<>();
    private SelectSceneBgAdapter selectSceneBgAdapter;

    @Override
    protected void handlerEvent(EventBean eventBean) {
    }

    @Override
    protected void initView(View view) {
        rvSceneBg.setLayoutManager(new GridLayoutManager(getContext(), 3));
        selectSceneBgAdapter = new SelectSceneBgAdapter(R.layout.item_select_scene_bg, sceneIconList);
        rvSceneBg.setAdapter(selectSceneBgAdapter);
        selectSceneBgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SceneIconBean sceneIconBean = sceneIconList.get(position);
                // Selection is stored by icon name rather than by position.
                selectSceneBgAdapter.setSelectItem(sceneIconBean.getIconName());
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            String selectSceneIcon = bundle.getString("SCENE_ICON");
            // The preset selection is made before any icons load; because it is matched by name,
            // it applies once they arrive.
            if (!TextUtils.isEmpty(selectSceneIcon)) {
                selectSceneBgAdapter.setSelectItem(selectSceneIcon);
            }
        }
        mPresenter.getSceneBg();
    }

    @OnClick({R.id.id_select_scene_bg_iv_back, R.id.id_select_scene_bg_tv_complete})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_select_scene_bg_iv_back:
                back();
                break;
            case R.id.id_select_scene_bg_tv_complete:
                EventBean eventBean1 = new EventBean(4);
                // The adapter supplies the icon value to send, so selections made by tap or preset
                // reach the event through it.
                eventBean1.setArg2(selectSceneBgAdapter.getDefaultIcon());
                EventBus.getDefault().post(eventBean1);
                back();
                break;
        }
    }

    @Override
    public void onGetSceneBgResult(List<SceneIconBean> sceneIconBeans) {
        // Results are appended without clearing the list.
        sceneIconList.addAll(sceneIconBeans);
        selectSceneBgAdapter.notifyDataSetChanged();
    }
}
