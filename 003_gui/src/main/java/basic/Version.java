/*
 * Holds one version string, set once in the constructor and returned unchanged.
 */
package basic;

public class Version {

    public final String Version;

    public Version(String version) {
        Version = version;
    }

    public String getVersion() {
        return Version;
    }

}
