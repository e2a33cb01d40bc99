/*
 * Binds fragment_set_weather_item from three variables. Each setter, reached directly or through
 * setVariable by binding id, stores its value, ORs in its own dirty bit, notifies property
 * listeners and requests a rebind. executeBindings then takes a snapshot of the bits, clears them
 * under the lock and updates only the views whose bit, or the invalidate-all bit, is set. The
 * title comes from a string resource chosen by selectPosition and the city text is set as given.
 * The next button's enabled state and alpha follow whether the bean has a non-empty common value.
 */
package com.rensanex.smart.smarthome.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;

/**
 * Fills fragment_set_weather_item from its three variables: selectPosition (the weather item 1 to
 * 7) picks the title, city fills the city row, and bean enables "next" once it holds a value.
 * Dirty bits: 0x1 selectPosition, 0x2 city, 0x4 bean, 0x8 invalidate all.
 */
public class FragmentSetWeatherItemBindingImpl extends FragmentSetWeatherItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Every view with an id gets a slot from 1 on; slot 0 is the root, found by its
    // "layout/fragment_set_weather_item_0" tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_set_weather_item_container, 1);
    sViewsWithIds.put(R.id.id_set_weather_item_rl_city, 2);
    sViewsWithIds.put(R.id.id_set_weather_item_tv_back, 3);
    sViewsWithIds.put(R.id.id_set_weather_item_tv_city, 4);
    sViewsWithIds.put(R.id.id_set_weather_item_tv_next, 5);
    sViewsWithIds.put(R.id.id_set_weather_item_tv_title, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentSetWeatherItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots, numbered 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentSetWeatherItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indexes follow sViewsWithIds; for example, slot 6 is the title TextView, which
    // executeBindings also uses to reach the string resources.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x8, which each of the view checks in executeBindings (0x9, 0xa, 0xc)
        // includes, so one pass after construction fills the title, the city and the next button.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Binding ids: 7 selectPosition, 2 city, 1 bean.
    if (7 == variableId) {
      // The (int) cast unboxes, so this id needs a non-null Integer.
      setSelectPosition((int) variable);
    }
    else if (2 == variableId) {
      setCity((String) variable);
    }
    else if (1 == variableId) {
      setBean((SceneCommonItemBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelectPosition(int SelectPosition) {
    this.mSelectPosition = SelectPosition;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setCity(@Nullable String City) {
    this.mCity = City;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setBean(@Nullable SceneCommonItemBean Bean) {
    // Stores the reference only. Later changes inside the same bean are not tracked, so the next
    // button updates only when a pass runs with bit 0x4 or 0x8 set.
    this.mBean = Bean;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Example: after setCity alone the snapshot is 0x2, so only the 0xa check passes and the
        // title and next button are left as they are.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int selectPosition = mSelectPosition;
    String city = mCity;
    SceneCommonItemBean bean = mBean;
    String title = null;
    boolean beanHasValue = false;

    // Example: selectPosition 4 picks R.string.pm2_5, read through the title view's resources; 0
    // or 8 leaves titleRes at 0.
    if ((dirtyFlags & 0x9L) != 0) {
        // Item numbers follow WeatherConstant; an unknown item leaves the title empty.
        int titleRes = 0;
        switch (selectPosition) {
            case 1:
                titleRes = R.string.temp;
                break;
            case 2:
                titleRes = R.string.humidy;
                break;
            case 3:
                titleRes = R.string.weather;
                break;
            case 4:
                titleRes = R.string.pm2_5;
                break;
            case 5:
                titleRes = R.string.aqi;
                break;
            case 6:
                titleRes = R.string.sun;
                break;
            case 7:
                titleRes = R.string.wind_speed;
                break;
        }
        title = titleRes == 0 ? null : idSetWeatherItemTvTitle.getResources().getString(titleRes);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // A null bean or one without a value keeps "next" disabled and dimmed.
        beanHasValue = bean != null && !TextUtils.isEmpty(bean.getCommonValue());
    }
    // batch finished
    if ((dirtyFlags & 0x9L) != 0) {
        TextViewBindingAdapter.setText(this.idSetWeatherItemTvTitle, title);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        TextViewBindingAdapter.setText(this.idSetWeatherItemTvCity, city);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        this.idSetWeatherItemTvNext.setEnabled(beanHasValue);
        this.idSetWeatherItemTvNext.setAlpha(beanHasValue ? 1.0f : 0.4f);
    }
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      0x1L: selectPosition
      0x2L: city
      0x4L: bean
      0x8L: invalidate all
  */
}
