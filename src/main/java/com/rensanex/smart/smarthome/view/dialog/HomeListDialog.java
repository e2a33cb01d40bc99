/*
 * Lists homes in a vertical RecyclerView through FamilyListAdapter and reports either the chosen
 * home or a request for home management to DialogButtonListener. initView builds the adapter over
 * familyList. setDate later swaps both the field and the adapter's data, so it must come after
 * initView, and item clicks read from familyList so they match what the adapter shows. Tapping
 * frame_layout dismisses without a callback.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.FamilyListAdapter;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeListDialog extends BaseDialog {
    private final DialogButtonListener listener;
    private FamilyListAdapter familyListAdapter;
    /**
     * Starts empty so that the adapter built in initView has a list; setDate replaces this
     * reference rather than copying into it.
     */
    private List<HomeInfoBean> familyList = new ArrayList<>();
    public HomeListDialog(Context context, DialogButtonListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setDate(List<HomeInfoBean> homeListBean){
        familyList = homeListBean;
        familyListAdapter.setNewData(homeListBean);
    }

    @Override
    protected void initView() {

        Button mHomebt = (Button) findViewById(R.id.bt_home);
        RecyclerView mFamilyRv = (RecyclerView)findViewById(R.id.recyclerView);
        FrameLayout frame_layout = (FrameLayout) findViewById(R.id.frame_layout);
        frame_layout.setOnClickListener(view -> {
            dismiss();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mFamilyRv.setLayoutManager(layoutManager);
        familyListAdapter = new FamilyListAdapter(familyList);
        mFamilyRv.setAdapter(familyListAdapter);

        familyListAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Dismisses before the callback; position indexes familyList, which setDate points at
            // the same list it hands to the adapter.
            dismiss();
            listener.clickItem(familyList.get(position));
        });
       mHomebt.setOnClickListener(view -> {
           if (listener != null) {
               listener.familyManagement();
               this.dismiss();
           }
       });
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_home_list;
    }


    public interface DialogButtonListener {
        void familyManagement();
        void clickItem(HomeInfoBean homeListBean);
    }
}
