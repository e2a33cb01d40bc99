/*
 * Connects the activity's search field and its Cancel and Save views. Each view is looked up by id
 * in the given root, failing if it is absent, and clicks on both text views go to onViewClick
 * through debouncing listeners. unbind undoes this exactly once.
 */
package com.rensanex.smart.smarthome.ui.activity.familymanagement;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class FamilyManagementActivity_ViewBinding implements Unbinder {
  private FamilyManagementActivity target;

  private View tvLeft1View;

  private View tvRight1View;

  public FamilyManagementActivity_ViewBinding(FamilyManagementActivity target) {
    // Without an explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyManagementActivity_ViewBinding(final FamilyManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left1, "method 'onViewClick'");
    tvLeft1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right1, "method 'onViewClick'");
    tvRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyManagementActivity target = this.target;
    // A second unbind call throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_search = null;

    // Clearing the listeners drops their references to the activity held by the views.
    tvLeft1View.setOnClickListener(null);
    tvLeft1View = null;
    tvRight1View.setOnClickListener(null);
    tvRight1View = null;
  }
}
