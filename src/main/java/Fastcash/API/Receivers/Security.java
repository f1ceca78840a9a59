/*
 * Static helpers for signing and checking callbacks: an MD5 hex digest over concatenated strings,
 * a case-insensitive hash comparison, and a whitelist lookup.
 */
package Fastcash.API.Receivers;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

public class Security {

    public static String integrityHash(String... args) {
        String strArgs = "";
        // Null arguments are skipped, so integrityHash("a", null, "b") hashes the same text as
        // "ab".
        for (String s : args) {
            if (s != null) {
                strArgs = strArgs.concat(s);
            }
        }

        try {
            byte[] bytes = strArgs.getBytes("UTF-8");
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(bytes);
            byte[] digest = m.digest();
            BigInteger bgDigest = new BigInteger(1, digest);
            // Signum 1 keeps the digest positive, and 032X left-pads it with zeros to 32 uppercase
            // hex digits.
            return String.format("%1$032X", bgDigest);
        } catch (Exception ex) {
            // Any failure yields null, which compareHash treats as a mismatch.
            return null;
        }
    }

    public static boolean compareHash(String hashA, String hashB) {
        if (hashA != null && hashB != null && hashA.equalsIgnoreCase(hashB)) {
            return true;
        }

        return false;
    }

    public static boolean verifyIPAddress(String ipAddress, List<String> ipAddresses) {
        return ipAddresses.contains(ipAddress);
    }
}
