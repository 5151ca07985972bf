package app.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for fragments that inflate a data-binding layout and share a LocationViewModel subclass.
 */
public abstract class BaseFragment<T extends LocationViewModel, S extends ViewDataBinding> extends Fragment {

    public S binding;
    public T viewModel;

    public abstract int getLayoutId();

    public abstract Class<T> getViewModelClass();

    public abstract void initView();

    /**
     * This is valid only after onCreateView has assigned the field.
     */
    public final S getBinding() {
        S binding = this.binding;
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        return binding;
    }

    public final T getViewModel() {
        T viewModel = this.viewModel;
        if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding binding = androidx.databinding.DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(…yout(), container, false)");
        this.binding = (S) binding;
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        // The view model is requested with the host activity, so getActivity() must be non-null at
        // this point.
        ViewModel viewModel = new ViewModelProvider(activity).get(getViewModelClass());
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this.a….get(getViewModelClass())");
        T viewModelTemp = (T) viewModel;
        this.viewModel = viewModelTemp;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The context is set before initView because requestLocation does nothing while no context
        // is stored.
        viewModelTemp.setContext(context);
        this.binding.setLifecycleOwner(this);
        // This runs last, after both binding and viewModel are assigned.
        initView();
        return this.binding.getRoot();
    }
}
