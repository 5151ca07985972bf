/*
 * Overlay that shows either a loading state or a no-network state from one inflated layout.
 * showLoading and showNoNetwork each make the whole view visible and show one of the two groups
 * while hiding the other. setLoadingDes sets the title text and setReloadButListener wires the
 * footer view.
 */
package com.ralveria.server.ctslink.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Group;

import com.zenralix.matrix.SystemInfo;
import com.ralveria.server.ctslink.R;

import androidx.databinding.DataBindingUtil;

import app.databinding.LottieBaseBinding;
import app.util.keyboard.ViewUtils;

public final class NetworkStateView extends FrameLayout {
    public final LottieBaseBinding binding;

    public NetworkStateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_network_state_layout, this, true);
    }

    /**
     * Neither show method hides the view itself.
     */
    public final void showLoading() {
        ViewUtils.show(this);
        Group loadingGroup = this.binding.groupLoading;
        ViewUtils.show(loadingGroup);
        Group noNetworkGroup = this.binding.notNetworkGroup;
        ViewUtils.hide(noNetworkGroup);
    }

    public final void showNoNetwork() {
        ViewUtils.show(this);
        Group loadingGroup = this.binding.groupLoading;
        ViewUtils.hide(loadingGroup);
        Group noNetworkGroup = this.binding.notNetworkGroup;
        ViewUtils.show(noNetworkGroup);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        SystemInfo.d(this.binding.getRoot(), true);
    }

    public final void setLoadingDes(int resId) {
        this.binding.titleView.setText(resId);
    }

    /**
     * The listener goes on footerView whichever group is currently visible.
     */
    public final void setReloadButListener(View.OnClickListener listener) {
        this.binding.footerView.setOnClickListener(listener);
    }
}
