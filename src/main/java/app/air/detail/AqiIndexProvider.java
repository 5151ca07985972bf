/*
 * Fills the AQI item's six labels with the six numeric values of one AqiDayEntity, each written as
 * plain decimal text.
 */
package app.air.detail;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.function.air.content.AirContentAdapter;

import app.databinding.AqiIndexBinding;

import model.AqiDayEntity;

public final class AqiIndexProvider extends AirContentProvider<AqiDayEntity, AqiIndexBinding> {
   @Override
   public void convertContent(BaseViewHolder helper, AirContentAdapter.ContainerEntity container, AqiDayEntity item) {
      AqiIndexBinding binding = this.getBinding(helper);
      // Labels pair with values by number, label1 with value1 through label6 with value6, so the
      // order of these calls does not matter; item must not be null.
      binding.label5.setTitle(String.valueOf(item.value5));
      binding.label4.setTitle(String.valueOf(item.value4));
      binding.label1.setTitle(String.valueOf(item.value1));
      binding.label3.setTitle(String.valueOf(item.value3));
      binding.label2.setTitle(String.valueOf(item.value2));
      binding.label6.setTitle(String.valueOf(item.value6));
   }

   @Override
   public int getItemViewType() {
      return AirContentAdapter.Type.AQI.ordinal();
   }

   @Override
   public int getLayoutId() {
      return R.layout.adapter_air_content_aqi;
   }
}
