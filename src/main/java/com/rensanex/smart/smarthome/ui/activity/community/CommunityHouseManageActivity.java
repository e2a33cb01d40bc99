/*
 * Shows the community house management screen: a title bar with the add icon made visible, a
 * vertical list backed by CommunityHouseManageAdapter, and house name, owner and unbind views
 * bound through ButterKnife. The overrides give the base activity its layout id and status bar
 * colour, and initView sets up the title before the list. The type parameters tie the screen to
 * CommunityHousePresenter through CommunityHouseManageContract.
 */
package com.rensanex.smart.smarthome.ui.activity.community;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.CommunityHouseManageAdapter;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class CommunityHouseManageActivity extends MVPBaseActivity<CommunityHouseManageContract.View, CommunityHousePresenter> implements CommunityHouseManageContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tittle)
    TextView tvTitle;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.tv_house_owner_name)
    TextView tvHouseOwnerName;
    @BindView(R.id.btn_unbind)
    Button btnUnbind;
    /**
     * Created in initRecyclerView with null data, so the list starts empty until data is set on
     * the adapter.
     */
    private CommunityHouseManageAdapter adapter;

    @Override
    protected int getStatusBarColor() {
        return R.color.color_0E0E0F;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView so the base activity's setup comes first; the title and the
        // list setups do not depend on each other.
        initTitle();
        initRecyclerView();
    }

    private void initTitle() {
        tvTitle.setText("小区房屋管理");
        ivAdd.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter=new CommunityHouseManageAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_house_manage;
    }

    /**
     * Clicks on back, add and unbind all arrive here; only back is acted on, and it finishes the
     * activity.
     */
    @OnClick({R.id.iv_back, R.id.iv_add, R.id.btn_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
