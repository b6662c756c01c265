// Stand-in for the FMK module framework: posts a call to the service.
package dk.dortaren.fmk.moduleframework.client.impl;

import dk.dortaren.fmk.moduleframework.client.config.ClientApplicationConfig;
import dk.dortaren.fmk.moduleframework.common.exceptions.request.ServiceValidationException;
import java.io.IOException;
import org.apache.http.client.methods.*;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.*;
import org.apache.http.util.EntityUtils;

public class NetworkClientImpl {
	private final CloseableHttpClient httpClient;
	private final String serviceUrl;

	public NetworkClientImpl(ClientApplicationConfig config) {
		httpClient = HttpClients.custom().setMaxConnTotal(Integer.parseInt(config.getProperty("client.maxConnectionPoolSize", "0")))
				.setMaxConnPerRoute(Integer.parseInt(config.getProperty("client.maxConnectionPerRoute", "0"))).build();
		serviceUrl = "http://" + config.getProperty("service.host") + ":" + config.getProperty("service.port") + "/";
	}

	public byte[] send(String operation, byte[] request) throws IOException {
		HttpPost post = new HttpPost(serviceUrl + operation);
		post.setEntity(new ByteArrayEntity(request));
		try (CloseableHttpResponse response = httpClient.execute(post)) {
			byte[] answer = EntityUtils.toByteArray(response.getEntity());
			if (response.getStatusLine().getStatusCode() != 200) {
				ServiceValidationException error = new ServiceValidationException();
				error.setStatusCode(Integer.parseInt(response.getFirstHeader("Status-Code").getValue()));
				error.setMessage(new String(answer, "UTF-8"));
				throw error;
			}
			return answer;
		}
	}
}
