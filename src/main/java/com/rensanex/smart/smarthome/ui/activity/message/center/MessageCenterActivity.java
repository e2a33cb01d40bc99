package com.rensanex.smart.smarthome.ui.activity.message.center;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.FsPagerAdapter;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.fragment.message.MessageContract;
import com.rensanex.smart.smarthome.ui.fragment.message.MessageFragment;
import com.rensanex.smart.smarthome.ui.fragment.message.MessagePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心. Three tabs of messages, each a MessageFragment whose message type is its tab index:
 * 0 alarms, 1 home messages, 2 notices. The "currentIndex" extra picks the tab to open (push
 * handling sends 0 or 1). Each loaded page reports the unread counts of all three types through
 * setUnreadCount, which fills the tab badges. The delete button clears the current tab.
 * <p>
 * The fragments run their own presenters; they need this host to be an MVPBaseActivity for the
 * request schedulers.
 */
public class MessageCenterActivity extends MVPBaseActivity<MessageContract.View, MessagePresenter> {

    private ViewPager viewPager;
    private final List<Fragment> fragments = new ArrayList<>();
    private TextView[] tabs;
    private TextView[] badges;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager = findViewById(R.id.view_pager);
        tabs = new TextView[]{findViewById(R.id.tv_tab_alarm), findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_notice)};
        badges = new TextView[]{findViewById(R.id.tv_unread_alarm), findViewById(R.id.tv_unread_home), findViewById(R.id.tv_unread_notice)};
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_delete).setOnClickListener(v ->
                ((MessageFragment) fragments.get(viewPager.getCurrentItem())).deleteAllMessage());
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(index));
            badges[i].setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        for (int i = 0; i < tabs.length; i++) {
            fragments.add(MessageFragment.newInstance(i));
        }
        viewPager.setAdapter(new FsPagerAdapter(fragments, getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(tabs.length);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        int currentIndex = getIntent().getIntExtra("currentIndex", 0);
        if (currentIndex < 0 || currentIndex >= tabs.length) {
            currentIndex = 0;
        }
        viewPager.setCurrentItem(currentIndex, false);
        selectTab(currentIndex);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    /**
     * Unread counts per message type; a count of 0 hides its badge, more than 99 shows "99+".
     */
    public void setUnreadCount(int alarmCount, int homeCount, int noticeCount) {
        int[] counts = {alarmCount, homeCount, noticeCount};
        for (int i = 0; i < badges.length; i++) {
            if (counts[i] > 0) {
                badges[i].setText(counts[i] > 99 ? "99+" : String.valueOf(counts[i]));
                badges[i].setVisibility(View.VISIBLE);
            } else {
                badges[i].setVisibility(View.GONE);
            }
        }
    }
}
