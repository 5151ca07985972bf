package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

import g.k.e_2;

/**
 * Leaf binding with no includes and no observed fields. It holds only the root and two text views.
 */
public class ChooseLocationBinding extends DualTextBinding {
    public static final g_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LinearLayout rootLayout;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.chooseLocationTitle, 1);
        sViewsWithIds.put(R.id.chooseLocationContent, 2);
    }

    public ChooseLocationBinding(e_2 bindingComponent, View root) {
        // The constructor reads up to bindings[2], so 3 slots are needed.
        this(bindingComponent, root, ViewDataBinding.G(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ChooseLocationBinding(e_2 bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so H() declines every change.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        // Every bit is set here; D() narrows it to 1.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        P(root);
        D();
    }

    @Override
    public void D() {
        synchronized (this) {
            // Bit 0 is the only flag this binding uses.
            this.mDirtyFlags = 1;
        }
        L();
    }

    @Override
    public boolean C() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void u() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean H(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
