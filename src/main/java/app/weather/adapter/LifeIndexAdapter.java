/*
 * Lists AirStationEntity items as rows with an icon and two labels, and reports taps to an
 * optional ItemClickListener. setData copies the list and redraws all rows. bind stores the bound
 * item in the holder. The click handler is set once, in the holder's constructor, and reports
 * whatever item the row shows at the moment of the tap.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.mobile.client.R;
import app.databinding.ItemIconTwoTextBinding;
import app.util.ClickThrottle;
import app.util.WeatherIndex;

import java.util.ArrayList;
import java.util.List;

import model.AirStationEntity;

public final  class LifeIndexAdapter extends RecyclerView.Adapter<LifeIndexAdapter.LifeIndexViewHolder> {
    public final LayoutInflater inflater;
    public final List<AirStationEntity> items;
    /**
     * Optional and set through setListener. It can be set after rows exist, because each click
     * reads it at click time.
     */
    public ItemClickListener listener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(LifeIndexAdapter.LifeIndexViewHolder holder, int position) {
        if (position >= this.items.size()) {
            return;
        }

        holder.bind(this.items.get(position));
    }

    @Override
    public LifeIndexAdapter.LifeIndexViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ItemIconTwoTextBinding binding = DataBindingUtil.inflate(this.inflater, R.layout.item_weather_life_index_layout, parent, false);
        return new LifeIndexAdapter.LifeIndexViewHolder(binding);
    }

    public LifeIndexAdapter(Context cxt) {
        super();
        this.inflater = LayoutInflater.from(cxt);
        this.items = new ArrayList<>();
    }

    public final void setListener(ItemClickListener adapterListener) {
        this.listener = adapterListener;
    }

    /**
     * Copies the entries into the adapter's own list, so the caller can reuse or change its list
     * afterwards.
     */
    public final void setData(List<AirStationEntity> dataList) {
        this.items.clear();
        this.items.addAll(dataList);
        this.notifyDataSetChanged();
    }

    public final class LifeIndexViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null until the first bind, and replaced on each rebind when the row is recycled.
         */
        public AirStationEntity selectedItem;
        public final ItemIconTwoTextBinding binding;

        public final void bind(AirStationEntity dataInfo) {
            this.selectedItem = dataInfo;
            WeatherIndex weatherIndex = WeatherIndex.instance;
            this.binding.iconImage.setImageResource(weatherIndex.getWeatherFragmentIcon(dataInfo));
            this.binding.subtitleLabel.setText(dataInfo.brief);
            this.binding.titleLabel.setText(weatherIndex.getLiveLabel(dataInfo));
        }

        public LifeIndexViewHolder(ItemIconTwoTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // One listener per holder, created once. It reads selectedItem and the adapter's
            // listener at click time instead of capturing them, so it stays correct after
            // recycling.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The tap goes on only when ClickThrottle.isRapidClick returns true; otherwise
                    // it is dropped.
                    if (!ClickThrottle.isRapidClick()) {
                        return;
                    }
                    if (LifeIndexViewHolder.this.selectedItem == null) {
                        return;
                    }
                    ItemClickListener itemClickListener = LifeIndexAdapter.this.listener;
                    if (itemClickListener != null) {
                        // Can be RecyclerView.NO_POSITION (-1) while the adapter has pending
                        // changes; it is passed on unchanged.
                        int position = LifeIndexViewHolder.this.getAdapterPosition();
                        AirStationEntity item = LifeIndexViewHolder.this.selectedItem;
                        itemClickListener.onItemClick(position, item);
                    }
                }
            });
        }
    }
}
