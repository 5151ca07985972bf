/*
 * Binds the SUGGEST item: a nested list of air stations shown through a StationAdapter that the
 * provider owns and builds from the click function it is given. onViewHolderCreated attaches that
 * adapter, and each bind replaces its rows with the SuggestionEntity's suggestions and makes the
 * nested list unfocusable.
 */
package app.air.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.function.air.content.AirContentAdapter;

import app.databinding.RecyclerBinding;

import app.air.describe.StationAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.AirStationEntity;

import app.net.suggestion.SuggestionEntity;

public final class SuggestProvider extends AirContentProvider<SuggestionEntity, RecyclerBinding> {
   /**
    * Shared by every holder this provider creates; taps on its rows go to the function passed to
    * the constructor.
    */
   public final StationAdapter stationAdapter;

   public SuggestProvider(Function1<? super AirStationEntity, Unit> click) {
      this.stationAdapter = new StationAdapter(click);
   }

   @Override
   public void convertContent(BaseViewHolder helper, AirContentAdapter.ContainerEntity container, SuggestionEntity item) {
      this.stationAdapter.setNewData(item.getSuggestions());
      this.getBinding(helper).list.setFocusable(false);
   }

   @Override
   public int getItemViewType() {
      return AirContentAdapter.Type.SUGGEST.ordinal();
   }

   @Override
   public int getLayoutId() {
      return R.layout.adapter_air_content_suggest;
   }

   @Override
   public void onViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
      super.onViewHolderCreated(viewHolder, viewType);
      RecyclerView listView = this.getBinding(viewHolder).list;
      listView.setAdapter(this.stationAdapter);
   }
}
