// Stand-in for sdk.channel.ChannelReader of a company-private channel SDK. Without the SDK's
// signing-block channel there is none to read; callers fall back to META-INF/app.channel.version.
package sdk.channel;

import android.content.Context;

public final class ChannelReader {
    private ChannelReader() {
    }

    public static String readChannel(Context context) {
        return null;
    }
}
