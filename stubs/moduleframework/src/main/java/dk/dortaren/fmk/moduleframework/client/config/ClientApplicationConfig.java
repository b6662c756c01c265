// Stand-in for the FMK module framework: a client's settings.
package dk.dortaren.fmk.moduleframework.client.config;

import java.io.*;
import java.util.Properties;

public class ClientApplicationConfig extends Properties {
	// the named file, else the class path resource of that name
	public ClientApplicationConfig(String propertyFile) {
		try (InputStream in = new File(propertyFile).isFile() ? new FileInputStream(propertyFile) : getClass().getResourceAsStream("/" + propertyFile)) {
			load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
