/*
 * Sends protobuf requests over HTTP through one shared OkHttp client: fetchProto wraps the request
 * message in an envelope, post sends the bytes, and the reply envelope is checked and unpacked
 * into the requested message type.
 */
package app.net;

import android.content.Context;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import app.proto.NetBaseRequest;
import app.proto.NetBaseResponse;

import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ProtoClient {

    public static OkHttpClient client;

    static {
        // Built once at class load; connects time out after 10 seconds, and reads and writes after
        // 30.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        client = builder.build();
    }

    public static <T extends MessageNano> T fetchProto(Context context, String url, MessageNano req, Class<T> tClass) throws IOException {
        NetBaseResponse netBaseEntity;
        NetBaseRequest netBaseRequest = new NetBaseRequest();
        netBaseRequest.data = MessageNano.toByteArray(req);
        byte[] bytes = post(url, MessageNano.toByteArray(netBaseRequest));
        if (bytes == null) {
            return null;
        }
        try {
            netBaseEntity = NetBaseResponse.parseFrom(bytes);
            // A nonzero envelope status becomes an IOException carrying the server message; only
            // status 0 is unpacked.
            if (netBaseEntity.status != 0) {
                throw new IOException(netBaseEntity.message);
            } else if (tClass != null) {
                // newInstance needs an accessible no-argument constructor; its reflective failures
                // are rethrown as InvalidProtocolBufferNanoException, which callers see as an
                // IOException.
                T t = tClass.newInstance();
                MessageNano.mergeFrom(t, netBaseEntity.data);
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

    public static byte[] post(String url, byte[] bytes) throws IOException {
        RequestBody body = RequestBody.create(bytes, MediaType.get("application/x-protobuf"));
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(body);
        builder.addHeader("Content-Type", "application/x-protobuf");
        builder.addHeader("Accept", "application/x-protobuf");
        builder.addHeader("Connection", "Keep-Alive");
        builder.addHeader("Charset", "UTF-8");
        Request request = builder.build();
        // Runs synchronously on the calling thread, and the HTTP status code is not checked: any
        // body is returned as bytes, and a null body gives null.
        ResponseBody responseBody = client.newCall(request).execute().body();
        return responseBody != null ? responseBody.bytes() : null;
    }
}
