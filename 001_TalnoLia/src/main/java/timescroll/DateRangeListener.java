package timescroll;

import java.util.Date;

/** 
 * Listener notified by TimeScrollModel when its current date changes.
 *
 */
public interface DateRangeListener {
    /**
     * Start is the previous current date and end the new one.
     */
    public abstract void onRangeChanged(final Date start,final Date end);
}
