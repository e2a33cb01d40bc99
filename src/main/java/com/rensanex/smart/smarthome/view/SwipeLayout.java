/*
 * Builds a swipeable vertical list from a given adapter class and data list, owned by an
 * IBaseSwipeView that is told about deletes, edits and taps on the empty view. init creates the
 * adapter by reflection and installs a delete swipe menu, an empty-state view and click handlers.
 * All of these report back to the view with a kind code of 2 for the scene task adapter and 1 for
 * any other adapter. An expand image acts as footer and toggles the adapter's show-all state.
 * notifyDataChange adds it once more than three items exist, and it is removed when three or fewer
 * remain. Deleting, editing and the empty-view tap are only wired when the stored RoleId is not 3.
 */
package com.rensanex.smart.smarthome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.base.BaseExpandAdapter;
import com.rensanex.smart.smarthome.mvp.IBaseSwipeView;
import com.rensanex.smart.smarthome.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class SwipeLayout<D,T extends BaseExpandAdapter> extends SwipeRecyclerView {

    /**
     * Read live, so changes the caller makes to this same list are seen by the size checks in the
     * menu, delete and footer logic.
     */
    private List<D> datas;
    private Class<T> tClass;

    private T adapter;
    private IBaseSwipeView view ;
    private ImageView footView;


    public SwipeLayout(IBaseSwipeView view,List<D> datas,Class<T> tClass) {
        super(view.getContext(), null);
        this.view = view;
        this.datas = datas;
        this.tClass = tClass;
        init();
    }

    /**
     * These XML constructors skip init, so no adapter, menu or footer is set up on this path.
     */
    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    private void init(){
        setLayoutManager(new LinearLayoutManager(getContext()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = Utils.dp2px(MyApplication.getContext(),16);
        params.bottomMargin = Utils.dp2px(MyApplication.getContext(),16);
        setLayoutParams(params);


        // RoleId defaults to 3 when nothing is stored, and role 3 gets neither the delete menu nor
        // the edit and empty-view taps.
        int id = Hawk.get("RoleId", 3);
        if (id!=3){
            setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> {
                // The menu is created per row, and no delete item is added while the list is
                // empty.
                if (datas.size()>0){
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                    deleteItem.setText(R.string.delete);
                    deleteItem.setTextColor(getContext().getColor(R.color.color_FFFFFF));
                    deleteItem.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                    deleteItem.setWidth(Utils.dp2px(getContext(),50));
                    deleteItem.setBackground(R.drawable.shape_bg_delete_menu);
                    swipeRightMenu.addMenuItem(deleteItem);
                }
            });

        }

        try {
            // The adapter class needs a public constructor taking a List; otherwise the exception
            // is caught below and adapter stays null.
            adapter = tClass.getConstructor(List.class).newInstance(datas);
            adapter.setHeaderFooterEmpty(true,true);
            setOnItemMenuClickListener((menuBridge, position) -> {
                smoothCloseMenu();
                // Class names are compared as strings: the scene task adapter reports kind 2, and
                // every other adapter reports kind 1.
                if (tClass.getName().equals("com.rensanex.smart.smarthome.adapter.SceneTaskListAdapter")){//场景
                    view.removeSwipeLayoutItem(2,position);
                }else {
                    view.removeSwipeLayoutItem(1,position);
                }
                // The size is read after the view has handled the removal, so going from 4 items
                // to 3 drops the expand footer.
                if (datas.size()<=3){
                    removeFooterView(footView);
                }
                adapter.notifyDataSetChanged();
            });
            setAdapter(adapter);

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.layout_add_scene_task_condition_empty, this, false);
            TextView tipTv = emptyView.findViewById(R.id.id_add_scene_empty_tv);
            tipTv.setText(getContext().getString(R.string.add_task));
            // The empty view stands in for the rows when the adapter has no data and prompts the
            // user to add a task.
            adapter.setEmptyView(emptyView);
            if (id!=3){
                emptyView.setOnClickListener(view -> {
                    if (tClass.getName().equals("com.rensanex.smart.smarthome.adapter.SceneTaskListAdapter")){//场景
                        this.view.clickSwipeLayoutEmpty(2);
                    }else {
                        this.view.clickSwipeLayoutEmpty(1);
                    }
                });

                adapter.setOnItemClickListener((adapter, view1, position) -> {
                    if (tClass.getName().equals("com.rensanex.smart.smarthome.adapter.SceneTaskListAdapter")){//场景
                        this.view.editSwipeLayoutItem(2,position);
                    }else {
                        this.view.editSwipeLayoutItem(1,position);
                    }
                });
            }


            // Created here but attached only by notifyDataChange; tapping it flips
            // adapter.isShowAll and mirrors the new value in the image's selected state.
            footView = new ImageView(getContext());
            footView.setImageResource(R.drawable.icon_list_expand);
            RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            headParams.addRule(RelativeLayout.RIGHT_OF);
            footView.setLayoutParams(headParams);
            footView.setOnClickListener(v->{
                adapter.setShowAll(!adapter.isShowAll);
                footView.setSelected(adapter.isShowAll);
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Call after changing datas: it refreshes the rows, then adds the footer only when there are
     * more than 3 items and no footer is attached yet, so repeated calls don't stack footers. For
     * example, 5 items add it once and 2 items remove it.
     */
    public void notifyDataChange(){
        adapter.notifyDataSetChanged();
        if (datas.size()>3){
            if (getFooterCount()==0){
                addFooterView(footView);
            }
        }else {
            removeFooterView(footView);
        }
    }


}
