/*
 * OkHttp interceptor that replaces the body of each request that has one with the hex text of
 * DataTool's encryption of the original bytes and sends it as a POST. For HTTP 200 responses it
 * reverses the encoding: it hex-decodes, decrypts, then gunzips the body. Requests without a body
 * and responses with any other status pass through unchanged. Both directions use
 * ApiClient.jsonMediaType as the content type of the body they build.
 */
package app.api;

import com.example.data.DataTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Sends request bodies encrypted and hex-encoded, and turns successful responses
 * back into plain bodies (hex-decoded, decrypted and gunzipped).
 */
public final class EncryptedHttpInterceptor implements Interceptor {

    /**
     * The class has no fields, so this single shared instance can serve every chain.
     */
    public static final EncryptedHttpInterceptor INSTANCE = new EncryptedHttpInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        byte[] bytes = null;
        if (body != null) {
            Buffer buff = new Buffer();
            body.writeTo(buff);
            bytes = buff.readByteArray();
            // The plaintext is encrypted first and hex-encoded second; the response path undoes
            // these layers in the reverse order.
            String hex = DataTool.INSTANCE.toHexString(DataTool.INSTANCE.dataEncrypt(bytes));
            // newBuilder keeps the original URL and headers, so only the method and body change.
            Request.Builder requestBuilder = chain.request().newBuilder();
            MediaType mediaType = ApiClient.jsonMediaType;
            // encode with the media type's charset, falling back to UTF-8
            Charset charset = StandardCharsets.UTF_8;
            if (mediaType != null) {
                try {
                    // A missing charset parameter also yields null, so both a missing charset and
                    // an unsupported one end in the UTF-8 branch below. Charset.forName signals
                    // unsupported or malformed names with subclasses of IllegalArgumentException.
                    charset = mediaType.parameter("charset") != null ? Charset.forName(mediaType.parameter("charset")) : null;
                } catch (IllegalArgumentException e) {
                    charset = null;
                }
                if (charset == null) {
                    charset = StandardCharsets.UTF_8;
                    // Example: for a media type of application/json with no charset, the hex is
                    // encoded as UTF-8 and sent as application/json; charset=utf-8.
                    mediaType = MediaType.get(mediaType + "; charset=utf-8");
                }
            }
            // Any request with a body leaves as a POST, even if it was built as PUT or PATCH. If
            // mediaType is null, the body is sent with no content type.
            requestBuilder.method("POST", RequestBody.create(mediaType, hex.getBytes(charset)));
            request = requestBuilder.build();
        }
        Response response = chain.proceed(request);
        // Only status 200 is decoded. Other codes, including other 2xx codes, return the server's
        // body exactly as sent.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // read the whole response body
                long contentLength = responseBody.contentLength();
                // Java arrays are indexed by int, so a declared length above 2^31-1 cannot be read
                // into a single byte array.
                if (contentLength > Integer.MAX_VALUE) {
                    throw new IOException("Cannot buffer entire body for content length: " + contentLength);
                }
                byte[] encoded;
                // try-with-resources closes the source, which releases the response body even if
                // reading fails.
                try (BufferedSource source = responseBody.source()) {
                    encoded = source.readByteArray();
                }
                // A value of -1 means the length is unknown, so the check runs only when the
                // server declared a length. A shorter stream indicates a truncated body.
                if (contentLength != -1L && contentLength != encoded.length) {
                    throw new IOException("Content-Length (" + contentLength + ") and stream length ("
                            + encoded.length + ") disagree");
                }
                // The hex text is read as UTF-8 before it is decoded and decrypted. Gzip is a
                // layer that only responses carry.
                byte[] decoded = DataTool.INSTANCE.decodeHex(new String(encoded, StandardCharsets.UTF_8));
                decoded = DataTool.INSTANCE.dataDecrypt(decoded);
                byte[] result = unzip(decoded);
                // An empty or undecodable body fails the call like any other broken response.
                if (result == null) {
                    throw new IOException("Response body is not encoded data");
                }
                // The rebuilt response keeps the original status, headers and protocol; only the
                // body is swapped.
                Response.Builder bodyBuilder = response.newBuilder();
                MediaType mediaType = ApiClient.jsonMediaType;
                Buffer resultBuffer = new Buffer();
                resultBuffer.write(result);
                // The length given here is the decoded size. For example, 1,024 gunzipped bytes
                // produce contentLength 1024, whatever the encrypted size on the wire.
                bodyBuilder.body(ResponseBody.create(mediaType, result.length, resultBuffer));
                response = bodyBuilder.build();
            }
        }
        return response;
    }

    /** Gunzips the input; returns null for empty input or when it cannot be read. */
    private final byte[] unzip(final byte[] input) {
        // Returning null for empty input lets the caller's single null check cover both empty
        // bodies and data that is not gzip.
        if (input == null || input.length == 0) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(input);
        try {
            GZIPInputStream ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[0x100];
            int n;
            // Reads in 256-byte chunks until read returns -1 at the end of the stream.
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // not gzip data
        }

        // Reached only when gunzipping fails; any partial output is discarded.
        return null;
    }
}
