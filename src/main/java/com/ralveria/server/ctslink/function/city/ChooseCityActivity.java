/*
 * Screen with two tabs in a view pager: a recommended quick-add list and a step-by-step city
 * picker. Back closes the screen, and the search button starts SearchCityActivity for a result
 * with request code 1. When that search returns OK, this screen returns OK to its own caller and
 * finishes. Tab re-taps are reported through TabSelectListener.
 */
package com.ralveria.server.ctslink.function.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.databinding.ActivityChooseCityBinding;
import app.weather.observer.ObservableHolder;
import com.ralveria.server.ctslink.common.base.BaseActivity;
import com.ralveria.server.ctslink.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class ChooseCityActivity extends BaseActivity<ObservableHolder, ActivityChooseCityBinding> {

  /**
   * Static bridge so the click lambda can reach openSearchActivity.
   */
  public static final void openSearch(ChooseCityActivity chooseCityActivity) {
    chooseCityActivity.openSearchActivity();
  }

  public final void bindClickListeners() {
    getBinding().backButton.setOnClickListener(v -> finish());
    getBinding().searchButton.setOnClickListener(v -> ChooseCityActivity.openSearch(ChooseCityActivity.this));
  }

  public final void setupPlaceholder() {
  }

  public final void openSearchActivity() {
    Intent intent = new Intent(this, SearchCityActivity.class);
    // Request code 1 is the value onActivityResult checks for.
    ActivityCompat.startActivityForResult(this, intent, 1, null);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // A successful search passes OK back to this screen's caller and closes it. Any other result
    // keeps the user here.
    if (1 == requestCode && resultCode == Activity.RESULT_OK) {
      setResult(Activity.RESULT_OK);
      finish();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_choose_city;
  }

  @Override
  public void initView() {
    bindClickListeners();
    setupPlaceholder();
    RecommendChooseFragment recChooseFragment = new RecommendChooseFragment();
    ChooseCityFragment chooseCityFragment = new ChooseCityFragment();
    // Titles pair with fragments by index: tab 0 is quick add (recommend), tab 1 is step-by-step
    // (city picker). TabSelectListener uses the same positions.
    String[] titles = {"快速添加", "逐级查找"};
    Fragment[] fragments = {recChooseFragment, chooseCityFragment};

    getBinding().tabLayout.setViewPager(getBinding().viewPager, titles, this, new ArrayList<>(Arrays.asList(fragments)));
    getBinding().tabLayout.setOnTabSelectListener(new TabSelectListener());
  }

  @Override
  public Class<ObservableHolder> getViewModelClass() {
    return ObservableHolder.class;
  }

  @Override
  public void onCreate(Bundle bundle) {
    // Window features must be requested before any content is set, so this call has to come before
    // super.onCreate.
    getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    super.onCreate(bundle);
  }
}
