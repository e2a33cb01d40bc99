/*
 * Binds a scene's task list, where data type 1 is a device task and type 4 runs another scene. The
 * row count is capped at three unless isShowAll, inherited from BaseExpandAdapter, is set. Every
 * bind first resets the shared views and reads the user role from Hawk. After that the switch
 * fills the views for the item's type. A device task lists one line per function value, and a
 * scene task shows the one-key icon with the scene's square image.
 */
package com.rensanex.smart.smarthome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.base.BaseExpandAdapter;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.common.ProductModelFactory;
import com.rensanex.smart.smarthome.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SceneTaskListAdapter extends BaseExpandAdapter<SceneCommonItemBean, BaseViewHolder> {
    public SceneTaskListAdapter(List<SceneCommonItemBean> datas) {
        super(R.layout.item_task_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneCommonItemBean item) {
        TextView content1 = helper.getView(R.id.id_item_task_tv_content1);
        TextView content2 = helper.getView(R.id.id_item_task_tv_content2);
        ImageView contentImg = helper.getView(R.id.id_item_task_iv);
        ImageView contentImg2 = helper.getView(R.id.id_item_task_iv_scene);
        // The scene image view and the second text line are reset before the switch, because a
        // reused row may still carry them from another data type. Types other than 1 and 4
        // therefore show only these cleared views.
        contentImg2.setVisibility(View.GONE);
        content2.setText("");
        int roleId = Hawk.get("RoleId", 3);

        View img = helper.getView(R.id.id_item_scene_common_iv_right);
        // Role 3 (also the default when nothing is stored) hides the right arrow, and type 4 hides
        // it for every role.
        img.setVisibility(roleId == 3 ? View.GONE : View.VISIBLE);
        switch (item.getDatatype()) {
            //任务执行
            case 1:
                Glide.with(mContext)
                        .load(Http.img_url + item.getSceneIcon())
                        .error(R.mipmap.icon_scene_device)
                        .into(contentImg);
                content1.setText(item.getDeviceName() != null ? item.getDeviceName() : "");
                HashMap<Integer, SceneCommonItemBean.FunctionBean> funIds = item.getFunIdMap();
                // Each function value becomes one line, and every line, the last included, ends
                // with a newline. The order follows the HashMap's key iteration, not insertion. An
                // empty or null map leaves the second line blank.
                if (funIds != null && funIds.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    Set<Integer> keys = funIds.keySet();
                    for (Integer key : keys) {
                        SceneCommonItemBean.FunctionBean funName = funIds.get(key);
                        if (funName != null) {
                            // A null passed as the comparison argument asks getEnumValue for the
                            // plain value text.
                            builder.append(ProductModelFactory.getInstance().getEnumValue(item.getProductId(), funName.getFunId(), funName.getCommonValue(), null) + "\n");
                        }
                    }
                    content2.setText(builder.toString());
                }
                break;
            //场景执行
            case 4:
                img.setVisibility(View.GONE);
                contentImg.setImageResource(R.mipmap.icon_one_key_scene);
                contentImg2.setVisibility(View.VISIBLE);
                content1.setText(item.getSceneName() != null ? item.getSceneName() : "");
                Glide.with(mContext).load("https://scene-images.example/iothub/smarthome/square/" + item.getSceneIcon()).into(contentImg2);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Returns 1 while the empty view is shown. Otherwise it returns the full size when
        // expanded or when the list holds three items or fewer, and three in every other case. For
        // example, five tasks give 3 collapsed and 5 once isShowAll is true.
        int count = 0;
        if (1 == getEmptyViewCount()) {
            count = 1;
        } else {
            if (isShowAll || mData.size() <= 3) {
                count = mData.size();
            } else {
                count = 3;
            }
        }
        return count;
    }
}
