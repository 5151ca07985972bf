package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralveria.server.ctslink.widget.NetworkStateView;

/**
 * Binding base for the home layout. toolbar is a nested binding for an included layout, not
 * a plain view, so HomeBinding checks its dirty state separately.
 */
public abstract class BaseHomeBinding extends ViewDataBinding {

    public final View backGroupView;
    public final ImageView imageView;
    public final NetworkStateView networkStateView;
    public final ConstraintLayout container;
    public final BannerIndicatorBinding toolbar;

    /**
     * All fields are final and assigned once in the constructor.
     */
    public final ViewPager2 viewPager;


    public BaseHomeBinding(Object bindingComponent, View root, int localFieldCount, View backGroupView, ImageView imageView, NetworkStateView networkStateView, ConstraintLayout container, BannerIndicatorBinding toolbar, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.backGroupView = backGroupView;
        this.imageView = imageView;
        this.networkStateView = networkStateView;
        this.container = container;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
