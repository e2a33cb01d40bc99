/*
 * Lists the user's scenes and lets one be picked as an action of the scene being edited. initView
 * takes the scene bean from the arguments (or makes a new one) and sets up the list with an
 * empty-state view. initData asks the presenter for scenes of type 3, and results fill sceneList,
 * which backs the adapter. Tapping a row copies that scene's icon, id and name into the bean and
 * sets datatype 4. The bean is then posted in an EventBean with code 2048 over EventBus, and the
 * screen goes back.
 */
package com.rensanex.smart.smarthome.ui.fragment.selectScene;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SelectSceneAdapter;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.databinding.FragmentSelectSceneBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectSceneFragment extends BaseSceneFragment<SelectSceneContract.View, SelectScenePresenter, FragmentSelectSceneBinding> implements SelectSceneContract.View {
    @BindView(R.id.id_select_scene_rv)
    RecyclerView recyclerView;
    private SelectSceneAdapter selectSceneAdapter;
    /**
     * The adapter is built over this same list, so rows change by editing it and then calling
     * notifyDataSetChanged.
     */
    private List<SceneCustomBean.RecordsBean> sceneList = new ArrayList<>();
    private SceneCommonItemBean sceneCommonItemBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_scene;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // getArguments() is dereferenced directly, so this fragment must be created with an
        // arguments bundle.
        sceneCommonItemBean = (SceneCommonItemBean) getArguments().getSerializable("ADD_SCENE_COMMON_BEAN");
        // Operation type 0 marks a bean made here because none was passed; 1 marks a passed-in
        // bean.
        if (sceneCommonItemBean == null) {
            sceneCommonItemBean = new SceneCommonItemBean();
            sceneCommonItemBean.setOperationType(0);
        } else {
            sceneCommonItemBean.setOperationType(1);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        selectSceneAdapter = new SelectSceneAdapter(sceneList);
        selectSceneAdapter.setEmptyView(getEmptyView());
        recyclerView.setAdapter(selectSceneAdapter);
        selectSceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes sceneList, the list the adapter shows.
                SceneCustomBean.RecordsBean recordsBean = sceneList.get(position);
                sceneCommonItemBean.setSceneIcon(recordsBean.getIconName());
                sceneCommonItemBean.setExecScenesId(recordsBean.getScenesId());
                sceneCommonItemBean.setSceneName(recordsBean.getScenesName());
                sceneCommonItemBean.setDatatype(4);
                EventBean eventBean = new EventBean(2048);
                eventBean.setArg4(sceneCommonItemBean);
                EventBus.getDefault().post(eventBean);
                // The event is posted before leaving, so the listener receives the updated bean.
                back();
            }
        });
    }

    private View getEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_home_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTip = emptyView.findViewById(R.id.tv_tip);
        tvTip.setText(R.string.no_scene);
        return emptyView;
    }

    @Override
    protected void initData() {
        super.initData();
        // The host activity must be an MVPBaseActivity, or this cast throws.
        mPresenter.getSceneList((MVPBaseActivity) getActivity(), 3);
    }


    @OnClick({R.id.id_select_scene_iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_select_scene_iv_back:
                back();
                break;
        }
    }

    @Override
    public void customSceneListResult(SceneCustomBean sceneCustomBeans, int pageIndex) {
        // The presenter sends page 1 on the first request for a type and a higher number on
        // repeats, so only page 1 replaces the list and later pages append.
        if (pageIndex == 1) {
            sceneList.clear();
        }
        sceneList.addAll(sceneCustomBeans.getRecords());
        selectSceneAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCustomSceneListFail(String errStr) {

    }
}
