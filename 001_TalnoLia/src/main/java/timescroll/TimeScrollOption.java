/*
 * Keys of the time-scroll options; the model reads TIME_ZONE.
 */
package timescroll;

public enum TimeScrollOption {
    SCROLL_STEP,
    SCROLL_INTERVAL,
    TIME_ZONE,   
    START_DATE
}
