/*
 * Holds a last-update string and a list of air station entries, and moves them through a Parcel.
 * writeToParcel writes the string, then the list size, then each entry in list order; the Creator
 * reads the same sequence back into a new ArrayList.
 */
package app.net.suggestion;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.AirStationEntity;

public final class SuggestionEntity implements Parcelable {

    public final String lastUpdate;

    public final List<AirStationEntity> suggestions;

    /**
     * Both fields must be non-null, which writeToParcel relies on when it calls size on the list.
     */
    public SuggestionEntity(String lastUpdate, List<AirStationEntity> suggestions) {
        Objects.requireNonNull(lastUpdate);
        Objects.requireNonNull(suggestions);
        this.lastUpdate = lastUpdate;
        this.suggestions = suggestions;
    }

    public final List<AirStationEntity> getSuggestions() {
        return this.suggestions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SuggestionEntity) {
                SuggestionEntity entity = (SuggestionEntity) other;
                if (Objects.equals(this.lastUpdate, entity.lastUpdate) && Objects.equals(this.suggestions, entity.suggestions)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.lastUpdate;
        // An empty lastUpdate and an empty list hash to 31*0 + 1 = 1, since an empty List hashes
        // to 1.
        int hashCode = ((str != null ? str.hashCode() : 0) * 31);
        List<AirStationEntity> list = this.suggestions;
        return hashCode + (list != null ? list.hashCode() : 0);
    }

    public String toString() {
        return "LMSingleLiveSuggestionEntity(last_update=" + this.lastUpdate + ", suggestions=" + this.suggestions + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Objects.requireNonNull(parcel);
        parcel.writeString(this.lastUpdate);
        List<AirStationEntity> list = this.suggestions;
        parcel.writeInt(list.size());
        // Each entry writes itself with flags 0, so its format must match what
        // AirStationEntity.CREATOR reads.
        for (AirStationEntity entity : list) {
            entity.writeToParcel(parcel, 0);
        }
    }

    public static final Parcelable.Creator<SuggestionEntity> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<SuggestionEntity> {
        @Override
        public final SuggestionEntity createFromParcel(Parcel parcel) {
            Objects.requireNonNull(parcel);
            String readString = parcel.readString();
            int readInt = parcel.readInt();
            ArrayList arrayList = new ArrayList(readInt);
            // Counts down from the stored size: with a size of 2 it reads two entries, then
            // readInt reaches 0 and the entity is built; a size of 0 returns an empty list at
            // once.
            while (true) {
                int i = readInt - 1;
                if (readInt == 0) {
                    return new SuggestionEntity(readString, arrayList);
                }
                arrayList.add(AirStationEntity.CREATOR.createFromParcel(parcel));
                readInt = i;
            }
        }

        @Override
        public final SuggestionEntity[] newArray(int i) {
            return new SuggestionEntity[i];
        }
    }
}
