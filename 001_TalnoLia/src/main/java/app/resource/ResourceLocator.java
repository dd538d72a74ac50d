/*
 * Lazily created singleton that holds the resource directory path read from IniConfig and builds
 * the text file path under it.
 */
package app.resource;

import app.config.IniConfig;

import java.io.File;

public final class  ResourceLocator {
	
	private static ResourceLocator instance;
	
	private String basePath;
	
	 {
		 basePath = "../cwikience/resource/";
	}
	
	public static ResourceLocator getInstance() {    
		if (instance == null) {
			instance = new ResourceLocator();		
			// The ini value replaces the default path set by the instance initializer.
			instance.basePath = IniConfig.getInstance().getString(ResourceKey.RESOURSE, ResourcePathKey.PATH_TO_RESOURCE);
		}
		return instance;		
	}
	
	public final String getBasePath() {
		return basePath;
	}
	
	public final String getTextFilePath() {
		return basePath + "text" + File.separatorChar + "text.txt";
	}
}
