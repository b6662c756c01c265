// Stand-in for the FMK module framework: an error a service answers with.
package dk.dortaren.fmk.moduleframework.common.exceptions.request;

public class ServiceValidationException extends RuntimeException {
	private int statusCode;
	private String message;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
