package app.util;

import java.util.Comparator;
import java.util.Map;

import model.AirStationEntity;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders AirStationEntity items by healthOrder rank. Items must be AirStationEntity or the cast
 * throws. A type without a rank compares as null, which compareValues puts first.
 */
public final class AirComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        Map access$getHealthOrder$p = WeatherIndex.access$getHealthOrder$p(WeatherIndex.instance);
        AirStationEntity airStationEntity = (AirStationEntity) a;
        Comparable comparable = (Comparable) access$getHealthOrder$p.get(airStationEntity.type);
        Map access$getHealthOrder$p2 = WeatherIndex.access$getHealthOrder$p(WeatherIndex.instance);
        AirStationEntity airStationEntity2 = (AirStationEntity) b;
        return ComparisonsKt.compareValues(comparable, (Comparable) access$getHealthOrder$p2.get(airStationEntity2.type));
    }
}
