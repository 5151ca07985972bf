/*
 * Holds an immutable pair of title and value strings, compared by value, so equal pairs act as the
 * same key in sets and maps.
 */
package app.weather.info;

import java.util.Objects;

public final  class WeatherInfoItem {
    public final String title;
    public final String value;

    public final String getTitle() {
        return this.title;
    }

    public final String getValue() {
        return this.value;
    }

    public WeatherInfoItem(String title, String value) {
        super();
        this.title = title;
        this.value = value;
    }

    @Override
    public String toString() {
        return "ForecastWeatherInfo(title=" + this.title + ", value=" + this.value + ")";
    }

    @Override
    public int hashCode() {
        String title = this.title;
        // 31 times the title's hash plus the value's hash, with null counted as 0, which keeps it
        // consistent with equals.
        int result = ((title != null ? title.hashCode() : 0) * 31);
        String value = this.value;
        result += (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise both fields must match, compared
        // null-safely.
        if (this != other) {
            if (other instanceof WeatherInfoItem) {
                WeatherInfoItem item = (WeatherInfoItem) other;
                if (Objects.equals(this.title, item.title) && Objects.equals(this.value, item.value)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
