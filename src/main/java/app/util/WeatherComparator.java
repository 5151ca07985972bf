package app.util;

import java.util.Comparator;
import java.util.Map;

import model.AirStationEntity;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders AirStationEntity items by weatherOrder rank (gm, uv, co, xc, dy, tr). A type without a
 * rank compares as null and sorts first.
 */
public final class WeatherComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        Map access$getWeatherOrder$p = WeatherIndex.access$getWeatherOrder$p(WeatherIndex.instance);
        AirStationEntity airStationEntity = (AirStationEntity) a;
        Comparable comparable = (Comparable) access$getWeatherOrder$p.get(airStationEntity.type);
        Map access$getWeatherOrder$p2 = WeatherIndex.access$getWeatherOrder$p(WeatherIndex.instance);
        AirStationEntity airStationEntity2 = (AirStationEntity) b;
        return ComparisonsKt.compareValues(comparable, (Comparable) access$getWeatherOrder$p2.get(airStationEntity2.type));
    }
}
