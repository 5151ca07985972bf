// Stand-in for the javanano Android runtime class of the same name (not in the Maven
// artifact): the CREATOR of generated Parcelable messages. A parcel holds the message class
// name followed by the encoded message bytes.
package com.google.protobuf.nano.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;

public final class ParcelableMessageNanoCreator<T extends MessageNano> implements Parcelable.Creator<T> {

    private final Class<T> clazz;

    public ParcelableMessageNanoCreator(Class<T> clazz) {
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T createFromParcel(Parcel in) {
        String className = in.readString();
        byte[] data = in.createByteArray();
        try {
            Class<?> messageClass = Class.forName(className, true, clazz.getClassLoader());
            T message = (T) messageClass.getDeclaredConstructor().newInstance();
            return MessageNano.mergeFrom(message, data);
        } catch (InvalidProtocolBufferNanoException e) {
            throw new IllegalArgumentException("invalid message bytes for " + className, e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + className, e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        return (T[]) Array.newInstance(clazz, size);
    }

    static <T extends MessageNano> void writeToParcel(Class<T> clazz, MessageNano message, Parcel out) {
        out.writeString(clazz.getName());
        out.writeByteArray(MessageNano.toByteArray(message));
    }
}
