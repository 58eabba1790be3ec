/*
 * Wraps a downloaded response body and streams it into an output stream or a file in 4096-byte
 * chunks.
 */
package com.evtavia.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lombok.Value;

import okhttp3.ResponseBody;

@Value
public  class FileDownload {
	public static final int BUFFER_SIZE = 4096;

	public ResponseBody responseBody;

	/**
	 * Copies the input stream to the output stream and returns the number of bytes copied.
	 *
	 * @throws IOException
	 */
	public static int copy(InputStream input, OutputStream output)	throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		int read;
		int total = 0;

		while ((read = input.read(buffer)) != -1) {
			output.write(buffer, 0, read);
			total = total + read;
		}

		// Flushes but closes neither stream; the caller owns both.
		output.flush();

		return total;
	}

	public int copy(OutputStream stream) throws IOException {
      // Reads the body's byte stream, which OkHttp lets be consumed only once, so copy or toFile
      // should be called a single time.
      return copy(responseBody.byteStream(), stream);
	}


	public void toFile(File output) throws Exception {
		try (OutputStream out = new FileOutputStream(output)) {
			copy(out);
		}
	}
}
