/*
 * Callback for a tapped row, given its adapter position and bound item.
 */
package app.weather.adapter;

import model.AirStationEntity;

public interface ItemClickListener {
    public void onItemClick(int position, AirStationEntity data);
}
