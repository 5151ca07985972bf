/*
 * Immutable value for one AQI band: an inclusive IntRange, a level name, advice text and a
 * drawable id. equals and hashCode cover all four fields and tolerate null in the three object
 * fields, and the getters feed the rows of the describe adapter.
 */
package app.air.describe;

import java.util.Objects;
import kotlin.ranges.IntRange;

public final class AirDescribeEntity {
   /**
    * Android drawable resource id shown as the band's icon.
    */
   public final int iconResId;
   public final String level;
   public final IntRange range;
   public final String suggest;

   public AirDescribeEntity(IntRange range, String level, String suggest, int iconResId) {
      this.range = range;
      this.level = level;
      this.suggest = suggest;
      this.iconResId = iconResId;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof AirDescribeEntity) {
            AirDescribeEntity entity = (AirDescribeEntity)other;
            // Equality needs all four fields to match; two IntRanges compare by their first and
            // last bounds.
            if(Objects.equals(this.range, entity.range) && Objects.equals(this.level, entity.level) && Objects.equals(this.suggest, entity.suggest) && this.iconResId == entity.iconResId) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   public final int getIconResId() {
      return this.iconResId;
   }

   // Label such as "0-50 优": the range bounds followed by the level name.
   public final String getRangeLabel() {
      // String concatenation turns a null level into the text null rather than throwing, but range
      // itself must not be null here.
      return this.range.getFirst() + "-" + this.range.getLast() + " " + this.level;
   }

   public final String getSuggest() {
      return this.suggest;
   }

   @Override
   public int hashCode() {
      IntRange range = this.range;
      int rangeHash;
      if(range != null) {
         rangeHash = range.hashCode();
      } else {
         rangeHash = 0;
      }

      String text = this.level;
      int levelHash;
      if(text != null) {
         levelHash = text.hashCode();
      } else {
         levelHash = 0;
      }

      text = this.suggest;
      int suggestHash;
      if(text != null) {
         suggestHash = text.hashCode();
      } else {
         suggestHash = 0;
      }

      // Standard 31-multiplier combination in field order, over the same fields equals compares,
      // so equal entities hash alike.
      return ((rangeHash * 31 + levelHash) * 31 + suggestHash) * 31 + this.iconResId;
   }

   @Override
   public String toString() {
      return "AirDescribeEntity(range=" + this.range + ", level=" + this.level + ", suggest=" + this.suggest + ", iconResId=" + this.iconResId + ")";
   }
}
