/*
 * Resolves a layout resource id and a tagged root view into the data binding object built for that
 * view. A static table maps each of 61 R.layout ids to a small ordinal from 1 to 61. getDataBinder
 * looks up that ordinal and requires the root view to carry a tag. It sends ordinals 1 to 50 to
 * createFirstGroupBinding and 51 to 61 to createSecondGroupBinding, where the tag must equal the
 * layout's expected string before a binding is constructed. getLayoutId works in reverse through
 * InnerLayoutIdLookup, turning such a tag string back into an R.layout id, and collectDependencies
 * lists two further mappers.
 */
package com.ralveria.server.ctslink;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.databinding.AddWeatherBinding;
import app.databinding.AdapterAirContent24HoursBinding;
import app.databinding.AdapterAirContentAqiBinding;
import app.databinding.ActivityChooseCityBindingImpl;
import app.databinding.ActivityFeedbackBindingImpl;
import app.databinding.AirMainFragmentBinding;
import app.databinding.AirMapLayoutBindingImpl;
import app.databinding.BannerPagerBinding;
import app.databinding.BottomBarBindingImpl;
import app.databinding.CalendarPanelBinding;
import app.databinding.ChooseLocationBinding;
import app.databinding.DetailGridBindingImpl;
import app.databinding.DialogPermissionGuideBinding;
import app.databinding.DialogPermissionLocationBinding;
import app.databinding.DrawerMainBindingImpl;
import app.databinding.EditFormRootBinding;
import app.databinding.FrameBinding;
import app.databinding.FrameCardBinding;
import app.databinding.ForecastAltBinding;
import app.databinding.ForecastBinding;
import app.databinding.ForecastItemBindingImpl;
import app.databinding.HomeBinding;
import app.databinding.HomeCardBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.ImageTextBinding;
import app.databinding.ImageTextsBindingImpl;
import app.databinding.IconTextBindingImpl;
import app.databinding.IconTextListBindingImpl;
import app.databinding.ItemCardBinding;
import app.databinding.ItemDetailDateLayoutBinding;
import app.databinding.ItemForecastDateLayoutBinding;
import app.databinding.ItemIconLabelBinding;
import app.databinding.ItemIconTextRootBinding;
import app.databinding.ItemIconsRootBinding;
import app.databinding.ItemTextRootBinding;
import app.databinding.ItemTitleBinding;
import app.databinding.LabelRootBinding;
import app.databinding.ListBinding;
import app.databinding.LocationListBinding;
import app.databinding.RecyclerPanelBindingImpl;
import app.databinding.LottieBindingImpl;
import app.databinding.LottieCardBinding;
import app.databinding.MediumTitleBindingImpl;
import app.databinding.PagerBindingImpl;
import app.databinding.PagerListBindingImpl;
import app.databinding.ProgressBinding;
import app.databinding.RecyclerContainerBinding;
import app.databinding.RecyclerLayoutBinding;
import app.databinding.RecyclerBindingImpl;
import app.databinding.SearchListBindingImpl;
import app.databinding.SettingPageBindingImpl;
import app.databinding.SearchBarBindingImpl;
import app.databinding.SingleTextBinding;
import app.databinding.SummaryBinding;
import app.databinding.TitleIconBindingImpl;
import app.databinding.TitleTextBindingImpl;
import app.databinding.TwoTextBindingImpl;
import app.databinding.ViewSettingToolbarLayoutBinding;
import app.databinding.ViewWeatherDayStateDisplayBinding;
import app.databinding.WeatherCardBinding;
import app.databinding.WeatherLineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Ordinals start at 1, not 0, because getDataBinder reads a zero from INTERNAL_LAYOUT_ID_LOOKUP
   * as "layout not registered". A new layout needs four matching edits: a unique positive constant
   * here, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the creation method for its group of 50,
   * and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYADDWEATHER = 1;

  private static final int LAYOUT_ACTIVITYAQIDESCRIBE = 2;

  private static final int LAYOUT_ACTIVITYCALENDAR = 3;

  private static final int LAYOUT_ACTIVITYCHOOSECITY = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYGUIDE = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYSEARCHCITY = 8;

  private static final int LAYOUT_ACTIVITYSETTING = 9;

  private static final int LAYOUT_ACTIVITYSHARE = 10;

  private static final int LAYOUT_ACTIVITYSPLASH = 11;

  private static final int LAYOUT_ACTIVITYTESTWEATHERSOURCE = 12;

  private static final int LAYOUT_ACTIVITYWEATHERDETAILS = 13;

  private static final int LAYOUT_ADAPTERADDCITYEDITITEM = 14;

  private static final int LAYOUT_ADAPTERADDCITYPREVIEWITEM = 15;

  /**
   * The constants run in the same order as the static block and the switch cases below. The
   * switches match only by value, so the order is for reading, but each value must stay unique or
   * two cases would collide and fail to compile.
   */
  private static final int LAYOUT_ADAPTERAIRCONTENT15DAYS = 16;

  private static final int LAYOUT_ADAPTERAIRCONTENT24HOURS = 17;

  private static final int LAYOUT_ADAPTERAIRCONTENTAQI = 18;

  private static final int LAYOUT_ADAPTERAIRCONTENTDISTANCE = 19;

  private static final int LAYOUT_ADAPTERAIRCONTENTNOW = 20;

  private static final int LAYOUT_ADAPTERAIRCONTENTSUGGEST = 21;

  private static final int LAYOUT_ADAPTERAIRDESCRIBEITEM = 22;

  private static final int LAYOUT_ADAPTERAIRMAINFRAGMENTSUGGESTITEM = 23;

  private static final int LAYOUT_ADAPTERCHOOSEITEM = 24;

  private static final int LAYOUT_ADAPTERSEARCHCITYITEM = 25;

  private static final int LAYOUT_APPDIALOGPROGRESS = 26;

  private static final int LAYOUT_DIALOGADDCITY = 27;

  private static final int LAYOUT_DIALOGBASE = 28;

  private static final int LAYOUT_DIALOGLIFESUGGESTION = 29;

  private static final int LAYOUT_DIALOGPERMISSIONGUIDE = 30;

  private static final int LAYOUT_DIALOGPERMISSIONLOCATION = 31;

  private static final int LAYOUT_DIALOGPERMISSIONSTORAGE = 32;

  private static final int LAYOUT_DIALOGPOLICYGUIDEAGREE = 33;

  private static final int LAYOUT_DIALOGSHAREINTRODUCTIONLAYOUT = 34;

  private static final int LAYOUT_DIALOGSINGLEPERMISSION = 35;

  private static final int LAYOUT_FRAGMENTADDWEATHER = 36;

  private static final int LAYOUT_FRAGMENTAIRMAIN = 37;

  private static final int LAYOUT_FRAGMENTCHOOSECITY = 38;

  private static final int LAYOUT_FRAGMENTFORECAST15DAYLAYOUT = 39;

  private static final int LAYOUT_FRAGMENTHOMELAYOUT = 40;

  private static final int LAYOUT_FRAGMENTRECOMMENDCHOOSE = 41;

  private static final int LAYOUT_FRAGMENTWEATHERLAYOUT = 42;

  private static final int LAYOUT_ITEMDETAILDATELAYOUT = 43;

  private static final int LAYOUT_ITEMFORECASTDATELAYOUT = 44;

  private static final int LAYOUT_ITEMFORECASTWEATHER24HOURVIEW = 45;

  private static final int LAYOUT_ITEMWEATHERDAYSTATELISTNORMAL = 46;

  private static final int LAYOUT_ITEMWEATHERDAYSTATETRENDNORMAL = 47;

  private static final int LAYOUT_ITEMWEATHERDETAILLIFEINDEXLAYOUT = 48;

  private static final int LAYOUT_ITEMWEATHERHOURSTATELAYOUT = 49;

  /**
   * Ordinal 50 is the last one handled by createFirstGroupBinding, since (50 - 1) / 50 is 0. Any
   * constant given a value above 50 belongs in createSecondGroupBinding instead.
   */
  private static final int LAYOUT_ITEMWEATHERLIFEINDEXLAYOUT = 50;

  /**
   * Ordinal 51 is the first one routed to createSecondGroupBinding, because (51 - 1) / 50
   * evaluates to 1.
   */
  private static final int LAYOUT_LAYOUTCHOOSELOCATION = 51;

  private static final int LAYOUT_VIEWFORECASTLUNARCALENDARLAYOUT = 52;

  private static final int LAYOUT_VIEWFORECASTWEATHER24HOURVIEW = 53;

  private static final int LAYOUT_VIEWHOMETOOLBARLAYOUT = 54;

  private static final int LAYOUT_VIEWNETWORKSTATELAYOUT = 55;

  private static final int LAYOUT_VIEWSETTINGTOOLBARLAYOUT = 56;

  private static final int LAYOUT_VIEWWEATHERDAYSTATEDISPLAY = 57;

  private static final int LAYOUT_VIEWWEATHERHOURSTATEDISPLAY = 58;

  private static final int LAYOUT_VIEWWEATHERLIFEINDEXLAYOUT = 59;

  private static final int LAYOUT_VIEWWEATHERSTATEDISPLAY = 60;

  /**
   * The highest ordinal, 61, still gives (61 - 1) / 50 = 1, so the second group covers 51 through
   * 61. An ordinal above 100 would form a third group, and getDataBinder has no branch for it, so
   * it would return null.
   */
  private static final int LAYOUT_VIEWWEATHERSUGGESTDISPLAY = 61;

  /**
   * Keys are R.layout resource ids and values are the ordinals above. The initial capacity of 61
   * matches the number of puts in the static block, so the array does not need to grow while it is
   * filled.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(61);

  static {
    // Filled once during class initialization, before any method can read the table. If the same
    // key were put twice, SparseIntArray would keep the later value, so each resource id must
    // appear only once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_weather, LAYOUT_ACTIVITYADDWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aqi_describe, LAYOUT_ACTIVITYAQIDESCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calendar, LAYOUT_ACTIVITYCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_city, LAYOUT_ACTIVITYCHOOSECITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_city, LAYOUT_ACTIVITYSEARCHCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_weather_source, LAYOUT_ACTIVITYTESTWEATHERSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather_details, LAYOUT_ACTIVITYWEATHERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_add_city_edit_item, LAYOUT_ADAPTERADDCITYEDITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_add_city_preview_item, LAYOUT_ADAPTERADDCITYPREVIEWITEM);
    // Layouts with similar names are registered separately here and later get different binding
    // classes. adapter_air_content_15_days and adapter_air_content_24_hours, for example, are
    // distinct ids with distinct ordinals.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_content_15_days, LAYOUT_ADAPTERAIRCONTENT15DAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_content_24_hours, LAYOUT_ADAPTERAIRCONTENT24HOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_content_aqi, LAYOUT_ADAPTERAIRCONTENTAQI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_content_distance, LAYOUT_ADAPTERAIRCONTENTDISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_content_now, LAYOUT_ADAPTERAIRCONTENTNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_content_suggest, LAYOUT_ADAPTERAIRCONTENTSUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_describe_item, LAYOUT_ADAPTERAIRDESCRIBEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_main_fragment_suggest_item, LAYOUT_ADAPTERAIRMAINFRAGMENTSUGGESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_choose_item, LAYOUT_ADAPTERCHOOSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_search_city_item, LAYOUT_ADAPTERSEARCHCITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_dialog_progress, LAYOUT_APPDIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_city, LAYOUT_DIALOGADDCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_base, LAYOUT_DIALOGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_life_suggestion, LAYOUT_DIALOGLIFESUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_guide, LAYOUT_DIALOGPERMISSIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_location, LAYOUT_DIALOGPERMISSIONLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_storage, LAYOUT_DIALOGPERMISSIONSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_policy_guide_agree, LAYOUT_DIALOGPOLICYGUIDEAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_introduction_layout, LAYOUT_DIALOGSHAREINTRODUCTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_single_permission, LAYOUT_DIALOGSINGLEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_weather, LAYOUT_FRAGMENTADDWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_air_main, LAYOUT_FRAGMENTAIRMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_city, LAYOUT_FRAGMENTCHOOSECITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forecast_15_day_layout, LAYOUT_FRAGMENTFORECAST15DAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_layout, LAYOUT_FRAGMENTHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend_choose, LAYOUT_FRAGMENTRECOMMENDCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_layout, LAYOUT_FRAGMENTWEATHERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_date_layout, LAYOUT_ITEMDETAILDATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forecast_date_layout, LAYOUT_ITEMFORECASTDATELAYOUT);
    // item_forecast_weather_24_hour_view and view_forecast_weather_24_hour_view differ only in
    // their prefix, yet they land in different groups: ordinal 45 in the first and 53 in the
    // second.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forecast_weather_24_hour_view, LAYOUT_ITEMFORECASTWEATHER24HOURVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_day_state_list_normal, LAYOUT_ITEMWEATHERDAYSTATELISTNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_day_state_trend_normal, LAYOUT_ITEMWEATHERDAYSTATETRENDNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_detail_life_index_layout, LAYOUT_ITEMWEATHERDETAILLIFEINDEXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_hour_state_layout, LAYOUT_ITEMWEATHERHOURSTATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_life_index_layout, LAYOUT_ITEMWEATHERLIFEINDEXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_choose_location, LAYOUT_LAYOUTCHOOSELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_forecast_lunar_calendar_layout, LAYOUT_VIEWFORECASTLUNARCALENDARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_forecast_weather_24_hour_view, LAYOUT_VIEWFORECASTWEATHER24HOURVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_toolbar_layout, LAYOUT_VIEWHOMETOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_network_state_layout, LAYOUT_VIEWNETWORKSTATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_setting_toolbar_layout, LAYOUT_VIEWSETTINGTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_day_state_display, LAYOUT_VIEWWEATHERDAYSTATEDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_hour_state_display, LAYOUT_VIEWWEATHERHOURSTATEDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_life_index_layout, LAYOUT_VIEWWEATHERLIFEINDEXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_state_display, LAYOUT_VIEWWEATHERSTATEDISPLAY);
    // The last put uses ordinal 61, so the table holds exactly one entry per constant declared
    // above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_suggest_display, LAYOUT_VIEWWEATHERSUGGESTDISPLAY);
  }

  /**
   * Returns the mappers for layouts this one does not cover. One comes from the data binding base
   * adapters library and one from the com.chad.library package. A new list is built on every call,
   * and none of its contents are cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binds a single root view. The layout id is translated to an ordinal first, and the tag check
   * runs only for registered layouts. An unregistered id returns null without touching the view,
   * so a null view is dereferenced only when the id is registered here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. Because every ordinal is at least 1, that 0
    // reliably marks an id this mapper does not handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only registered layouts go on to the tag checks. Any other id drops straight to the null
    // return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so the creation methods compare against the
      // same object without calling getTag again.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag fails with a RuntimeException before any binding
      // class is chosen. This is separate from the IllegalArgumentException the creation methods
      // throw when a tag is present but does not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Localized ids are split into groups of 50, each handled by its own method.
      int group = (localizedLayoutId - 1) / 50;
      // Worked routing: ordinal 1 gives (1 - 1) / 50 = 0, and ordinal 50 gives 49 / 50 = 0, so
      // both reach the first method.
      if(group == 0) {
        return createFirstGroupBinding(component, view, localizedLayoutId, tag);
      }
      // Ordinal 51 gives 50 / 50 = 1 and ordinal 61 gives 60 / 50 = 1, so the second method
      // handles these.
      if(group == 1) {
        return createSecondGroupBinding(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for unregistered layout ids, and for any group number other than 0 or 1. A null
    // result means this mapper produced no binding for the id.
    return null;
  }

  /**
   * The overload for several root views. It rejects a null or empty array first and checks only
   * the first view's tag for registered layouts. Every path that returns from it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before the array is indexed, so views[0] below is only read when the array
    // has at least one element.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same ordinal lookup as the single-view overload, where 0 again means the layout is not
    // registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined, and the other views in the array are not read.
      final Object tag = views[0].getTag();
      // A registered layout whose first root lacks a tag throws here, the same way the single-view
      // path does.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is constructed on this path for any layout.
    return null;
  }

  /**
   * Maps a root view's tag string back to its R.layout id. The result is 0 both for a null tag and
   * for a tag that is not registered.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, so no map lookup happens for it.
    if (tag == null) {
      return 0;
    }
    // Looks the string up in the static table in InnerLayoutIdLookup. Accessing that table also
    // triggers the nested class's static initializer the first time, which fills the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a missing entry would throw. For
    // example, "layout/dialog_base_0" yields R.layout.dialog_base, while "layout/unknown_0" yields
    // 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles ordinals 1 to 50. Every case has the same shape: if the tag equals the string recorded
   * for its layout, the matching binding is built, and otherwise the method throws. The method is
   * public, so a direct caller can pass any ordinal, and ordinals outside this group fall to the
   * default branch.
   */
  public final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The switch on ordinal picks the branch that belongs to the layout. The tag check inside each
    // branch then confirms the root view really came from that layout before the binding
    // constructor reads its children.
    switch(localizedLayoutId) {
      // The literal is placed on the left of equals, so a tag that is not a String simply fails
      // the comparison and leads to the throw, not to a ClassCastException.
      case  LAYOUT_ACTIVITYADDWEATHER: {
        if ("layout/activity_add_weather_0".equals(tag)) {
          // Binding class names here do not follow the layout names; activity_add_weather gets
          // FrameBinding, for example. This switch alone records which class serves each layout,
          // and any change must keep that class matched to the layout's views.
          return new FrameBinding(component, view);
        }
        // Throwing instead of returning null makes a root inflated from some other layout fail
        // loudly, rather than have this class's fields bound to the wrong children. The message
        // includes the received tag to help trace the mismatch.
        throw new IllegalArgumentException("The tag for activity_add_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAQIDESCRIBE: {
        if ("layout/activity_aqi_describe_0".equals(tag)) {
          return new RecyclerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_aqi_describe is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALENDAR: {
        if ("layout/activity_calendar_0".equals(tag)) {
          return new CalendarPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSECITY: {
        if ("layout/activity_choose_city_0".equals(tag)) {
          // Some cases build a class ending in Impl and others a plain Binding class. Both are
          // returned as ViewDataBinding, so a caller that needs a specific type must expect the
          // class constructed in that case.
          return new ActivityChooseCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new BottomBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new DrawerMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHCITY: {
        if ("layout/activity_search_city_0".equals(tag)) {
          return new SearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new SettingPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARE: {
        if ("layout/activity_share_0".equals(tag)) {
          // activity_share is served by HomeCardBinding. The name pairing is not derivable from
          // either side, so look it up here rather than infer it.
          return new HomeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ItemIconsRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTWEATHERSOURCE: {
        if ("layout/activity_test_weather_source_0".equals(tag)) {
          return new EditFormRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_weather_source is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHERDETAILS: {
        if ("layout/activity_weather_details_0".equals(tag)) {
          return new ForecastBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERADDCITYEDITITEM: {
        if ("layout/adapter_add_city_edit_item_0".equals(tag)) {
          return new ImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_add_city_edit_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERADDCITYPREVIEWITEM: {
        if ("layout/adapter_add_city_preview_item_0".equals(tag)) {
          return new WeatherCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_add_city_preview_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERAIRCONTENT15DAYS: {
        if ("layout/adapter_air_content_15_days_0".equals(tag)) {
          // The 15-day, 24-hour, AQI, distance, now and suggest adapter layouts each have their
          // own case and binding class. None of them shares a branch, even where the layouts look
          // alike by name.
          return new RecyclerContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_air_content_15_days is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERAIRCONTENT24HOURS: {
        if ("layout/adapter_air_content_24_hours_0".equals(tag)) {
          return new AdapterAirContent24HoursBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_air_content_24_hours is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERAIRCONTENTAQI: {
        if ("layout/adapter_air_content_aqi_0".equals(tag)) {
          return new AdapterAirContentAqiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_air_content_aqi is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERAIRCONTENTDISTANCE: {
        if ("layout/adapter_air_content_distance_0".equals(tag)) {
          return new AirMapLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_air_content_distance is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERAIRCONTENTNOW: {
        if ("layout/adapter_air_content_now_0".equals(tag)) {
          return new LottieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_air_content_now is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERAIRCONTENTSUGGEST: {
        if ("layout/adapter_air_content_suggest_0".equals(tag)) {
          return new RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_air_content_suggest is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERAIRDESCRIBEITEM: {
        if ("layout/adapter_air_describe_item_0".equals(tag)) {
          return new MediumTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_air_describe_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERAIRMAINFRAGMENTSUGGESTITEM: {
        if ("layout/adapter_air_main_fragment_suggest_item_0".equals(tag)) {
          return new ItemTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_air_main_fragment_suggest_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCHOOSEITEM: {
        if ("layout/adapter_choose_item_0".equals(tag)) {
          return new ItemTextRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_choose_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSEARCHCITYITEM: {
        if ("layout/adapter_search_city_item_0".equals(tag)) {
          return new LabelRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_search_city_item is invalid. Received: " + tag);
      }
      case  LAYOUT_APPDIALOGPROGRESS: {
        if ("layout/app_dialog_progress_0".equals(tag)) {
          return new ProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for app_dialog_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDCITY: {
        if ("layout/dialog_add_city_0".equals(tag)) {
          // dialog_add_city builds SingleTextBinding. Its expected tag, like every other tag, has
          // the form layout/<name>_0 and must match the key stored for it in InnerLayoutIdLookup.
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_city is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBASE: {
        if ("layout/dialog_base_0".equals(tag)) {
          return new FrameCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIFESUGGESTION: {
        if ("layout/dialog_life_suggestion_0".equals(tag)) {
          return new ItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_life_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSIONGUIDE: {
        if ("layout/dialog_permission_guide_0".equals(tag)) {
          return new DialogPermissionGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSIONLOCATION: {
        if ("layout/dialog_permission_location_0".equals(tag)) {
          return new DialogPermissionLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_location is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSIONSTORAGE: {
        if ("layout/dialog_permission_storage_0".equals(tag)) {
          // dialog_permission_storage maps to TwoTextBindingImpl, while the other two permission
          // dialogs use their own DialogPermission binding classes. The three are not
          // interchangeable.
          return new TwoTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPOLICYGUIDEAGREE: {
        if ("layout/dialog_policy_guide_agree_0".equals(tag)) {
          return new TitleIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_policy_guide_agree is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHAREINTRODUCTIONLAYOUT: {
        if ("layout/dialog_share_introduction_layout_0".equals(tag)) {
          return new SearchBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_introduction_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSINGLEPERMISSION: {
        if ("layout/dialog_single_permission_0".equals(tag)) {
          return new TitleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_single_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDWEATHER: {
        if ("layout/fragment_add_weather_0".equals(tag)) {
          return new AddWeatherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIRMAIN: {
        if ("layout/fragment_air_main_0".equals(tag)) {
          // fragment_air_main builds AirMainFragmentBinding, and any other tag on that root throws
          // before the next case is considered.
          return new AirMainFragmentBinding(component, view);
        }
        // fragment_choose_city uses RecyclerPanelBindingImpl, while fragment_recommend_choose uses
        // LocationListBinding. Swapping the two would bind views against the wrong field set.
        throw new IllegalArgumentException("The tag for fragment_air_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSECITY: {
        if ("layout/fragment_choose_city_0".equals(tag)) {
          // This case and LAYOUT_FRAGMENTRECOMMENDCHOOSE each compare against their own tag
          // string, so the two fragments cannot be routed to each other's binding class even if
          // their ordinals were mixed up.
          return new RecyclerPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_city is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORECAST15DAYLAYOUT: {
        if ("layout/fragment_forecast_15_day_layout_0".equals(tag)) {
          return new ForecastAltBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forecast_15_day_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMELAYOUT: {
        if ("layout/fragment_home_layout_0".equals(tag)) {
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOMMENDCHOOSE: {
        if ("layout/fragment_recommend_choose_0".equals(tag)) {
          return new LocationListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEATHERLAYOUT: {
        if ("layout/fragment_weather_layout_0".equals(tag)) {
          // fragment_weather_layout is served by HomeFragmentBinding, while fragment_home_layout
          // above uses HomeBinding. The similar names refer to two separate binding classes.
          return new HomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weather_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILDATELAYOUT: {
        if ("layout/item_detail_date_layout_0".equals(tag)) {
          return new ItemDetailDateLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_date_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFORECASTDATELAYOUT: {
        if ("layout/item_forecast_date_layout_0".equals(tag)) {
          return new ItemForecastDateLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forecast_date_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFORECASTWEATHER24HOURVIEW: {
        if ("layout/item_forecast_weather_24_hour_view_0".equals(tag)) {
          // item_forecast_weather_24_hour_view builds ImageTextsBindingImpl. Its near namesake
          // view_forecast_weather_24_hour_view is handled in the second group with ListBinding.
          return new ImageTextsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forecast_weather_24_hour_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEATHERDAYSTATELISTNORMAL: {
        if ("layout/item_weather_day_state_list_normal_0".equals(tag)) {
          return new IconTextListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_day_state_list_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEATHERDAYSTATETRENDNORMAL: {
        if ("layout/item_weather_day_state_trend_normal_0".equals(tag)) {
          return new WeatherLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_day_state_trend_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEATHERDETAILLIFEINDEXLAYOUT: {
        if ("layout/item_weather_detail_life_index_layout_0".equals(tag)) {
          return new IconTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_detail_life_index_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEATHERHOURSTATELAYOUT: {
        if ("layout/item_weather_hour_state_layout_0".equals(tag)) {
          return new ItemIconLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_hour_state_layout is invalid. Received: " + tag);
      }
      // Ordinal 50 is the final case this method can receive through getDataBinder. A case for an
      // ordinal of 51 or more placed here would never be reached through that routing.
      case  LAYOUT_ITEMWEATHERLIFEINDEXLAYOUT: {
        if ("layout/item_weather_life_index_layout_0".equals(tag)) {
          return new ItemIconTextRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_life_index_layout is invalid. Received: " + tag);
      }
      // Returns null for any ordinal with no case here, such as 51 to 61 passed in directly. No
      // tag is checked on this path.
      default:
        return null;
    }
  }

  /**
   * Handles ordinals 51 to 61 with the same match-or-throw rule as the first group. It is public
   * as well, and any ordinal outside this range reaches the default branch.
   */
  public final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The first case of this group, ordinal 51. Its tag is compared exactly like those in
      // createFirstGroupBinding.
      case  LAYOUT_LAYOUTCHOOSELOCATION: {
        if ("layout/layout_choose_location_0".equals(tag)) {
          return new ChooseLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_choose_location is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFORECASTLUNARCALENDARLAYOUT: {
        if ("layout/view_forecast_lunar_calendar_layout_0".equals(tag)) {
          return new SummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_forecast_lunar_calendar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFORECASTWEATHER24HOURVIEW: {
        if ("layout/view_forecast_weather_24_hour_view_0".equals(tag)) {
          // view_forecast_weather_24_hour_view builds ListBinding, which is distinct from the
          // ImageTextsBindingImpl used for the item layout with almost the same name.
          return new ListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_forecast_weather_24_hour_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOMETOOLBARLAYOUT: {
        if ("layout/view_home_toolbar_layout_0".equals(tag)) {
          return new BannerPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_toolbar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNETWORKSTATELAYOUT: {
        if ("layout/view_network_state_layout_0".equals(tag)) {
          return new LottieCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_network_state_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSETTINGTOOLBARLAYOUT: {
        if ("layout/view_setting_toolbar_layout_0".equals(tag)) {
          // Several layouts in this group use a binding class that shares their name, while
          // others, such as the network state layout with LottieCardBinding, do not. Either way,
          // the pairing comes only from this switch.
          return new ViewSettingToolbarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_setting_toolbar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWEATHERDAYSTATEDISPLAY: {
        if ("layout/view_weather_day_state_display_0".equals(tag)) {
          return new ViewWeatherDayStateDisplayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_weather_day_state_display is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWEATHERHOURSTATEDISPLAY: {
        if ("layout/view_weather_hour_state_display_0".equals(tag)) {
          // view_weather_hour_state_display and view_weather_life_index_layout get
          // PagerListBindingImpl and PagerBindingImpl respectively. These are two different
          // classes despite their shared prefix.
          return new PagerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_weather_hour_state_display is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWEATHERLIFEINDEXLAYOUT: {
        if ("layout/view_weather_life_index_layout_0".equals(tag)) {
          return new PagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_weather_life_index_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWEATHERSTATEDISPLAY: {
        if ("layout/view_weather_state_display_0".equals(tag)) {
          return new ForecastItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_weather_state_display is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWEATHERSUGGESTDISPLAY: {
        if ("layout/view_weather_suggest_display_0".equals(tag)) {
          // The last case, ordinal 61, builds DetailGridBindingImpl for
          // view_weather_suggest_display.
          return new DetailGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_weather_suggest_display is invalid. Received: " + tag);
      }
      // Returns null for ordinals 1 to 50, or any other value, passed to this method directly.
      default:
        return null;
    }
  }

  /**
   * Holds the reverse table from tag strings to R.layout ids for getLayoutId. As a static nested
   * class, its map is filled when the class is first used, not when the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The keys must be exactly the strings that createFirstGroupBinding and
     * createSecondGroupBinding compare against. If a key and a case string drift apart,
     * getLayoutId and getDataBinder will disagree about the same view.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(61);

    static {
      // Each put pairs a tag string with the same R.layout id registered in
      // INTERNAL_LAYOUT_ID_LOOKUP. So an id obtained from getLayoutId, fed back to getDataBinder,
      // reaches the case that accepts the same tag.
      sKeys.put("layout/activity_add_weather_0", R.layout.activity_add_weather);
      sKeys.put("layout/activity_aqi_describe_0", R.layout.activity_aqi_describe);
      sKeys.put("layout/activity_calendar_0", R.layout.activity_calendar);
      sKeys.put("layout/activity_choose_city_0", R.layout.activity_choose_city);
      sKeys.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_search_city_0", R.layout.activity_search_city);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_test_weather_source_0", R.layout.activity_test_weather_source);
      sKeys.put("layout/activity_weather_details_0", R.layout.activity_weather_details);
      sKeys.put("layout/adapter_add_city_edit_item_0", R.layout.adapter_add_city_edit_item);
      sKeys.put("layout/adapter_add_city_preview_item_0", R.layout.adapter_add_city_preview_item);
      sKeys.put("layout/adapter_air_content_15_days_0", R.layout.adapter_air_content_15_days);
      sKeys.put("layout/adapter_air_content_24_hours_0", R.layout.adapter_air_content_24_hours);
      sKeys.put("layout/adapter_air_content_aqi_0", R.layout.adapter_air_content_aqi);
      sKeys.put("layout/adapter_air_content_distance_0", R.layout.adapter_air_content_distance);
      sKeys.put("layout/adapter_air_content_now_0", R.layout.adapter_air_content_now);
      sKeys.put("layout/adapter_air_content_suggest_0", R.layout.adapter_air_content_suggest);
      sKeys.put("layout/adapter_air_describe_item_0", R.layout.adapter_air_describe_item);
      sKeys.put("layout/adapter_air_main_fragment_suggest_item_0", R.layout.adapter_air_main_fragment_suggest_item);
      sKeys.put("layout/adapter_choose_item_0", R.layout.adapter_choose_item);
      sKeys.put("layout/adapter_search_city_item_0", R.layout.adapter_search_city_item);
      sKeys.put("layout/app_dialog_progress_0", R.layout.app_dialog_progress);
      sKeys.put("layout/dialog_add_city_0", R.layout.dialog_add_city);
      sKeys.put("layout/dialog_base_0", R.layout.dialog_base);
      sKeys.put("layout/dialog_life_suggestion_0", R.layout.dialog_life_suggestion);
      sKeys.put("layout/dialog_permission_guide_0", R.layout.dialog_permission_guide);
      sKeys.put("layout/dialog_permission_location_0", R.layout.dialog_permission_location);
      sKeys.put("layout/dialog_permission_storage_0", R.layout.dialog_permission_storage);
      sKeys.put("layout/dialog_policy_guide_agree_0", R.layout.dialog_policy_guide_agree);
      sKeys.put("layout/dialog_share_introduction_layout_0", R.layout.dialog_share_introduction_layout);
      sKeys.put("layout/dialog_single_permission_0", R.layout.dialog_single_permission);
      sKeys.put("layout/fragment_add_weather_0", R.layout.fragment_add_weather);
      sKeys.put("layout/fragment_air_main_0", R.layout.fragment_air_main);
      sKeys.put("layout/fragment_choose_city_0", R.layout.fragment_choose_city);
      sKeys.put("layout/fragment_forecast_15_day_layout_0", R.layout.fragment_forecast_15_day_layout);
      sKeys.put("layout/fragment_home_layout_0", R.layout.fragment_home_layout);
      sKeys.put("layout/fragment_recommend_choose_0", R.layout.fragment_recommend_choose);
      sKeys.put("layout/fragment_weather_layout_0", R.layout.fragment_weather_layout);
      sKeys.put("layout/item_detail_date_layout_0", R.layout.item_detail_date_layout);
      sKeys.put("layout/item_forecast_date_layout_0", R.layout.item_forecast_date_layout);
      sKeys.put("layout/item_forecast_weather_24_hour_view_0", R.layout.item_forecast_weather_24_hour_view);
      sKeys.put("layout/item_weather_day_state_list_normal_0", R.layout.item_weather_day_state_list_normal);
      sKeys.put("layout/item_weather_day_state_trend_normal_0", R.layout.item_weather_day_state_trend_normal);
      sKeys.put("layout/item_weather_detail_life_index_layout_0", R.layout.item_weather_detail_life_index_layout);
      sKeys.put("layout/item_weather_hour_state_layout_0", R.layout.item_weather_hour_state_layout);
      sKeys.put("layout/item_weather_life_index_layout_0", R.layout.item_weather_life_index_layout);
      sKeys.put("layout/layout_choose_location_0", R.layout.layout_choose_location);
      sKeys.put("layout/view_forecast_lunar_calendar_layout_0", R.layout.view_forecast_lunar_calendar_layout);
      sKeys.put("layout/view_forecast_weather_24_hour_view_0", R.layout.view_forecast_weather_24_hour_view);
      sKeys.put("layout/view_home_toolbar_layout_0", R.layout.view_home_toolbar_layout);
      sKeys.put("layout/view_network_state_layout_0", R.layout.view_network_state_layout);
      sKeys.put("layout/view_setting_toolbar_layout_0", R.layout.view_setting_toolbar_layout);
      sKeys.put("layout/view_weather_day_state_display_0", R.layout.view_weather_day_state_display);
      sKeys.put("layout/view_weather_hour_state_display_0", R.layout.view_weather_hour_state_display);
      sKeys.put("layout/view_weather_life_index_layout_0", R.layout.view_weather_life_index_layout);
      sKeys.put("layout/view_weather_state_display_0", R.layout.view_weather_state_display);
      // The final entry brings the map to 61 keys, one per layout registered in the outer class.
      sKeys.put("layout/view_weather_suggest_display_0", R.layout.view_weather_suggest_display);
    }
  }
}
