package app.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import g.o.c0;
import g.o.e0;

import k.x.c.r_2;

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
        if (binding == null) r_2.u("binding");
        return binding;
    }

    public final T getViewModel() {
        T viewModel = this.viewModel;
        if (viewModel == null) r_2.u("viewModel");
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        r_2.e(inflater, "inflater");
        ViewDataBinding binding = g.k.f_2.g(inflater, getLayoutId(), container, false);
        r_2.d(binding, "DataBindingUtil.inflate(…yout(), container, false)");
        this.binding = (S) binding;
        g.l.a.e_2 activity = getActivity();
        r_2.c(activity);
        // The view model is requested with the host activity, so getActivity() must be non-null at
        // this point.
        c0 viewModel = new e0(activity).a(getViewModelClass());
        r_2.d(viewModel, "ViewModelProvider(this.a….get(getViewModelClass())");
        T viewModelTemp = (T) viewModel;
        this.viewModel = viewModelTemp;
        Context context = requireContext();
        r_2.d(context, "requireContext()");
        // The context is set before initView because requestLocation does nothing while no context
        // is stored.
        viewModelTemp.setContext(context);
        this.binding.O(this);
        // This runs last, after both binding and viewModel are assigned.
        initView();
        return this.binding.h();
    }
}
