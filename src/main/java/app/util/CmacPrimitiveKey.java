/*
 * Passes the key unchanged to CmacKeyBase and makes each createCipher call build a new
 * CounterCipherEngine from the given key and counter.
 */
package app.util;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class CmacPrimitiveKey extends CmacKeyBase {
    public CmacPrimitiveKey(byte[] key) throws GeneralSecurityException {
        super(key);
    }

    @Override
    public final CipherEngine createCipher(byte[] key, int counter) throws InvalidKeyException {
        return new CounterCipherEngine(key, counter);
    }
}
