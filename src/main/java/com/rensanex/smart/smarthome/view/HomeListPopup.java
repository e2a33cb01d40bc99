/*
 * Shows a dimmed, focusable popup 160dp wide that lists homes in a vertical RecyclerView and has a
 * separate settings entry. initViews builds the adapter over familyList and wires both kinds of
 * click to one MyItemClickListener. setDate later replaces the list, picks the popup height and
 * pushes the data to that adapter, so it must run only after initViews has created the adapter.
 * Callers get an instance from create and chain setMyItemClickListener.
 */
package com.rensanex.smart.smarthome.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.HomeListPopupAdapter;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.util.Utils;
import com.zyyoona7.popup.BasePopup;

import java.util.ArrayList;
import java.util.List;

public class HomeListPopup extends BasePopup<HomeListPopup> {

    /**
     * Starts empty so the adapter built in initViews has a list to hold; setDate replaces the
     * reference, and item clicks look positions up in whichever list was set last.
     */
    private List<HomeInfoBean> familyList=new ArrayList<>();
    private RecyclerView recyclerView;
    private Context context;
    private HomeListPopupAdapter adapter;
    private MyItemClickListener itemClickListener;

    protected HomeListPopup(Context context) {
        super();
        this.context=context;
        setContext(context);
    }

    public static HomeListPopup create(Context context) {
        return new HomeListPopup(context);
    }

    @Override
    protected void initAttributes() {
        // Inflated without a parent, so the root's own layout params are not applied; the width
        // comes from setWidth below instead.
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_home_list_pop, null, false));
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        //弹窗背景的透明度（设置背景阴影）
        setDimValue(1.0f);
        //设置窗口动画
        setAnimationStyle(0);
        setWidth(Utils.dp2px(160));
    }



    @Override
    protected void initViews(View view, HomeListPopup popup) {
        recyclerView=view.findViewById(R.id.recyclerView);
        View settingView=view.findViewById(R.id.tv_home_menu_setting);
        LinearLayoutManager manager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        adapter = new HomeListPopupAdapter(familyList,context);
        recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable=context.getResources().getDrawable(R.drawable.divider_1dp_edeef4);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The settings entry reports the fixed value 1 through onClick, not a list position.
        settingView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(1);
            }
        });

        adapter.setOnItemClickListener((adapter, view1, position)-> {
            if (itemClickListener != null) {
                itemClickListener.onRecyclerViewItemClick(familyList.get(position));
            }
        });

    }

    /**
     * Five or more homes cap the height at 300dp so the list scrolls inside it: 6 homes give
     * 300dp, while 4 give WRAP_CONTENT. Must be called after initViews, since adapter is only
     * created there.
     */
    public void setDate(List<HomeInfoBean> homeListBean) {
        this.familyList = homeListBean;
        if (homeListBean.size()>=5){
            setHeight(Utils.dp2px(300));
        }else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        adapter.setNewData(homeListBean);
        apply();
    }

    /**
     * onClick receives 1 from the settings entry; onRecyclerViewItemClick receives the tapped home
     * bean.
     */
    public interface MyItemClickListener {
        void onClick(int position);
         void onRecyclerViewItemClick(HomeInfoBean homeInfoBean);
    }

    public HomeListPopup setMyItemClickListener(MyItemClickListener itemClickListener){
         this.itemClickListener = itemClickListener;
         return this;
    }

}
