/*
 * Shows a bottom sheet that greets the user by app name and explains three permissions before any
 * are requested. createContentView inflates the layout and stores the binding, then calls
 * initViews. initViews sets the title and fills the RecyclerView through PermissionAdapter from a
 * fixed list of PermissionEntity rows. The host wires the bottom button through
 * setConfirmListener, which reads the binding, so it must run after the content view has been
 * created.
 */
package com.ralveria.server.ctslink.function.permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ralveria.server.ctslink.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.base.ui.BaseDialog;
import app.databinding.BottomSheetBinding;

import java.util.ArrayList;
import java.util.List;

public final class PermissionGuideDialog extends BaseDialog {
    /**
     * Null until createContentView assigns it; updateTitle, initRecyclerView and
     * setConfirmListener all read it, so each throws NullPointerException if called before then.
     */
    public BottomSheetBinding binding;

    public PermissionGuideDialog(Context context) {
        super(context);
        updateDimAmount(0.91f);
    }

    @SuppressLint("SetTextI18n")
    public final void updateTitle() {
        binding.tvTitle.setText("欢迎使用 " + getContext().getString(R.string.app_name));
    }

    /**
     * Builds a new list on every call, with rows in a fixed order: location, phone, storage. Each
     * row holds only resource ids, which are resolved when the adapter binds the row.
     */
    public final List<PermissionEntity> getPermissionList() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new PermissionEntity(R.drawable.ic_permission_location, R.string.permission_location_title, R.string.permission_location_desc));
        arrayList.add(new PermissionEntity(R.drawable.ic_permission_phone, R.string.permission_phone_title, R.string.permission_phone_desc));
        arrayList.add(new PermissionEntity(R.drawable.ic_permission_storage, R.string.permission_storage_title, R.string.permission_storage_desc));
        return arrayList;
    }

    /**
     * Immutable value holder for one row; equality and hashing use all three resource ids, so two
     * entries built from the same ids are interchangeable.
     */
    public static final class PermissionEntity {
        public final int desRes;
        public final int iconRes;
        public final int titleRes;

        public PermissionEntity(int iconRes, int titleRes, int desRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.desRes = desRes;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PermissionEntity)) {
                return false;
            }
            PermissionEntity permissionEntity = (PermissionEntity) obj;
            return this.iconRes == permissionEntity.iconRes && this.titleRes == permissionEntity.titleRes && this.desRes == permissionEntity.desRes;
        }

        public final int getDesRes() {
            return this.desRes;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final int getTitleRes() {
            return this.titleRes;
        }

        @Override
        public int hashCode() {
            // Combines the three ids with multiplier 31, consistent with equals. For example, icon
            // 1, title 2 and description 3 give (1*31+2)*31+3 = 1026.
            return (((this.iconRes * 31) + this.titleRes) * 31) + this.desRes;
        }

        @Override
        public String toString() {
            return "PermissionEntity(iconRes=" + this.iconRes + ", titleRes=" + this.titleRes + ", desRes=" + this.desRes + ")";
        }
    }

    public static final class PermissionAdapter extends BaseQuickAdapter<PermissionEntity, BaseViewHolder> {
        public PermissionAdapter() {
            super(R.layout.adapter_permission_item);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, PermissionEntity permissionEntity) {
            baseViewHolder.setImageResource(R.id.iv_icon, permissionEntity.getIconRes());
            baseViewHolder.setText(R.id.tv_title, permissionEntity.getTitleRes());
            baseViewHolder.setText(R.id.tv_des, permissionEntity.getDesRes());
        }
    }

    public final void initRecyclerView() {
        List<PermissionEntity> permissionList = getPermissionList();
        PermissionAdapter permissionAdapter = new PermissionAdapter();
        // The adapter receives its data before it is attached to the RecyclerView, so the rows are
        // there on the first layout.
        permissionAdapter.setNewInstance(permissionList);
        binding.recyclerView.setAdapter(permissionAdapter);
    }

    public final void initViews() {
        updateTitle();
        initRecyclerView();
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public View createContentView(ViewGroup viewGroup) {
        // The binding must be assigned before initViews runs, because updateTitle and
        // initRecyclerView both read it. attachToParent is false; the root is returned to the base
        // dialog instead.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.dialog_permission_guide, viewGroup, false);
        disableBackKey();
        initViews();
        return binding.getRoot();
    }

    public final void setConfirmListener(View.OnClickListener onClickListener) {
        // Replaces any earlier listener. Nothing in this class dismisses the dialog, so the
        // listener has to do it.
        binding.bottomButton.setOnClickListener(onClickListener);
    }
}
