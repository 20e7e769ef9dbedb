package com.belnodex.arcrosswords.cipher;

import java.io.UnsupportedEncodingException;

/**
 * XXTEA decryption with a 128 bit key.
 */
public final class TeaCipher {

    /**
     * Mixing function of one decryption step.
     *
     * @param sum sum
     * @param y   y
     * @param z   z
     * @param p   p
     * @param e   e
     * @param k   k
     * @return the mixed value
     */
    private static int mix(int sum, int y, int z, int p, int e, int[] k) {
        // Precedence gives (p & 3) ^ e, which is always 0..3, so only k[0..3] are read. Sums
        // overflow and wrap as 32 bit ints.
        return ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
    }

    /**
     * Decrypts a byte array and turns it into a UTF-8 string.
     *
     * @param value the value
     * @param key   the key
     * @return the decrypted value, or null if it could not be decrypted
     */
    public static final String decryptToString(byte[] value, String key) {
        // A null from decryptWithKey, for example a bad stored length, is passed on as null rather
        // than decoded.
        try {
            final byte[] bytes = decryptWithKey(value, key);

            return bytes == null ? null : new String(bytes, "UTF-8");
        } catch (final UnsupportedEncodingException uee) {
        }

        return null;
    }

    /**
     * @param value the value
     * @param k     the key, padded or cut to 16 bytes if its length is not 16
     * @return the decrypted value (the value itself if it is 0 length), or null if the stored length is invalid
     * @throws NullPointerException if the value or key is null
     */
    public static final byte[] decrypt(byte[] value, byte[] k) {
        // Empty input comes back as the same array and is not checked for a stored length.
        if (value.length == 0) {
            return value;
        }

        // get the value as integers only if its length is not 0
        final int[] y = toWords(value, false);
        // The key becomes four little-endian words; padKey guarantees exactly 16 bytes.
        final int[] key = toWords(padKey(k), false);

        decodeWords(y, key);

        // The last decrypted word holds the plaintext length in bytes. toBytes drops it and
        // returns null when it does not fit.
        return toBytes(y, true);
    }

    /**
     * Uses the UTF-8 bytes of the specified key to decrypt the value.
     *
     * @param value the value to decrypt
     * @param key   the key
     * @return the decrypted value
     * @throws NullPointerException if the value or key is null
     */
    public static final byte[] decryptWithKey(byte[] value, String key) {
        try {
            return decrypt(value, key.getBytes("UTF-8"));
        } catch (final UnsupportedEncodingException uee) {
        }

        return null;
    }

    /**
     * Decrypts the n array in place.
     *
     * @param n the value to decrypt
     * @param k the key
     * @return the decrypted value
     */
    private static int[] decodeWords(int[] n, int[] k) {
        final int lastBlock = n.length - 1;

        // Fewer than two words are returned unchanged, because each step mixes a word with its
        // neighbour n[p - 1].
        if (lastBlock < 1) {
            return n;
        }

        int y = n[0];
        final int delta = 0x9E3779B9;

        // The round count is 6 + 52 / words; 4 words give 19 rounds. sum starts at rounds * delta
        // with int wraparound and reaches exactly 0 after the last round.
        int z, p, e, sum = (6 + 52 / (lastBlock + 1)) * delta;
        while (sum != 0) {
            e = sum >>> 2 & 3;

            // Words are undone from last to first, and y carries each freshly decrypted word into
            // the next step.
            for (p = lastBlock; p > 0; p--) {
                z = n[p - 1];
                y = n[p] -= mix(sum, y, z, p, e, k);
            }

            // p is 0 here, so word 0 is mixed with the last word, closing the ring.
            z = n[lastBlock];
            y = n[0] -= mix(sum, y, z, p, e, k);

            sum -= delta;
        }

        return n;
    }

    /**
     * @param k the key
     * @return the key padded with zeros or cut to 16 bytes (the original array if the length is already 16 bytes)
     * @throws NullPointerException if the key is null
     */
    private static byte[] padKey(byte[] k) {
        if (k.length == 16) {
            return k;
        }

        final byte[] key = new byte[16];

        if (k.length < 16) {
            // A shorter key is padded with zeros: 5 bytes become 5 key bytes followed by 11 zero
            // bytes.
            System.arraycopy(k, 0, key, 0, k.length);
        } else {
            System.arraycopy(k, 0, key, 0, 16);
        }

        return key;
    }

    /**
     * Turns a byte array into a little-endian integer array.
     *
     * @param b      the byte array to convert
     * @param length true if the byte length should be appended as an extra integer
     * @return the converted array
     * @throws NullPointerException if the byte array is null
     */
    private static int[] toWords(byte[] b, boolean length) {
        // The word count rounds up: 5 bytes need 2 words, and the top 3 bytes of word 1 stay zero.
        final int n = (b.length & 0x03) == 0 ? b.length >>> 2 : (b.length >>> 2) + 1;
        int[] result;

        if (length) {
            result = new int[n + 1];
            result[n] = b.length;
        } else {
            result = new int[n];
        }

        final int len = b.length;

        for (int i = 0; i < len; ++i) {
            // Byte i lands in word i / 4 at bit 8 * (i % 4). The mask stops sign extension of
            // negative bytes.
            result[i >>> 2] |= (0x000000FF & b[i]) << ((i & 0x03) << 3);
        }

        return result;
    }

    /**
     * Turns an integer array into a byte array.
     *
     * @param n      the array to convert
     * @param length true if the last integer should be used as the length of the byte array
     * @return the array or null if the stored length does not fit the data
     * @throws NullPointerException if the integer array is null
     */
    private static byte[] toBytes(int[] n, boolean length) {
        int len = n.length << 2;

        if (length) {
            final int m = n[n.length - 1];
            len -= 4;

            // With 3 words, len is 8 after the length word is dropped, so the stored length must
            // be 5..8.
            if (m < len - 3 || m > len) {
                return null;
            }

            len = m;
        }

        final byte[] result = new byte[len];

        for (int i = 0; i < len; ++i) {
            result[i] = (byte) (n[i >>> 2] >>> ((i & 3) << 3));
        }

        return result;
    }
}
