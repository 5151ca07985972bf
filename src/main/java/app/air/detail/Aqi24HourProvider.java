/*
 * Shows a list of AqiDayEntity for the HOURS_24 item in a nested RecyclerView whose single adapter
 * lives with the provider. onViewHolderCreated attaches the adapter and a ScrollReportListener,
 * and convertContent makes the nested list unfocusable and swaps in the new data.
 */
package app.air.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.function.air.content.AirContentAdapter;
import com.ralveria.server.ctslink.function.air.content.Aqi24HourAdapter;

import app.databinding.RecyclerSheetBaseBinding;

import app.ui.ScrollReportListener;

import java.util.List;

import model.AqiDayEntity;

public final class Aqi24HourProvider extends AirContentProvider<List<AqiDayEntity>, RecyclerSheetBaseBinding> {
   public final Aqi24HourAdapter adapter = new Aqi24HourAdapter();

   @Override
   public void convertContent(BaseViewHolder helper, AirContentAdapter.ContainerEntity container, List<AqiDayEntity> item) {
      // Keeping the nested list unfocusable stops it from taking focus and pulling the outer
      // list's scroll position toward itself.
      this.getBinding(helper).recyclerView.setFocusable(false);
      this.adapter.setNewInstance(item);
   }

   @Override
   public int getItemViewType() {
      return AirContentAdapter.Type.HOURS_24.ordinal();
   }

   @Override
   public int getLayoutId() {
      return R.layout.adapter_air_content_24_hours;
   }

   @Override
   public void onViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
      super.onViewHolderCreated(viewHolder, viewType);
      RecyclerView recyclerView = this.getBinding(viewHolder).recyclerView;
      recyclerView.setAdapter(this.adapter);
      recyclerView.addOnScrollListener(new ScrollReportListener("event_slide_24air_quality_show", "air_quality"));
   }
}
