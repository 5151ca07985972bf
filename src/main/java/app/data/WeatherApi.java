package app.data;

import k.u.c;

import model.ForecastResponse;
import model.ResultData;
import model.WeatherInfo;

public interface WeatherApi {

    final class DefaultImpls {
        // Fills in the Kotlin default arguments chosen by the bit mask i3.
        public static Object detailWeatherInfo(WeatherApi weatherApi, double d, double d2, String str, String str2, int i, int i2, c cVar, int i3, Object obj) {
            // A non-null trailing argument marks a super call, which is rejected.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: detailWeatherInfo");
            }
            // Bits 4 and 8 default the two strings to empty, 16 sets i to 15 and 32 sets i2 to 24.
            // d and d2 have no defaults. For example, i3 = 48 keeps both strings and uses 15 and
            // 24.
            return weatherApi.detailWeatherInfo(d, d2, (i3 & 4) != 0 ? "" : str, (i3 & 8) != 0 ? "" : str2, (i3 & 16) != 0 ? 15 : i,
                    (i3 & 32) != 0 ? 24 : i2, cVar);
        }

        // Fills in the Kotlin default arguments chosen by the bit mask i3.
        public static Object indexWeatherInfo(WeatherApi weatherApi, double d, double d2, String str, String str2, int i, int i2, c cVar, int i3, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: indexWeatherInfo");
            }
            // Same mask layout and defaults as detailWeatherInfo.
            return weatherApi.indexWeatherInfo(d, d2, (i3 & 4) != 0 ? "" : str, (i3 & 8) != 0 ? "" : str2, (i3 & 16) != 0 ? 15 : i,
                    (i3 & 32) != 0 ? 24 : i2, cVar);
        }
    }

    Object detailWeatherInfo(double d, double d2, String str, String str2, int i, int i2, c<? super ForecastResponse> cVar);

    Object getLiveWeatherInfo(double d, double d2, c<? super ResultData> cVar);

    Object indexWeatherInfo(double d, double d2, String str, String str2, int i, int i2, c<? super WeatherInfo> cVar);
}
