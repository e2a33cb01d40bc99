/*
 * Binds CountryCodeActivity's ButterKnife fields to views in the activity's window and routes
 * clicks on the clear-text icon and the back icon to onViewClicked. The constructor looks up each
 * view with the required-view helpers, which fail when an id is missing from the layout or has the
 * wrong type, and keeps both clickable views so unbind can detach their listeners. unbind clears
 * the target first, so a second call throws IllegalStateException; it then nulls every bound field
 * and removes both click listeners.
 */
package com.rensanex.smart.smarthome.ui.activity.countrycode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class CountryCodeActivity_ViewBinding implements Unbinder {
  private CountryCodeActivity target;

  private View view7f0900ed;

  private View view7f09035d;

  public CountryCodeActivity_ViewBinding(CountryCodeActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public CountryCodeActivity_ViewBinding(final CountryCodeActivity target, View source) {
    this.target = target;

    View view;
    target.countryEdtSearch = Utils.findRequiredViewAsType(source, R.id.country_et_search, "field 'countryEdtSearch'", EditText.class);
    target.countryLvCountryList = Utils.findRequiredViewAsType(source, R.id.country_lv_list, "field 'countryLvCountryList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.country_iv_cleartext, "field 'countryIvClearText' and method 'onViewClicked'");
    target.countryIvClearText = Utils.castView(view, R.id.country_iv_cleartext, "field 'countryIvClearText'", ImageView.class);
    view7f0900ed = view;
    // DebouncingOnClickListener ignores further clicks that come in quick succession before
    // forwarding a click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.rcv_index = Utils.findRequiredViewAsType(source, R.id.rcv_index, "field 'rcv_index'", RecyclerView.class);
    // The back icon has no field, only a click binding, so the binding keeps it only in
    // view7f09035d for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09035d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CountryCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryEdtSearch = null;
    target.countryLvCountryList = null;
    target.countryIvClearText = null;
    target.tvTittle = null;
    target.rcv_index = null;

    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
    view7f09035d.setOnClickListener(null);
    view7f09035d = null;
  }
}
