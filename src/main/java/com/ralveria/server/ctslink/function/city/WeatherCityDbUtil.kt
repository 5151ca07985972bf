/*
 * Serves province, city and district lookups from a prebuilt SQLite database shipped in the app's
 * assets. Every query first calls openCityDatabase, which copies the asset to the database path
 * when no file exists there and then returns the one lazily built helper whose readableDatabase
 * runs the SQL. Each query runs on the IO dispatcher, hands its cursor to a private parser that
 * maps rows to model objects, and closes the cursor afterwards.
 */
package com.ralveria.server.ctslink.function.city

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.scenic.model.CityItem
import app.scenic.model.DistrictItem
import app.util.closeQuietly
import com.ralveria.server.ctslink.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WeatherCityDbUtil {

    /**
     * Opens "weather.db" at version 1; both callbacks are empty, so the only tables are those in
     * the copied asset file.
     */
    class CityDbHelper(
    ) : SQLiteOpenHelper(App.instance, "weather.db", null, 1) {

        override fun onCreate(db: SQLiteDatabase?) {

        }

        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

        }

    }

    /**
     * Lazy, so the helper is first built at the end of openCityDatabase, after the asset copy has
     * run.
     */
    private val dbHelper: CityDbHelper by lazy { CityDbHelper() }

    // Copies the bundled city database out of the assets on first use.
    @Synchronized
    fun openCityDatabase(): CityDbHelper {
        val app = App.instance
        val file = app.getDatabasePath("weather.db")
        // The copy runs only while the file is absent; @Synchronized makes concurrent first calls
        // wait for one copy instead of each writing the same file.
        if (!file.exists()) {
            val inputStream = app.assets.open("weather_city.db")
            file.parentFile?.mkdirs() // databases/ does not exist before the first database
            try {
                file.outputStream().use { inputStream.copyTo(it) }
            } finally {
                inputStream.closeQuietly()
            }
        }
        return dbHelper
    }

    /**
     * Each distinct province/geocode pair becomes one CityItem with an empty first field and 0.0
     * coordinates; the province name goes in the second slot and its geocode in the last.
     */
    suspend fun getProvince(): List<CityItem> = withContext(Dispatchers.IO) {
        val cities = mutableListOf<CityItem>()
        val cursor = openCityDatabase().readableDatabase.rawQuery(
            "select distinct province,province_geocode from cities",
            null
        )
        val provinceIndex = cursor.getColumnIndex("province")
        val provinceGeoIndex = cursor.getColumnIndex("province_geocode")
        while (cursor.moveToNext()) {
            val city = cursor.getString(provinceIndex)
            val geo = cursor.getString(provinceGeoIndex)
            cities.add(CityItem("", city, 0.0, 0.0, geo))
        }
        cursor.close()
        return@withContext cities
    }

    /**
     * Selects the distinct cities whose province_geocode equals code, mapped by parseCities.
     */
    suspend fun getCityByProvince(code: String) = withContext(Dispatchers.IO) {
        val cursor = openCityDatabase().readableDatabase.rawQuery(
            "select distinct city_geocode,city from cities where province_geocode = $code",
            null
        )
        val cities = cursor.parseCities()
        cursor.close()
        cities
    }

    suspend fun getDistrictByCity(code: String) = withContext(Dispatchers.IO) {
        val cursor = openCityDatabase().readableDatabase.rawQuery(
            "select * from cities where city_geocode = $code",
            null
        )
        val cities = cursor.parseDistricts()
        cursor.close()
        cities
    }

    /**
     * Same district mapping as getDistrictByCity, but rows are matched on province_geocode, so
     * every district under that province is returned without a city level.
     */
    suspend fun getDistrictByMunicipality(code: String) = withContext(Dispatchers.IO) {
        val cursor = openCityDatabase().readableDatabase.rawQuery(
            "select * from cities where province_geocode = $code",
            null
        )
        val cities = cursor.parseDistricts()
        cursor.close()
        cities
    }

    /**
     * Column indexes are resolved once before the loop; like getProvince, each item has an empty
     * first field and zero coordinates, with the geocode last.
     */
    private fun Cursor.parseCities(): MutableList<CityItem> {
        val cityGeoIndex = getColumnIndex("city_geocode")
        val cityIndex = getColumnIndex("city")
        val items = mutableListOf<CityItem>()
        while (moveToNext()) {
            val city = getString(cityIndex)
            val geo = getString(cityGeoIndex)
            items.add(CityItem("", city, 0.00, 0.00, geo))
        }
        return items
    }

    /**
     * Note the argument order: areacode goes first, the district name second, then lat before lon,
     * and district_geocode last.
     */
    private fun Cursor.parseDistricts(): List<CityItem> {
        val geoIndex = this.getColumnIndex("areacode")
        val districtGeoIndex = this.getColumnIndex("district_geocode")
        val lonIndex = this.getColumnIndex("lon")
        val latIndex = this.getColumnIndex("lat")
        val cityIndex = this.getColumnIndex("district")
        val items: MutableList<CityItem> = mutableListOf()
        while (this.moveToNext()) {
            val geocode = this.getString(geoIndex)
            val districtGeoCode = this.getString(districtGeoIndex)
            val lon = this.getDouble(lonIndex)
            val lat = this.getDouble(latIndex)
            val city = this.getString(cityIndex)
            items.add(
                CityItem(
                    geocode,
                    city,
                    lat,
                    lon,
                    districtGeoCode
                )
            )
        }
        return items
    }

    /**
     * Wraps content in % so it matches anywhere in a name, e.g. "ha" becomes "%ha%"; the same
     * pattern is bound to all three placeholders, so a row matches if its province, city or
     * district contains it. Empty content yields "%%", which matches every row with a non-null
     * name.
     */
    suspend fun searchByContent(content: String) = withContext(Dispatchers.IO) {
        val pattern = "%$content%"
        val cursor = openCityDatabase().readableDatabase.rawQuery(
            "select * from cities where province like ? or city like ? or district like ?",
            arrayOf(pattern, pattern, pattern)
        )
        val items = cursor.parseSearchResults()
        cursor.close()
        items
    }

    /**
     * Reads every location column of the matched row, so each result carries the full province,
     * city and district chain.
     */
    private fun Cursor.parseSearchResults(): MutableList<DistrictItem> {
        val items = mutableListOf<DistrictItem>()
        val areacodeIndex = this.getColumnIndex("areacode")
        val lonIndex = this.getColumnIndex("lon")
        val latIndex = this.getColumnIndex("lat")
        val provinceIndex = this.getColumnIndex("province")
        val provinceGeoCodeIndex = this.getColumnIndex("province_geocode")
        val cityIndex = this.getColumnIndex("city")
        val cityGeoCodeIndex = this.getColumnIndex("city_geocode")
        val districtIndex = this.getColumnIndex("district")
        val districtGeoCodeIndex = this.getColumnIndex("district_geocode")
        while (this.moveToNext()) {
            val areacode = this.getString(areacodeIndex)
            val lon = this.getDouble(lonIndex)
            val lat = this.getDouble(latIndex)
            val province = this.getString(provinceIndex)
            val provinceGeo = this.getString(provinceGeoCodeIndex)
            val city = this.getString(cityIndex)
            val cityGeo = this.getString(cityGeoCodeIndex)
            val district = this.getString(districtIndex)
            val districtGeo = this.getString(districtGeoCodeIndex)
            // Unlike CityItem in parseDistricts, DistrictItem takes lon before lat.
            val item = DistrictItem(
                areacode,
                province,
                provinceGeo,
                city,
                cityGeo,
                district,
                districtGeo,
                lon, lat
            )
            items.add(item)
        }
        return items
    }
}
