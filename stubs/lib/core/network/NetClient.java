// Stand-in for the company network SDK's lib.core.network.NetClient (the production weather
// client). It posts the same NetBaseRequest/NetBaseResponse protobuf envelope as the test path,
// so it hands the call on to ProtoClient.
package lib.core.network;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

import app.net.ProtoClient;

public final class NetClient {

    private NetClient() {
    }

    public static <T extends MessageNano> T fetchProto(Context context, String url, MessageNano req, Class<T> tClass) throws IOException {
        return ProtoClient.fetchProto(context, url, req, tClass);
    }
}
