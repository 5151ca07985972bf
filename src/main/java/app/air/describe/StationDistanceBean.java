/*
 * Immutable pair of a StationInfo and a distance, with value equality over both fields.
 */
package app.air.describe;

import java.util.Objects;

import model.StationInfo;

public final class StationDistanceBean {
   public final double distance;
   public final StationInfo entity;

   /**
    * entity may be null; equals, hashCode and toString all allow it.
    */
   public StationDistanceBean(double distance, StationInfo entity) {
      this.distance = distance;
      this.entity = entity;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof StationDistanceBean) {
            StationDistanceBean bean = (StationDistanceBean)other;
            // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from
            // -0.0, which keeps it consistent with Double.hashCode below.
            if(Double.compare(this.distance, bean.distance) == 0 && Objects.equals(this.entity, bean.entity)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   public final double getDistance() {
      return this.distance;
   }

   public final StationInfo getEntity() {
      return this.entity;
   }

   @Override
   public int hashCode() {
      int distanceHash = Double.hashCode(this.distance);
      StationInfo station = this.entity;
      int entityHash;
      if(station != null) {
         entityHash = station.hashCode();
      } else {
         entityHash = 0;
      }

      // 31-based combination of the two field hashes, where a null entity contributes 0.
      return distanceHash * 31 + entityHash;
   }

   @Override
   public String toString() {
      return "StationDistanceBean(distance=" + this.distance + ", entity=" + this.entity + ")";
   }
}
