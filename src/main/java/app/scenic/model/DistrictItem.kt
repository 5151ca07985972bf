package app.scenic.model

/**
 * A full district row of the city database, as a search returns it.
 */
data class DistrictItem(
    val code: String,
    val province: String,
    val provinceGeocode: String,
    val city: String,
    val cityGeocode: String,
    val district: String,
    val districtGeocode: String,
    val longitude: Double,
    val latitude: Double
)
