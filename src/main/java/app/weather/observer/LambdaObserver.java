package app.weather.observer;

import g.o.u;

import k.x.b.l_2;
import k.x.c.r_2;

/**
 * Hands each value it receives to callback.
 */
public final class LambdaObserver implements u {
   public final l_2 callback;

   public LambdaObserver(l_2 callback) {
      this.callback = callback;
   }

   /**
    * The callback's return value goes to r_2.d and is not kept.
    */
   @Override
   public final void d(Object value) {
      r_2.d(this.callback.invoke(value), "invoke(...)");
   }
}
