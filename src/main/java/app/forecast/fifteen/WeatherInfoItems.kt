/*
 * Gives Kotlin callers a top-level function with the class's name, so WeatherInfoItem(label = ...,
 * value = ...) compiles; it forwards both strings to the constructor through the alias.
 */
package app.forecast.fifteen

import app.weather.info.WeatherInfoItem

private typealias InfoItem = WeatherInfoItem

/**
 * Forecast15DayFragment passes the title as the named argument `label`, which the Java
 * constructor of WeatherInfoItem cannot take.
 */
internal fun WeatherInfoItem(label: String?, value: String?): WeatherInfoItem = InfoItem(label, value)
