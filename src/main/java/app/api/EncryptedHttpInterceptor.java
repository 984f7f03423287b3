package app.api;

import cf.a0_2;
import cf.d0_2;
import cf.e0_2;
import cf.f0_2;
import cf.g0_2;
import cf.u_2;
import cf.v_2;

import com.example.data.DataTool;

import gf.f_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import mf.g_2;

/**
 * Sends request bodies encrypted and hex-encoded, and turns successful responses
 * back into plain bodies (hex-decoded, decrypted and gunzipped).
 */
public final class EncryptedHttpInterceptor implements u_2 {

    /**
     * One shared instance serves every chain, since the class keeps no per-call state of its own.
     */
    public static final EncryptedHttpInterceptor INSTANCE = new EncryptedHttpInterceptor();

    /**
     * Only requests with a body are rewritten; responses are rewritten only for status 200 with a
     * body, and all others are returned as received.
     */
    @Override
    public final e0_2 a(u_2.a_2 chain) throws IOException {
        f_2 realChain = (f_2) chain;
        a0_2 request = realChain.e;
        d0_2 body = request.d;
        byte[] bytes = null;
        if (body != null) {
            mf.e_2 buff = new mf.e_2();
            body.d(buff);
            // The body is written into a buffer first so its raw bytes can be encrypted before
            // sending.
            bytes = buff.D();
            String hex = DataTool.INSTANCE.toHexString(DataTool.INSTANCE.dataEncrypt(bytes));
            // The new request copies the original; whatever its method was, it is resent as POST
            // carrying the hex text.
            a0_2.a_2 aBuilder = new a0_2.a_2(realChain.e);
            v_2 mediaType = ApiClient.jsonMediaType;
            // encode with the media type's charset, falling back to UTF-8
            Charset charset = StandardCharsets.UTF_8;
            if (mediaType != null) {
                try {
                    // Charset.forName throws IllegalArgumentException for malformed or unsupported
                    // names, so both cases fall back to UTF-8.
                    charset = mediaType.c != null ? Charset.forName(mediaType.c) : null;
                } catch (IllegalArgumentException e) {
                    charset = null;
                }
                if (charset == null) {
                    charset = StandardCharsets.UTF_8;
                    // The charset parameter is appended so the declared type matches the UTF-8
                    // bytes actually sent.
                    mediaType = v_2.b(mediaType + "; charset=utf-8");
                }
            }
            aBuilder.c("POST", d0_2.c(mediaType, hex.getBytes(charset)));
            request = aBuilder.a();
        }
        e0_2 response = realChain.a(request);
        if (response.B == HttpURLConnection.HTTP_OK) {
            g0_2 body2 = response.F;
            if (body2 != null) {
                // read the whole response body
                long contentLength = body2.a();
                // The body is read into a single array, so lengths above Integer.MAX_VALUE cannot
                // fit.
                if (contentLength > Integer.MAX_VALUE) {
                    throw new IOException("Cannot buffer entire body for content length: " + contentLength);
                }
                byte[] defaultArray;
                try (g_2 source = body2.c()) {
                    defaultArray = source.D();
                }
                // A length of -1 means unknown and skips this comparison.
                if (contentLength != -1L && contentLength != defaultArray.length) {
                    throw new IOException("Content-Length (" + contentLength + ") and stream length ("
                            + defaultArray.length + ") disagree");
                }
                // Decoding runs in reverse of the request side: hex first, then decrypt, then
                // gunzip.
                byte[] decArray = DataTool.INSTANCE.decodeHex(new String(defaultArray, te.a_2.a));
                decArray = DataTool.INSTANCE.dataDecrypt(decArray);
                byte[] result = unzip(decArray);
                new String(result, te.a_2.a);
                e0_2.a_2 bodyBuilder = new e0_2.a_2(response);
                v_2 mediaType = ApiClient.jsonMediaType;
                mf.e_2 resultBuffer = new mf.e_2();
                resultBuffer.g0(result);
                bodyBuilder.g = new f0_2(mediaType, result.length, resultBuffer);
                response = bodyBuilder.a();
            }
        }
        return response;
    }

    /** Gunzips the input; returns null for empty input or when it cannot be read. */
    private final byte[] unzip(final byte[] input) {
        if (input == null || input.length == 0) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(input);
        try {
            GZIPInputStream ungzip = new GZIPInputStream(in);
            // Reads in 256-byte chunks; read returns -1 at end of stream, which ends the loop.
            byte[] buffer = new byte[0x100];
            int n;
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.getMessage();
        }

        return null;
    }
}
