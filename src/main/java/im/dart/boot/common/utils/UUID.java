/*
 * Builds ULID-style identifiers: a millisecond timestamp followed by random bits, written in
 * Crockford base32 so that IDs made later sort later as text.
 */
package im.dart.boot.common.utils;

import java.math.BigInteger;
import java.security.SecureRandom;

public class UUID {

    private static final char[] CROCKFORD = "0123456789ABCDEFGHJKMNPQRSTVWXYZ".toCharArray();
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 26 characters of Crockford base32: the 48-bit millisecond time, then 80 random bits.
     */
    public static String ulid() {
        byte[] random = new byte[10];
        RANDOM.nextBytes(random);
        // The timestamp is shifted above the 80 random bits; the 128-bit result fits in 26
        // five-bit characters, 130 bits, so the leading two bits are zero.
        BigInteger value = BigInteger.valueOf(System.currentTimeMillis()).shiftLeft(80).or(new BigInteger(1, random));
        char[] chars = new char[26];
        // Fills from the right: chars[25] takes the lowest five random bits, and each step moves
        // five bits left.
        for (int i = 25; i >= 0; i--) {
            chars[i] = CROCKFORD[value.intValue() & 31];
            value = value.shiftRight(5);
        }
        return new String(chars);
    }

}
