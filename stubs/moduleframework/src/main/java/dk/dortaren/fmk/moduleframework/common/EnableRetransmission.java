// Stand-in for the FMK module framework: a call to send again when the network fails.
package dk.dortaren.fmk.moduleframework.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EnableRetransmission {
	int retries();

	int retryDelay();
}
