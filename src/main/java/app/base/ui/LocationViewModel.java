/*
 * View model that runs a one-shot device location request and publishes the outcome through
 * LiveData. A context must first be handed in through setContext, which BaseFragment does in
 * onCreateView. requestLocation reads that context back, builds a fresh location client and
 * registers a listener that turns the result into either a LocationInfo on locationLiveData or a
 * LocationError on errorLiveData. Screens observe those two LiveData. onCleared drops the stored
 * context, so any later requestLocation call does nothing.
 */
package app.base.ui;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.PoiRegion;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

public class LocationViewModel extends ViewModel {

    /**
     * Read by requestLocation. It is null before setContext and after onCleared, and in that case
     * no request is made.
     */
    public final MutableLiveData<Context> contextLiveData = new MutableLiveData<>();

    public final MutableLiveData<LocationInfo> locationLiveData = new MutableLiveData<>();
    public final MutableLiveData<LocationError> errorLiveData = new MutableLiveData<>();

    @Override
    public void onCleared() {
        // After this, requestLocation finds no context and returns without starting a client.
        this.contextLiveData.setValue(null);
        super.onCleared();
    }

    /**
     * LiveData.setValue must be called on the main thread. A null context throws
     * NullPointerException before anything is stored.
     */
    public void setContext(Context context) {
        Objects.requireNonNull(context);
        this.contextLiveData.setValue(context);
    }

    /**
     * 定位失败的错误信息
     */
    public static final class LocationError {
        /**
         * Holds the SDK location type for a failed fix, or 0 when the callback receives no
         * location object at all.
         */
        public final int code;
        public final String message;

        public LocationError(int code, String message) {
            Objects.requireNonNull(message);
            this.code = code;
            this.message = message;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof LocationError) {
                    LocationError locationError = (LocationError) other;
                    if (this.code == locationError.code && Objects.equals(this.message, locationError.message)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computes code * 31 + message hash. For example, code 2 gives 62 plus the hash of the
            // message.
            int i = this.code;
            String str = this.message;
            return (i * 31) + (str != null ? str.hashCode() : 0);
        }

        public String toString() {
            return "LocationError(code=" + this.code + ", message=" + this.message + ")";
        }
    }

    /**
     * 定位成功得到的位置信息
     */
    public static final class LocationInfo {
        public final String name;
        public final double lon;
        public final double lat;

        public LocationInfo(String name, double lon, double lat) {
            Objects.requireNonNull(name);
            this.name = name;
            this.lon = lon;
            this.lat = lat;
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
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof LocationInfo) {
                    LocationInfo locationInfo = (LocationInfo) other;
                    // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                    // unlike ==.
                    if (Objects.equals(this.name, locationInfo.name) && Double.compare(this.lon, locationInfo.lon) == 0 && Double.compare(this.lat, locationInfo.lat) == 0) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.name;
            // Folds the fields as (nameHash * 31 + lonHash) * 31 + latHash, with 0 standing in for
            // a null name. Overflow wraps silently.
            return ((((str != null ? str.hashCode() : 0) * 31) + Double.hashCode(this.lon)) * 31) + Double.hashCode(this.lat);
        }

        public String toString() {
            return "LocationInfo(name=" + this.name + ", lon=" + this.lon + ", lat=" + this.lat + ")";
        }
    }

    public final MutableLiveData<LocationError> getErrorLiveData() {
        return this.errorLiveData;
    }

    public final MutableLiveData<LocationInfo> getLocationLiveData() {
        return this.locationLiveData;
    }

    /**
     * Each call creates a new LocationClient and listener, and nothing is reused between calls. A
     * missing context makes the call a no-op.
     */
    public final void requestLocation() {
        Context context = contextLiveData.getValue();
        if (context != null) {
            LocationClientOption optionLocationClientOption = new LocationClientOption();
            optionLocationClientOption.openGps = true;
            optionLocationClientOption.setIsNeedAddress(true);
            // Selects device-sensor mode and asks for a single fix. Address and POI list are
            // requested because onReceiveLocation builds the name from the district, street and
            // POI region.
            optionLocationClientOption.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
            optionLocationClientOption.setOnceLocation(true);
            optionLocationClientOption.setIsNeedLocationPoiList(true);
            LocationClient locationClient = new LocationClient(context.getApplicationContext(), optionLocationClientOption);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
                    super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
                }

                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (location == null) {
                        // postValue is used because the callback may arrive off the main thread.
                        // LiveData delivers the value to observers on the main thread.
                        getErrorLiveData().postValue(new LocationError(0, "定位返回对象是null"));
                    } else {
                        // 61：GPS 定位结果，161：网络定位结果，其余均视为失败
                        switch (location.getLocType()) {
                            case 61:
                            case 161:
                                // With a POI region the name is the district, two spaces and the
                                // region name. Without one it is the district, two spaces and the
                                // street.
                                PoiRegion poiRegion = location.getPoiRegion();
                                if (poiRegion == null) {
                                    getLocationLiveData().postValue(
                                            new LocationInfo(location.getDistrict() + "  " + location.getStreet(),
                                                    location.getLongitude(), location.getLatitude()
                                            ));
                                } else {
                                    getLocationLiveData().postValue(
                                            new LocationInfo(location.getDistrict() + "  " + poiRegion.getName(),
                                                    location.getLongitude(), location.getLatitude()
                                            ));
                                }
                                break;
                            default:
                                // The error carries the SDK's own type code and its description
                                // text.
                                getErrorLiveData().postValue(new LocationError(location.getLocType(), location.getLocTypeDescription()));
                                break;
                        }
                    }
                }

            });
            locationClient.start();
        }
    }
}
