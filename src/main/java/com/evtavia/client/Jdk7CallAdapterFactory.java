/*
 * Makes every Retrofit call return its body directly by executing it synchronously. A non-2xx
 * reply becomes the ApiException built by the supplied function, and an IOException becomes an
 * ApiException holding the URL. Unlike ApiCallAdapterFactory, it sets up no request context and
 * does not copy the HTTP status. The exception therefore keeps the code the function chose, which
 * under DefaultErrorTransfer is 400 by default or 401 for auth errors.
 */
package com.evtavia.client;

import com.google.common.base.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Executes calls synchronously and converts unsuccessful responses into {@link ApiException}s.
 */
public class Jdk7CallAdapterFactory extends CallAdapter.Factory {

	private Function<ResponseBody, ApiException> func;

	private Jdk7CallAdapterFactory(Function<ResponseBody, ApiException> func) {
		this.func = func;
	}

	public static Jdk7CallAdapterFactory create(Function<ResponseBody, ApiException> func) {
		return new Jdk7CallAdapterFactory(func);
	}

	@Override
	public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
		// No type check is made, so every return type is handled here.
		return new ResponseCallAdapter(type, this.func);
	}

	private static final class ResponseCallAdapter<R1, R> implements CallAdapter<R1, R> {
		private final Type responseType;
		private Function<ResponseBody, ApiException> func;

		ResponseCallAdapter(Type responseType, Function<ResponseBody, ApiException> func) {
			this.responseType = responseType;
			this.func = func;
		}

		@Override
		public Type responseType() {
			return responseType;
		}

		@SuppressWarnings("unchecked")
		@Override
		public R adapt(Call<R1> call) {
			final Function<ResponseBody, ApiException> lfunc = func;

			// The URL is read before executing so it is available to both error paths.
			String url = call.request().url().toString();

			try {
				Response<R1> execute = call.execute();
				if (!execute.isSuccessful()) {
					ResponseBody en = execute.errorBody();
					ApiException exception = lfunc.apply(en);
					exception.setUrl(url);
					throw exception;
				}
				return (R) execute.body();
			} catch (IOException e) {
				throw new ApiException(e, url);
			}

		}

	}
}
