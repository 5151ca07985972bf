package app.net;

import android.content.Context;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import app.proto.NetBaseRequest;
import app.proto.NetBaseResponse;

import i.d.d.a.c;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import o.a0;
import o.b0;
import o.c0;
import o.e0;
import o.y;

public class ProtoClient {

    public static a0 client;

    static {
        // One client is built when the class loads, and every request in the process shares it and
        // these settings.
        a0.a builder = new a0.a();
        builder.b(10, TimeUnit.SECONDS);
        builder.I(30, TimeUnit.SECONDS);
        builder.J(30, TimeUnit.SECONDS);
        client = builder.a();
    }

    /**
     * Wraps the encoded request in a NetBaseRequest envelope and unwraps the NetBaseResponse.
     * Returns null when post returns null or tClass is null. A nonzero status throws IOException
     * with the server message. tClass needs an accessible no-argument constructor, or the failure
     * is thrown as InvalidProtocolBufferNanoException, itself an IOException.
     */
    public static <T extends c> T fetchProto(Context context, String url, c req, Class<T> tClass) throws IOException {
        NetBaseResponse netBaseEntity;
        NetBaseRequest netBaseRequest = new NetBaseRequest();
        netBaseRequest.data = c.t(req);
        byte[] bytes = post(url, c.t(netBaseRequest));
        if (bytes == null) {
            return null;
        }
        try {
            netBaseEntity = NetBaseResponse.parseFrom(bytes);
            if (netBaseEntity.status != 0) {
                throw new IOException(netBaseEntity.message);
            } else if (tClass != null) {
                T t = tClass.newInstance();
                c.q(t, netBaseEntity.data);
                return t;
            } else {
                return null;
            }
        } catch (InstantiationException ex) {
            throw new InvalidProtocolBufferNanoException("proto error");
        } catch (IllegalAccessException e) {
            throw new InvalidProtocolBufferNanoException("proto error");
        }
    }

    /**
     * Sends the bytes as a protobuf POST body and returns the raw response bytes, or null when the
     * response body is null.
     */
    public static byte[] post(String url, byte[] bytes) throws IOException {
        c0 body = c0.create(bytes, y.e("application/x-protobuf"));
        b0.a builder = new b0.a();
        builder.i(url);
        builder.f(body);
        builder.a("Content-Type", "application/x-protobuf");
        builder.a("Accept", "application/x-protobuf");
        builder.a("Connection", "Keep-Alive");
        builder.a("Charset", "UTF-8");
        b0 request = builder.b();
        e0 responseBody = client.a(request).execute().a();
        return responseBody != null ? responseBody.bytes() : null;
    }
}
