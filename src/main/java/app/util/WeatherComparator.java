/*
 * Orders AirStationEntity items by the rank that WeatherIndex.weatherOrder gives their type code,
 * lowest first, so "gm" precedes "uv". filterAndSortWeather applies it after dropping types
 * outside weatherCodes.
 */
package app.util;

import java.util.Comparator;

import model.AirStationEntity;
import kotlin.comparisons.ComparisonsKt;

public final class WeatherComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        AirStationEntity airStationEntity = (AirStationEntity) a;
        Integer rank = WeatherIndex.weatherOrder.get(airStationEntity.type);
        AirStationEntity airStationEntity2 = (AirStationEntity) b;
        return ComparisonsKt.compareValues(rank, WeatherIndex.weatherOrder.get(airStationEntity2.type));
    }
}
