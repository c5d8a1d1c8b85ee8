/*
 * Reads a response body as a string and hands it back unchanged, cast to the requested type.
 */
package cn.rallato.employee.analytics;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
	private final Gson gson;
	private final TypeAdapter<T> adapter;

	GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
		this.gson = gson;
		this.adapter = adapter;
	}

	@Override
	public T convert(ResponseBody value) throws IOException {
		return fromResponseBody(value);
	}

	/**
	 * The finally block closes the body whether or not reading it throws, which releases the
	 * underlying connection.
	 */
	public T fromResponseBody(ResponseBody responseBody) throws IOException {
		try {
			// The raw body text is returned as is; the adapter is not used.
			String data =responseBody.string();
			return (T) data;
		} finally {
			responseBody.close();
		}
	}
}
