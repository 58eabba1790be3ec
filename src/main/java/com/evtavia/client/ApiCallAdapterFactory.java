/*
 * Makes every Retrofit call return its body directly by running the call synchronously inside the
 * adapter. The factory holds a function that turns an error body into an ApiException, and it
 * passes that function to each adapter it creates. adapt executes the call and returns the body on
 * success. Otherwise it throws the converted exception, stamped with the HTTP status and URL. When
 * no request context is active, adapt installs one built from the default ApiHeader for the
 * duration of the call.
 */
package com.evtavia.client;

import com.google.common.base.Function;
import com.evtavia.common.context.RequestContext;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Executes calls synchronously, populating a default request context when none is set
 * and converting unsuccessful responses into {@link ApiException}s.
 */
public class ApiCallAdapterFactory extends CallAdapter.Factory {

	private Function<ResponseBody,ApiException> func;

	private ApiCallAdapterFactory(Function<ResponseBody,ApiException> func) {
		this.func =func;
	}

	public static ApiCallAdapterFactory create(Function<ResponseBody,ApiException> func) {
		return new ApiCallAdapterFactory(func);
	}

	@Override
	public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
		// No type check is made, so this factory claims every service method's return type.
		return new ResponseCallAdapter(type,this.func);
	}

	private static final class ResponseCallAdapter<R1, R> implements CallAdapter<R1, R> {

		private final Type responseType;
		private Function<ResponseBody,ApiException> func;

		ResponseCallAdapter(Type responseType,Function<ResponseBody,ApiException> func) {
			this.responseType = responseType;
			this.func =func;
		}

		@Override
		public Type responseType() {
			return responseType;
		}
		
		
		@SuppressWarnings("unchecked")
		@Override
		public R adapt(Call<R1> call) {
			final Function<ResponseBody,ApiException> lfunc = func;
			
			// Records whether this call created the context, so the finally block clears only a
			// context it set itself and leaves a caller's context in place.
			Boolean added = RequestContext.get()==null;
			if (added) {
				ApiHeader header = ApiHeader.getDefaultInstance();
				RequestContext.set(header.getCurrencyUnit(), header.getTimezone(), header.getLanguage(), null,null);		
			}
			String url = call.request().url().toString();
			
			try {
				Response<R1> execute = call.execute();
				if (!execute.isSuccessful()) {
					ResponseBody en = execute.errorBody();
					 ApiException exception = lfunc.apply(en);
					exception.setResponseCode(execute.code());
					exception.setUrl(url);
					throw exception;
				}
				return (R)execute.body();
			} catch (IOException e) {
				throw new ApiException(e,url);
			} finally {
				if (added) RequestContext.clear();
			}
			
		}

	}
}
