/*
 * Parcelable value object for a scenic spot, made of an area code, an id code, a name and
 * coordinates. writeToParcel writes the five fields in a fixed order and Creator reads them back
 * in that same order into the constructor, so the two must stay aligned. equals, hashCode and
 * toString all cover every field. idCode and name are public and assignable, so changing them
 * changes equality and the hash.
 */
package app.scenic.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class WeatherScenicBean implements Parcelable {

    public final static Parcelable.Creator<WeatherScenicBean> CREATOR = new Creator();

    public final String areaCode;

    public String idCode;

    public String name;

    public final double lon;

    public final double lat;

    /**
     * A null for any of the three strings throws NullPointerException. The coordinates are taken
     * as given.
     */
    public WeatherScenicBean(String areaCode, String idCode, String name, double lon, double lat) {
        Objects.requireNonNull(areaCode);
        Objects.requireNonNull(idCode);
        Objects.requireNonNull(name);
        this.areaCode = areaCode;
        this.idCode = idCode;
        this.name = name;
        this.lon = lon;
        this.lat = lat;
    }

    public final String getAreaCode() {
        return this.areaCode;
    }

    public final String getIdCode() {
        return this.idCode;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLon() {
        return this.lon;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof WeatherScenicBean) {
                WeatherScenicBean weatherScenicBean = (WeatherScenicBean) other;
                // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0.
                if (Objects.equals(this.areaCode, weatherScenicBean.areaCode) && Objects.equals(this.idCode, weatherScenicBean.idCode) && Objects.equals(this.name, weatherScenicBean.name) && Double.compare(this.lon, weatherScenicBean.lon) == 0 && Double.compare(this.lat, weatherScenicBean.lat) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String areaCode = this.areaCode;
        int nameHash = 0;
        int areaCodePart = (areaCode != null ? areaCode.hashCode() : 0) * 31;
        String idCode = this.idCode;
        int idCodePart = (areaCodePart + (idCode != null ? idCode.hashCode() : 0)) * 31;
        String name = this.name;
        if (name != null) {
            nameHash = name.hashCode();
        }
        // Computes ((((a*31 + i)*31 + n)*31 + lonHash)*31 + latHash), with 0 for a null string.
        // For example, if all three strings hashed to 1 and both doubles to 0, the steps are 31,
        // 32, 992, 993, 30783 and finally 954273.
        return ((((idCodePart + nameHash) * 31) + Double.hashCode(this.lon)) * 31) + Double.hashCode(this.lat);
    }

    public String toString() {
        return "WeatherScenicBean(areaCode=" + this.areaCode + ", idCode=" + this.idCode + ", name=" + this.name + ", lon=" + this.lon + ", lat=" + this.lat + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        Objects.requireNonNull(parcel);
        // This is the order in which createFromParcel reads, and reordering either side would swap
        // field values.
        parcel.writeString(this.areaCode);
        parcel.writeString(this.idCode);
        parcel.writeString(this.name);
        parcel.writeDouble(this.lon);
        parcel.writeDouble(this.lat);
    }

    public static final class Creator implements Parcelable.Creator<WeatherScenicBean> {
        @Override
        public final WeatherScenicBean createFromParcel(Parcel in) {
            Objects.requireNonNull(in);
            // Java evaluates arguments left to right, so these calls consume the parcel in write
            // order. A null string read back makes the constructor throw.
            return new WeatherScenicBean(in.readString(), in.readString(), in.readString(), in.readDouble(), in.readDouble());
        }

        @Override
        public final WeatherScenicBean[] newArray(int size) {
            return new WeatherScenicBean[size];
        }
    }
}
