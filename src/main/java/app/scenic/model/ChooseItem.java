/*
 * Wraps a saved place as a type number plus a LocationDetail, and builds the three kinds from
 * their beans through fromGps, fromCity and fromScenic. The coordinate and code getters forward to
 * location. Parcelling writes the type and the JSON of location.getExtra(). Creator reads the type
 * back and decodes the bean of that kind with Gson before wrapping it again. So the extra must
 * serialise to the shape of GpsItem, CityItem or WeatherScenicBean, matching its type.
 */
package app.scenic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.ralveria.server.ctslink.bean.CityProvider;
import com.ralveria.server.ctslink.bean.GpsItem;
import com.ralveria.server.ctslink.bean.LocationProvider;
import com.ralveria.server.ctslink.bean.ScenicProvider;

/**
 * One saved place: the GPS fix, a city or a scenic spot. type uses the same values as
 * WeatherUtil.WeatherNode.type (1 GPS, 2 city, 3 scenic); location holds the place itself. It goes
 * into fragment arguments, so it is Parcelable: the parcel holds the type and location's extra as
 * JSON, the same form WeatherUtil saves.
 */
public final class ChooseItem implements Parcelable {

    public static final Parcelable.Creator<ChooseItem> CREATOR = new Creator();

    private final int type;

    private final LocationDetail location;

    /**
     * type and location are not checked against each other; only the three factories pair them.
     */
    public ChooseItem(int type, LocationDetail location) {
        this.type = type;
        this.location = location;
    }

    public static ChooseItem fromGps(GpsItem bean) {
        return new ChooseItem(1, new LocationProvider(bean));
    }

    public static ChooseItem fromCity(CityItem bean) {
        return new ChooseItem(2, new CityProvider(bean));
    }

    public static ChooseItem fromScenic(WeatherScenicBean bean) {
        return new ChooseItem(3, new ScenicProvider(bean));
    }

    public LocationDetail getLocation() {
        return location;
    }

    public boolean isLocation() {
        return type == 1;
    }

    public boolean isCity() {
        return type == 2;
    }

    public boolean isScenic() {
        return type == 3;
    }

    public double getLon() {
        return location.getLon();
    }

    public double getLat() {
        return location.getLat();
    }

    public String getAreaCode() {
        return location.getAreaCode();
    }

    public String getIdCode() {
        return location.getIdCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(type);
        // Only the extra is written, not the LocationDetail wrapper; the reader wraps a fresh
        // provider around the decoded bean.
        parcel.writeString(new Gson().toJson(location.getExtra()));
    }

    public String toString() {
        return "ChooseItem(type=" + type + ", extra=" + location.getExtra() + ")";
    }

    public static final class Creator implements Parcelable.Creator<ChooseItem> {
        @Override
        public ChooseItem createFromParcel(Parcel in) {
            int type = in.readInt();
            String json = in.readString();
            Gson gson = new Gson();
            switch (type) {
                case 1:
                    return fromGps(gson.fromJson(json, GpsItem.class));
                case 2:
                    return fromCity(gson.fromJson(json, CityItem.class));
                // Any type other than 1 or 2 reads back as a scenic item, so a ChooseItem built
                // with, say, type 5 comes back from a parcel with type 3.
                default:
                    return fromScenic(gson.fromJson(json, WeatherScenicBean.class));
            }
        }

        @Override
        public ChooseItem[] newArray(int size) {
            return new ChooseItem[size];
        }
    }
}
