package chronos.client;

/**
 * <b>Application keys groups</b><br>
 *
 */
public enum ConfigGroup {
    
    /**
     * Chronos group
     */
    CHRONOS;
}
