package com.evtavia.client;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands the raw body of methods declared to return {@link FileDownload} to the caller unread.
 * Returning null for every other type lets Retrofit ask the next converter factory.
 */
public class DownloadConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type.equals(FileDownload.class)) {
            return FileDownload::new;
        }
        return null;
    }
}
