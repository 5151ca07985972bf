/*
 * Lists air stations in a RecyclerView and reports row taps to a function supplied by the caller.
 * setNewData replaces the whole list and refreshes every row. onBindViewHolder fills each row
 * through WeatherIndex and also stores the entity on its holder, so the click handler set up in
 * the holder's constructor can pass that entity to clickListener.
 */
package app.air.describe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralveria.server.ctslink.R;

import app.databinding.BannerBinding;

import app.util.WeatherIndex;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.AirStationEntity;

public final class StationAdapter extends RecyclerView.Adapter<StationAdapter.StationViewHolder> {
   /**
    * Called with the tapped row's station; its Unit result is ignored.
    */
   public final Function1<AirStationEntity, Unit> clickListener;
   /**
    * Owned by the adapter: setNewData copies into it rather than keeping the caller's list.
    */
   public final List<AirStationEntity> items;

   @SuppressWarnings("unchecked")
   public StationAdapter(Function1<? super AirStationEntity, Unit> click) {
      this.clickListener = (Function1<AirStationEntity, Unit>)click;
      this.items = new ArrayList<>();
   }

   @Override
   public StationAdapter.StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      BannerBinding binding = DataBindingUtil.inflate(inflater, R.layout.adapter_air_main_fragment_suggest_item, parent, false);
      return this.new StationViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(StationAdapter.StationViewHolder holder, int position) {
      AirStationEntity entity = this.items.get(position);
      // Must happen on every bind, because a recycled holder otherwise keeps the previous row's
      // station and a tap would report that one.
      holder.setStation(entity);
      BannerBinding binding = holder.getBinding();
      WeatherIndex index = WeatherIndex.instance;
      binding.subtitleText.setText(index.getLiveLabel(entity));
      binding.iconView.setImageResource(index.getAirFragmentIcon(entity));
      binding.boldTitleText.setText(entity.brief);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   /**
    * Because it clears and then calls addAll, an empty list empties the view and a null list
    * throws from addAll.
    */
   public final void setNewData(List<AirStationEntity> entity) {
      this.items.clear();
      this.items.addAll(entity);
      this.notifyDataSetChanged();
   }

   /**
    * Inner rather than static, so the click handler can reach the enclosing adapter's
    * clickListener.
    */
   public final class StationViewHolder extends RecyclerView.ViewHolder {
      public final BannerBinding binding;
      public AirStationEntity station;

      public StationViewHolder(BannerBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
         binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               AirStationEntity entity = StationViewHolder.this.getStation();
               // A row tapped before its first bind has no station, and the tap is ignored.
               if(entity != null) {
                  StationAdapter.this.clickListener.invoke(entity);
               }

            }
         });
      }

      public final BannerBinding getBinding() {
         return this.binding;
      }

      public final AirStationEntity getStation() {
         return this.station;
      }

      public final void setStation(AirStationEntity station) {
         this.station = station;
      }
   }
}
