/*
 * Connects IntercomCallActivity to its layout. It resolves the title and number text views into
 * the activity's fields. It wires fourteen clickable views (back, ten digits, backspace, clear and
 * call) so that each one forwards to the activity's single onViewClicked. The clickable views are
 * kept in fields only so that unbind can detach their listeners. Binding needs the layout to be in
 * place, and unbind may run once. After unbind, the activity's view fields are null.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.develop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class IntercomCallActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private IntercomCallActivity target;

  /**
   * Each of these view fields exists so that unbind can remove the listener set below. The names
   * differ from the ids: btX holds bt_x, btZero holds bt_0 and btC holds bt_c.
   */
  private View ivBack;

  private View btOne;

  private View btTwo;

  private View btThree;

  private View btFour;

  private View btFive;

  private View btSix;

  private View btSeven;

  private View btEight;

  private View btNine;

  private View btX;

  private View btZero;

  private View btC;

  private View btCall;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view has been set.
   */
  public IntercomCallActivity_ViewBinding(IntercomCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source makes the required lookup throw, with a message that names the
   * field or method that needed it. The activity therefore fails at bind time rather than on a
   * later click.
   */
  public IntercomCallActivity_ViewBinding(final IntercomCallActivity target, View source) {
    this.target = target;

    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    // tv_number is the text that every key handler in the activity reads and rewrites, so binding
    // it here is required before any key works.
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so fast repeated
    // taps on one key may register once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each digit key, from bt_1 to bt_9 and then bt_0, is wired the same way. The activity's
    // switch decides which character to append.
    view = Utils.findRequiredView(source, R.id.bt_1, "method 'onViewClicked'");
    btOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_2, "method 'onViewClicked'");
    btTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_3, "method 'onViewClicked'");
    btThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_4, "method 'onViewClicked'");
    btFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_5, "method 'onViewClicked'");
    btFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_6, "method 'onViewClicked'");
    btSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_7, "method 'onViewClicked'");
    btSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_8, "method 'onViewClicked'");
    btEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_9, "method 'onViewClicked'");
    btNine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_x is the backspace key in the activity's switch, and bt_c below is the clear key.
    view = Utils.findRequiredView(source, R.id.bt_x, "method 'onViewClicked'");
    btX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_0, "method 'onViewClicked'");
    btZero = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_c, "method 'onViewClicked'");
    btC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The call key is debounced like the others, so a very quick second tap is ignored and does
    // not immediately start a second call screen.
    view = Utils.findRequiredView(source, R.id.bt_call, "method 'onViewClicked'");
    btCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntercomCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind reaches the exception above.
    this.target = null;

    target.tvTittle = null;
    // Any key handler that runs after this point would find the number view null.
    target.tv_number = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and the
    // stored views are then released.
    ivBack.setOnClickListener(null);
    ivBack = null;
    btOne.setOnClickListener(null);
    btOne = null;
    btTwo.setOnClickListener(null);
    btTwo = null;
    btThree.setOnClickListener(null);
    btThree = null;
    btFour.setOnClickListener(null);
    btFour = null;
    btFive.setOnClickListener(null);
    btFive = null;
    btSix.setOnClickListener(null);
    btSix = null;
    btSeven.setOnClickListener(null);
    btSeven = null;
    btEight.setOnClickListener(null);
    btEight = null;
    btNine.setOnClickListener(null);
    btNine = null;
    btX.setOnClickListener(null);
    btX = null;
    btZero.setOnClickListener(null);
    btZero = null;
    btC.setOnClickListener(null);
    btC = null;
    btCall.setOnClickListener(null);
    btCall = null;
  }
}
