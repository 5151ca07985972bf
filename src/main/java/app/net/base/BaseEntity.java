/*
 * Wraps a response as a status code, a parcelable result and a message, with status 0 meaning
 * success. It can be sent through a Parcel; writeToParcel and the Creator must keep the same field
 * order: status, result, then message.
 */
package app.net.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.Objects;

public final class BaseEntity<T extends Parcelable> implements Parcelable {

    public int status;

    public T result;

    public String message;

    public BaseEntity(int status, T result, String message) {
        Objects.requireNonNull(message);
        this.status = status;
        this.result = result;
        this.message = message;
    }

    public final T body() {
        return result;
    }

    public final boolean isSuccess() {
        return status == 0;
    }

    // Kotlin default-arguments constructor: mask bit 1 defaults status to -1, bit 4 defaults message to "".
    public BaseEntity(int status, Parcelable result, String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? -1 : status, (T) result, (mask & 4) != 0 ? "" : message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BaseEntity) {
                BaseEntity baseEntity = (BaseEntity) other;
                // Result and message are compared with Objects.equals, so two entities with null
                // results and equal status and message are equal.
                if (this.status == baseEntity.status && Objects.equals(this.result, baseEntity.result) && Objects.equals(this.message, baseEntity.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes 31 times (31 times status plus the result hash) plus the message hash; status
        // 1, a null result and an empty message give 31*31 = 961.
        int i = this.status * 31;
        T t = this.result;
        int hashCode = (i + (t != null ? t.hashCode() : 0)) * 31;
        String str = this.message;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        return "LMNetBaseEntity(status=" + this.status + ", result=" + this.result + ", message=" + this.message + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Objects.requireNonNull(parcel);
        parcel.writeInt(this.status);
        parcel.writeParcelable(this.result, flags);
        parcel.writeString(this.message);
    }

    public static final Parcelable.Creator<BaseEntity> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<BaseEntity> {

        public final BaseEntity createFromParcel(Parcel parcel) {
            Objects.requireNonNull(parcel);
            // The result is read with this class's loader; a null message read back would fail the
            // constructor's null check.
            return new BaseEntity(parcel.readInt(), parcel.readParcelable(BaseEntity.class.getClassLoader()), parcel.readString());
        }

        public final BaseEntity[] newArray(int i) {
            return new BaseEntity[i];
        }
    }
}
