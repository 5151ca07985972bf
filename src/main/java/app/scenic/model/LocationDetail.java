/*
 * Gives GPS fixes, cities and scenic spots one read-only view for ChooseItem, which forwards its
 * coordinate and code getters here and parcels getExtra() as JSON.
 */
package app.scenic.model;

/**
 * What a saved place is, seen the same way for all three kinds (GPS fix, city, scenic spot): the
 * shown name, the coordinates and the two codes a weather request carries. extra is the bean that
 * WeatherUtil saves as JSON for the place.
 */
public abstract class LocationDetail {

    public abstract String getName();

    public abstract double getLon();

    public abstract double getLat();

    /**
     * Empty when the place is found by its coordinates alone.
     */
    public abstract String getAreaCode();

    /**
     * Only scenic spots have one; empty otherwise.
     */
    public abstract String getIdCode();

    /**
     * Must be the bean of the item's kind, because ChooseItem decodes it back as GpsItem, CityItem
     * or WeatherScenicBean.
     */
    public abstract Object getExtra();
}
