/*
 * Base for the item providers of the air content list. convert casts each container's data to the
 * provider's type T and passes it to convertContent, and getBinding reads back the data binding
 * that onViewHolderCreated attaches to the item view. Subclasses supply the layout and view type
 * and reach their views only through getBinding.
 */
package app.air.detail;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralveria.server.ctslink.function.air.content.AirContentAdapter;

import java.util.Objects;

public abstract class AirContentProvider<T, V extends ViewDataBinding> extends BaseItemProvider<AirContentAdapter.ContainerEntity> {
   @Override
   @SuppressWarnings("unchecked")
   public void convert(BaseViewHolder helper, AirContentAdapter.ContainerEntity item) {
      // The cast is unchecked here; the container's data must match the T of the provider
      // registered for this view type.
      this.convertContent(helper, item, (T)item.getData());
   }

   public abstract void convertContent(BaseViewHolder helper, AirContentAdapter.ContainerEntity container, T item);

   @SuppressWarnings("unchecked")
   public V getBinding(BaseViewHolder holder) {
      ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
      Objects.requireNonNull(binding);
      return (V) binding;
   }

   @Override
   public void onViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
      super.onViewHolderCreated(viewHolder, viewType);
      // The item view must carry a data binding before getBinding is used on it.
      ViewDataBinding binding = DataBindingUtil.bind(viewHolder.itemView);
      Objects.requireNonNull(binding);
   }
}
