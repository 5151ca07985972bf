package com.ralveria.server.ctslink.function.city;

import app.scenic.model.CityItem;

import java.util.Set;

import k.q_2;
import k.x.b.l_2;
import k.x.c.r_2;

/**
 * 城市列表
 */
public final class CityChooseAdapter extends BaseChooseAdapter<CityItem> {

  public final l_2<CityItem, q_2> itemClickAction;
  public Set<String> chosenCodes;

  public CityChooseAdapter(l_2<? super CityItem, q_2> onClick) {
    // No clear action is passed, so invokeClearAction does nothing for this adapter.
    super(null);
    r_2.e(onClick, "onClick");
    this.itemClickAction = (l_2<CityItem, q_2>) onClick;
  }

  public final void setChosenCodes(Set<String> choose) {
    r_2.e(choose, "choose");
    this.chosenCodes = choose;
  }

  @Override //BaseChooseAdapter
  public String getItemText(CityItem provinceItem) {
    r_2.e(provinceItem, "item");
    return provinceItem.getName();
  }

  @Override //BaseChooseAdapter
  public boolean isItemChecked(CityItem provinceItem) {
    r_2.e(provinceItem, "item");
    // Items match by code, not by name. Until setChosenCodes is called, no item shows as checked.
    Set<String> c = this.chosenCodes;
    return c != null ? c.contains(provinceItem.getCode()) : false;

  }

  @Override //BaseChooseAdapter
  public void onItemSelected(CityItem cityItem) {
    r_2.e(cityItem, "item");
    this.itemClickAction.invoke(cityItem);
  }
}
