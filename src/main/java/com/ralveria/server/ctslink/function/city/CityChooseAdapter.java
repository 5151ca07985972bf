/*
 * Binds CityItem rows in a choice list. The label is the city name, and a row is checked when its
 * code is in chosenCodes. A tap forwards the item to the callback given at construction. The clear
 * action is null, so invokeClearAction does nothing here.
 */
package com.ralveria.server.ctslink.function.city;

import app.scenic.model.CityItem;

import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 城市列表
 */
public final class CityChooseAdapter extends BaseChooseAdapter<CityItem> {

  public final Function1<CityItem, Unit> itemClickAction;
  /**
   * The adapter holds the caller's set itself, not a copy. While it is null, no row is checked.
   */
  public Set<String> chosenCodes;

  public CityChooseAdapter(Function1<? super CityItem, Unit> onClick) {
    super(null);
    Objects.requireNonNull(onClick, "onClick");
    // The cast holds because the function is only ever invoked with CityItem values.
    this.itemClickAction = (Function1<CityItem, Unit>) onClick;
  }

  public final void setChosenCodes(Set<String> choose) {
    Objects.requireNonNull(choose, "choose");
    this.chosenCodes = choose;
  }

  @Override
  public String getItemText(CityItem cityItem) {
    Objects.requireNonNull(cityItem, "item");
    return cityItem.getName();
  }

  @Override
  public boolean isItemChecked(CityItem cityItem) {
    Objects.requireNonNull(cityItem, "item");
    Set<String> codes = this.chosenCodes;
    return codes != null ? codes.contains(cityItem.getCode()) : false;

  }

  @Override
  public void onItemSelected(CityItem cityItem) {
    Objects.requireNonNull(cityItem, "item");
    this.itemClickAction.invoke(cityItem);
  }
}
