/*
 * Numeric error codes 1001 to 1003, each paired with a default text. EmptyResultException reads
 * its code through getStatusCode.
 */
package dk.dortaren.fmk.admin;

public enum StatusCode {
	EMPTY_RESULT_EXCEPTION(1001, "Did not find a result"),
    INVALID_INPUT_EXCEPTION(1002, "Invalid input"),
	INTERNAL_ERROR(1003, "Internal error");

	private final int statusCode;
	private final String defaultText;
	
	StatusCode(int statusCode, String defaultText) {
		this.statusCode = statusCode;
		this.defaultText = defaultText;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getDefaultText() {
		return defaultText;
	}
	
}
