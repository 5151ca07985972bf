/*
 * Receives the position and day of a tapped forecast row.
 */
package app.weather.forecast.adapter;

import model.DayForecast;

public interface ForecastClickListener {
   void onItemClick(int position, DayForecast item);
}
