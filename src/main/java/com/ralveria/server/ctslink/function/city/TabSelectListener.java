package com.ralveria.server.ctslink.function.city;

import app.util.analytics.EventTracker;

import i.c.a.a.a;

/**
 * 1、 点击快速添加，上报 event_quick_add_click
 * 2、 点击逐级查找，上报 event_gradually_find_click
 */
public final class TabSelectListener implements a {

  @Override
  public void a(int i) {
  }

  /**
   * Indices follow the tab order set in ChooseCityActivity. Any other index is not logged.
   */
  @Override
  public void b(int i) {
    if (i == 0) {
      EventTracker.logEvent(EventTracker.instance, "event_quick_add_click", null, null, 6, null);
    } else if (i == 1) {
      EventTracker.logEvent(EventTracker.instance, "event_gradually_find_click", null, null, 6, null);
    }
  }
}
