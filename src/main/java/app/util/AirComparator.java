/*
 * Orders AirStationEntity items by the rank that WeatherIndex.healthOrder gives their type code,
 * lowest rank first. filterAndSortAir applies it after dropping every type outside healthCodes.
 */
package app.util;

import java.util.Comparator;

import model.AirStationEntity;
import kotlin.comparisons.ComparisonsKt;

public final class AirComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        AirStationEntity airStationEntity = (AirStationEntity) a;
        Integer rank = WeatherIndex.healthOrder.get(airStationEntity.type);
        AirStationEntity airStationEntity2 = (AirStationEntity) b;
        return ComparisonsKt.compareValues(rank, WeatherIndex.healthOrder.get(airStationEntity2.type));
    }
}
