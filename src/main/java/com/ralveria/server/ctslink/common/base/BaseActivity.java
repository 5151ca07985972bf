/*
 * Base screen that joins a data-binding layout and a view model before handing control to the
 * subclass. onCreate first makes the window draw under a transparent status bar. It then inflates
 * the layout from getLayoutId, gets a view model of the class from getViewModelClass, gives it
 * this activity as context and only then calls initView. attachBaseContext fixes the font scale at
 * 1.0 for every screen built on this class. getBinding and getViewModel throw until onCreate has
 * set the matching field.
 */
package com.ralveria.server.ctslink.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.ui.LocationViewModel;

import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

public abstract class BaseActivity<T extends LocationViewModel, S extends ViewDataBinding> extends AppCompatActivity {
    public S binding;
    public T viewModel;

    public abstract int getLayoutId();

    public abstract Class<T> getViewModelClass();

    public abstract void initView();

    /**
     * Throws instead of returning null, so a subclass that reads the binding before onCreate has
     * run fails at once.
     */
    public final S getBinding() {
        S s = this.binding;
        if (s != null) {
            return s;
        }
        throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
    }

    public final T getViewModel() {
        T t = this.viewModel;
        if (t != null) {
            return t;
        }
        throw new UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
    }

    /**
     * Does nothing for a null activity or one without a window. The status bar colour is set only
     * on API 21 and above, where setStatusBarColor exists.
     */
    public final void applyFullScreen(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            View decorView = activity.getWindow().getDecorView();
            // Lay the content out behind the status bar, which is made transparent below.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        Configuration configuration;
        super.attachBaseContext(context);
        // Any failure while building or applying the override is dropped, such as resources that
        // were already used. The system font scale then stays in effect.
        try {
            // Ignore the system font size so layouts keep their designed text scale.
            Resources resources = context != null ? context.getResources() : null;
            if (resources != null) {
                configuration = resources.getConfiguration();
            } else {
                configuration = null;
            }
            Configuration fixedConfiguration = new Configuration(configuration);
            fixedConfiguration.fontScale = 1.0f;
            applyOverrideConfiguration(fixedConfiguration);
        } catch (Exception unused) {
        }
    }

    public Context getActivityContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyFullScreen(this);
        // The binding is created before the view model, so the layout exists when initView runs.
        // setLifecycleOwner lets LiveData used in the layout follow this activity's lifecycle.
        S s = DataBindingUtil.setContentView(this, getLayoutId());
        Objects.requireNonNull(s, "DataBindingUtil.setContentView(this, getLayoutId())");
        this.binding = s;
        if (s != null) {
            s.setLifecycleOwner(this);
            // A ViewModelProvider keyed on this activity returns the same instance after a
            // configuration change. setContext is therefore called again with each new activity.
            T t = new ViewModelProvider(this).get(getViewModelClass());
            this.viewModel = t;
            if (t != null) {
                t.setContext(this);
                initView();
                return;
            }
            throw new UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
        }
        throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
    }
}
