// Stand-in for the company SDK's base.app.util.info.AppInfo (app information helper): only the
// member the app calls. The version code comes from the package manager via utilcode, whose
// Utils is initialised by CacheConfig.init.
package base.app.util.info;

import com.blankj.utilcode.util.AppUtils;

public final class AppInfo {

    private AppInfo() {
    }

    public static int getVersionCode() {
        return AppUtils.getAppVersionCode();
    }
}
