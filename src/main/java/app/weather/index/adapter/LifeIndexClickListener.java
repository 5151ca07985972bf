/*
 * Receives the position and entity of a tapped life index tile.
 */
package app.weather.index.adapter;

import model.AirStationEntity;

public interface LifeIndexClickListener {
   void onItemClick(int position, AirStationEntity item);
}
