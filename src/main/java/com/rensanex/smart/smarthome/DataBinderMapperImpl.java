/*
 * Translates between this module's data-binding layouts, their view tags and their binding
 * classes. A request for a binding turns the R.layout id into a dense local id through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the single string expected
 * for that layout and constructs the matching BindingImpl around the view. getLayoutId runs the
 * other way, from tag string to R.layout id through InnerLayoutIdLookup, and convertBrIdToString
 * turns variable ids 0 to 8 into names through InnerBrLookup. The tables are filled once in static
 * initializers and only read afterwards, and collectDependencies reports the library's
 * base-adapters mapper as the one dependency.
 */
package com.rensanex.smart.smarthome;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.databinding.FragmentAddAutoSceneBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentAddNoDistrubPeriodBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentAddRoomBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentAddSceneBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentAddSceneTaskBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentAlarmSmsSettingsBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentDelayExeBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentEditAutoSceneBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentEditDefaultSceneBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentEditOnekeySceneBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentEditSceneTaskBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentNewsCenterSettingsBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentNoDistrubDevicesBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentNoDisturbSettingsBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentOperateDeviceBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentPushTypeSetttingBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentSceneEffectivePeriodBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentSelectSceneBgBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentSelectSceneBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentSetExetimeBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentSetSceneMsgBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentSetWeatherBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentSetWeatherItemBindingImpl;
import com.rensanex.smart.smarthome.databinding.FragmentTargetStateBindingImpl;
import com.rensanex.smart.smarthome.databinding.FramentSelectRoomBindingImpl;
import com.rensanex.smart.smarthome.databinding.ItemSetWeatherBindingImpl;
import com.rensanex.smart.smarthome.databinding.WindowDeviceOfflineBindingImpl;
import com.rensanex.smart.smarthome.databinding.WindowFloatScaleBindingImpl;
import com.rensanex.smart.smarthome.databinding.WindowGeneralErrorBindingImpl;
import com.rensanex.smart.smarthome.databinding.WindowGeneralErrorPageBindingImpl;
import com.rensanex.smart.smarthome.databinding.WindowLanReminderBindingImpl;
import com.rensanex.smart.smarthome.databinding.WindowSensorAlarmBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads only the static tables, which nothing in this class
 * changes after their static initializers have run, so any instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Dense local ids run from 1 to 32 with no gaps so the switches can use small constants. 0 is
   * never used, because SparseIntArray.get returns 0 for a missing key and the lookups treat 0 as
   * "not a layout of this module".
   */
  private static final int LAYOUT_FRAGMENTADDAUTOSCENE = 1;

  private static final int LAYOUT_FRAGMENTADDNODISTRUBPERIOD = 2;

  private static final int LAYOUT_FRAGMENTADDROOM = 3;

  private static final int LAYOUT_FRAGMENTADDSCENE = 4;

  private static final int LAYOUT_FRAGMENTADDSCENETASK = 5;

  private static final int LAYOUT_FRAGMENTALARMSMSSETTINGS = 6;

  private static final int LAYOUT_FRAGMENTDELAYEXE = 7;

  private static final int LAYOUT_FRAGMENTEDITAUTOSCENE = 8;

  private static final int LAYOUT_FRAGMENTEDITDEFAULTSCENE = 9;

  private static final int LAYOUT_FRAGMENTEDITONEKEYSCENE = 10;

  private static final int LAYOUT_FRAGMENTEDITSCENETASK = 11;

  private static final int LAYOUT_FRAGMENTNEWSCENTERSETTINGS = 12;

  private static final int LAYOUT_FRAGMENTNODISTRUBDEVICES = 13;

  private static final int LAYOUT_FRAGMENTNODISTURBSETTINGS = 14;

  private static final int LAYOUT_FRAGMENTOPERATEDEVICE = 15;

  private static final int LAYOUT_FRAGMENTSCENEEFFECTIVEPERIOD = 16;

  private static final int LAYOUT_FRAGMENTSELECTSCENE = 17;

  private static final int LAYOUT_FRAGMENTSELECTSCENEBG = 18;

  private static final int LAYOUT_FRAGMENTSETEXETIME = 19;

  private static final int LAYOUT_FRAGMENTSETSCENEMSG = 20;

  private static final int LAYOUT_FRAGMENTSETWEATHER = 21;

  private static final int LAYOUT_FRAGMENTSETWEATHERITEM = 22;

  private static final int LAYOUT_FRAGMENTTARGETSTATE = 23;

  private static final int LAYOUT_FRAMENTSELECTROOM = 24;

  private static final int LAYOUT_ITEMSETWEATHER = 25;

  private static final int LAYOUT_WINDOWDEVICEOFFLINE = 26;

  private static final int LAYOUT_WINDOWFLOATSCALE = 27;

  private static final int LAYOUT_WINDOWGENERALERROR = 28;

  private static final int LAYOUT_WINDOWGENERALERRORPAGE = 29;

  private static final int LAYOUT_WINDOWLANREMINDER = 30;

  private static final int LAYOUT_WINDOWSENSORALARM = 31;

  /**
   * Numbered last even though its name sorts among the fragment entries; the switch and the lookup
   * tables key on the value, so a constant's position in this list has no effect.
   */
  private static final int LAYOUT_FRAGMENTPUSHTYPESETTTING = 32;

  /**
   * Keyed by R.layout values, which are large and not contiguous, and mapped to the local ids
   * above. The capacity of 31 is one short of the 32 entries; it is only an initial size, and more
   * puts grow the array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each of the 32 puts pairs one R.layout id with a different local id, so getDataBinder sees
    // each layout under exactly one case. A layout left out of this block gets 0 from the lookup,
    // and getDataBinder then returns null for it even if a case for it existed.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_auto_scene, LAYOUT_FRAGMENTADDAUTOSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_no_distrub_period, LAYOUT_FRAGMENTADDNODISTRUBPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_room, LAYOUT_FRAGMENTADDROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_scene, LAYOUT_FRAGMENTADDSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_scene_task, LAYOUT_FRAGMENTADDSCENETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm_sms_settings, LAYOUT_FRAGMENTALARMSMSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delay_exe, LAYOUT_FRAGMENTDELAYEXE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_auto_scene, LAYOUT_FRAGMENTEDITAUTOSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_default_scene, LAYOUT_FRAGMENTEDITDEFAULTSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_onekey_scene, LAYOUT_FRAGMENTEDITONEKEYSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_scene_task, LAYOUT_FRAGMENTEDITSCENETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_center_settings, LAYOUT_FRAGMENTNEWSCENTERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_no_distrub_devices, LAYOUT_FRAGMENTNODISTRUBDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_no_disturb_settings, LAYOUT_FRAGMENTNODISTURBSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_operate_device, LAYOUT_FRAGMENTOPERATEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scene_effective_period, LAYOUT_FRAGMENTSCENEEFFECTIVEPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_scene, LAYOUT_FRAGMENTSELECTSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_scene_bg, LAYOUT_FRAGMENTSELECTSCENEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_exetime, LAYOUT_FRAGMENTSETEXETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_scene_msg, LAYOUT_FRAGMENTSETSCENEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_weather, LAYOUT_FRAGMENTSETWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_weather_item, LAYOUT_FRAGMENTSETWEATHERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_target_state, LAYOUT_FRAGMENTTARGETSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_select_room, LAYOUT_FRAMENTSELECTROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_set_weather, LAYOUT_ITEMSETWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_device_offline, LAYOUT_WINDOWDEVICEOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_float_scale, LAYOUT_WINDOWFLOATSCALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_general_error, LAYOUT_WINDOWGENERALERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_general_error_page, LAYOUT_WINDOWGENERALERRORPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_lan_reminder, LAYOUT_WINDOWLANREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_sensor_alarm, LAYOUT_WINDOWSENSORALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_type_settting, LAYOUT_FRAGMENTPUSHTYPESETTTING);
  }

  /**
   * Builds the binding for a single root view. Example: R.layout.fragment_add_room maps to local
   * id 3. A view tagged "layout/fragment_add_room_0" yields a new FragmentAddRoomBindingImpl, the
   * same view with any other tag throws IllegalArgumentException, and an untagged view throws
   * RuntimeException. A layoutId missing from the table skips every check and returns null, even
   * for an untagged view. Each successful call constructs a new binding object; nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layoutId not put in the static block, including 0 or a negative value, yields 0 here and
    // so fails the test below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, so views for
      // other layouts are never required to carry a tag by this method.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown before the switch for every layout of this module, so a missing tag gets this
        // generic message rather than a per-layout one.
        throw new RuntimeException("view must have a tag");
      }
      // Local ids in the table are exactly 1 to 32, and each has a case that either returns or
      // throws. So once localizedLayoutId > 0, control never falls out of the switch, and the
      // final return is reached only for unknown layouts.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTADDAUTOSCENE: {
          // The comparison is exact, case-sensitive and literal-first. A tag that is not a String,
          // such as an Integer, simply fails the test and reaches the throw below rather than
          // causing a cast error.
          if ("layout/fragment_add_auto_scene_0".equals(tag)) {
            return new FragmentAddAutoSceneBindingImpl(component, view);
          }
          // The message appends the received tag via string concatenation. For example, a view
          // tagged "layout/fragment_add_scene_0" but passed with fragment_add_auto_scene's id
          // reports that tag, which exposes the mismatch.
          throw new IllegalArgumentException("The tag for fragment_add_auto_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDNODISTRUBPERIOD: {
          if ("layout/fragment_add_no_distrub_period_0".equals(tag)) {
            return new FragmentAddNoDistrubPeriodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_no_distrub_period is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDROOM: {
          if ("layout/fragment_add_room_0".equals(tag)) {
            return new FragmentAddRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDSCENE: {
          if ("layout/fragment_add_scene_0".equals(tag)) {
            return new FragmentAddSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDSCENETASK: {
          if ("layout/fragment_add_scene_task_0".equals(tag)) {
            return new FragmentAddSceneTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_scene_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMSMSSETTINGS: {
          if ("layout/fragment_alarm_sms_settings_0".equals(tag)) {
            return new FragmentAlarmSmsSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm_sms_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELAYEXE: {
          if ("layout/fragment_delay_exe_0".equals(tag)) {
            return new FragmentDelayExeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delay_exe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITAUTOSCENE: {
          if ("layout/fragment_edit_auto_scene_0".equals(tag)) {
            return new FragmentEditAutoSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_auto_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITDEFAULTSCENE: {
          if ("layout/fragment_edit_default_scene_0".equals(tag)) {
            return new FragmentEditDefaultSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_default_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITONEKEYSCENE: {
          if ("layout/fragment_edit_onekey_scene_0".equals(tag)) {
            return new FragmentEditOnekeySceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_onekey_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITSCENETASK: {
          if ("layout/fragment_edit_scene_task_0".equals(tag)) {
            return new FragmentEditSceneTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_scene_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSCENTERSETTINGS: {
          if ("layout/fragment_news_center_settings_0".equals(tag)) {
            return new FragmentNewsCenterSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_center_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNODISTRUBDEVICES: {
          if ("layout/fragment_no_distrub_devices_0".equals(tag)) {
            return new FragmentNoDistrubDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_no_distrub_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNODISTURBSETTINGS: {
          if ("layout/fragment_no_disturb_settings_0".equals(tag)) {
            return new FragmentNoDisturbSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_no_disturb_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPERATEDEVICE: {
          if ("layout/fragment_operate_device_0".equals(tag)) {
            return new FragmentOperateDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_operate_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENEEFFECTIVEPERIOD: {
          if ("layout/fragment_scene_effective_period_0".equals(tag)) {
            return new FragmentSceneEffectivePeriodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scene_effective_period is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTSCENE: {
          if ("layout/fragment_select_scene_0".equals(tag)) {
            return new FragmentSelectSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_scene is invalid. Received: " + tag);
        }
        // fragment_select_scene (17) and fragment_select_scene_bg (18) are separate cases, and the
        // whole-string test keeps a tag for one from being accepted by the other.
        case  LAYOUT_FRAGMENTSELECTSCENEBG: {
          if ("layout/fragment_select_scene_bg_0".equals(tag)) {
            return new FragmentSelectSceneBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_scene_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETEXETIME: {
          if ("layout/fragment_set_exetime_0".equals(tag)) {
            return new FragmentSetExetimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_exetime is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETSCENEMSG: {
          if ("layout/fragment_set_scene_msg_0".equals(tag)) {
            return new FragmentSetSceneMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_scene_msg is invalid. Received: " + tag);
        }
        // fragment_set_weather (21) and fragment_set_weather_item (22) have distinct tags. Because
        // equals compares the full string, a view tagged "layout/fragment_set_weather_item_0" but
        // passed with fragment_set_weather's id throws instead of building the wrong binding.
        case  LAYOUT_FRAGMENTSETWEATHER: {
          if ("layout/fragment_set_weather_0".equals(tag)) {
            return new FragmentSetWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETWEATHERITEM: {
          if ("layout/fragment_set_weather_item_0".equals(tag)) {
            return new FragmentSetWeatherItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_weather_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTARGETSTATE: {
          if ("layout/fragment_target_state_0".equals(tag)) {
            return new FragmentTargetStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_target_state is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMENTSELECTROOM: {
          if ("layout/frament_select_room_0".equals(tag)) {
            return new FramentSelectRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frament_select_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETWEATHER: {
          if ("layout/item_set_weather_0".equals(tag)) {
            return new ItemSetWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_set_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWDEVICEOFFLINE: {
          if ("layout/window_device_offline_0".equals(tag)) {
            return new WindowDeviceOfflineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_device_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWFLOATSCALE: {
          if ("layout/window_float_scale_0".equals(tag)) {
            return new WindowFloatScaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_float_scale is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWGENERALERROR: {
          if ("layout/window_general_error_0".equals(tag)) {
            return new WindowGeneralErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_general_error is invalid. Received: " + tag);
        }
        // Likewise, window_general_error (28) and window_general_error_page (29) are told apart
        // only by the full tag. A prefix match would not be enough to pick the right binding
        // class.
        case  LAYOUT_WINDOWGENERALERRORPAGE: {
          if ("layout/window_general_error_page_0".equals(tag)) {
            return new WindowGeneralErrorPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_general_error_page is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWLANREMINDER: {
          if ("layout/window_lan_reminder_0".equals(tag)) {
            return new WindowLanReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_lan_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWSENSORALARM: {
          if ("layout/window_sensor_alarm_0".equals(tag)) {
            return new WindowSensorAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_sensor_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUSHTYPESETTTING: {
          if ("layout/fragment_push_type_settting_0".equals(tag)) {
            return new FragmentPushTypeSetttingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_push_type_settting is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller
    // that this mapper has no binding for that layout, and the view's tag is not read.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null before any lookup. For a layout of this
   * module, only the first view's tag is checked, and a null tag throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on views[1] onward are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a known layout with a tagged first view falls through to
      // return null, just like an unknown layout.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. 0 is also the result for an unknown tag, so
    // callers cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_add_room_0" returns R.layout.fragment_add_room.
    // "layout/fragment_add_room" without the suffix, or the same text in another letter case,
    // finds no key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields a null Integer, and unboxing null would throw NullPointerException, so
    // the conditional substitutes 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key. So id 4 gives "newsCenterSettingBean", while
    // 9 or any negative id gives null, and callers must handle that null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list is built on each call, so a caller may modify it without affecting later calls;
    // capacity 1 fits the single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created each time, and it is the only dependency this class
    // reports.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to their names. As a nested holder, its table is filled on first
   * access to sKeys, which convertBrIdToString triggers, rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 9 matches the nine ids 0 through 8 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // The ids 0 to 8 follow the names in ASCII order; "_all" comes first because the underscore
      // sorts before lowercase letters.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "city");
      sKeys.put(3, "data");
      sKeys.put(4, "newsCenterSettingBean");
      sKeys.put(5, "roleId");
      sKeys.put(6, "sceneCommonBean");
      sKeys.put(7, "selectPosition");
      sKeys.put(8, "unEnableList");
    }
  }

  /**
   * Tag strings here must be character-for-character the same as those tested in getDataBinder, or
   * getLayoutId and getDataBinder will disagree about the same view. The capacity of 31 is only an
   * initial size for the 32 layouts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Filled once when getLayoutId first reaches this holder; after that the entries are only
     * read.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Round trip example: getLayoutId("layout/fragment_add_auto_scene_0") gives
      // R.layout.fragment_add_auto_scene. INTERNAL_LAYOUT_ID_LOOKUP maps that to local id 1, whose
      // case in getDataBinder accepts the same tag.
      sKeys.put("layout/fragment_add_auto_scene_0", R.layout.fragment_add_auto_scene);
      sKeys.put("layout/fragment_add_no_distrub_period_0", R.layout.fragment_add_no_distrub_period);
      sKeys.put("layout/fragment_add_room_0", R.layout.fragment_add_room);
      sKeys.put("layout/fragment_add_scene_0", R.layout.fragment_add_scene);
      sKeys.put("layout/fragment_add_scene_task_0", R.layout.fragment_add_scene_task);
      sKeys.put("layout/fragment_alarm_sms_settings_0", R.layout.fragment_alarm_sms_settings);
      sKeys.put("layout/fragment_delay_exe_0", R.layout.fragment_delay_exe);
      sKeys.put("layout/fragment_edit_auto_scene_0", R.layout.fragment_edit_auto_scene);
      sKeys.put("layout/fragment_edit_default_scene_0", R.layout.fragment_edit_default_scene);
      sKeys.put("layout/fragment_edit_onekey_scene_0", R.layout.fragment_edit_onekey_scene);
      sKeys.put("layout/fragment_edit_scene_task_0", R.layout.fragment_edit_scene_task);
      sKeys.put("layout/fragment_news_center_settings_0", R.layout.fragment_news_center_settings);
      sKeys.put("layout/fragment_no_distrub_devices_0", R.layout.fragment_no_distrub_devices);
      sKeys.put("layout/fragment_no_disturb_settings_0", R.layout.fragment_no_disturb_settings);
      sKeys.put("layout/fragment_operate_device_0", R.layout.fragment_operate_device);
      sKeys.put("layout/fragment_scene_effective_period_0", R.layout.fragment_scene_effective_period);
      sKeys.put("layout/fragment_select_scene_0", R.layout.fragment_select_scene);
      sKeys.put("layout/fragment_select_scene_bg_0", R.layout.fragment_select_scene_bg);
      sKeys.put("layout/fragment_set_exetime_0", R.layout.fragment_set_exetime);
      sKeys.put("layout/fragment_set_scene_msg_0", R.layout.fragment_set_scene_msg);
      sKeys.put("layout/fragment_set_weather_0", R.layout.fragment_set_weather);
      sKeys.put("layout/fragment_set_weather_item_0", R.layout.fragment_set_weather_item);
      sKeys.put("layout/fragment_target_state_0", R.layout.fragment_target_state);
      sKeys.put("layout/frament_select_room_0", R.layout.frament_select_room);
      sKeys.put("layout/item_set_weather_0", R.layout.item_set_weather);
      sKeys.put("layout/window_device_offline_0", R.layout.window_device_offline);
      sKeys.put("layout/window_float_scale_0", R.layout.window_float_scale);
      sKeys.put("layout/window_general_error_0", R.layout.window_general_error);
      sKeys.put("layout/window_general_error_page_0", R.layout.window_general_error_page);
      sKeys.put("layout/window_lan_reminder_0", R.layout.window_lan_reminder);
      sKeys.put("layout/window_sensor_alarm_0", R.layout.window_sensor_alarm);
      // Last key, matching local id 32; HashMap ignores insertion order, so its position here has
      // no effect on lookups.
      sKeys.put("layout/fragment_push_type_settting_0", R.layout.fragment_push_type_settting);
    }
  }
}
