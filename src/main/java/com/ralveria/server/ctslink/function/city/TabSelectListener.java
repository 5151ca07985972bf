/*
 * Logs analytics events when an already selected city-choice tab is tapped again. Position 0 logs
 * the quick-add event and position 1 the step-by-step event; other positions log nothing.
 */
package com.ralveria.server.ctslink.function.city;

import app.util.analytics.EventTracker;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 1、 点击快速添加，上报 event_quick_add_click
 * 2、 点击逐级查找，上报 event_gradually_find_click
 */
public final class TabSelectListener implements OnTabSelectListener {

  /**
   * Moving to a different tab logs nothing.
   */
  @Override
  public void onTabSelect(int position) {
  }

  @Override
  public void onTabReselect(int position) {
    if (position == 0) {
      EventTracker.instance.logEvent("event_quick_add_click");
    } else if (position == 1) {
      EventTracker.instance.logEvent("event_gradually_find_click");
    }
  }
}
