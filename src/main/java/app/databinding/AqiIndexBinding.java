/*
 * Holds final references to six AirPollutantItemView rows; AdapterAirContentAqiBinding fills them
 * from pollutant_1 to pollutant_6.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.ralveria.server.ctslink.function.air.widget.AirPollutantItemView;

/**
 * Air page card with the six pollutant rows.
 */
public abstract class AqiIndexBinding extends ViewDataBinding {
  public final AirPollutantItemView label1;

  public final AirPollutantItemView label2;

  public final AirPollutantItemView label3;

  public final AirPollutantItemView label4;

  public final AirPollutantItemView label5;

  public final AirPollutantItemView label6;

  /**
   * All six arguments share one type, so their order alone decides which row ends in which field;
   * labelN takes pollutant_N.
   */
  public AqiIndexBinding(Object _bindingComponent, View _root, int _localFieldCount, AirPollutantItemView label1, AirPollutantItemView label2, AirPollutantItemView label3, AirPollutantItemView label4, AirPollutantItemView label5, AirPollutantItemView label6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
  }
}
