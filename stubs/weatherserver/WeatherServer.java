// Stand-in for the weather service behind com.zenralix.weather.api.LMWeatherOwnApi (the hosts
// weather.example / weather-test.example, paths weather_app/*), which is not part of this project.
// A small HTTP server (the JDK's com.sun.net.httpserver) that answers the app's three protobuf POSTs
// from a JSON data file of places read at start (sample: weather-data.json beside this file; format
// in README.md, "Stand-in weather server"). Request body NetBaseRequest{data = WeatherRequest},
// reply NetBaseResponse{status (0 = ok), message, data}; the messages are the app's own (src/main/proto).
// Dates are relative: day 0 of the file is today, hourly entry 0 is today 00:00.
//
// Start: java -cp <app classes + class path> weatherserver.WeatherServer [port] [data file]
// then run the app with -Dweather.server.url=http://127.0.0.1:<port>/
package weatherserver;

import app.proto.NetBaseRequest;
import app.proto.NetBaseResponse;

import com.google.gson.Gson;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import model.AirStationEntity;
import model.AlmanacDay;
import model.AqiDayEntity;
import model.AqiSummary;
import model.CityInfo;
import model.DailyBean;
import model.DayForecast;
import model.HourWeather;
import model.RealtimeWeather;
import model.ResultData;
import model.ScenicSpot;
import model.StationInfo;
import model.WeatherInfo;
import weather.ForecastResponse;
import weather.WeatherRequest;

public final class WeatherServer {

    public static final String DEFAULT_DATA = "stubs/weatherserver/weather-data.json";

    /** Status of an answer for a place the data file does not know. */
    public static final int STATUS_UNKNOWN_PLACE = 1;
    /** Status of a body that is no NetBaseRequest{WeatherRequest}. */
    public static final int STATUS_BAD_REQUEST = 2;
    public static final String MSG_UNKNOWN_PLACE = "没有该地点的天气数据";

    private static final int DEFAULT_DAYS = 15;
    private static final int DEFAULT_HOURS = 24;
    private static final int HOT_LIMIT = 12;
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Data data;
    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    /** Reads the data file and listens on 127.0.0.1:port (0 = a free port). */
    public WeatherServer(File dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/weather_app/index_weather_info", ex -> answer(ex, this::indexWeather));
        server.createContext("/weather_app/days_weather_info", ex -> answer(ex, this::daysWeather));
        server.createContext("/weather_app/get_hot_cities_scenic", ex -> answer(ex, this::hotCitiesScenic));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File file = new File(args.length > 1 ? args[1] : DEFAULT_DATA);
        WeatherServer s = new WeatherServer(file, port);
        System.out.println("Stand-in weather server on " + s.getUrl() + " (" + file + ", " + s.data.places.size()
                + " places); run the app with -Dweather.server.url=" + s.getUrl());
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Requests answered so far (all paths). */
    public int requestCount() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private interface Answer {
        MessageNano build(WeatherRequest request, LocalDateTime now);
    }

    private void answer(HttpExchange ex, Answer answer) throws IOException {
        requests.incrementAndGet();
        NetBaseResponse response = new NetBaseResponse();
        int http = 200;
        if (!"POST".equals(ex.getRequestMethod())) {
            http = 405;
            response.status = STATUS_BAD_REQUEST;
            response.message = "只支持 POST";
        } else {
            try {
                WeatherRequest request = WeatherRequest.parseFrom(NetBaseRequest.parseFrom(ex.getRequestBody().readAllBytes()).data);
                MessageNano result = answer.build(request, LocalDateTime.now());
                if (result == null) {
                    response.status = STATUS_UNKNOWN_PLACE;
                    response.message = MSG_UNKNOWN_PLACE;
                } else {
                    response.data = MessageNano.toByteArray(result);
                }
            } catch (IOException e) {
                response.status = STATUS_BAD_REQUEST;
                response.message = "请求格式错误";
            }
        }
        byte[] bytes = MessageNano.toByteArray(response);
        ex.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        ex.sendResponseHeaders(http, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- the three answers ----

    private WeatherInfo indexWeather(WeatherRequest r, LocalDateTime now) {
        Place p = pick(r);
        if (p == null) {
            return null;
        }
        int days = r.page > 0 ? r.page : DEFAULT_DAYS;
        int hours = r.pageSize > 0 ? r.pageSize : DEFAULT_HOURS;
        LocalDate today = now.toLocalDate();
        int firstHour = now.getHour();
        WeatherInfo info = new WeatherInfo();
        info.data = cityInfo(p.name, p.areaCode, p.geocode, p.lat, p.lon);
        info.realtimeWeather = realtime(p, 0, now);
        info.realtimeWeather.week = WEEK[today.getDayOfWeek().getValue() - 1];
        info.realtimeAqi = aqiSummary(p, r, now);
        info.almanacDay = almanac(today, 0);
        List<AlmanacDay> almanacDays = new ArrayList<>();
        List<DailyBean> daily = new ArrayList<>();
        List<AqiDayEntity> dayAqis = new ArrayList<>();
        for (int d = 0; d < days && d < p.daily.size(); d++) {
            Day day = p.daily.get(d);
            LocalDate date = today.plusDays(d);
            DailyBean bean = new DailyBean();
            bean.date = date.format(DATE);
            bean.week = dayLabel(today, d);
            bean.highTemp = day.high;
            bean.lowTemp = day.low;
            bean.aqiLevel = day.aqi;
            bean.weatherState = text(day.weatherState);
            bean.maxWeatherState = text(day.nightState != null ? day.nightState : day.weatherState);
            bean.windForce = text(day.windDir) + text(day.windClass);
            bean.codeDay = text(day.codeDay);
            bean.codeNight = text(day.codeNight != null ? day.codeNight : day.codeDay);
            bean.sunrise = text(day.sunrise);
            bean.sunset = text(day.sunset);
            daily.add(bean);
            dayAqis.add(aqiEntity(day.aqi, bean.week, bean.date));
            if (almanac(today, d) != null) {
                almanacDays.add(almanac(today, d));
            }
        }
        info.dailyWeathers = daily.toArray(new DailyBean[0]);
        info.daysAqis = dayAqis.toArray(new AqiDayEntity[0]);
        info.almanacDays = almanacDays.toArray(new AlmanacDay[0]);
        info.hourlyWeathers = hourWeathers(p, today, firstHour, hours).toArray(new HourWeather[0]);
        info.hourlyAqis = hourAqis(p, today, firstHour, hours).toArray(new AqiDayEntity[0]);
        info.daySuggestions = suggestions(p);
        return info;
    }

    /** page = days wanted, pageSize = hours wanted per day (as DefWeatherRepo sends maxDay, maxHour). */
    private ForecastResponse daysWeather(WeatherRequest r, LocalDateTime now) {
        Place p = pick(r);
        if (p == null) {
            return null;
        }
        int days = r.page > 0 ? r.page : DEFAULT_DAYS;
        int hours = r.pageSize > 0 ? r.pageSize : DEFAULT_HOURS;
        LocalDate today = now.toLocalDate();
        List<DayForecast> list = new ArrayList<>();
        for (int d = 0; d < days && d < p.daily.size(); d++) {
            DayForecast f = new DayForecast();
            f.realtime = realtime(p, d, now);
            f.hours = hourWeathers(p, today, d * 24, Math.min(hours, 24)).toArray(new HourWeather[0]);
            f.hourlyAqis = hourAqis(p, today, d * 24, Math.min(hours, 24)).toArray(new AqiDayEntity[0]);
            f.almanac = almanac(today, d);
            f.daySuggestions = suggestions(p);
            list.add(f);
        }
        ForecastResponse response = new ForecastResponse();
        response.days = list.toArray(new DayForecast[0]);
        return response;
    }

    /** The file's hot cities and scenic spots nearest the point; at (0, 0), no position, in file order. */
    private ResultData hotCitiesScenic(WeatherRequest r, LocalDateTime now) {
        boolean located = r.latitude != 0 || r.longitude != 0;
        List<City> cities = new ArrayList<>(data.hotCities);
        List<Scenic> scenics = new ArrayList<>(data.scenics);
        if (located) {
            cities.sort(Comparator.comparingDouble(c -> km(r.latitude, r.longitude, c.lat, c.lon)));
            scenics.sort(Comparator.comparingDouble(s -> km(r.latitude, r.longitude, s.lat, s.lon)));
        }
        ResultData result = new ResultData();
        result.cities = cities.stream().limit(HOT_LIMIT)
                .map(c -> cityInfo(c.city, c.areaCode, c.geocode, c.lat, c.lon)).toArray(CityInfo[]::new);
        result.scenics = scenics.stream().limit(HOT_LIMIT).map(s -> {
            ScenicSpot spot = new ScenicSpot();
            spot.name = text(s.name);
            spot.areaCode = text(s.areaCode);
            spot.idCode = text(s.idCode);
            spot.lat = s.lat;
            spot.lon = s.lon;
            return spot;
        }).toArray(ScenicSpot[]::new);
        return result;
    }

    // ---- picking and building ----

    /** By idCode, else areaCode, else the nearest place within maxDistanceKm; null = unknown. */
    private Place pick(WeatherRequest r) {
        for (Place p : data.places) {
            if (!r.idCode.isEmpty() && r.idCode.equals(p.idCode)) {
                return p;
            }
        }
        for (Place p : data.places) {
            if (!r.areaCode.isEmpty() && r.areaCode.equals(p.areaCode)) {
                return p;
            }
        }
        Place best = null;
        for (Place p : data.places) {
            if (best == null || km(r.latitude, r.longitude, p.lat, p.lon) < km(r.latitude, r.longitude, best.lat, best.lon)) {
                best = p;
            }
        }
        return best != null && km(r.latitude, r.longitude, best.lat, best.lon) <= data.maxDistanceKm ? best : null;
    }

    /** Day d of the place; day 0 takes the observation ("now") where it has one. */
    private RealtimeWeather realtime(Place p, int d, LocalDateTime now) {
        Day day = p.daily.get(Math.min(d, p.daily.size() - 1));
        Day obs = d == 0 && p.now != null ? p.now : day;
        LocalDate date = now.toLocalDate().plusDays(d);
        RealtimeWeather w = new RealtimeWeather();
        w.code = text(obs.code != null ? obs.code : day.codeDay);
        w.weatherState = text(obs.weatherState);
        w.windDir = text(obs.windDir);
        w.windClass = text(obs.windClass);
        w.windState = (w.windDir + " " + w.windClass).trim();
        w.temperature = obs.temperature != null ? obs.temperature : day.high;
        w.high = day.high;
        w.low = day.low;
        w.aqi = d == 0 ? currentAqi(p, now) : day.aqi;
        w.aqiLevel = aqiText(w.aqi);
        w.humidity = value(obs.humidity, p.now != null ? p.now.humidity : null);
        w.pressure = value(obs.pressure, p.now != null ? p.now.pressure : null);
        w.precipitationProbability = value(obs.precipitationProbability, p.now != null ? p.now.precipitationProbability : null);
        w.uvIndex = value(obs.uvIndex, p.now != null ? p.now.uvIndex : null);
        w.visibility = value(obs.visibility, p.now != null ? p.now.visibility : null);
        w.sunrise = text(day.sunrise);
        w.sunset = text(day.sunset);
        w.currentTime = d == 0 ? now.withNano(0).format(DATE_TIME) : date.format(DATE) + " 12:00:00";
        w.date = date.format(DATE);
        w.week = dayLabel(now.toLocalDate(), d);
        return w;
    }

    /** The hourly entry of this hour, else today's daily value, else the mean of the stations. */
    private int currentAqi(Place p, LocalDateTime now) {
        int hour = now.getHour();
        if (hour < p.hourly.size() && p.hourly.get(hour).aqi != null) {
            return p.hourly.get(hour).aqi;
        }
        if (!p.daily.isEmpty() && p.daily.get(0).aqi > 0) {
            return p.daily.get(0).aqi;
        }
        return (int) Math.round(p.stations.stream().mapToInt(s -> s.aqi).average().orElse(0));
    }

    /** Summary: current AQI with its level, pollutants as the stations' means; stations nearest first. */
    private AqiSummary aqiSummary(Place p, WeatherRequest r, LocalDateTime now) {
        boolean located = r.latitude != 0 || r.longitude != 0;
        double lat = located ? r.latitude : p.lat;
        double lon = located ? r.longitude : p.lon;
        AqiSummary summary = new AqiSummary();
        summary.quality = aqiEntity(currentAqi(p, now), null, now.withMinute(0).withSecond(0).withNano(0).format(DATE_TIME));
        summary.quality.value1 = mean(p.stations, s -> s.pm25);
        summary.quality.value2 = mean(p.stations, s -> s.pm10);
        summary.quality.value3 = mean(p.stations, s -> s.so2);
        summary.quality.value4 = mean(p.stations, s -> s.no2);
        summary.quality.value5 = mean(p.stations, s -> s.o3);
        summary.quality.value6 = mean(p.stations, s -> s.co);
        summary.stations = p.stations.stream()
                .sorted(Comparator.comparingDouble(s -> km(lat, lon, s.lat, s.lon)))
                .map(s -> {
                    StationInfo info = new StationInfo();
                    info.stationName = text(s.name);
                    info.lat = s.lat;
                    info.lon = s.lon;
                    info.quality = aqiEntity(s.aqi, null, summary.quality.dataTime);
                    info.quality.value1 = s.pm25;
                    info.quality.value2 = s.pm10;
                    info.quality.value3 = s.so2;
                    info.quality.value4 = s.no2;
                    info.quality.value5 = s.o3;
                    info.quality.value6 = s.co;
                    return info;
                }).toArray(StationInfo[]::new);
        return summary;
    }

    /** count hourly entries from entry first (0 = today 00:00) on, as far as the file has them. */
    private List<HourWeather> hourWeathers(Place p, LocalDate today, int first, int count) {
        List<HourWeather> list = new ArrayList<>();
        for (int i = first; i < first + count && i < p.hourly.size(); i++) {
            Hour h = p.hourly.get(i);
            HourWeather w = new HourWeather();
            w.dataTime = hourTime(today, i);
            w.temperature = h.temperature;
            w.windDirection = text(h.windDirection);
            w.windPower = text(h.windPower);
            w.code = text(h.code);
            list.add(w);
        }
        return list;
    }

    private List<AqiDayEntity> hourAqis(Place p, LocalDate today, int first, int count) {
        List<AqiDayEntity> list = new ArrayList<>();
        for (int i = first; i < first + count && i < p.hourly.size(); i++) {
            if (p.hourly.get(i).aqi != null) {
                list.add(aqiEntity(p.hourly.get(i).aqi, null, hourTime(today, i)));
            }
        }
        return list;
    }

    private AlmanacDay almanac(LocalDate today, int d) {
        if (d >= data.almanac.size()) {
            return null;
        }
        Almanac a = data.almanac.get(d);
        AlmanacDay day = new AlmanacDay();
        day.date = today.plusDays(d).format(DATE);
        day.title = text(a.title);
        day.lunarDate = text(a.lunarDate);
        day.solarTerm = text(a.solarTerm);
        day.should = text(a.should);
        day.avoid = text(a.avoid);
        day.dayText = text(a.dayText);
        day.sourceGanZhiYear = text(a.ganZhiYear);
        day.ganZhiText = text(a.ganZhiText);
        day.ganZhiMonth = text(a.ganZhiMonth);
        day.ganZhiDay = text(a.ganZhiDay);
        return day;
    }

    private static AirStationEntity[] suggestions(Place p) {
        return p.suggestions.stream().map(s -> {
            AirStationEntity e = new AirStationEntity();
            e.type = text(s.type);
            e.name = text(s.name);
            e.brief = text(s.brief);
            e.description = text(s.description);
            return e;
        }).toArray(AirStationEntity[]::new);
    }

    /** label null = the AQI level's name. */
    private static AqiDayEntity aqiEntity(int aqi, String label, String dataTime) {
        AqiDayEntity e = new AqiDayEntity();
        e.aqi = aqi;
        e.label = label != null ? label : aqiText(aqi);
        e.dataTime = dataTime;
        return e;
    }

    private static CityInfo cityInfo(String name, String areaCode, String geocode, double lat, double lon) {
        CityInfo c = new CityInfo();
        c.city = text(name);
        c.areaCode = text(areaCode);
        c.cityGeocode = text(geocode);
        c.latitude = lat;
        c.longitude = lon;
        return c;
    }

    /** The app's AQI bands (WeatherIndex.getAqiLevel). */
    static String aqiText(int aqi) {
        return aqi < 0 ? "" : aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度" : aqi <= 200 ? "中度" : aqi <= 300 ? "重度" : "严重";
    }

    private static String dayLabel(LocalDate today, int d) {
        return d == 0 ? "今天" : d == 1 ? "明天" : WEEK[today.plusDays(d).getDayOfWeek().getValue() - 1];
    }

    private static String hourTime(LocalDate today, int hourIndex) {
        return today.atStartOfDay().plusHours(hourIndex).format(DATE_TIME);
    }

    private static int mean(List<Station> stations, java.util.function.ToIntFunction<Station> f) {
        return (int) Math.round(stations.stream().mapToInt(f).average().orElse(0));
    }

    private static int value(Integer v, Integer fallback) {
        return v != null ? v : fallback != null ? fallback : 0;
    }

    private static String text(String s) {
        return s != null ? s : "";
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(a));
    }

    // ---- the data file (JSON, read with gson; field names = JSON keys) ----

    static final class Data {
        double maxDistanceKm = 300;
        List<Place> places = new ArrayList<>();
        List<Almanac> almanac = new ArrayList<>();
        List<City> hotCities = new ArrayList<>();
        List<Scenic> scenics = new ArrayList<>();
    }

    static final class Place {
        String name, areaCode, idCode, geocode;
        double lat, lon;
        Day now;
        List<Day> daily = new ArrayList<>();
        List<Hour> hourly = new ArrayList<>();
        List<Suggestion> suggestions = new ArrayList<>();
        List<Station> stations = new ArrayList<>();
    }

    /** A daily entry (day 0 = today); "now" uses the same keys for the current observation. */
    static final class Day {
        String code, codeDay, codeNight, weatherState, nightState, windDir, windClass, sunrise, sunset;
        Integer temperature, humidity, pressure, precipitationProbability, uvIndex, visibility;
        int high, low, aqi;
    }

    /** An hourly entry; entry 0 is today 00:00, one per hour. */
    static final class Hour {
        int temperature;
        String code, windDirection, windPower;
        Integer aqi;
    }

    static final class Suggestion {
        String type, name, brief, description;
    }

    static final class Station {
        String name;
        double lat, lon;
        int aqi, pm25, pm10, so2, no2, o3, co;
    }

    static final class Almanac {
        String title, lunarDate, solarTerm, should, avoid, dayText, ganZhiYear, ganZhiText, ganZhiMonth, ganZhiDay;
    }

    static final class City {
        String city, areaCode, geocode;
        double lat, lon;
    }

    static final class Scenic {
        String name, areaCode, idCode;
        double lat, lon;
    }
}
