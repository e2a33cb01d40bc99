/*
 * Shows a monitor or call screen built from a JSON argument string and keeps its action menu in
 * step with the call state. newInstance stores the JSON, onCreate parses it into fields, and
 * initView, which uses the bound views without null checks, applies state, date and name and
 * builds the menu. Every menu rebuild clears callingMenuBeans, refills it through createMenuList
 * from state and lockCount, then inflates one item per entry in initMenuView. Public setters let
 * other code update state, picture count, date and record time, and getters expose bound views and
 * the parsed device and lock ids. Clicks in the shown code leave the fragment only as EventManage
 * events.
 */
package com.rensanex.smart.smarthome.ui.fragment.monitor;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.CallingMenuBean;
import com.rensanex.smart.smarthome.business.linphone.talkback.SipTalkBackPresenter;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;
import com.rensanex.smart.smarthome.view.MultiListenerTextureView;
import com.rensanex.smart.smarthome.view.dialog.NewCallTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单呼UI界面
 */
public class SipMonitorFragment extends MVPBaseFragment<SipMonitorContract.View, SipMonitorPresenter> {
    private static final String TAG = "SipMonitorFragment";
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_call_state)
    TextView tv_call_state;
    @BindView(R.id.tv_monitor_date)
    TextView tv_monitor_date;
    @BindView(R.id.videoSurface)
    MultiListenerTextureView mVideoSurface;
    @BindView(R.id.videoCaptureSurface)
    TextureView mVideoCaptureSurface;
    @BindView(R.id.videoSurfacePreview)
    TextureView mVideoSurfacePreview;
    @BindView(R.id.tv_monitor_count_down)
    TextView tv_monitor_count_down;
    @BindView(R.id.ll_menu_1)
    LinearLayout ll_menu_1;
    @BindView(R.id.ll_menu_2)
    LinearLayout ll_menu_2;

    @BindView(R.id.ll_monitor_time)
    LinearLayout ll_monitor_time;

    @BindView(R.id.tv_record_time)
    TextView tv_record_time;
    /**
     * Menu entries for the current state; createMenuList only appends, so every caller clears this
     * list before calling it.
     */
    private List<CallingMenuBean> callingMenuBeans = new ArrayList<>();
    private NewCallTipDialog tipDialog;
    private String devName = "";
    private final int STA_NORMAL = 0;   //空
    private final int STA_TALKING = 1;  //通话中
    private final int STA_HANDUP = 2;   //挂机
    private final int STA_WAITDESTROY = 35; // 延迟注销
    private final int STA_IDEL = 4; // 空闲
    private final int STA_RING = 5; // 呼叫响铃
    private final int STA_PICK = 6; // 接听响铃
    private final int STA_MONITORING = 7; // 监视中
    /**
     * Starts as STA_NORMAL and is replaced by the arguments' state key; in the code here only
     * STA_TALKING, STA_MONITORING and STA_NORMAL change menu contents or which items are enabled.
     */
    private int state = STA_NORMAL;
    /**
     * Length of the arguments' locks array; 0, 1, or 2 and more select menus with no, one or two
     * unlock items.
     */
    private int lockCount;
    private boolean pickFlag = false;
    private boolean videoRecordFlag = false; // 视频录制标志
    private Timer videoTimer = null;
    private boolean isVideoCall = false;
    private boolean isMute = false;
    private boolean isRecording = false;
    private boolean isScreenshot = false;
    private List<String> screenshot = new ArrayList<>();
    private final int screenshotMax = 9;
    private int video_time = 0;
    private String newCallId; // 单呼id
    private String callDeviceId; // 设备id
    private String targetDeviceNum; // 设备号
    private String unlockId1; // 锁id 1
    private String unlockId2; // 锁id 2
    private SipTalkBackPresenter talkBackPresenter;
    private String displayName = "";
    private String time = "";
    private boolean supportTalk;
    /**
     * Together with supportTalk this gates the CALL item, which is enabled only when both are
     * true.
     */
    private boolean cloudTalkInfo;
    private MediaPlayer mediaPlayer;
    /**
     * Badge numbers for the PHOTO and RECORD items, shown only when above zero.
     */
    private int picCount;
    private int videoCount;

    public SipMonitorFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the raw JSON under the dataJson key for onCreate to parse; the string is not checked
     * here.
     */
    public static SipMonitorFragment newInstance(String dataJson) {
        Bundle bundle = new Bundle();
        bundle.putString("dataJson", dataJson);
        SipMonitorFragment fragment = new SipMonitorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // For talking or monitoring states setState already builds the menu, so the clear below is
        // what keeps the list from holding every entry twice when the menu is rebuilt for all
        // states.
        setState(state);
        tv_monitor_date.setText(time);
        tv_device_name.setText(displayName);
        callingMenuBeans.clear();
        createMenuList(state, lockCount);

        initMenuView();

        // The screen switch button does nothing locally beyond posting event 112.
        view.findViewById(R.id.iv_screen_change).setOnClickListener(v -> {
            EventManage.postEvent(112);
        });

        // Event 114 is posted only after the labels are set and the menu rows are filled.
        EventManage.postEvent(114);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // A missing key, a wrong value type or malformed JSON throws and the catch
                // swallows it, so every field after the failing key keeps its initial value, such
                // as null ids, zero counts and STA_NORMAL.
                JSONObject jsonObject = new JSONObject(getArguments().getString("dataJson"));
                cloudTalkInfo = jsonObject.getBoolean("cloudTalkInfo");
                displayName = jsonObject.getString("deviceName");
                time = jsonObject.getString("time");
                callDeviceId = jsonObject.getString("deviceId");
                targetDeviceNum = jsonObject.getString("deviceNumber");
                jsonObject.getString("sipCallId");
                jsonObject.getString("type");
                supportTalk = jsonObject.getBoolean("supportTalk");
                state = jsonObject.getInt("state");
                picCount = jsonObject.getInt("picCount");
                videoCount = jsonObject.getInt("videoCount");
                isMute = jsonObject.getBoolean("isMute");
                isRecording = jsonObject.getBoolean("isRecording");
                // Only the first two locks are read, but lockCount still counts every entry; three
                // locks give lockCount 3, which createMenuList handles like two, showing UNLOCK1
                // and UNLOCK2.
                JSONArray jsonArray = jsonObject.getJSONArray("locks");
                lockCount = jsonArray.length();
                // With no locks both ids become empty strings rather than null, so getSipInfo
                // reports them as empty.
                if (lockCount == 0) {
                    unlockId1 = "";
                    unlockId2 = "";
                } else if (lockCount == 1) {
                    unlockId1 = jsonArray.getJSONObject(0).getString("id");
                    unlockId2 = "";
                } else {
                    unlockId1 = jsonArray.getJSONObject(0).getString("id");
                    unlockId2 = jsonArray.getJSONObject(1).getString("id");
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Safe to call before the views are bound: the menu is rebuilt only when both rows exist, and
     * the label branch runs only when tv_call_state is bound, which ll_monitor_time is bound
     * alongside.
     */
    public void setState(int state) {
        this.state = state;
        // Connected states clear the status text and rebuild the menu, because talking swaps the
        // item set and RECORD enabling depends on these two states.
        if (state == STA_TALKING || state == STA_MONITORING) {
            if (tv_call_state != null) {
                tv_call_state.setText("");
            }
            callingMenuBeans.clear();
            createMenuList(state, lockCount);
            if (ll_menu_1 != null && ll_menu_2 != null) {
                initMenuView();
            }
        } else if (tv_call_state != null) {
            // Only an exact SCREEN_ORIENTATION_LANDSCAPE request counts here; other landscape
            // modes take the portrait path and leave the time row as it is.
            if (getActivity() != null && getActivity().getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
                ll_monitor_time.setVisibility(View.GONE);
            }
            tv_call_state.setText(R.string.call_state_monitor_connecting);
        }
    }

    /**
     * Rebuilds the whole menu so the PHOTO badge shows the new count; while the rows are unbound
     * only the field and list change, and the badge appears at the next initMenuView.
     */
    public void setPicCount(int picCount) {
        this.picCount = picCount;
        callingMenuBeans.clear();
        createMenuList(state, lockCount);
        if (ll_menu_1 != null && ll_menu_2 != null) {
            initMenuView();
        }
    }

    public void setMonitorDate(String dataStr) {
        if (tv_monitor_date != null) {
            tv_monitor_date.setText(dataStr);
        }
    }

    /**
     * A null or empty time hides the record label and shows the monitor time row again; any other
     * text shows the label and, in landscape, hides the time row.
     */
    public void setRecordTime(String time) {
        // tv_record_time is bound and unbound together with ll_monitor_time, so this one guard
        // also covers the time row used below.
        if (tv_record_time == null) {
            return;
        }
        if (TextUtils.isEmpty(time)) {
            tv_record_time.setVisibility(View.GONE);
            ll_monitor_time.setVisibility(View.VISIBLE);
            tv_record_time.setText("");
        } else {
            if (getActivity() != null && getActivity().getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
                ll_monitor_time.setVisibility(View.GONE);
            }
            tv_record_time.setVisibility(View.VISIBLE);
            tv_record_time.setText(time);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * These getters return the bound views as they are, so each is null before binding and after
     * unbind.
     */
    public MultiListenerTextureView getVideoSurface() {
        return mVideoSurface;
    }

    public TextureView getVideoCaptureSurface() {
        return mVideoCaptureSurface;
    }

    public TextView getCountDownTextView() {
        return tv_monitor_count_down;
    }

    /**
     * Builds a new map on each call with the name, device id, device number and both lock ids; a
     * value is null when onCreate stopped before assigning it.
     */
    public Map<String, String> getSipInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("displayName", displayName);
        map.put("callDeviceId", callDeviceId);
        map.put("targetDeviceNum", targetDeviceNum);
        map.put("unlockId1", unlockId1);
        map.put("unlockId2", unlockId2);
        return map;
    }

    /**
     * 功能列表
     * UNLOCK1, //开门1
     * UNLOCK2, //开门2
     * PHOTO, //截图
     * RECORD, //录像
     * CALL, // 通话
     * MUTE, // 静音
     * HANGUP, // 挂断
     */
    private void createMenuList(int state, int lockCount) {
        // Types 0 to 2 cover every state except STA_TALKING, including STA_NORMAL and
        // STA_MONITORING, and types 3 to 5 cover STA_TALKING; within each group lockCount 0, 1 or
        // more adds no, one or two unlock items. Example: STA_MONITORING with lockCount 2 gives
        // type 2 and appends UNLOCK1, UNLOCK2, RECORD, PHOTO and CALL.
        int type = -1;
        if (STA_TALKING == state) {
            if (lockCount == 0) {
                type = 3;
            } else if (lockCount == 1) {
                type = 4;
            } else {
                type = 5;
            }

        } else {
            if (lockCount == 0) {
                type = 0;
            } else if (lockCount == 1) {
                type = 1;
            } else {
                type = 2;
            }
        }

        // Every value the chain above can produce has a case, so -1 never reaches the switch; the
        // order of appends is the order items appear on screen.
        switch (type) {
            case 0: // 监控中 无锁
                CallingMenuBean menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.PHOTO, R.drawable.selector_screenshot, R.string.take_photo);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.RECORD, R.drawable.selector_record, R.string.record);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.CALL, R.mipmap.answer, R.string.call_out);
                callingMenuBeans.add(menuBean);
                break;
            case 1: // 监控中 一个锁

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.UNLOCK1, R.mipmap.icon_unlock, R.string.unlock_1);
                callingMenuBeans.add(menuBean);


                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.PHOTO, R.drawable.selector_screenshot, R.string.take_photo);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.RECORD, R.drawable.selector_record, R.string.record);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.CALL, R.mipmap.answer, R.string.call_out);
                callingMenuBeans.add(menuBean);
                break;
            case 2: // 监控中 多个锁
                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.UNLOCK1, R.mipmap.icon_unlock, R.string.unlock_1);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.UNLOCK2, R.mipmap.icon_unlock2, R.string.unlock_2);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.RECORD, R.drawable.selector_record, R.string.record);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.PHOTO, R.drawable.selector_screenshot, R.string.take_photo);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.CALL, R.mipmap.answer, R.string.call_out);
                callingMenuBeans.add(menuBean);
                break;
            // Talking menus replace RECORD and CALL with MUTE and HANGUP, keeping PHOTO and any
            // unlock items.
            case 3: // 通话中 无锁
                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.MUTE, R.drawable.selector_mute, R.string.mute);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.PHOTO, R.drawable.selector_screenshot, R.string.take_photo);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.HANGUP, R.mipmap.hand_up, R.string.hand_up);
                callingMenuBeans.add(menuBean);
                break;
            case 4: // 通话中 一个锁
                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.UNLOCK1, R.mipmap.icon_unlock, R.string.unlock_1);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.MUTE, R.drawable.selector_mute, R.string.mute);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.PHOTO, R.drawable.selector_screenshot, R.string.take_photo);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.HANGUP, R.mipmap.hand_up, R.string.hand_up);
                callingMenuBeans.add(menuBean);
                break;
            case 5: // 通话中 多个锁
                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.UNLOCK1, R.mipmap.icon_unlock, R.string.unlock_1);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.UNLOCK2, R.mipmap.icon_unlock2, R.string.unlock_2);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.MUTE, R.drawable.selector_mute, R.string.mute);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.PHOTO, R.drawable.selector_screenshot, R.string.take_photo);
                callingMenuBeans.add(menuBean);

                menuBean = new CallingMenuBean(CallingMenuBean.CallingMenuType.HANGUP, R.mipmap.hand_up, R.string.hand_up);
                callingMenuBeans.add(menuBean);
                break;
        }
    }


    /**
     * Inflates one item per menu entry into the two rows; both rows are used without null checks,
     * so callers must check that they are bound.
     */
    private void initMenuView() {
        // Old items are removed first so a rebuild replaces the previous items instead of adding
        // to them.
        ll_menu_1.removeAllViews();
        ll_menu_2.removeAllViews();

        // Up to three entries fit in the first row, and the second row is shown only for four or
        // five. Example: talking with one lock gives four entries, UNLOCK1, MUTE and PHOTO in row
        // one and HANGUP in row two.
        if (callingMenuBeans.size() <= 3) {
            ll_menu_2.setVisibility(View.GONE);
        } else {
            ll_menu_2.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < callingMenuBeans.size(); i++) {
            View menuView;
            if (i < 3) {
                // Inflating against the target row with attachToRoot false gives the item that
                // row's layout params; the item is added at the end of the loop.
                menuView = getLayoutInflater().inflate(R.layout.item_calling_menu, ll_menu_1, false);
            } else {
                menuView = getLayoutInflater().inflate(R.layout.item_calling_menu, ll_menu_2, false);
            }
            ImageView iv_menu_icon = menuView.findViewById(R.id.iv_menu_icon);
            TextView tv_menu_name = menuView.findViewById(R.id.tv_menu_name);
            TextView tv_count = menuView.findViewById(R.id.tv_count);
            LinearLayout ll_menu = menuView.findViewById(R.id.ll_menu);
            // The clicked view sent with event 113 carries its menu bean as the tag, which
            // identifies the pressed item.
            ll_menu.setTag(callingMenuBeans.get(i));
            ll_menu.setOnClickListener(v -> {
                EventManage.postEvent(113, v);
            });
            iv_menu_icon.setImageResource(callingMenuBeans.get(i).getIconRes());
            if (callingMenuBeans.get(i).getMenuType() == CallingMenuBean.CallingMenuType.CALL) {
                ll_menu.setEnabled(cloudTalkInfo && supportTalk); // 1、可以看对讲权限 2、可以点击对讲
                iv_menu_icon.setEnabled(cloudTalkInfo && supportTalk);
                // When either flag is false the CALL item also gets the disabled answer icon in
                // place of the normal one.
                if (!cloudTalkInfo || !supportTalk) {
                    iv_menu_icon.setImageResource(R.drawable.ic_call_answer_disable);
                } else {
                    iv_menu_icon.setImageResource(R.mipmap.answer);
                }
            }

            if (callingMenuBeans.get(i).getMenuType() == CallingMenuBean.CallingMenuType.RECORD) {
                // Recording is enabled only while talking or monitoring; every other state,
                // including connecting, shows the disabled record icon.
                if (state == STA_TALKING || state == STA_MONITORING) {
                    ll_menu.setEnabled(true);
                    iv_menu_icon.setEnabled(true);
                    iv_menu_icon.setImageResource(R.drawable.selector_record);
                } else {
                    ll_menu.setEnabled(false);
                    iv_menu_icon.setEnabled(false);
                    iv_menu_icon.setImageResource(R.drawable.ic_record_disable);
                }
            }

            if (callingMenuBeans.get(i).getMenuType() == CallingMenuBean.CallingMenuType.PHOTO) {
                // PHOTO, UNLOCK1 and UNLOCK2 are disabled only in STA_NORMAL, so every other state
                // leaves them enabled.
                if (state == STA_NORMAL) {
                    ll_menu.setEnabled(false);
                    iv_menu_icon.setEnabled(false);
                } else {
                    ll_menu.setEnabled(true);
                    iv_menu_icon.setEnabled(true);
                }
            }

            if (callingMenuBeans.get(i).getMenuType() == CallingMenuBean.CallingMenuType.UNLOCK1) {
                if (state == STA_NORMAL) {
                    ll_menu.setEnabled(false);
                    iv_menu_icon.setEnabled(false);
                } else {
                    ll_menu.setEnabled(true);
                    iv_menu_icon.setEnabled(true);
                }
            }

            if (callingMenuBeans.get(i).getMenuType() == CallingMenuBean.CallingMenuType.UNLOCK2) {
                if (state == STA_NORMAL) {
                    ll_menu.setEnabled(false);
                    iv_menu_icon.setEnabled(false);
                } else {
                    ll_menu.setEnabled(true);
                    iv_menu_icon.setEnabled(true);
                }
            }

            if (callingMenuBeans.get(i).getMenuType() == CallingMenuBean.CallingMenuType.PHOTO) {
                // The badge is only ever made visible here; with a zero count its visibility is
                // whatever item_calling_menu declares.
                if (picCount > 0) {
                    tv_count.setText(picCount + "");
                    tv_count.setVisibility(View.VISIBLE);
                }
            }

            if (callingMenuBeans.get(i).getMenuType() == CallingMenuBean.CallingMenuType.RECORD) {
                if (videoCount > 0) {
                    tv_count.setText(videoCount + "");
                    tv_count.setVisibility(View.VISIBLE);
                }
            }


            if (callingMenuBeans.get(i).getMenuType() == CallingMenuBean.CallingMenuType.MUTE) {
                // The label is written into the bean before the portrait branch below reads it, so
                // when not muted the item shows the loudly label and is not selected, and when
                // muted it shows the mute label and is selected.
                if (!isMute) {
                    iv_menu_icon.setSelected(false);
                    callingMenuBeans.get(i).setMenuNameRes(R.string.loudly);
                } else {
                    iv_menu_icon.setSelected(true);
                    callingMenuBeans.get(i).setMenuNameRes(R.string.mute);
                }
            }

            if (callingMenuBeans.get(i).getMenuType() == CallingMenuBean.CallingMenuType.RECORD) {
                // The selected state mirrors isRecording, which comes from the arguments.
                iv_menu_icon.setSelected(isRecording);
            }

            // In landscape every item goes into row one with its label hidden, so row two stays
            // empty even when made visible above; portrait splits the items at index 3.
            if (getActivity() != null && getActivity().getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
                ll_menu_1.addView(menuView);
                tv_menu_name.setText("");
                tv_menu_name.setVisibility(View.GONE);
            } else {
                tv_menu_name.setVisibility(View.VISIBLE);
                tv_menu_name.setText(callingMenuBeans.get(i).getMenuNameRes());
                if (i < 3) {
                    ll_menu_1.addView(menuView);
                } else {
                    ll_menu_2.addView(menuView);
                }
            }
        }
    }
}
