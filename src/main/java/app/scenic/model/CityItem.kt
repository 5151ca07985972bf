package app.scenic.model

/**
 * One row of the city database at any level (province, city or district), or a hot city.
 * code is the weather area code (empty for province and city rows); geocode is the
 * administrative code of the row's own level, which the drill-down queries filter on.
 */
data class CityItem(
    val code: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val geocode: String
)
