/*
 * Supplies Retrofit with Gson-backed converters. For each declared type it fetches Gson's adapter
 * and wraps it in a request or response converter. One Gson instance is shared by every converter
 * the factory creates.
 */
package cn.rallato.employee.analytics;

import cn.rallato.employee.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {

	public static GsonConverterFactory create() {
		return create(new Gson());
	}

	public static GsonConverterFactory create(Gson gson) {
		return new GsonConverterFactory(gson);
	}

	private final Gson gson;

	/**
	 * A null Gson is rejected here, so converters never receive one.
	 */
	private GsonConverterFactory(Gson gson) {
		if (gson == null) throw new NullPointerException("gson == null");
		this.gson = gson;
	}

	/**
	 * Retrofit calls this once per response type; the adapter is passed along even though the
	 * response converter returns the raw text.
	 */
	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new GsonResponseBodyConverter<>(gson, adapter);
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
		LogUtil.debug("lucky","requestBodyConverter_type:"+TypeToken.get(type));
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new GsonRequestBodyConverter<>(gson, adapter);
	}
}
