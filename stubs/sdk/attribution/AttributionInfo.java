// Stand-in for sdk.attribution.AttributionInfo of a company-private install-attribution SDK:
// the attribution result of an install.
package sdk.attribution;

public final class AttributionInfo {
    private AttributionInfo() {
    }

    public static final class Data {
        public String mediaSource;
        public String installTime;
        public String clickTime;
        public String adSiteId;
        public String adPlanId;
        public String adCampaignId;
        public String adCreativeId;
    }
}
