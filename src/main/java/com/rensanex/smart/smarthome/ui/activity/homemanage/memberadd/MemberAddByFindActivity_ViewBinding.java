/*
 * Attaches MemberAddByFindActivity to its views. Nine fields are filled from source, among them
 * the search box, result list, add button and two ConstraintLayout groups. Four views (tv_cancel,
 * iv_clear, btn_add, iv_back) send their clicks to onViewClicked. Three of these four are also
 * activity fields, while iv_back is only a click target. unbind nulls the fields, then removes the
 * listeners.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberadd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Binds the MemberAddByFindActivity views into its fields and routes clicks from four views to
 * onViewClicked. unbind reverses it.
 */
public class MemberAddByFindActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private MemberAddByFindActivity target;

  /**
   * These four exist only so unbind can remove what the constructor attached.
   */
  private View tvCancelView;

  private View ivClearView;

  private View btnAddView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root to search.
   */
  public MemberAddByFindActivity_ViewBinding(MemberAddByFindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberAddByFindActivity_ViewBinding(final MemberAddByFindActivity target, View source) {
    this.target = target;

    View view;
    target.tvSearchTips = Utils.findRequiredViewAsType(source, R.id.tv_search_tips, "field 'tvSearchTips'", TextView.class);
    // For a field that is also clicked, one lookup serves both: castView checks the type for the
    // field, and the same View takes the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is icClear while the id is iv_clear; the quoted text is what an error message
    // would show.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'icClear' and method 'onViewClicked'");
    target.icClear = Utils.castView(view, R.id.iv_clear, "field 'icClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // vSearch is bound as a plain View, so any view type at v_search passes.
    target.vSearch = Utils.findRequiredViewAsType(source, R.id.v_search, "field 'vSearch'", View.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both are ConstraintLayout Groups, which set the visibility of all the views they reference
    // at once.
    target.emptyGroup = Utils.findRequiredViewAsType(source, R.id.group_empty, "field 'emptyGroup'", Group.class);
    target.resultGroup = Utils.findRequiredViewAsType(source, R.id.group_result, "field 'resultGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberAddByFindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup means a second unbind throws even though the fields were
    // already cleared.
    this.target = null;

    target.tvSearchTips = null;
    target.tvCancel = null;
    target.icClear = null;
    target.etSearch = null;
    target.vSearch = null;
    target.rv = null;
    target.btnAdd = null;
    target.emptyGroup = null;
    target.resultGroup = null;

    // Removing each listener drops the view's reference to the activity, which the anonymous class
    // holds.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
