/*
 * Requests an OAuth2 access token with the client_credentials grant and holds the outcome. The
 * constructor stores the token URL and the client credentials. fetch() POSTs a form body with
 * Basic authentication, reads the reply through decompress() and getResponse(), and on status 200
 * extracts access_token with processToken(). isSuccess(), getToken() and getContent() report the
 * result of the last fetch(). Statuses 300–399 throw IllegalOAuth2Response, and other non-200
 * statuses store the error body and leave success false.
 */
package com.evtavia.data.auth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class ClientCredentialAccessToken {
    private String client;
    private URL accessURl;
    private String password;
    /**
     * This charset name is used for URL-encoding, for the request bytes, for the Basic credentials
     * and for decoding the response.
     */
    public static final String ENCODER = "UTF-8";
    /**
     * It becomes true only after a 200 body has yielded an access token.
     */
    private boolean success = false;
    private static final int EOF = -1;
    private String token;



    /**
     * Holds the decoded body of the last response: the success body on 200, or the error body
     * (possibly empty) for other non-3xx statuses.
     */
    private String content;

    /**
     * An unparseable URL throws MalformedURLException here, so fetch() always has a URL to open.
     */
    public ClientCredentialAccessToken(String url, String client, String password) throws MalformedURLException {
        this.accessURl = new URL(url);
        this.client = client;
        this.password = password;
    }

    public static final int DEFAULT_BUFFER = 2048;
    public static final String ACCESS_TOKEN_FIELD = "\"access_token\":";

    /**
     * Reads until read() returns -1 and returns the total byte count; the buffer size only changes
     * how many reads happen. Example: 5000 bytes through a 2048-byte buffer, with full reads, take
     * 2048, 2048 and 904 bytes and return 5000.
     */
    public static long copyStream(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        long transfer = 0L;

        for(int n = in.read(buffer); -1 != n; n = in.read(buffer)) {
            out.write(buffer, 0, n);
            transfer += (long)n;
        }

        return transfer;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public String getContent() {
        return content;
    }

    /**
     * The whole stream is buffered before decoding, so a multibyte character split across two
     * reads still decodes correctly.
     */
    private String getResponse(int buffer, InputStream inputStream, String charset) throws IOException {
        ByteArrayOutputStream tempStream = new ByteArrayOutputStream();
        copyStream(inputStream, tempStream, new byte[buffer]);
        return new String(tempStream.toByteArray(), charset);
    }

    /**
     * Wraps the body stream according to its Content-Encoding; other values pass it through.
     */
    private static InputStream decompress(InputStream in, String contentEncoding) throws IOException {
        if ("gzip".equalsIgnoreCase(contentEncoding) || "x-gzip".equalsIgnoreCase(contentEncoding)) {
            return new GZIPInputStream(in);
        }
        if ("deflate".equalsIgnoreCase(contentEncoding)) {
            return new InflaterInputStream(in);
        }
        return in;
    }

    /**
     * Each call opens a new connection and overwrites content and success. token is replaced only
     * on a 200, so after a failed call it keeps its earlier value (null on a first call).
     */
    public void fetch() throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection)this.accessURl.openConnection();
        // Headers and the method must be set before getOutputStream() connects, because
        // HttpURLConnection rejects them with IllegalStateException once connected.
        this.connectionSetup(httpURLConnection);
        String formData = this.formData();
        byte[] postContent = formData.getBytes(ENCODER);
        // The length counts encoded bytes; after URL-encoding the body is ASCII, so bytes and
        // characters match.
        httpURLConnection.setRequestProperty("Content-Length", Integer.toString(postContent.length));
        httpURLConnection.getOutputStream().write(postContent);
        int buffer = DEFAULT_BUFFER;
        // A declared response length, when found, sizes the read buffer up to DEFAULT_BUFFER bytes;
        // otherwise the buffer is DEFAULT_BUFFER bytes.
        List<String> contentLengths = httpURLConnection.getHeaderFields().get("content-Length");
        if (contentLengths != null && !contentLengths.isEmpty()) {
            String contentLength = contentLengths.get(0);
            if (contentLength != null) {
                // Example: a declared 500 gives a 500-byte buffer, 10000 is capped at 2048, and 0
                // or a negative value becomes 1 so the array is never empty. A non-numeric value
                // throws NumberFormatException out of fetch().
                buffer = Math.max(1, Math.min(Integer.valueOf(contentLength), DEFAULT_BUFFER));
            }
        }

        String encoding = ENCODER;
        // The body is decoded as UTF-8; a gzip or deflate Content-Encoding is decompressed first.
        String contentEncoding = httpURLConnection.getContentEncoding();
        int response = httpURLConnection.getResponseCode();
        if (200 == response) {
            // The body is read in full before close(), so parsing it after disconnecting is fine.
            this.content = this.getResponse(buffer, decompress(httpURLConnection.getInputStream(), contentEncoding), encoding);
            this.close(httpURLConnection);
            // If no access_token is found, IllegalArgumentException leaves fetch() with success
            // still false and content holding the body.
            this.token = this.processToken(this.content);
            this.success = true;
        } else if (response >= 300 && response < 400) {
            // No body is read for these statuses; content keeps its earlier value and the
            // exception carries the status.
            this.success = false;
            this.close(httpURLConnection);
            throw new IllegalOAuth2Response(response);
        } else {
            // Every status other than 200 and 3xx lands here, including other 2xx codes. When
            // getErrorStream() returns null, content becomes the empty string. No exception is
            // raised, so callers must check isSuccess().
            InputStream errorStream = httpURLConnection.getErrorStream();
            this.content = errorStream == null ? "" : this.getResponse(buffer, decompress(errorStream, contentEncoding), encoding);
            this.success = false;
            this.close(httpURLConnection);
        }

    }

    private void connectionSetup(HttpURLConnection httpURLConnection) throws UnsupportedEncodingException, ProtocolException {
        // The client id and secret are sent both in this Basic header and in the form body.
        httpURLConnection.setRequestProperty("Authorization", this.buildBasicAuthorizationString(this.client, this.password));
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        httpURLConnection.setRequestProperty("Content-Language", "en-US");
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setDoInput(true);
        httpURLConnection.setDoOutput(true);
        // Both timeouts are 60000 ms, so a stalled connect or read surfaces from fetch() as an
        // IOException after one minute.
        httpURLConnection.setReadTimeout(60000);
        httpURLConnection.setConnectTimeout(60000);
    }

    /**
     * HashMap iteration order is unspecified, so the pairs may come in any order. String.valueOf
     * sends a null client or secret as the text null. Example: secret a b is encoded as
     * client_secret=a+b.
     */
    private String formData() throws UnsupportedEncodingException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("grant_type", "client_credentials");
        parameters.put("client_id", this.client);
        parameters.put("client_secret", this.password);
        StringBuilder postParament = new StringBuilder();
        Set<Map.Entry<String, Object>> entrySet = parameters.entrySet();
        Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, Object> obj = iterator.next();
            // A separator goes before every pair except the first.
            if (postParament.length() != 0) {
                postParament.append('&');
            }

            postParament.append(URLEncoder.encode(obj.getKey(), ENCODER));
            postParament.append('=');
            postParament.append(URLEncoder.encode(String.valueOf(obj.getValue()), ENCODER));
        }

        return postParament.toString();
    }

    /**
     * Drops the first and last characters, meaning the braces of the object or the quotes of a
     * value. Input shorter than two characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private String unwrap(String content) {
        return content.substring(1, content.length() - 1);
    }

    /**
     * Parses the body as text: it strips the outer braces, splits on commas and looks for an item
     * that starts with the quoted key and a colon. Example:
     * {"access_token":"abc","expires_in":3600} gives the item "access_token":"abc", then "abc",
     * then abc. Whitespace before the key or after the colon prevents a match, and no match throws
     * IllegalArgumentException.
     */
    private String processToken(String content) {
        String unwrapped = this.unwrap(content);
        String[] split = unwrapped.split(",");
        int count = split.length;

        for(int i = 0; i < count; ++i) {
            String item = split[i];
            if (item.startsWith("\"access_token\":")) {
                return this.unwrap(item.substring("\"access_token\":".length()));
            }
        }

        throw new IllegalArgumentException("failed to found access token from content " + content);
    }

    /**
     * Exceptions from disconnect() are swallowed.
     */
    private void close(HttpURLConnection httpURLConnection) {
        try {
            httpURLConnection.disconnect();
        } catch (Exception e) {
        }

    }

    /**
     * Example: client app with secret s encodes the UTF-8 bytes of app:s, giving Basic YXBwOnM=.
     */
    private String buildBasicAuthorizationString(String username, String password) throws UnsupportedEncodingException {
        return "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes(ENCODER));
    }
}
