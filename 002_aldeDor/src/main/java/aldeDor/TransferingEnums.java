/*
 * Maps each wire tag to a message class in aldeDor.transfering. getEnumObject loads the class
 * named by the constant and builds an empty instance through its public no-argument constructor,
 * which the decoder then fills from the buffer. The encoder and decoder send the constant as its
 * ordinal byte, so the order of the constants is the tag both ends must share.
 */
package aldeDor;

import aldeDor.transfering.Transfering;

import java.lang.reflect.Constructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum TransferingEnums {
	DataInfoCollection("DataInfoCollection"),
	DataInfo("DataInfo"),
	DataRequest("DataRequest"),
	MetaDataRequest("MetaDataRequest"),
	ResponseWrapper("ResponseWrapper"),
	StringWrapper("StringWrapper"),
	ErrorWrapper("ErrorWrapper"),
	MetaDataWrapper("MetaDataWrapper"),
	LayerListWrapper("LayerListWrapper")
	;
	private final Logger LOG = LoggerFactory.getLogger("TransferingEnums");
	
	private String className;
	private final static String classPackage = "aldeDor.transfering";
	
	TransferingEnums(String className){
		this.className = className;
	}
	
	public Transfering getEnumObject(){
		Transfering result = null;
		
		Class cl = null;
		try {
			// The full name joins the package and the class name, e.g. DataInfo becomes
			// aldeDor.transfering.DataInfo.
			cl = Class.forName(classPackage + '.' + className);
		} catch (ClassNotFoundException e) {
			System.out.println(e.getMessage());
		}
		
		// Any failure here, including a class that could not be loaded above, is logged and null
		// is returned.
		try {
			Constructor co = cl.getConstructor();
			result = (Transfering) co.newInstance();
		}  catch (Exception ex) {
			LOG.error("Error while creating object {}",className);
		}

		return result;
	}	
}
