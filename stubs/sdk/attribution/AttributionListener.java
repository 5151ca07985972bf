// Stand-in for sdk.attribution.AttributionListener of a company-private install-attribution SDK.
package sdk.attribution;

import java.util.Map;

public interface AttributionListener {
    void onConversion(Map<String, Object> attributionData);

    void onAppOpen(Map<String, String> attributionData);

    void onAttributed(AttributionInfo.Data attributionInfo);

    void onFailure();
}
