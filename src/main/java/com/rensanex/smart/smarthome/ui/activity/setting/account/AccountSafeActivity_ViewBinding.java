/*
 * Binds AccountSafeActivity for ButterKnife. The constructor fills the four text fields and
 * attaches debouncing listeners to five views, all of which forward to onViewClicked, where the
 * view id chooses the action. Each listened view is kept in its own field so that unbind can
 * detach its listener and drop the reference. unbind also clears the activity's text fields and
 * must run only once.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View view7f090289;

  private View view7f090302;

  private View view7f090325;

  private View view7f090304;

  private View view7f0902f8;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Binding against the decor view means every id must be found somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails during binding if its id is absent or the view is not a TextView.
    // Without that check, a null would fail later in initView, initData or getInfoSuccess.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090289 = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it,
    // so a quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_disable_account, "method 'onViewClicked'");
    view7f090302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    view7f090325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'onViewClicked'");
    view7f090304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_password, "method 'onViewClicked'");
    view7f0902f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw. The field and listener resets that
    // follow stop these views from holding on to the activity.
    this.target = null;

    target.tvTittle = null;
    target.tvAccountName = null;
    target.tvPhoneNumber = null;
    target.tvEmail = null;

    view7f090289.setOnClickListener(null);
    view7f090289 = null;
    view7f090302.setOnClickListener(null);
    view7f090302 = null;
    view7f090325.setOnClickListener(null);
    view7f090325 = null;
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f0902f8.setOnClickListener(null);
    view7f0902f8 = null;
  }
}
