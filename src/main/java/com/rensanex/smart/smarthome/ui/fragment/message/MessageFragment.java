/*
 * Shows one type of message-center list as day sections with swipe-to-delete rows, and turns taps
 * on a message's trigger into navigation. The presenter delivers pages to queryMessageSuccess,
 * which flattens each day's group into a header row followed by its message rows in dataList, the
 * list that the adapter and both swipe callbacks index by position. A trigger tap either opens its
 * target screen at once, when the message's home matches the stored now_home_id, or goes through
 * switchHome and then getHomeRole, whose callbacks finish the same navigation. Deleting, pull-down
 * refresh and onResume all request the first page again, and HomeIdManager's home manager id is
 * set before role lookups and cleared on resume, on destroy and when a role lookup fails.
 */
package com.rensanex.smart.smarthome.ui.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.MessageCenterAdapter;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.KnxChildListBean;
import com.rensanex.smart.smarthome.bean.MessageResponseBean;
import com.rensanex.smart.smarthome.common.Constant;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;
import com.rensanex.smart.smarthome.ui.activity.editScene.EditSceneActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.homedetail.HomeDetailActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.joinhome.JoinHomeInputActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.memberlist.MemberListActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.roomdetail.RoomDetailActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.roomlist.RoomListActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.message.center.MessageCenterActivity;
import com.rensanex.smart.smarthome.ui.activity.scan.ScanActivity;
import com.rensanex.smart.smarthome.ui.activity.sceneLog.SceneLogActivity;
import com.rensanex.smart.smarthome.ui.activity.web.Config.GatewayConfigManager;
import com.rensanex.smart.smarthome.ui.activity.web.control.GatewayControlWebActivity;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.Utils;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of MessageContract, so each presenter result arrives through one of the
 * overridden callbacks below. Every presenter call passes getActivity() cast to MVPBaseActivity,
 * so the fragment must be hosted by such an activity.
 */
public class MessageFragment extends MVPBaseFragment<MessageContract.View, MessagePresenter> implements MessageContract.View {

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;
    @BindView(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;
    private MessageCenterAdapter messageCenterAdapter;
    /**
     * The one list behind the adapter. Header sections and message sections sit side by side in
     * it, so a RecyclerView position is also an index here, and the swipe callbacks rely on that.
     */
    private List<MessageResponseBean.MessageCentersSection> dataList = new ArrayList<>();
    /**
     * Defaults to 0 when no argument was given. It is sent with every query and delete, so each
     * fragment instance only loads and deletes its own type.
     */
    private int messageType = 0;
    private List<KnxChildListBean> knxChildListBeanList = new ArrayList<>();
    /**
     * Stores the type under the "messageType" key, which initView reads back with the same key and
     * a default of 0.
     */
    public static MessageFragment newInstance(int messageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("messageType",messageType);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_center;
    }
    /**
     * messageType is read before anything else, because the refresh listeners and swipe callbacks
     * set up below send it to the presenter.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        if(getArguments()!=null){
            messageType = getArguments().getInt("messageType",0);
        }
        initXrefreshView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        messageCenterAdapter = new MessageCenterAdapter(dataList);
        recyclerView.setSwipeItemMenuEnabled(true);
        // Every row gets a single Delete item on its right side, header rows included. Only the
        // background shape changes with the row's place in the list.
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
            deleteItem.setText(R.string.delete);
            deleteItem.setTextColor(mContext.getColor(R.color.color_FFFFFF));
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteItem.setWidth(Utils.dp2px( 50));
            if (position == 0){ //头部
                deleteItem.setBackground(R.drawable.shape_bg_delete_menu_first);
            }else  if(position==dataList.size()-1) {//底部
                deleteItem.setBackground(R.drawable.shape_bg_delete_menu_last);
            }else {//中间
                deleteItem.setBackground(R.drawable.shape_bg_delete_menu);
            }
            rightMenu.addMenuItem(deleteItem);
        });
        // The open menu is closed first, then the ids to delete are collected from dataList at the
        // swiped position.
        recyclerView.setOnItemMenuClickListener((menuBridge, position) -> {
            recyclerView.smoothCloseMenu();
            MessageResponseBean.MessageCentersSection messageCentersSection = dataList.get(position);
            List<Integer> list = new ArrayList<>();
            if (messageCentersSection.isHeader) { //删除标题，意味着标题下面所有消息都删除,取出所有对应的消息id，
                // Trace: with rows [H1, A, B, H2, C], swiping position 0 starts at index 1,
                // collects A and B, and stops at H2, giving [idA, idB]. Swiping H2 collects only
                // C.
                int sectionIndex = position+1;
                if(dataList.size()>sectionIndex){
                    for (int i = sectionIndex; i < dataList.size(); i++) {
                        MessageResponseBean.MessageCentersSection itemMessageCentersSection = dataList.get(i);
                        if(itemMessageCentersSection.isHeader){
                            break;
                        }
                        list.add(itemMessageCentersSection.t.getMessageId());
                    }
                }else if (messageCentersSection.t != null) {
                    list.add(messageCentersSection.t.getMessageId());
                }
            } else {
                // A message row deletes only its own id.
                list.add(messageCentersSection.t.getMessageId());
            }
            // All collected ids go out in one request. On success, deleteMessageSuccess reloads
            // the first page, so the rows are rebuilt rather than removed locally.
            mPresenter.deleteMessage((MVPBaseActivity) getActivity(), list,messageType);
        });
        recyclerView.setAdapter(messageCenterAdapter);
        // The empty view goes into its container once. After that, only the container's visibility
        // changes, in the query callbacks.
        rl_empty_view.addView(getEmptyView());
        // The trigger type is a boxed value, so it is checked for null before the switch. Each
        // case first checks that the ids it needs are present and does nothing otherwise.
        messageCenterAdapter.setOnTriggerClickListener((messageTriggerType, messageTriggerIdBean) -> {
            if (messageTriggerType == null) {
                return;
            }
            switch (messageTriggerType) {
                case 0://家庭
                    // Cases 0, 1, 9 and 10 always go through getHomeRole after setting the home
                    // manager id. getHomeRoleResult then opens the home, member, room or room-list
                    // screen.
                    if (messageTriggerIdBean != null && messageTriggerIdBean.getHomeId() != null) {
                        HomeIdManager.getInstance().setHomeManagerId(messageTriggerIdBean.getHomeId() + "");
                        mPresenter.getHomeRole((MVPBaseActivity) getActivity(), messageTriggerType, messageTriggerIdBean);
                    }
                    break;
                case 1://成员
                    if (messageTriggerIdBean != null && messageTriggerIdBean.getHomeId() != null) {
                        HomeIdManager.getInstance().setHomeManagerId(messageTriggerIdBean.getHomeId() + "");
                        mPresenter.getHomeRole((MVPBaseActivity) getActivity(), messageTriggerType, messageTriggerIdBean);
                    }
                    break;
                case 2://邀请
                    // Invites check inviteType rather than homeId. Type 0 opens ScanActivity with
                    // addMode 3 and the string "0" as device and product class ids. Any other type
                    // opens JoinHomeInputActivity. No role lookup happens in either case.
                    if (messageTriggerIdBean != null && messageTriggerIdBean.getInviteType() != null) {
                        HomeIdManager.getInstance().setHomeManagerId(messageTriggerIdBean.getHomeId() + "");
                        if (messageTriggerIdBean.getInviteType() == 0) {
                            Intent intent = new Intent(getContext(), ScanActivity.class);
                            intent.putExtra("knxChildListBeanList", (Serializable) knxChildListBeanList);
                            intent.putExtra("deviceId", "0");
                            intent.putExtra("productClassId", "0");
                            intent.putExtra("addMode", 3);
                            startActivity(intent);
                        } else {
                            jumpActivity(JoinHomeInputActivity.class);
                        }

                    }
                    break;
                case 3://场景通知
                    if (messageTriggerIdBean != null && messageTriggerIdBean.getScenesId() != null) {
                        HomeIdManager.getInstance().setHomeManagerId(messageTriggerIdBean.getHomeId() + "");
                        // This is the pattern used by cases 3 to 8, 11 and 12. The stored
                        // now_home_id, which is empty when unset, is compared with the message's
                        // home id as text. On a match the screen opens directly, and the stored
                        // RoleId is left as it is. Otherwise switchHome runs, and
                        // switchHomeSuccess and getHomeRoleResult repeat the same action after
                        // storing RoleId.
                        String oldHomeId = Hawk.get("now_home_id", "");
                        if (oldHomeId.equals(messageTriggerIdBean.getHomeId() + "")) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, EditSceneActivity.class);
                            intent.putExtra("SCENE_ID", messageTriggerIdBean.getScenesId());
                            intent.putExtra("ACTION_SCENE_TOGGLE", 1);
                            startActivity(intent);
                        }else {
                            mPresenter.switchHome((MVPBaseActivity) getActivity(), messageTriggerType, messageTriggerIdBean);
                        }
                    }
                    break;
                case 4://场景通知
                    if (messageTriggerIdBean != null && messageTriggerIdBean.getHomeId() != null) {
                        String oldHomeId = Hawk.get("now_home_id", "");
                        if (oldHomeId.equals(messageTriggerIdBean.getHomeId() + "")) {
                            // Cases 4 and 7 both open MainActivity and then post event 31: case 4
                            // with argument 1 and case 7 with argument 0. Case 12 posts event 14
                            // instead. getHomeRoleResult posts the same events.
                            jumpActivity(MainActivity.class);
                            EventManage.postEvent(31, 1);
                        }else {
                            mPresenter.switchHome((MVPBaseActivity) getActivity(), messageTriggerType, messageTriggerIdBean);
                        }
                    }
                    break;
                case 5://执行情况
                    if (messageTriggerIdBean != null && messageTriggerIdBean.getHomeId() != null) {
                        String oldHomeId = Hawk.get("now_home_id", "");
                        if (oldHomeId.equals(messageTriggerIdBean.getHomeId() + "")) {
                            // Cases 5 and 8 both open SceneLogActivity.
                            jumpActivity(SceneLogActivity.class);
                        }else {
                            mPresenter.switchHome((MVPBaseActivity) getActivity(), messageTriggerType, messageTriggerIdBean);
                        }
                    }
                    break;
                case 6://开启禁用
                    // This case matches case 3 except that ACTION_SCENE_TOGGLE is 0 and the home
                    // manager id is not set first.
                    if (messageTriggerIdBean != null && messageTriggerIdBean.getScenesId() != null) {
                        String oldHomeId = Hawk.get("now_home_id", "");
                        if (oldHomeId.equals(messageTriggerIdBean.getHomeId() + "")) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, EditSceneActivity.class);
                            intent.putExtra("SCENE_ID", messageTriggerIdBean.getScenesId());
                            intent.putExtra("ACTION_SCENE_TOGGLE", 0);
                            startActivity(intent);
                        }else {
                            mPresenter.switchHome((MVPBaseActivity) getActivity(), messageTriggerType, messageTriggerIdBean);
                        }
                    }
                    break;
                case 7://告警开关
                    if (messageTriggerIdBean != null && messageTriggerIdBean.getHomeId() != null) {
                        String oldHomeId = Hawk.get("now_home_id", "");
                        if (oldHomeId.equals(messageTriggerIdBean.getHomeId() + "")) {
                            jumpActivity(MainActivity.class);
                            EventManage.postEvent(31, 0);
                        }else {
                            mPresenter.switchHome((MVPBaseActivity) getActivity(), messageTriggerType, messageTriggerIdBean);
                        }
                    }
                    break;
                case 8://告警执行情况
                    if (messageTriggerIdBean != null && messageTriggerIdBean.getHomeId() != null) {
                        String oldHomeId = Hawk.get("now_home_id", "");
                        if (oldHomeId.equals(messageTriggerIdBean.getHomeId() + "")) {
                            jumpActivity(SceneLogActivity.class);
                        }else {
                            mPresenter.switchHome((MVPBaseActivity) getActivity(), messageTriggerType, messageTriggerIdBean);
                        }
                    }
                    break;
                case 9://房间通知
                    if (messageTriggerIdBean != null && messageTriggerIdBean.getHomeId() != null && messageTriggerIdBean.getRoomId() != null) {
                        HomeIdManager.getInstance().setHomeManagerId(messageTriggerIdBean.getHomeId() + "");
                        mPresenter.getHomeRole((MVPBaseActivity) getActivity(),messageTriggerType, messageTriggerIdBean);
                    }
                    break;
                case 10://家庭层通知(删除房间)
                    if (messageTriggerIdBean != null && messageTriggerIdBean.getHomeId() != null) {
                        HomeIdManager.getInstance().setHomeManagerId(messageTriggerIdBean.getHomeId() + "");
                        mPresenter.getHomeRole((MVPBaseActivity) getActivity(), messageTriggerType, messageTriggerIdBean);
                    }
                    break;
                case 11: //内外网切换通知
                    // This case needs home, device and product ids. The page URL is the product's
                    // web URL from GatewayConfigManager with the device id appended as a query
                    // parameter. For example, device id 42 gives "<web url>?deviceId=42".
                    if (messageTriggerIdBean != null && messageTriggerIdBean.getHomeId() != null && messageTriggerIdBean.getDeviceId() != null && messageTriggerIdBean.getProductId() != null) {
                        String oldHomeId = Hawk.get("now_home_id", "");
                        if (oldHomeId.equals(messageTriggerIdBean.getHomeId() + "")) {
                            Intent intent = new Intent(getActivity(), GatewayControlWebActivity.class);
                            intent.putExtra(Constant.DEVICE_ID, messageTriggerIdBean.getDeviceId());
                            intent.putExtra(Constant.PRODUCT_ID, messageTriggerIdBean.getProductId());
                            intent.putExtra("general_url", GatewayConfigManager.getInstance().getWebUrl(messageTriggerIdBean.getProductId()) + "?deviceId=" + messageTriggerIdBean.getDeviceId());
                            startActivity(intent);
                        }else {
                            mPresenter.switchHome((MVPBaseActivity) getActivity(), messageTriggerType, messageTriggerIdBean);
                        }
                    }
                    break;
                case 12: //设备告警管理
                    if (messageTriggerIdBean != null && messageTriggerIdBean.getHomeId() != null) {
                        String oldHomeId = Hawk.get("now_home_id", "");
                        if (oldHomeId.equals(messageTriggerIdBean.getHomeId() + "")) {
                            jumpActivity(MainActivity.class);
                            EventManage.postEvent(14);
                        }else {
                            mPresenter.switchHome((MVPBaseActivity) getActivity(), messageTriggerType, messageTriggerIdBean);
                        }
                    }
                    break;
                // Any other trigger type is ignored.
                default:
                    break;
            }
        });
    }

    /**
     * Both gestures are enabled. Each one asks the presenter only if it is attached, since the
     * layout can fire before or after the presenter exists.
     */
    private void initXrefreshView() {
        xSmartRefreshView.setEnableRefresh(true);//是否启用下拉刷新
        xSmartRefreshView.setEnableLoadMore(true);//是否启用上拉加载
        xSmartRefreshView.setOnRefreshListener(refreshlayout -> {
            //刷新数据
            if (mPresenter != null) {
                mPresenter.queryMessage((MVPBaseActivity) getActivity(), true,messageType);
            }
        });
        xSmartRefreshView.setOnLoadMoreListener(refreshlayout -> {
            //加载更多
            if (mPresenter != null) {
                // Load-more passes false and pull-down passes true. In queryMessageSuccess, only a
                // flag value of 1 clears dataList, so any other value appends to what is already
                // shown.
                mPresenter.queryMessage((MVPBaseActivity) getActivity(), false,messageType);
            }
        });
    }

    /**
     * Nothing is loaded here. The first page is requested in onResume instead, so the list is
     * loaded on every resume.
     */
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting the first page on each resume brings in changes made on the screens opened
        // from this list. The home manager id set by trigger taps is then cleared, so it does not
        // carry over to later screens.
        if (mPresenter != null) {
            mPresenter.queryMessage((MVPBaseActivity) getActivity(), true,messageType);
        }
        HomeIdManager.getInstance().setHomeManagerId(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The home manager id is cleared here as well, so a destroyed list leaves none behind.
        HomeIdManager.getInstance().setHomeManagerId(null);
    }

    /**
     * With no rows, this only shows a toast. Otherwise a TipDialog asks for confirmation, and its
     * callback sends deleteMessage with a null id list, whereas the swipe delete always sends a
     * list.
     */
    public void deleteAllMessage() {
        if (dataList == null || dataList.size() == 0) {
            ToastUtils.show(R.string.tips_no_message_delete);
            return;
        }
        TipDialog tipDialog = new TipDialog(mContext, () -> {
            mPresenter.deleteMessage((MVPBaseActivity) getActivity(), null,messageType);
        });
        tipDialog.setText(getString(R.string.tips_delete_all_message1));
        tipDialog.setTitleText(getString(R.string.tips_delete_all_message));
        tipDialog.show();
    }

    private View getEmptyView() {
        // The layout is inflated with no parent, so its layout params are set by hand to fill the
        // container. The add-advice button is hidden, and the tip text and image are set for the
        // message list.
        View view = getLayoutInflater().inflate(R.layout.layout_list_empty, null);
        view.setBackgroundColor(mContext.getColor(R.color.color_translate));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) view.findViewById(R.id.tv_tip)).setText(getString(R.string.tips_no_message));
        ((Button) view.findViewById(R.id.btn_add_advice)).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.iv_bg)).setImageResource(R.mipmap.ic_message_empty);
        return view;
    }

    /**
     * This reply is reached for trigger types 0, 1, 9 and 10 directly, and for the other
     * navigating types after a successful switchHome. A null bean means the home was not found, so
     * only a toast is shown.
     */
    @Override
    public void getHomeRoleResult(HomeRoleInfoBean homeRoleInfoBean, int messageTriggerType, MessageResponseBean.MessageTriggerIdBean messageTriggerIdBean) {
        if (homeRoleInfoBean == null) {
            ToastUtils.show(R.string.home_does_not_exist);
            return;
        }
        // A role of 0 is stored as 3. For example, role 0 becomes 3 with editing off, while role 2
        // stays 2 with editing on, because only roles 1 and 2 enable editing.
        int roleId = homeRoleInfoBean.getRoleId()==0?3:homeRoleInfoBean.getRoleId();
        boolean Home_Enable_Edite = false;
        if (homeRoleInfoBean.getRoleId() == 1 || homeRoleInfoBean.getRoleId() == 2) {
            Home_Enable_Edite = true;
        }
        // Type 2 has no branch here, so it does nothing if it arrives. The scene, alarm, gateway
        // and device-alarm types store RoleId before navigating, while types 0, 1, 9 and 10 do
        // not.
        switch (messageTriggerType) {
            case 0://家庭
                // No extras are passed. The home id was put on HomeIdManager as the home manager
                // id before the role request.
                startActivity(new Intent(getContext(), HomeDetailActivity.class));
                break;
            case 1://成员
                startActivity(new Intent(getContext(), MemberListActivity.class).putExtra("HomeId", messageTriggerIdBean.getHomeId() + ""));
                break;
            case 3://场景通知
                Hawk.put("RoleId", roleId);
                Intent intent = new Intent();
                intent.setClass(mContext, EditSceneActivity.class);
                intent.putExtra("SCENE_ID", messageTriggerIdBean.getScenesId());
                intent.putExtra("ACTION_SCENE_TOGGLE", 1);
                startActivity(intent);
                break;
            case 4://场景通知
                Hawk.put("RoleId", roleId);
                jumpActivity(MainActivity.class);
                EventManage.postEvent(31, 1);
                break;
            case 5://执行情况
                Hawk.put("RoleId", roleId);
                jumpActivity(SceneLogActivity.class);
                break;
            case 6://开启禁用
                Hawk.put("RoleId", roleId);
                Intent intent1 = new Intent();
                intent1.setClass(mContext, EditSceneActivity.class);
                intent1.putExtra("SCENE_ID", messageTriggerIdBean.getScenesId());
                intent1.putExtra("ACTION_SCENE_TOGGLE", 0);
                startActivity(intent1);
                break;
            case 7://告警开关
                Hawk.put("RoleId", roleId);
                jumpActivity(MainActivity.class);
                EventManage.postEvent(31, 0);
                break;
            case 8://告警执行情况
                Hawk.put("RoleId", roleId);
                jumpActivity(SceneLogActivity.class);
                break;
            case 9://房间通知
                // Room and home ids are sent as strings, together with the editing flag worked out
                // above.
                startActivity(new Intent(getContext(), RoomDetailActivity.class).putExtra("RoomId", messageTriggerIdBean.getRoomId() + "").putExtra("HomeId", messageTriggerIdBean.getHomeId() + "").putExtra("Home_Enable_Edite", Home_Enable_Edite));
                break;
            case 10://家庭层通知(删除房间)
                startActivity(new Intent(getContext(), RoomListActivity.class).putExtra("HomeId", messageTriggerIdBean.getHomeId() + "").putExtra("Home_Enable_Edite", Home_Enable_Edite));
                break;
            case 11:
                Hawk.put("RoleId", roleId);
                Intent intent11 = new Intent(getActivity(), GatewayControlWebActivity.class);
                intent11.putExtra(Constant.DEVICE_ID, messageTriggerIdBean.getDeviceId());
                intent11.putExtra(Constant.PRODUCT_ID, messageTriggerIdBean.getProductId());
                intent11.putExtra("general_url", GatewayConfigManager.getInstance().getWebUrl(messageTriggerIdBean.getProductId()) + "?deviceId=" + messageTriggerIdBean.getDeviceId());
                startActivity(intent11);
                break;
            case 12: //设备告警管理
                Hawk.put("RoleId", roleId);
                jumpActivity(MainActivity.class);
                EventManage.postEvent(14);
                break;
        }
    }

    /**
     * The home manager id set before the failed lookup is cleared, then the error is shown.
     */
    @Override
    public void getHomeRoleFail(String errorStr) {
        HomeIdManager.getInstance().setHomeManagerId(null);
        ToastUtils.show(errorStr);
    }

    /**
     * Both the refresh and load-more indicators are stopped, whichever one started this load.
     */
    @Override
    public void queryMessageSuccess(MessageResponseBean bean, int receivePullDownFlag) {
        xSmartRefreshView.finishRefresh();
        xSmartRefreshView.finishLoadMore();
        if (bean != null) {
            // Unread counts go to MessageCenterActivity only if AppManager finds it. Each null
            // count is sent as 0.
            MessageCenterActivity messageCenterActivity = (MessageCenterActivity) AppManager.getActivity(MessageCenterActivity.class);
            if (messageCenterActivity != null) {
                messageCenterActivity.setUnreadCount(bean.getUnReadAlarmCount() == null ? 0 : bean.getUnReadAlarmCount(), bean.getUnReadHomeCount() == null ? 0 : bean.getUnReadHomeCount(), bean.getUnReadNoticeCount() == null ? 0 : bean.getUnReadNoticeCount());
            }
        }
        // Each day group adds a header titled day + "=" + month, followed by one row per message.
        // A group with no details list adds only its header.
        if (bean != null && bean.getMessageCenters() != null) {
            if (receivePullDownFlag == 1) {
                dataList.clear();
            }
            for (MessageResponseBean.MessageCenters messageCenters : bean.getMessageCenters()) {
                MessageResponseBean.MessageCentersSection messageCentersSection = new MessageResponseBean.MessageCentersSection(true, messageCenters.getDay() + "=" + messageCenters.getMonth());
                dataList.add(messageCentersSection);
                List<MessageResponseBean.MessageDetail> messageDetails = messageCenters.getMessageDetails();
                if (messageDetails != null) {
                    for (int i = 0; i < messageDetails.size(); i++) {
                        MessageResponseBean.MessageDetail messageDetail = messageDetails.get(i);
                        // Trace: for three details, the first is marked top, the last is marked
                        // bottom, and all three get a count of 3. A single detail is both top and
                        // bottom.
                        if (i == 0) {
                            messageDetail.setTop(true);
                        }
                        if (i == messageDetails.size() - 1) {
                            messageDetail.setBottom(true);
                        }
                        messageDetail.setMessageCount(messageDetails.size());
                        MessageResponseBean.MessageCentersSection subMessageCentersSection = new MessageResponseBean.MessageCentersSection(messageDetail);
                        dataList.add(subMessageCentersSection);
                    }
                }
            }
            // The same list instance is handed back to the adapter, so the adapter and the swipe
            // callbacks keep indexing one list.
            messageCenterAdapter.setNewData(dataList);
        }
        // Visibility is updated even when the bean is null, so it matches whatever rows remain.
        if (dataList.size() == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void queryMessageFail(String errorStr) {
        xSmartRefreshView.finishRefresh();
        xSmartRefreshView.finishLoadMore();
        ToastUtils.show(errorStr);
        // The rows already shown are kept after a failure. Only the indicators stop and the empty
        // view is re-checked.
        if (dataList.size() == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
    }

    /**
     * This requests the first page again, as pull-down refresh does, so deleted rows disappear
     * from the rebuilt list.
     */
    @Override
    public void deleteMessageSuccess() {
        if (mPresenter != null) {
            mPresenter.queryMessage((MVPBaseActivity) getActivity(), true,messageType);
        }
    }

    @Override
    public void deleteMessageFail(String errorStr) {
        ToastUtils.show(errorStr);
    }


    /**
     * now_home_id is stored before the role request, so later taps for this home take the direct
     * path. Event 35 is posted, HomeIdManager is given the new home id, and getHomeRoleResult then
     * finishes the original navigation.
     */
    @Override
    public void switchHomeSuccess(String errorStr, int messageTriggerType, MessageResponseBean.MessageTriggerIdBean messageTriggerIdBean) {
        Hawk.put("now_home_id", messageTriggerIdBean.getHomeId() + "");
        EventManage.postEvent(35);
        HomeIdManager.getInstance().setHomeId(messageTriggerIdBean.getHomeId() + "");
        mPresenter.getHomeRole((MVPBaseActivity) getActivity(), messageTriggerType, messageTriggerIdBean);
    }

    /**
     * No navigation happens after a failed switch; only the error is shown.
     */
    @Override
    public void switchHomeFail(String errorStr) {
        ToastUtils.show(errorStr);
    }
}
