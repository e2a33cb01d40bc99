/*
 * Builds the binding in a single pass over the given root. Three required lookups fill activity
 * fields, and iv_back, kept in a private field, gets a debounced listener that forwards to
 * onViewClicked. A second unbind throws because target is already null by then.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.joinhome;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Binds the code field, title and confirm text of JoinHomeInputActivity and routes the back click to
 * onViewClicked (confirm has its own listener, set in initView). unbind reverses it.
 */
public class JoinHomeInputActivity_ViewBinding implements Unbinder {
  private JoinHomeInputActivity target;

  private View ivBackView;

  public JoinHomeInputActivity_ViewBinding(JoinHomeInputActivity target) {
    // The window's decor view is the root here, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public JoinHomeInputActivity_ViewBinding(final JoinHomeInputActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an EditText, throws here, so the layout and these fields
    // must change together.
    target.et_join_code = Utils.findRequiredViewAsType(source, R.id.et_join_code, "field 'et_join_code'", EditText.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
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
    JoinHomeInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_join_code = null;
    target.tvTittle = null;
    target.tv_right = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
