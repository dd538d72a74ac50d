/*
 * Names the configuration group from which time-scroll options are read.
 */
package timescroll;

public enum OptionGroup {
    TIMESCROLLOPTIONS(0);

    OptionGroup(int id) {}
}
