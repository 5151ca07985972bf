/*
 * Receives the position and day of a tapped daily index row.
 */
package app.weather.index.adapter;

import model.DayForecast;

public interface IndexClickListener {
   void onItemClick(int position, DayForecast item);
}
