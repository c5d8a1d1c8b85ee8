/*
 * Serializes a value to JSON through a Gson adapter and wraps the UTF-8 bytes as an
 * application/json request body.
 */
package cn.rallato.employee.analytics;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
	private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
	private static final Charset charset = Charset.forName("UTF-8");

	private final Gson gson;
	private final TypeAdapter<T> adapter;

	GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
		this.gson = gson;
		this.adapter = adapter;
	}

	@Override
	public RequestBody convert(T value) throws IOException {
		return toRequestBody(value);
	}

	/**
	 * Serialization finishes in memory, so the body's full length is known before it is sent.
	 */
	public RequestBody toRequestBody(T value) throws IOException {
		Buffer buffer = new Buffer();
		Writer writer = new OutputStreamWriter(buffer.outputStream(), charset);
		JsonWriter jsonWriter = gson.newJsonWriter(writer);
		adapter.write(jsonWriter, value);
		// Closing flushes the OutputStreamWriter's buffered characters into the Buffer; reading
		// the bytes before this step could give a truncated or empty body.
		jsonWriter.close();
		return RequestBody.create(mediaType, buffer.readByteString());
	}
}
