/*
 * Multi-type list adapter for the air-quality page, built from one row per section kind. Each add
 * method wraps its payload with a Type in a ContainerEntity and passes it to addItem. addItem
 * either replaces the row of that Type or inserts the new row in Type order, so sections can
 * arrive in any order and still appear sorted. The Type ordinal also serves as the view type that
 * getItemType returns.
 */
package com.ralveria.server.ctslink.function.air.content;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import app.air.describe.StationDistanceBean;
import com.ralveria.server.ctslink.function.air.content.AirContentAdapter.ContainerEntity;
import app.net.suggestion.SuggestionEntity;

import java.util.List;
import java.util.Objects;

import model.AqiDayEntity;
import model.AqiSummary;
import model.RealtimeWeather;

public final class AirContentAdapter extends BaseProviderMultiAdapter<ContainerEntity> {

    /**
     * Pairs a section kind with its payload. Both must be non-null, and two entities are equal
     * only when both type and data are equal.
     */
    public static final class ContainerEntity {
        public final Object data;
        public final Type type;

        public ContainerEntity(Type type, Object data) {
            Objects.requireNonNull(type, "type");
            Objects.requireNonNull(data, "data");
            this.type = type;
            this.data = data;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ContainerEntity) {
                    ContainerEntity containerEntity = (ContainerEntity) obj;
                    if (!Objects.equals(this.type, containerEntity.type) || !Objects.equals(this.data, containerEntity.data)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        public final Object getData() {
            return this.data;
        }

        public final Type getType() {
            return this.type;
        }

        @Override
        public int hashCode() {
            // Combines the fields as 31 times the type hash plus the data hash, which matches
            // equals. For example, a type hash of 2 and a data hash of 5 give 67.
            Type type = this.type;
            int dataHash = 0;
            int hashCode = (type != null ? type.hashCode() : 0) * 31;
            Object obj = this.data;
            if (obj != null) {
                dataHash = obj.hashCode();
            }
            return hashCode + dataHash;
        }

        @Override
        public String toString() {
            return "ContainerEntity(type=" + this.type + ", data=" + this.data + ")";
        }
    }

    /**
     * Declaration order is both the on-screen section order and, through ordinal, the view type
     * id. Reordering or inserting constants changes both.
     */
    public enum Type {
        NOW,
        AQI,
        SUGGEST,
        HOURS_24,
        DAYS_15,
        STATION
    }

    public AirContentAdapter() {
        super(null);
    }

    @Override
    public int getItemType(List<? extends ContainerEntity> list, int position) {
        Objects.requireNonNull(list, "data");
        // The view type is the row's Type ordinal; for example, STATION gives 5.
        return list.get(position).getType().ordinal();
    }

    /**
     * Keeps the entries ordered by {@link Type}: an entry of the same type is replaced,
     * otherwise the new one is inserted before the first entry of a later type.
     */
    public final void addItem(Type type, Object obj) {
        ContainerEntity containerEntity = new ContainerEntity(type, obj);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            addData(containerEntity);
            return;
        }
        boolean inserted = false;
        int i = 0;
        // Example with rows [NOW, SUGGEST, STATION] and AQI (ordinal 1) added: index 0 holds NOW
        // (0), which is lower, so the loop moves on. Index 1 holds SUGGEST (2), which is higher,
        // so AQI is inserted there, giving [NOW, AQI, SUGGEST, STATION]. Adding SUGGEST instead
        // would meet the equal ordinal at index 1 and replace that row.
        while (true) {
            if (i >= itemCount) {
                break;
            }
            ContainerEntity existing = (ContainerEntity) getData().get(i);
            int ordinal = existing.getType().ordinal();
            int newOrdinal = type.ordinal();
            if (ordinal == newOrdinal) {
                setData(i, containerEntity);
                return;
            }
            if (existing.getType().ordinal() > type.ordinal()) {
                addData(i, containerEntity);
                inserted = true;
                break;
            }
            i++;
        }
        // Reached when every existing row has a lower ordinal, so the new row goes at the end.
        if (!inserted) {
            addData(containerEntity);
        }
    }

    public final void addNow(RealtimeWeather realtimeWeather) {
        Objects.requireNonNull(realtimeWeather, "entity");
        addItem(Type.NOW, realtimeWeather);
    }

    public final void addAqi(AqiSummary aqiSummary) {
        Objects.requireNonNull(aqiSummary, "entity");
        Type type = Type.AQI;
        // Only the summary's quality entry is stored, so the AQI row's data is an AqiDayEntity
        // rather than the whole summary. A null quality is rejected.
        AqiDayEntity aqiDayEntity = aqiSummary.quality;
        Objects.requireNonNull(aqiDayEntity, "entity.quality");
        addItem(type, aqiDayEntity);
    }

    public final void addSuggest(SuggestionEntity suggestionEntity) {
        Objects.requireNonNull(suggestionEntity, "entity");
        addItem(Type.SUGGEST, suggestionEntity);
    }

    /**
     * The whole list becomes the payload of one row, not one row per entry.
     */
    public final void addHours24(List<AqiDayEntity> list) {
        Objects.requireNonNull(list, "entity");
        addItem(Type.HOURS_24, list);
    }

    public final void addDays15(List<AqiDayEntity> list) {
        Objects.requireNonNull(list, "entity");
        addItem(Type.DAYS_15, list);
    }

    public final void addStation(List<StationDistanceBean> list) {
        Objects.requireNonNull(list, "entity");
        addItem(Type.STATION, list);
    }
}
