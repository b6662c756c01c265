// Stand-in for the FMK module framework: sends each call of an interface.
package dk.dortaren.fmk.moduleframework.client;

import com.google.protobuf.Message;
import dk.dortaren.fmk.moduleframework.client.config.ClientApplicationConfig;
import dk.dortaren.fmk.moduleframework.client.impl.NetworkClientImpl;
import dk.dortaren.fmk.moduleframework.common.EnableRetransmission;
import java.io.*;
import java.lang.reflect.Proxy;

public class ClientFactory {
	public static <T> T create(Class<T> service, NetworkClientImpl networkClient, ClientApplicationConfig config) {
		return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] { service }, (proxy, method, args) -> {
			ByteArrayOutputStream request = new ByteArrayOutputStream();
			for (Object arg : args)
				((Message) arg).writeDelimitedTo(request);
			EnableRetransmission retransmission = method.getAnnotation(EnableRetransmission.class);
			for (int retries = retransmission == null ? 0 : retransmission.retries(); ; retries--) {
				try {
					byte[] answer = networkClient.send(method.getName(), request.toByteArray());
					return method.getReturnType() == void.class ? null : method.getReturnType().getMethod("parseFrom", byte[].class).invoke(null, answer);
				} catch (IOException e) {
					if (retries == 0)
						throw e;
					Thread.sleep(retransmission.retryDelay());
				}
			}
		}));
	}
}
