/*
 * Attaches UserFragment to its inflated layout. The constructor looks up the four display views by
 * ID and assigns them to the fragment's fields, then registers a click listener on five rows, each
 * forwarding to onViewClicked. unbind reverses this by clearing the fields and the listeners. The
 * target field doubles as the bound/unbound flag, so a second unbind throws.
 */
package com.rensanex.smart.smarthome.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it to detect repeat calls.
   */
  private UserFragment target;

  /**
   * Row views are kept in fields so unbind can remove their listeners.
   */
  private View viewUserInfo;
  private View viewHomeManage;
  private View viewMessage;
  private View viewQuestion;
  private View viewSetting;

  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Throws if the ID is missing or the view has a different type; the quoted name only feeds
    // that error message.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    viewUserInfo = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClicked'");
    // Butter Knife's debouncing listener ignores further clicks until it re-enables on the next
    // main-thread post, which suppresses double taps.
    viewUserInfo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewHomeManage = Utils.findRequiredView(source, R.id.ll_home_manage, "method 'onViewClicked'");
    viewHomeManage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewMessage = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    viewMessage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewQuestion = Utils.findRequiredView(source, R.id.ll_question, "method 'onViewClicked'");
    viewQuestion.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewSetting = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    viewSetting.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is copied and then cleared first, so a second call hits the null check and throws.
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views; setUnread relies on
    // tvUnread being null afterwards.
    target.tvAccount = null;
    target.tvName = null;
    target.ivHeader = null;
    target.tvUnread = null;

    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewHomeManage.setOnClickListener(null);
    viewHomeManage = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
