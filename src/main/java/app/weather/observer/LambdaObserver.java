package app.weather.observer;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import java.util.Objects;

/**
 * Hands each value it receives to callback.
 */
public final class LambdaObserver implements Observer {
   public final Function1 callback;

   public LambdaObserver(Function1 callback) {
      this.callback = callback;
   }

   /**
    * The callback's return value goes to the null check and is not kept.
    */
   @Override
   public final void onChanged(Object value) {
      Objects.requireNonNull(this.callback.invoke(value));
   }
}
