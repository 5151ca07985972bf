/*
 * Shows a list of AqiDayEntity in a nested RecyclerView for the DAYS_15 item type. The nested
 * adapter is created once with the provider, attached when a holder is created and refilled with
 * the container's list on each bind. Scrolling it goes to a ScrollReportListener built with two
 * string keys.
 */
package app.air.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.function.air.content.AirContentAdapter;
import com.ralveria.server.ctslink.function.air.content.Aqi15DayAdapter;

import app.databinding.RecyclerBaseBinding;

import app.ui.ScrollReportListener;

import java.util.List;

import model.AqiDayEntity;

public final class Aqi15DayProvider extends AirContentProvider<List<AqiDayEntity>, RecyclerBaseBinding> {
   /**
    * One adapter per provider, shared by every holder this provider creates, so all of those
    * holders show the list from the latest bind.
    */
   public final Aqi15DayAdapter adapter = new Aqi15DayAdapter();

   @Override
   public void convertContent(BaseViewHolder helper, AirContentAdapter.ContainerEntity container, List<AqiDayEntity> item) {
      this.adapter.setNewInstance(item);
   }

   @Override
   public int getItemViewType() {
      return AirContentAdapter.Type.DAYS_15.ordinal();
   }

   @Override
   public int getLayoutId() {
      return R.layout.adapter_air_content_15_days;
   }

   @Override
   public void onViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
      super.onViewHolderCreated(viewHolder, viewType);
      RecyclerView recyclerView = this.getBinding(viewHolder).recyclerView;
      recyclerView.setAdapter(this.adapter);
      recyclerView.addOnScrollListener(new ScrollReportListener("event_slide_15air_qualit_show", "air_quality"));
   }
}
