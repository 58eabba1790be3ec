/*
 * Lets Retrofit turn Date parameters into strings of the form yyyy-MM-dd HH:mm:ss.
 */
package com.evtavia.client;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class DateConverter extends Converter.Factory {
     Converter<?, String> INSTANCE = new Converter<Date, String>() {
		@Override
	     public String convert(Date value) throws IOException {
	        // A new formatter is made per call because SimpleDateFormat is not thread-safe; it
	        // formats in the JVM default timezone.
	        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value);
	     }
	  };
     
	@Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
       // Exact class match, so Date subclasses fall through; null tells Retrofit to try the next
       // factory.
       if(type.equals(Date.class))
            return INSTANCE;
        return null;
    }
}
