/*
 * Binds the current-conditions item. From a RealtimeWeather's aqi it picks one of three Lottie
 * elements through levelOf and loads that element's animation and image folder. It then sets the
 * number, the quality and influence texts from WeatherIndex, the animation progress and a refresh
 * time taken from the current clock. A tap on the more view opens the AQI description screen. The
 * three elements are shared static constants, while timeFormat belongs to each provider instance.
 */
package app.air.detail;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.function.air.AqiDescribeActivity;
import com.ralveria.server.ctslink.function.air.content.AirContentAdapter;

import app.databinding.LottieBinding;

import app.util.WeatherIndex;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import model.RealtimeWeather;

public final class NowProvider extends AirContentProvider<RealtimeWeather, LottieBinding> {
   /**
    * Shared immutable presets; levelOf returns one of these three and never a new instance.
    */
   public static final NowProvider.AqiLottieElement BAD;
   public static final NowProvider.AqiLottieElement EXCELLENT;
   public static final NowProvider.AqiLottieElement GOOD;
   /**
    * 24-hour clock, for example 09:05 or 21:30, with one instance reused for every bind.
    */
   public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

   static {
      EXCELLENT = new NowProvider.AqiLottieElement("excellent", R.drawable.bg_air_now_excellent, "优");
      GOOD = new NowProvider.AqiLottieElement("good", R.drawable.bg_air_now_good, "良");
      BAD = new NowProvider.AqiLottieElement("bad", R.drawable.bg_air_now_bad, "差");
   }

   public NowProvider() {
      // Registers the more view so that taps on it are routed to onChildClick.
      this.addChildClickViewIds(R.id.tv_air_more);
   }

   // 0-50 is excellent, 51-100 good, above 100 bad; negative values fall back to excellent.
   public final NowProvider.AqiLottieElement levelOf(int aqi) {
      NowProvider.AqiLottieElement element;
      // Boundaries are inclusive: 50 gives EXCELLENT, 51 and 100 give GOOD, and 101 gives BAD.
      if(0 <= aqi && 50 >= aqi) {
         element = EXCELLENT;
      } else if(51 <= aqi && 100 >= aqi) {
         element = GOOD;
      } else if(101 <= aqi && Integer.MAX_VALUE >= aqi) {
         element = BAD;
      } else {
         element = EXCELLENT;
      }

      return element;
   }

   public final void openDetail() {
      AqiDescribeActivity.companion.start(this.getContext(), "event_aqi_click", null, "event_aqi_page_show");
   }

   @Override
   public void convertContent(BaseViewHolder helper, AirContentAdapter.ContainerEntity container, RealtimeWeather item) {
      NowProvider.AqiLottieElement element = this.levelOf(item.aqi);
      LottieBinding binding = this.getBinding(helper);
      LottieAnimationView animationView = binding.animation;
      // Folder and animation must come from the same element, because the animation looks up its
      // images in that folder; aqi 75 uses lottie/air_quality/good/data.json with
      // lottie/air_quality/good/images.
      animationView.setImageAssetsFolder(element.getImageFolder());
      animationView.setAnimation(element.getAnimationPath());
      // The number is shown uncapped, for example 620, even though the animation stops at 500.
      binding.tvAqiValue.setText(String.valueOf(item.aqi));
      WeatherIndex.Aqi aqiLevel = WeatherIndex.instance.getAqiLevel(item.aqi);
      // Both texts are set only when getAqiLevel returns a level. Otherwise tvAirQuality and tvAirLevel keep
      // whatever an earlier bind left in a recycled view.
      if(aqiLevel != null) {
         StringBuilder qualityText = new StringBuilder();
         // Uses the three-step state from levelOf, not the finer level. For example, aqi 180 shows
         // 空气差, while tvAirLevel takes its text from aqiLevel.
         qualityText.append("空气");
         qualityText.append(element.getState());
         binding.tvAirQuality.setText(qualityText.toString());
         binding.tvAirLevel.setText(aqiLevel.getInfluence());
      }

      // The animation covers AQI 0-500.
      float progress = (float)Math.min(500, item.aqi);
      // For example, aqi 250 gives 0.5, aqi 600 is capped to 500 and gives 1.0, and a negative aqi
      // is not raised to 0 here.
      binding.animation.setProgress(progress / 500.0F);
      TextView refreshView = binding.tvRefreshTime;
      StringBuilder refreshText = new StringBuilder();
      SimpleDateFormat format = this.timeFormat;
      String time;
      if(format != null) {
         // Stamps the time of binding rather than the time of the weather data, so any rebind
         // updates it even without new data.
         time = format.format(new Date());
      } else {
         time = null;
      }

      // The result looks like 14:07 followed by the update suffix.
      refreshText.append(time);
      refreshText.append(" 更新");
      refreshView.setText(refreshText.toString());
   }

   @Override
   public int getItemViewType() {
      return AirContentAdapter.Type.NOW.ordinal();
   }

   @Override
   public int getLayoutId() {
      return R.layout.adapter_air_content_now;
   }

   @Override
   public void onChildClick(BaseViewHolder helper, View view, AirContentAdapter.ContainerEntity data, int position) {
      super.onChildClick(helper, view, data, position);
      // Other child clicks only pass through super; just the more view opens the description
      // screen.
      if(view.getId() == R.id.tv_air_more) {
         this.openDetail();
      }

   }

   /**
    * Ties a Lottie asset directory name to a background drawable id and a short state word;
    * getImageFolder and getAnimationPath build asset paths under lottie/air_quality/ from dir.
    */
   public static final class AqiLottieElement {
      public final int background;
      public final String dir;
      public final String state;

      public AqiLottieElement(String dir, int background, String state) {
         this.dir = dir;
         this.background = background;
         this.state = state;
      }

      @Override
      public boolean equals(Object other) {
         if(this != other) {
            if(other instanceof NowProvider.AqiLottieElement) {
               NowProvider.AqiLottieElement element = (NowProvider.AqiLottieElement)other;
               // Compares dir, background and state, tolerating null in the two strings.
               if(Objects.equals(this.dir, element.dir) && this.background == element.background && Objects.equals(this.state, element.state)) {
                  return true;
               }

               return false;
            }

            return false;
         } else {
            return true;
         }
      }

      public final int getBackground() {
         return this.background;
      }

      public final String getImageFolder() {
         StringBuilder builder = new StringBuilder();
         builder.append("lottie/air_quality/");
         builder.append(this.dir);
         builder.append("/images");
         return builder.toString();
      }

      public final String getAnimationPath() {
         return "lottie/air_quality/" + this.dir + "/data.json";
      }

      public final String getState() {
         return this.state;
      }

      @Override
      public int hashCode() {
         String text = this.dir;
         int stateHash = 0;
         int dirHash;
         if(text != null) {
            dirHash = text.hashCode();
         } else {
            dirHash = 0;
         }

         text = this.state;
         if(text != null) {
            stateHash = text.hashCode();
         }

         // Fields combine in the order dir, background, state, over the same fields equals
         // compares.
         return (dirHash * 31 + this.background) * 31 + stateHash;
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("AqiLottieElement(dir=");
         builder.append(this.dir);
         builder.append(", bg=");
         builder.append(this.background);
         builder.append(", state=");
         builder.append(this.state);
         builder.append(")");
         return builder.toString();
      }
   }
}
