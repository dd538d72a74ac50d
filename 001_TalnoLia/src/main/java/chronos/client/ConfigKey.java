/*
 * Keys read under ConfigGroup.CHRONOS to find the gate host and port.
 */
package chronos.client;

/**
 * <b>Application keys</b><br>
 *
 */
public enum ConfigKey {

    GATE_HOST,
    GATE_PORT,

}
