/*
 * Callback for TimeDilaogUtils that receives the chosen start date and, in two-date mode, the end
 * date.
 */
package zzsk.com.basic_module.view.doubletime;

import java.util.Date;

public interface OnSureLisener {
    void onStartSure(Date startDate);

    void onEndSure(Date endDate);
}
