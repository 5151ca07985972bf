/*
 * Holds fixed lookup tables keyed by short type codes, AQI level keys and weather codes, and
 * answers queries against them. The static initializer builds every map, array and date format,
 * then runs initLiveTypes, initAqiLevels and initWeatherRes, which fill the maps in place; each
 * Live constructor writes itself into liveTypes. Lists of AirStationEntity are filtered against
 * healthCodes or weatherCodes and sorted by AirComparator or WeatherComparator, which read the
 * rank maps declared here. The icon getters look a type up in liveTypes and throw for codes
 * outside the matching array, while getWeatherRes turns a weather code plus time strings into a
 * day or night resource entry with a default fallback.
 */
package app.util;

import android.graphics.Color;
import android.util.ArrayMap;

import com.ralveria.server.ctslink.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import model.AirStationEntity;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class WeatherIndex {
    /**
     * Keyed by the strings "1" to "6" that getAqiLevel produces, and filled only by initAqiLevels.
     */
    public static final ArrayMap<String, Aqi> aqiLevels;
    /**
     * Parses the now argument of resolveWeatherCode, which must carry both date and time; text
     * that does not fit makes parse throw, and the code then comes back unchanged.
     */
    public static final SimpleDateFormat dateTimeFormat;
    /**
     * Type codes accepted by filterAndSortAir, getHealthEvent and the two air icon getters; "tr"
     * is also listed in weatherCodes, so it passes both filters.
     */
    public static final String[] healthCodes;
    public static final Map<String, String> healthEventNames;
    /**
     * Sort ranks for AirComparator; every healthCodes entry has a rank here, so a filtered list
     * never compares a missing rank.
     */
    public static final Map<String, Integer> healthOrder;
    /**
     * Weather codes that have separate day and night entries in weatherMap; hasValidTimes rejects
     * any other code, so resolveWeatherCode leaves it as given.
     */
    public static final String[] iconCodes;
    public static final WeatherIndex instance;
    /**
     * Written only by the Live constructor; a lookup with a code that was never registered returns
     * null.
     */
    public static final ArrayMap<String, Live> liveTypes;
    public static final SimpleDateFormat timeFormat;
    /**
     * Keys are plain weather codes plus the "d" and "n" variants built by resolveWeatherCode; many
     * keys point at one shared WeatherRes instance.
     */
    public static final ArrayMap<String, WeatherRes> weatherMap;
    /**
     * Used only as a membership filter; its order has no effect on sorting, which follows
     * weatherOrder instead.
     */
    public static final String[] weatherCodes;
    public static final Map<String, String> weatherEventNames;
    /**
     * Ranks for WeatherComparator: "gm" sorts first and "tr" last, regardless of the order in
     * weatherCodes.
     */
    public static final Map<String, Integer> weatherOrder;

    /**
     * One entry per type code, holding its display name and the icon set that the fragment and
     * detail getters pick from. equals and hashCode cover all three fields.
     */
    public static final class Live {
        public final LiveIcons icons;
        public final String displayName;
        public final String typeCode;

        /**
         * Because registration is keyed by typeCode, a second Live with the same code replaces the
         * earlier one in liveTypes.
         */
        public Live(String typeCode, String displayName, LiveIcons icons) {
            this.typeCode = typeCode;
            this.displayName = displayName;
            this.icons = icons;
            // This needs liveTypes to exist already. The static initializer creates it before
            // initLiveTypes runs.
            liveTypes.put(typeCode, this);
        }

        public final LiveIcons getIcons() {
            return this.icons;
        }

        public final String getDisplayName() {
            return this.displayName;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Live) {
                    Live live = (Live) other;
                    if (!Objects.equals(this.typeCode, live.typeCode) || !Objects.equals(this.displayName, live.displayName) || !Objects.equals(this.icons, live.icons)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.typeCode;
            // Null fields contribute 0 to the 31-based hash. This matches the null-tolerant
            // Objects.equals checks in equals, so equal objects hash alike.
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = this.displayName;
            int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            LiveIcons liveIcons = this.icons;
            return hashCode2 + (liveIcons != null ? liveIcons.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Live(type=" + this.typeCode + ", name=" + this.displayName + ", icons=" + this.icons + ")";
        }
    }

    /**
     * Five drawable resource ids per type. A slot left at 0 in initLiveTypes marks an icon that
     * the type's getters never return.
     */
    public static final class LiveIcons {
        public final int airFragment;
        public final int airFragmentLarge;
        public final int detailWeather;
        public final int weatherFragment;
        public final int weatherFragmentLarge;

        public final int getAirFragment() {
            return this.airFragment;
        }

        public final int getAirFragmentLarge() {
            return this.airFragmentLarge;
        }

        public final int getDetailWeather() {
            return this.detailWeather;
        }

        public final int getWeatherFragment() {
            return this.weatherFragment;
        }

        public final int getWeatherFragmentLarge() {
            return this.weatherFragmentLarge;
        }

        /**
         * The parameter order differs from the field order above: air, weather, air large, weather
         * large, detail. Swapping arguments compiles silently, because all five are int.
         */
        public LiveIcons(int airFragment, int weatherFragment, int airFragmentLarge, int weatherFragmentLarge, int detailWeather) {
            this.airFragment = airFragment;
            this.weatherFragment = weatherFragment;
            this.airFragmentLarge = airFragmentLarge;
            this.weatherFragmentLarge = weatherFragmentLarge;
            this.detailWeather = detailWeather;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof LiveIcons) {
                    LiveIcons liveIcons = (LiveIcons) other;
                    if (this.airFragment != liveIcons.airFragment || this.weatherFragment != liveIcons.weatherFragment || this.airFragmentLarge != liveIcons.airFragmentLarge || this.weatherFragmentLarge != liveIcons.weatherFragmentLarge || this.detailWeather != liveIcons.detailWeather) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (((((((this.airFragment * 31) + this.weatherFragment) * 31) + this.airFragmentLarge) * 31) + this.weatherFragmentLarge) * 31) + this.detailWeather;
        }

        @Override
        public String toString() {
            return "LiveIcons(airFragment=" + this.airFragment + ", weatherFragment=" + this.weatherFragment + ", airFragmentLarge=" + this.airFragmentLarge + ", weatherFragmentLarge=" + this.weatherFragmentLarge + ", detailWeather=" + this.detailWeather + ")";
        }
    }

    /**
     * One AQI band: its numeric range, level and category text, two descriptive strings, a
     * background drawable and an ARGB text color produced by Color.parseColor.
     */
    public static final class Aqi {
        public final String category;
        public final String influence;
        public final String level;
        /**
         * getAqiLevel chooses the band from its own literal bounds and never reads this range, so
         * a change to a band's limits must be made in both places.
         */
        public final IntRange range;
        public final int shapeResId;
        public final String suggest;
        public final int textColor;

        public Aqi(IntRange range, String level, String category, String influence, String suggest, int shapeResId, int textColor) {
            this.range = range;
            this.level = level;
            this.category = category;
            this.influence = influence;
            this.suggest = suggest;
            this.shapeResId = shapeResId;
            this.textColor = textColor;
        }

        public final String getCategory() {
            return this.category;
        }

        public final String getInfluence() {
            return this.influence;
        }

        public final int getShapeResId() {
            return this.shapeResId;
        }

        public final String getSuggest() {
            return this.suggest;
        }

        public final int getTextColor() {
            return this.textColor;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Aqi) {
                    Aqi aqi = (Aqi) other;
                    if (!Objects.equals(this.range, aqi.range) || !Objects.equals(this.level, aqi.level) || !Objects.equals(this.category, aqi.category) || !Objects.equals(this.influence, aqi.influence) || !Objects.equals(this.suggest, aqi.suggest) || this.shapeResId != aqi.shapeResId || this.textColor != aqi.textColor) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            IntRange range = this.range;
            int i = 0;
            int hashCode = (range != null ? range.hashCode() : 0) * 31;
            String str = this.level;
            int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
            String str2 = this.category;
            int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
            String str3 = this.influence;
            int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
            String str4 = this.suggest;
            if (str4 != null) {
                i = str4.hashCode();
            }
            return ((((hashCode4 + i) * 31) + this.shapeResId) * 31) + this.textColor;
        }

        @Override
        public String toString() {
            return "Aqi(range=" + this.range + ", level=" + this.level + ", category=" + this.category + ", influence=" + this.influence + ", suggest=" + this.suggest + ", shapeResId=" + this.shapeResId + ", textColor=" + this.textColor + ")";
        }
    }

    /**
     * Resources for one weather code: an icon drawable, two color resources and a background set.
     * Aliased codes hold the same instance, so identity and equals agree for them.
     */
    public static final class WeatherRes {
        public final WeatherBg bg;
        public final int bottomResId;
        public final int iconResId;
        public final int tabBarResId;

        public WeatherRes(int iconResId, int bottomResId, int tabBarResId, WeatherBg bg) {
            this.iconResId = iconResId;
            this.bottomResId = bottomResId;
            this.tabBarResId = tabBarResId;
            this.bg = bg;
        }

        public final WeatherBg getBg() {
            return this.bg;
        }

        public final int getBottomResId() {
            return this.bottomResId;
        }

        public final int getIconResId() {
            return this.iconResId;
        }

        // The weather icon; the adapters read it under this name.
        public final int getShapeResId() {
            return this.iconResId;
        }

        public final int getTabBarResId() {
            return this.tabBarResId;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof WeatherRes) {
                    WeatherRes weatherRes = (WeatherRes) other;
                    if (this.iconResId != weatherRes.iconResId || this.bottomResId != weatherRes.bottomResId || this.tabBarResId != weatherRes.tabBarResId || !Objects.equals(this.bg, weatherRes.bg)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = ((((this.iconResId * 31) + this.bottomResId) * 31) + this.tabBarResId) * 31;
            WeatherBg weatherBg = this.bg;
            return i + (weatherBg != null ? weatherBg.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "WeatherRes(iconResId=" + this.iconResId + ", bottomResId=" + this.bottomResId + ", tabBarResId=" + this.tabBarResId + ", bg=" + this.bg + ")";
        }
    }

    /**
     * layer1 is nullable, and codes with a single background pass null. equals and hashCode treat
     * null as a value of its own.
     */
    public static final class WeatherBg {
        public final int detailBg;
        public final int layer0;
        public final Integer layer1;

        public WeatherBg(int layer0, Integer layer1, int detailBg) {
            this.layer0 = layer0;
            this.layer1 = layer1;
            this.detailBg = detailBg;
        }

        public final int getDetailBg() {
            return this.detailBg;
        }

        public final int getLayer0() {
            return this.layer0;
        }

        public final Integer getLayer1() {
            return this.layer1;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof WeatherBg) {
                    WeatherBg weatherBg = (WeatherBg) other;
                    if (this.layer0 != weatherBg.layer0 || !Objects.equals(this.layer1, weatherBg.layer1) || this.detailBg != weatherBg.detailBg) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.layer0 * 31;
            Integer num = this.layer1;
            return ((i + (num != null ? num.hashCode() : 0)) * 31) + this.detailBg;
        }

        @Override
        public String toString() {
            return "WeatherBg(layer0=" + this.layer0 + ", layer1=" + this.layer1 + ", detailBg=" + this.detailBg + ")";
        }
    }

    static {
        // The instance is assigned first and the three init calls run last, after every table,
        // array and format they touch exists. Moving an init call above the map creation would
        // write into a null field.
        WeatherIndex weatherIndex = new WeatherIndex();
        instance = weatherIndex;
        liveTypes = new ArrayMap<>(16);
        aqiLevels = new ArrayMap<>(12);
        weatherMap = new ArrayMap<>();
        weatherCodes = new String[]{"xc", "gm", "co", "uv", "dy", "tr"};
        // mapOf builds a read-only map. The ranks run 1 to 6 without repeats, so each weather type
        // gets its own place in the sort.
        weatherOrder = MapsKt.mapOf(TuplesKt.to("gm", 1), TuplesKt.to("uv", 2), TuplesKt.to("co", 3), TuplesKt.to("xc", 4), TuplesKt.to("dy", 5), TuplesKt.to("tr", 6));
        // Event name strings returned by getWeatherEvent, one per weatherCodes entry. A type
        // without an entry here yields an empty string.
        weatherEventNames = MapsKt.mapOf(TuplesKt.to("xc", "event_life_washcar_click"), TuplesKt.to("gm", "event_life_cold_click"), TuplesKt.to("co", "event_lifi_comfortable_click"), TuplesKt.to("uv", "event_life_spf_click"), TuplesKt.to("dy", "event_life_fishing_click"), TuplesKt.to("tr", "event_life_travel_click"));
        healthCodes = new String[]{"yd", "cl", "tr", "ag"};
        healthOrder = MapsKt.mapOf(TuplesKt.to("yd", 1), TuplesKt.to("cl", 2), TuplesKt.to("tr", 3), TuplesKt.to("ag", 4));
        healthEventNames = MapsKt.mapOf(TuplesKt.to("yd", "event_health_exercise_click"), TuplesKt.to("cl", "event_health_moringexercise_click"), TuplesKt.to("tr", "event_health_travel_click"), TuplesKt.to("ag", "event_health_allergy_click"));
        // Codes in this array have both "d" and "n" keys in weatherMap; adding a code here without
        // those keys would send its lookups to the "0d" fallback.
        iconCodes = new String[]{"00", "01", "03"};
        // Both formats are static instances shared by every call to resolveWeatherCode, for the
        // now string and for the from and to strings respectively.
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CANADA);
        timeFormat = new SimpleDateFormat("HH:mm", Locale.CANADA);
        weatherIndex.initLiveTypes();
        weatherIndex.initAqiLevels();
        weatherIndex.initWeatherRes();
    }

    // Alias of instance for Java callers that write WeatherIndex.Companion.x; declared after the
    // static block so it is read after instance is assigned.
    public static final WeatherIndex Companion = instance;

    /**
     * Mutates the given list in place, so the list must support remove. Removal goes through the
     * iterator, which avoids ConcurrentModificationException during the loop. An element with a
     * null type is dropped, because healthCodes holds no null.
     */
    public final void filterAndSortAir(List<AirStationEntity> list) {
        Iterator<AirStationEntity> it = list.iterator();
        while (it.hasNext()) {
            if (!ArraysKt.contains(healthCodes, it.next().type)) {
                it.remove();
            }
        }
        // sortWith is stable, so several entries of the same type keep their original relative
        // order after sorting.
        CollectionsKt.sortWith(list, new AirComparator());
    }

    /**
     * Same two steps as filterAndSortAir, but filtered by weatherCodes and ranked by weatherOrder;
     * a "tr" entry survives either filter.
     */
    public final void filterAndSortWeather(List<AirStationEntity> list) {
        Iterator<AirStationEntity> it = list.iterator();
        while (it.hasNext()) {
            if (!ArraysKt.contains(weatherCodes, it.next().type)) {
                it.remove();
            }
        }
        CollectionsKt.sortWith(list, new WeatherComparator());
    }

    /**
     * A null entity, a null type or a type outside healthCodes all give an empty string rather
     * than null.
     */
    public final String getHealthEvent(AirStationEntity entity) {
        String code = entity != null ? entity.type : null;
        if (ArraysKt.contains(healthCodes, code)) {
            String event = healthEventNames.get(code);
            if (event != null) {
                return event;
            }
        }
        return "";
    }

    /**
     * Only healthCodes types pass, and initLiveTypes registers each of them, so live is non-null
     * here. Anything else, including a null entity, throws IllegalArgumentException whose message
     * ends with the type or with "null".
     */
    public final int getAirFragmentIcon(AirStationEntity entity) {
        if (ArraysKt.contains(healthCodes, entity != null ? entity.type : null)) {
            Live live = liveTypes.get(entity.type);
            return live.getIcons().getAirFragment();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("未配置的参数");
        sb.append(entity != null ? entity.type : null);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Same checks as getAirFragmentIcon, but it returns the large air slot.
     */
    public final int getAirFragmentLargeIcon(AirStationEntity entity) {
        if (ArraysKt.contains(healthCodes, entity != null ? entity.type : null)) {
            Live live = liveTypes.get(entity.type);
            return live.getIcons().getAirFragmentLarge();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("未配置的参数");
        sb.append(entity != null ? entity.type : null);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Returns exactly what getLiveName returns.
     */
    public final String getLiveLabel(AirStationEntity entity) {
        return getLiveName(entity);
    }

    /**
     * Example: 75 fails the 0..50 test and matches 51..100, so the result is the "2" band. 0 gives
     * "1", and 301 gives "6".
     */
    public final Aqi getAqiLevel(int aqi) {
        // The bands are tested in order, so 300 takes "5" before the "6" test is reached. A
        // negative value gives a key that initAqiLevels never puts, and the method then returns
        // null.
        String level = aqi < 0 ? "" : 0 <= aqi && 50 >= aqi ? "1" : 51 <= aqi && 100 >= aqi ? "2" : 101 <= aqi && 150 >= aqi ? "3" : 151 <= aqi && 200 >= aqi ? "4" : 201 <= aqi && 300 >= aqi ? "5" : 300 <= aqi && Integer.MAX_VALUE >= aqi ? "6" : "";
        return aqiLevels.get(level);
    }

    /**
     * A null entity or null type is looked up under a key that no Live registers. That lookup,
     * like any unknown type, ends in an empty string.
     */
    public final String getLiveName(AirStationEntity entity) {
        Live live = liveTypes.get(entity != null && entity.type != null ? entity.type : "");
        String displayName = live != null ? live.getDisplayName() : null;
        if (displayName != null) {
            return displayName;
        }
        return "";
    }

    // Codes with day and night variants get a "d" or "n" code, depending on whether the hour of now lies between from and to.
    public final String resolveWeatherCode(String weatherCode, String from, String to, String now) {
        // hasValidTimes gates the whole method. Missing or empty time strings, or a code outside
        // iconCodes, return the code exactly as given.
        if (hasValidTimes(weatherCode, from, to, now)) {
            try {
                Calendar cal = Calendar.getInstance();
                // Any failure from here on, such as a ParseException for text that does not fit
                // the pattern, is caught below, and the code is then returned unchanged.
                cal.setTime(dateTimeFormat.parse(now));
                Calendar calFrom = Calendar.getInstance();
                // from and to are parsed with timeFormat only for their hour; the date part of
                // these Calendars is never read.
                calFrom.setTime(timeFormat.parse(from));
                Calendar calTo = Calendar.getInstance();
                calTo.setTime(timeFormat.parse(to));
                // HOUR_OF_DAY runs 0–23, so minutes are ignored. For example,
                // with from "06:30" and to "18:45", a now hour of 18:59 counts as inside and 19:00
                // as outside. Both ends are inclusive.
                int hourFrom = calFrom.get(Calendar.HOUR_OF_DAY);
                int hourTo = calTo.get(Calendar.HOUR_OF_DAY);
                // When from's hour is later than to's, as with "20:00" and "06:00", no hour passes
                // both tests, so the night code is always returned.
                boolean fitNow = hourFrom <= cal.get(Calendar.HOUR_OF_DAY) && hourTo >= cal.get(Calendar.HOUR_OF_DAY);
                // 1536, 1537 and 1539 are the String hash codes of "00", "01" and "03" (48*31+48 =
                // 1536). The equals calls reject other strings that share a hash.
                int hashCode = weatherCode.hashCode();
                if (hashCode != 1536) {
                    if (hashCode != 1537) {
                        if (hashCode == 1539 && weatherCode.equals("03")) {
                            return fitNow ? "3d" : "3n";
                        }
                        return weatherCode;
                    } else if (weatherCode.equals("01")) {
                        return fitNow ? "1d" : "1n";
                    }
                    return weatherCode;
                } else if (weatherCode.equals("00")) {
                    return fitNow ? "0d" : "0n";
                }
                return weatherCode;
            } catch (Exception e) {
                return weatherCode;
            }
        } else {
            return weatherCode;
        }
    }

    /**
     * Only weatherCodes types pass, so the air-only types "yd", "cl" and "ag" throw here, even
     * though they are registered in liveTypes.
     */
    public final int getDetailWeatherIcon(AirStationEntity entity) {
        if (ArraysKt.contains(weatherCodes, entity != null ? entity.type : null)) {
            Live live = liveTypes.get(entity.type);
            return live.getIcons().getDetailWeather();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("未配置的参数");
        sb.append(entity != null ? entity.type : null);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Mirrors getHealthEvent, but checks weatherCodes and reads weatherEventNames; unknown or null
     * input gives an empty string.
     */
    public final String getWeatherEvent(AirStationEntity entity) {
        String code = entity != null ? entity.type : null;
        if (ArraysKt.contains(weatherCodes, code)) {
            String event = weatherEventNames.get(code);
            if (event != null) {
                return event;
            }
        }
        return "";
    }

    /**
     * Same pattern as the air getters but gated by weatherCodes; it returns the small weather
     * slot, which is set for every weather type.
     */
    public final int getWeatherFragmentIcon(AirStationEntity entity) {
        if (ArraysKt.contains(weatherCodes, entity != null ? entity.type : null)) {
            Live live = liveTypes.get(entity.type);
            return live.getIcons().getWeatherFragment();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("未配置的参数");
        sb.append(entity != null ? entity.type : null);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Same checks as getWeatherFragmentIcon, but it returns the large weather slot.
     */
    public final int getWeatherFragmentLargeIcon(AirStationEntity entity) {
        if (ArraysKt.contains(weatherCodes, entity != null ? entity.type : null)) {
            Live live = liveTypes.get(entity.type);
            return live.getIcons().getWeatherFragmentLarge();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("未配置的参数");
        sb.append(entity != null ? entity.type : null);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Resolves the code twice when an entry exists. Codes with no entry fall back to the "0d"
     * entry, which is the same object as "00". Example: "03" with from "06:00", to "18:00" and a
     * now hour of 19 resolves to "3n".
     */
    public final WeatherRes getWeatherRes(String weatherCode, String from, String to, String now) {
        return weatherMap.get(resolveWeatherCode(weatherCode, from, to, now)) != null ? weatherMap.get(resolveWeatherCode(weatherCode, from, to, now)) : weatherMap.get("0d");
    }

    /**
     * Null times make hasValidTimes fail, so the code is looked up as given. "09" yields the icon
     * of "08", and an unknown code yields the "0d" icon.
     */
    public final int getWeatherIconRes(String weatherCode) {
        return getWeatherRes(weatherCode, null, null, null).getIconResId();
    }

    /**
     * The keys must match the strings returned by getAqiLevel. Levels 3 through 6 share one
     * background drawable and one text color.
     */
    public final void initAqiLevels() {
        ArrayMap arrayMap = aqiLevels;
        arrayMap.put("1", new Aqi(new IntRange(0, 50), "一级", "优", "空气质量令人满意，基本无空气污染", "各类人群可正常活动", R.drawable.bg_aqi_level_1, Color.parseColor("#FF01D470")));
        arrayMap.put("2", new Aqi(new IntRange(51, 100), "二级", "良", "空气质量可接受，但某些污染物可能对极少数异常敏感人群健康有较弱影响", "极少数异常敏感人群应减少户外活动", R.drawable.bg_aqi_level_2, Color.parseColor("#FFFFB002")));
        arrayMap.put("3", new Aqi(new IntRange(101, 150), "三级", "轻度", "易感人群症状有轻度加剧，健康人群出现刺激症状", "儿童，老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼", R.drawable.bg_aqi_level_3, Color.parseColor("#FFFF3A02")));
        arrayMap.put("4", new Aqi(new IntRange(151, 200), "四级", "中度", "进一步加剧易感人群症状，可能对健康人群心脏、呼吸系统有影响", "儿童，老年人及心脏病、呼吸系统疾病患者避免长时间、高强度的户外锻炼，一般人群适量减少户外运动", R.drawable.bg_aqi_level_3, Color.parseColor("#FFFF3A02")));
        arrayMap.put("5", new Aqi(new IntRange(201, 300), "五级", "重度", "心脏病和肺病患者症状显著加剧，运动耐受力降低，健康人群普遍出现症状", "儿童，老年人和心脏病、肺病患者应停留在室内，停止户外运动，一般人群减少户外运动", R.drawable.bg_aqi_level_3, Color.parseColor("#FFFF3A02")));
        arrayMap.put("6", new Aqi(new IntRange(301, Integer.MAX_VALUE), "六级", "严重", "健康人群运动耐受力降低，有明显强烈症状，提前出现某些疾病", "儿童、老年人和病人应当留在室内，避免体力消耗，一般人群应避免户外活动", R.drawable.bg_aqi_level_3, Color.parseColor("#FFFF3A02")));
    }

    // Each Live registers itself in liveTypes from its constructor.
    public final void initLiveTypes() {
        // Weather-only types leave both air slots at 0. The air getters accept only healthCodes,
        // so those zeros are never returned.
        new Live("xc", "洗车", new LiveIcons(0, R.drawable.ic_live_xc_weather, 0, R.drawable.ic_live_xc_weather_large, R.drawable.ic_live_xc_detail));
        new Live("gm", "感冒", new LiveIcons(0, R.drawable.ic_live_gm_weather, 0, R.drawable.ic_live_gm_weather_large, R.drawable.ic_live_gm_detail));
        new Live("co", "舒适度", new LiveIcons(0, R.drawable.ic_live_co_weather, 0, R.drawable.ic_live_co_weather_large, R.drawable.ic_live_co_detail));
        new Live("uv", "紫外线", new LiveIcons(0, R.drawable.ic_live_uv_weather, 0, R.drawable.ic_live_uv_weather_large, R.drawable.ic_live_uv_detail));
        new Live("dy", "钓鱼", new LiveIcons(0, R.drawable.ic_live_dy_weather, 0, R.drawable.ic_live_dy_weather_large, R.drawable.ic_live_dy_detail));
        // "tr" is in both healthCodes and weatherCodes, so all five icon slots are set.
        new Live("tr", "旅游", new LiveIcons(R.drawable.ic_live_tr_air, R.drawable.ic_live_tr_weather, R.drawable.ic_live_tr_air_large, R.drawable.ic_live_tr_weather_large, R.drawable.ic_live_tr_detail));
        // Air-only types: the weather-large and detail slots stay 0, and they are never
        // read for healthCodes.
        new Live("yd", "运动", new LiveIcons(R.drawable.ic_live_yd_air, 0, R.drawable.ic_live_yd_air_large, 0, 0));
        new Live("cl", "晨练", new LiveIcons(R.drawable.ic_live_cl_air, 0, R.drawable.ic_live_cl_air_large, 0, 0));
        new Live("ag", "过敏", new LiveIcons(R.drawable.ic_live_ag_air, 0, R.drawable.ic_live_ag_air_large, 0, 0));
    }

    /**
     * Each alias line stores whatever get returns at that moment, so its source key must be put on
     * an earlier line. Otherwise null is stored, and getWeatherRes falls back to "0d" for that
     * key.
     */
    public final void initWeatherRes() {
        ArrayMap arrayMap = weatherMap;
        arrayMap.put("00", new WeatherRes(R.drawable.ic_weather_00, R.color.weather_bottom_00, R.color.weather_tab_00, new WeatherBg(R.drawable.bg_weather_00, null, R.drawable.bg_weather_detail_00)));
        // The day variants of "00", "01" and "03" are the same object as the base code, while each
        // night variant gets its own entry.
        arrayMap.put("0d", arrayMap.get("00"));
        arrayMap.put("0n", new WeatherRes(R.drawable.ic_weather_0n, R.color.weather_bottom_0n, R.color.weather_tab_0n, new WeatherBg(R.drawable.bg_weather_0n, null, R.drawable.bg_weather_detail_0n)));
        arrayMap.put("01", new WeatherRes(R.drawable.ic_weather_01, R.color.weather_bottom_01, R.color.weather_tab_01, new WeatherBg(R.drawable.bg_weather_01, null, R.drawable.bg_weather_detail_01)));
        arrayMap.put("1d", arrayMap.get("01"));
        arrayMap.put("1n", new WeatherRes(R.drawable.ic_weather_1n, R.color.weather_bottom_1n, R.color.weather_tab_1n, new WeatherBg(R.drawable.bg_weather_1n, null, R.drawable.bg_weather_detail_1n)));
        // "02" has no day or night keys, because it is not in iconCodes and resolveWeatherCode
        // never produces a variant for it.
        arrayMap.put("02", new WeatherRes(R.drawable.ic_weather_02, R.color.weather_bottom_02, R.color.weather_tab_02, new WeatherBg(R.drawable.bg_weather_02, null, R.drawable.bg_weather_detail_02)));
        arrayMap.put("03", new WeatherRes(R.drawable.ic_weather_03, R.color.weather_bottom_03, R.color.weather_tab_03, new WeatherBg(R.drawable.bg_weather_03, R.drawable.bg_weather_layer_03, R.drawable.bg_weather_detail_03)));
        arrayMap.put("3d", arrayMap.get("03"));
        // "3n" reuses the "03" icon and layer drawables but has its own colors and backgrounds, so
        // the tab and bottom colors differ between day and night.
        arrayMap.put("3n", new WeatherRes(R.drawable.ic_weather_03, R.color.weather_bottom_3n, R.color.weather_tab_3n, new WeatherBg(R.drawable.bg_weather_3n, R.drawable.bg_weather_layer_03, R.drawable.bg_weather_detail_3n)));
        arrayMap.put("04", new WeatherRes(R.drawable.ic_weather_04, R.color.weather_bottom_04, R.color.weather_tab_04, new WeatherBg(R.drawable.bg_weather_04, R.drawable.bg_weather_layer_03, R.drawable.bg_weather_detail_04)));
        arrayMap.put("05", new WeatherRes(R.drawable.ic_weather_05, R.color.weather_bottom_05, R.color.weather_tab_05, new WeatherBg(R.drawable.bg_weather_04, R.drawable.bg_weather_layer_03, R.drawable.bg_weather_detail_05)));
        arrayMap.put("06", new WeatherRes(R.drawable.ic_weather_06, R.color.weather_bottom_06, R.color.weather_tab_06, new WeatherBg(R.drawable.bg_weather_06, R.drawable.bg_weather_layer_06, R.drawable.bg_weather_detail_06)));
        arrayMap.put("07", new WeatherRes(R.drawable.ic_weather_03, R.color.weather_bottom_07, R.color.weather_tab_07, new WeatherBg(R.drawable.bg_weather_03, R.drawable.bg_weather_layer_03, R.drawable.bg_weather_detail_07)));
        arrayMap.put("08", new WeatherRes(R.drawable.ic_weather_08, R.color.weather_bottom_08, R.color.weather_tab_08, new WeatherBg(R.drawable.bg_weather_08, R.drawable.bg_weather_layer_08, R.drawable.bg_weather_detail_07)));
        // "09" and "10" share the "08" instance, so any field of that entry applies to all three
        // codes.
        arrayMap.put("09", arrayMap.get("08"));
        arrayMap.put("10", arrayMap.get("08"));
        arrayMap.put("11", new WeatherRes(R.drawable.ic_weather_11, R.color.weather_bottom_11, R.color.weather_tab_11, new WeatherBg(R.drawable.bg_weather_11, R.drawable.bg_weather_layer_11, R.drawable.bg_weather_detail_11)));
        arrayMap.put("12", arrayMap.get("11"));
        arrayMap.put("13", new WeatherRes(R.drawable.ic_weather_13, R.color.weather_bottom_13, R.color.weather_tab_13, new WeatherBg(R.drawable.bg_weather_13, R.drawable.bg_weather_layer_13, R.drawable.bg_weather_detail_13)));
        arrayMap.put("14", arrayMap.get("13"));
        arrayMap.put("15", new WeatherRes(R.drawable.ic_weather_15, R.color.weather_bottom_15, R.color.weather_tab_15, new WeatherBg(R.drawable.bg_weather_15, R.drawable.bg_weather_layer_15, R.drawable.bg_weather_detail_15)));
        arrayMap.put("16", arrayMap.get("15"));
        arrayMap.put("17", arrayMap.get("15"));
        arrayMap.put("18", new WeatherRes(R.drawable.ic_weather_18, R.color.weather_bottom_18, R.color.weather_tab_18, new WeatherBg(R.drawable.bg_weather_18, null, R.drawable.bg_weather_detail_18)));
        arrayMap.put("19", new WeatherRes(R.drawable.ic_weather_19, R.color.weather_bottom_19, R.color.weather_tab_19, new WeatherBg(R.drawable.bg_weather_19, R.drawable.bg_weather_layer_19, R.drawable.bg_weather_detail_19)));
        arrayMap.put("20", new WeatherRes(R.drawable.ic_weather_20, R.color.weather_bottom_20, R.color.weather_tab_20, new WeatherBg(R.drawable.bg_weather_20, null, R.drawable.bg_weather_detail_20)));
        arrayMap.put("21", new WeatherRes(R.drawable.ic_weather_21, R.color.weather_bottom_21, R.color.weather_tab_21, new WeatherBg(R.drawable.bg_weather_21, R.drawable.bg_weather_layer_21, R.drawable.bg_weather_detail_21)));
        arrayMap.put("22", arrayMap.get("21"));
        arrayMap.put("23", new WeatherRes(R.drawable.ic_weather_23, R.color.weather_bottom_23, R.color.weather_tab_23, new WeatherBg(R.drawable.bg_weather_23, R.drawable.bg_weather_layer_23, R.drawable.bg_weather_detail_23)));
        arrayMap.put("24", arrayMap.get("23"));
        arrayMap.put("25", arrayMap.get("23"));
        arrayMap.put("26", new WeatherRes(R.drawable.ic_weather_26, R.color.weather_bottom_26, R.color.weather_tab_26, new WeatherBg(R.drawable.bg_weather_26, R.drawable.bg_weather_layer_26, R.drawable.bg_weather_detail_26)));
        arrayMap.put("27", new WeatherRes(R.drawable.ic_weather_27, R.color.weather_bottom_27, R.color.weather_tab_27, new WeatherBg(R.drawable.bg_weather_27, R.drawable.bg_weather_layer_27, R.drawable.bg_weather_detail_27)));
        arrayMap.put("28", arrayMap.get("27"));
        arrayMap.put("29", new WeatherRes(R.drawable.ic_weather_29, R.color.weather_bottom_29, R.color.weather_tab_29, new WeatherBg(R.drawable.bg_weather_29, null, R.drawable.bg_weather_detail_29)));
        arrayMap.put("30", new WeatherRes(R.drawable.ic_weather_30, R.color.weather_bottom_30, R.color.weather_tab_30, new WeatherBg(R.drawable.bg_weather_30, null, R.drawable.bg_weather_detail_30)));
        // Some aliases point back to earlier, non-adjacent codes: "31" takes "20", "34" takes
        // "15", and "35" and "57" take "18". Replacing a source entry does not update aliases that
        // were already put.
        arrayMap.put("31", arrayMap.get("20"));
        arrayMap.put("32", new WeatherRes(R.drawable.ic_weather_32, R.color.weather_bottom_32, R.color.weather_tab_32, new WeatherBg(R.drawable.bg_weather_32, null, R.drawable.bg_weather_detail_32)));
        arrayMap.put("33", new WeatherRes(R.drawable.ic_weather_33, R.color.weather_bottom_33, R.color.weather_tab_33, new WeatherBg(R.drawable.bg_weather_33, null, R.drawable.bg_weather_detail_33)));
        arrayMap.put("34", arrayMap.get("15"));
        arrayMap.put("35", arrayMap.get("18"));
        arrayMap.put("49", arrayMap.get("32"));
        arrayMap.put("53", new WeatherRes(R.drawable.ic_weather_53, R.color.weather_bottom_53, R.color.weather_tab_53, new WeatherBg(R.drawable.bg_weather_53, null, R.drawable.bg_weather_detail_53)));
        arrayMap.put("54", arrayMap.get("53"));
        arrayMap.put("55", new WeatherRes(R.drawable.ic_weather_55, R.color.weather_bottom_55, R.color.weather_tab_55, new WeatherBg(R.drawable.bg_weather_55, null, R.drawable.bg_weather_detail_55)));
        arrayMap.put("56", arrayMap.get("55"));
        arrayMap.put("57", arrayMap.get("18"));
        arrayMap.put("58", arrayMap.get("32"));
        // The three-digit keys reuse the "07" and "13" entries; they are matched as whole strings
        // like every other key.
        arrayMap.put("301", arrayMap.get("07"));
        arrayMap.put("302", arrayMap.get("13"));
    }

    /**
     * All three time strings must be non-empty and the code must be in iconCodes. indexOf returns
     * -1 for a null code, so a null code fails too.
     */
    public final boolean hasValidTimes(String weatherCode, String from, String to, String now) {
        if (from != null && from.length() != 0 && to != null && to.length() != 0 && now != null && now.length() != 0) {
            return ArraysKt.indexOf(iconCodes, weatherCode) != -1;
        }
        return false;
    }

    /**
     * Negative levels enter the outer branch but match none of the inner tests, so they keep "最弱"
     * like 0 to 2. Example: 4 gives "弱", 9 gives "强", and any level from 10 up gives "很强".
     */
    public final String getWindLevelName(int level) {
        String str = "最弱";
        if (level < 0 || 2 < level) {
            if (3 == level || 4 == level) {
                str = "弱";
            } else if (5 == level || 6 == level) {
                str = "中等";
            } else if (7 == level || 8 == level || 9 == level) {
                str = "强";
            } else if (10 <= level && Integer.MAX_VALUE >= level) {
                str = "很强";
            }
        }
        return str;
    }
}
