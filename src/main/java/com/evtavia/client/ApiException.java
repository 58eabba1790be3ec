/*
 * Unchecked exception for failed API calls, carrying the request URL, the HTTP status and, when
 * the server's error body was parsed, its ErrorModel.
 */
package com.evtavia.client;

import com.evtavia.rest.common.models.v1.error.ErrorModel;

public class ApiException extends RuntimeException {
	private String errorDesc;
	/**
	 * Stays 400 unless someone sets it; ApiCallAdapterFactory copies the real status, while
	 * DefaultErrorTransfer sets 401 only for auth errors.
	 */
	private  int responseCode  = 400;
	private  ErrorModel errorModel;
	private String url;
	


	public ApiException(ErrorModel error) {
		super(error.getMessage());
		this.errorModel = error;
	}
	public ApiException(ErrorModel error,String url) {
		super(error.getMessage());
		this.errorModel = error;
		this.url = url;
	}

	public ApiException(Exception e,String url) {
		super(e);
		this.url = url;
	}
	public ApiException(String errorDesc) {
		super(errorDesc);
	}
	public ApiException(String errorDesc,String url) {
		super(errorDesc);
		this.url = url;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	public ErrorModel getErrorModel() {
		return errorModel;
	}
	public String getUrl() {
		return url;
	}
	
	
}
