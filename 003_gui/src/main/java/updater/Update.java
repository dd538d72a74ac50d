package updater;

import basic.Options;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;
import java.util.TreeSet;

import static gui.EnumKeyProxy.*;
import static gui.EnumKeyUpdateserver.*;
import static gui.EnumSections.*;

/**
 * Brings the application files up to date with the selected update server. Both the server and
 * config.xml keep the file list as java.util.Properties XML (path to checksum); the server's list
 * is "list.xml" under the host address and the files lie under the same address at their paths.
 * Local paths are relative to the folder of config.xml.
 */
public class Update {
	private final Options options;
	private final FileUpdateModel model;
	private final File configFile;
	private final Properties serverList = new Properties();
	private volatile double updateProgress = 0;

	static {
		// Lets the default proxy selector (PROXY_USE 1) read the system's proxy settings.
		System.setProperty("java.net.useSystemProxies", "true");
	}

	public Update(Options options, FileUpdateModel model, String configFileName) {
		this.options = options;
		this.model = model;
		this.configFile = new File(configFileName).getAbsoluteFile();
	}

	/**
	 * Reads both lists and puts one row per file to fetch (new or changed) or to delete into the
	 * model. Returns {files to fetch, files to delete}.
	 */
	public int[] getFullFileList() throws IOException {
		serverList.clear();
		try (InputStream in = open("list.xml")) {
			serverList.loadFromXML(in);
		}
		// A missing config.xml is a first install: every file is new.
		Properties localList = new Properties();
		if (configFile.exists()) {
			try (InputStream in = new FileInputStream(configFile)) {
				localList.loadFromXML(in);
			}
		}
		int[] result = {0, 0};
		for (String name : new TreeSet<String>(serverList.stringPropertyNames())) {
			if (!serverList.getProperty(name).equals(localList.getProperty(name))) {
				model.addFile(name, false);
				result[0]++;
			}
		}
		for (String name : new TreeSet<String>(localList.stringPropertyNames())) {
			if (!serverList.containsKey(name)) {
				model.addFile(name, true);
				result[1]++;
			}
		}
		return result;
	}

	/**
	 * Fetches and deletes the files that getFullFileList put into the model, then stores the
	 * server's list as the local one.
	 */
	public void UpdateProcess() throws IOException {
		updateProgress = 0;
		int count = model.getRowCount();
		for (int i = 0; i < count; i++) {
			File file = new File(configFile.getParentFile(), model.getFile(i));
			if (model.isDelete(i)) {
				Files.deleteIfExists(file.toPath());
			} else {
				file.getParentFile().mkdirs();
				try (InputStream in = open(model.getFile(i))) {
					Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
			model.setDone(i);
			updateProgress = 100.0 * (i + 1) / count;
		}
		try (OutputStream out = new FileOutputStream(configFile)) {
			serverList.storeToXML(out, null);
		}
		updateProgress = 100;
	}

	public double getUpdateProgress() {
		return updateProgress;
	}

	/**
	 * Opens a path on the selected update server through the proxy that PROXY_USE names: 0 none,
	 * 1 the system's proxies, 2 PROXY_HOST:PROXY_PORT unless the server's host is in PROXY_IGNORE.
	 */
	private InputStream open(String path) throws IOException {
		String host = options.getStrings(UPDATESERVER, UPDATESERVER_HOSTS)[options.getInt(UPDATESERVER, UPDATESERVER_INDEX)].trim();
		URL url = new URL(host + "/" + path);
		int proxyUse = options.getInt(PROXY, PROXY_USE);
		Proxy proxy = Proxy.NO_PROXY;
		if (proxyUse == 2 && !Arrays.asList(options.getString(PROXY, PROXY_IGNORE).split("\\s*,\\s*")).contains(url.getHost())) {
			proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(options.getString(PROXY, PROXY_HOST), options.getInt(PROXY, PROXY_PORT)));
		}
		HttpURLConnection connection = (HttpURLConnection) (proxyUse == 1 ? url.openConnection() : url.openConnection(proxy));
		if (proxy != Proxy.NO_PROXY && !options.getString(PROXY, PROXY_USER).isEmpty()) {
			connection.setRequestProperty("Proxy-Authorization", "Basic " + Base64.getEncoder().encodeToString(
					(options.getString(PROXY, PROXY_USER) + ":" + options.getString(PROXY, PROXY_PASSWORD)).getBytes("UTF-8")));
		}
		return connection.getInputStream();
	}
}
