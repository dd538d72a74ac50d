/*
 * Holds a static, shared map from layer name to its MetadataTable; lookup returns null for a layer
 * not present.
 */
package metadata;

import java.util.Hashtable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Metadata {
	private static Hashtable<String, MetadataTable> metadata = new Hashtable<String, MetadataTable>();
	private static final Logger LOG = LoggerFactory.getLogger("Metadata");

	public static MetadataTable getMetaDataForLayer(String layerName) {

		return metadata.get(layerName);
	}
}
