/*
 * Base fragment that inflates a data-binding layout, gets a location view model scoped to the host
 * activity, and then hands control to the subclass through initView. onCreateView fills the
 * binding and viewModel fields before it calls initView, so subclasses can use getBinding and
 * getViewModel there. Calling either getter before onCreateView has run throws
 * UninitializedPropertyAccessException.
 */
package app.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

/**
 * T must extend LocationViewModel because onCreateView hands the fragment's context to it through
 * setContext.
 */
public abstract class BaseFragment<T extends LocationViewModel, S extends ViewDataBinding> extends Fragment {

    public S binding;
    public T viewModel;

    public abstract int getLayoutId();

    public abstract Class<T> getViewModelClass();

    public abstract void initView();

    public final S getBinding() {
        S binding = this.binding;
        if (binding == null) throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        return binding;
    }

    public final T getViewModel() {
        T viewModel = this.viewModel;
        if (viewModel == null) throw new UninitializedPropertyAccessException("lateinit property viewModel has not been initialized");
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(inflater);
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        ViewDataBinding binding = androidx.databinding.DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        Objects.requireNonNull(binding);
        this.binding = (S) binding;
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        // The provider is keyed on the activity, so every fragment of that activity that asks for
        // the same class gets one shared instance.
        T viewModel = new ViewModelProvider(activity).get(getViewModelClass());
        Objects.requireNonNull(viewModel);
        this.viewModel = viewModel;
        Context context = requireContext();
        viewModel.setContext(context);
        // Lets LiveData used in the layout's binding expressions be observed against this
        // fragment's lifecycle.
        this.binding.setLifecycleOwner(this);
        // Runs last, after binding and viewModel are both set and the context has been passed on.
        initView();
        return this.binding.getRoot();
    }
}
