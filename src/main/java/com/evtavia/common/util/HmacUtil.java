/*
 * Computes HMAC-SHA256 over data, with keys passed as Base64 text and results returned as Base64.
 * genKey makes a new random key in that Base64 form. Every hash overload funnels into the byte-key
 * version.
 */
package com.evtavia.common.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtil {
  
  static final String ALGORITHM_SHA256 = "HmacSHA256";
  
  public static final String genKey() {
    try {
      final KeyGenerator gen = KeyGenerator.getInstance(ALGORITHM_SHA256);
      SecretKey key = gen.generateKey();
      return Base64.getEncoder().encodeToString(key.getEncoded());
    } catch (NoSuchAlgorithmException e) {
      // The checked exception is rethrown as an unchecked RuntimeException with no message or
      // cause.
      throw new RuntimeException();
    }
  }

  public static final String hash(final String privateKey, final String data) {
    try {
      // Data is encoded as UTF-8. The result is Base64 text, so its bytes are ASCII.
      return new String(
          hash(Base64.getDecoder().decode(privateKey), data.getBytes("UTF8")));
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException();
    }
  }
  
  public static final byte[] hash(final String privateKey, final byte[] data) {
	  return hash(Base64.getDecoder().decode(privateKey), data);
  }
  
  /**
   * Makes a new Mac for each call, so no instance is shared between threads.
   */
  public static final byte[] hash(final byte[] secretKeyBytes, final byte[] data) {
	    try {
	      final Mac mac = Mac.getInstance(ALGORITHM_SHA256);
	      final SecretKeySpec keySpec = new SecretKeySpec(secretKeyBytes, ALGORITHM_SHA256);
	      mac.init(keySpec);
	      // The 32-byte HMAC becomes 44 Base64 bytes, with padding.
	      return Base64.getEncoder().encode(mac.doFinal(data));
	    } catch (NoSuchAlgorithmException e) {
	      throw new RuntimeException();
	    } catch (InvalidKeyException e) {
	      throw new RuntimeException();
	    }
	  }
}
