/*
 * Validation exception whose constructors all set status code 1001 from
 * StatusCode.EMPTY_RESULT_EXCEPTION, optionally with a message.
 */
package dk.dortaren.fmk.admin;

import dk.dortaren.fmk.moduleframework.common.exceptions.request.ServiceValidationException;

public class EmptyResultException extends ServiceValidationException {
	public EmptyResultException() {
		setStatusCode(StatusCode.EMPTY_RESULT_EXCEPTION.getStatusCode());
	}

	public EmptyResultException(String errorMessage) {
		setStatusCode(StatusCode.EMPTY_RESULT_EXCEPTION.getStatusCode());
		setMessage(errorMessage);
	}

	/**
	 * Copies only the message of e, and a null e throws NullPointerException.
	 */
	public EmptyResultException(Throwable e) {
		this(e.getMessage());
	}
}
