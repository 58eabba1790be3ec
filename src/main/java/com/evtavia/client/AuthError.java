/*
 * Holds an auth-style error and its description; DefaultErrorTransfer parses into it as a fallback
 * and uses it only when the description is non-null.
 */
package com.evtavia.client;

public class AuthError {
	private String error;
	private String errorDescripition;
	
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public String getErrorDescripition() {
		return errorDescripition;
	}
	public void setErrorDescripition(String errorDescripition) {
		this.errorDescripition = errorDescripition;
	}
	
	
}
