/*
 * Turns an error response body into an ApiException by trying three JSON shapes in order: a
 * wrapper holding an ErrorModel, then a bare ErrorModel, then an AuthError. Any failure in the
 * first two steps falls to the AuthError attempt. If that yields no description, a generic
 * exception naming the parse failure is built, so apply does not return null.
 */
package com.evtavia.client;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Function;
import com.evtavia.rest.common.models.v1.error.ErrorModel;
import com.evtavia.rest.common.response.ErrorResponse;

import okhttp3.ResponseBody;

/**
 * Converts an error response body into an {@link ApiException}, trying the wrapped
 * error format, the plain error model and the auth error format in turn.
 */
public class DefaultErrorTransfer implements Function<ResponseBody,ApiException>{
	private static TypeReference<ErrorResponse<ErrorModel>> typeReference = new TypeReference<ErrorResponse<ErrorModel>>() {};
	private static TypeReference<ErrorModel> ERROR_MODEL = new TypeReference<ErrorModel>() {};
	private static TypeReference<AuthError> AUTH_ERROR = new TypeReference<AuthError>() {};

	private ObjectMapper mapper;

	public DefaultErrorTransfer(ObjectMapper mapper) {
		this.mapper = mapper;
	}

	@Override
	public ApiException apply(ResponseBody e) {
		ApiException result = null;
		ErrorResponse<ErrorModel> converted = null;
		byte[] ec = null;
		try {
			// The body can be read only once, so its bytes are kept for reparsing in each format.
			ec = e.bytes();
			converted = mapper.readValue(ec, typeReference);

			ErrorModel lError = converted.getError();
			// If the wrapper parses but holds no error, the same bytes are read as a bare
			// ErrorModel; should that also be null, the ApiException constructor throws on it and
			// the auth fallback runs.
			if (lError == null) {
				lError = mapper.readValue(ec, ERROR_MODEL);
			}
			result = new ApiException(lError);
		} catch (Exception excep) {
			try {
				AuthError error = mapper.readValue(ec, AUTH_ERROR);
				if (error.getErrorDescripition() != null) {
					result = new ApiException(error.getErrorDescripition());
					result.setResponseCode(401);
				}
			} catch (Exception e2) {
			   e2.printStackTrace();
			} 
			if (result == null) {
				ErrorResponse<String> failed = new ErrorResponse<String>("Failed to convert exceptoin"+ excep.getMessage(), null);
				result = new ApiException(failed.getError());
			}
		}

		return result;
	}

}
