package com.caldalia.reader.utils;

import java.text.Normalizer;

/**
 * SASLprep (RFC 4013), the stringprep profile (RFC 3454) that PDF revision 6 security handlers
 * apply to a password before it is encoded as UTF-8. pdfbox keeps its own copy package-private.
 * The bidirectional classes of tables D.1 and D.2 are read from java.lang.Character.
 */
public class SaslPrep {

    /**
     * The "query" use of the profile: unassigned code points are allowed.
     *
     * @throws IllegalArgumentException for a prohibited character or a bad bidirectional string
     */
    public static String saslPrepQuery(String str) {
        // 2.1 Mapping: non-ASCII spaces become SPACE, the "mapped to nothing" set is removed.
        StringBuilder mapped = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            i += Character.charCount(cp);
            if (nonAsciiSpace(cp)) {
                mapped.append(' ');
            } else if (!mappedToNothing(cp)) {
                mapped.appendCodePoint(cp);
            }
        }
        // 2.2 Normalization: form KC.
        String normalized = Normalizer.normalize(mapped, Normalizer.Form.NFKC);

        // 2.3 Prohibited output and 2.4 bidirectional characters.
        boolean containsRandAL = false;
        boolean containsL = false;
        boolean firstRandAL = false;
        boolean lastRandAL = false;
        for (int i = 0; i < normalized.length(); ) {
            int cp = normalized.codePointAt(i);
            if (prohibited(cp)) {
                throw new IllegalArgumentException(
                        "Prohibited character U+" + Integer.toHexString(cp).toUpperCase() + " at position " + i);
            }
            boolean first = i == 0;
            i += Character.charCount(cp);
            byte dir = Character.getDirectionality(cp);
            boolean randAL = dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
            containsRandAL |= randAL;
            containsL |= dir == Character.DIRECTIONALITY_LEFT_TO_RIGHT;
            if (first) {
                firstRandAL = randAL;
            }
            lastRandAL = randAL;
        }
        if (containsRandAL && (containsL || !firstRandAL || !lastRandAL)) {
            throw new IllegalArgumentException("Invalid bidirectional string");
        }
        return normalized;
    }

    private static boolean prohibited(int cp) {
        return nonAsciiSpace(cp)                      // C.1.2
                || cp <= 0x1F || cp == 0x7F           // C.2.1
                || nonAsciiControl(cp)                // C.2.2
                || (cp >= 0xE000 && cp <= 0xF8FF)     // C.3
                || (cp >= 0xF0000 && cp <= 0xFFFFD)
                || (cp >= 0x100000 && cp <= 0x10FFFD)
                || (cp >= 0xFDD0 && cp <= 0xFDEF)     // C.4
                || (cp & 0xFFFE) == 0xFFFE
                || (cp >= 0xD800 && cp <= 0xDFFF)     // C.5
                || (cp >= 0xFFF9 && cp <= 0xFFFD)     // C.6
                || (cp >= 0x2FF0 && cp <= 0x2FFB)     // C.7
                || cp == 0x0340 || cp == 0x0341       // C.8
                || cp == 0x200E || cp == 0x200F
                || (cp >= 0x202A && cp <= 0x202E)
                || (cp >= 0x206A && cp <= 0x206F)
                || cp == 0xE0001                      // C.9
                || (cp >= 0xE0020 && cp <= 0xE007F);
    }

    /** Table C.1.2. */
    private static boolean nonAsciiSpace(int cp) {
        return cp == 0x00A0 || cp == 0x1680 || (cp >= 0x2000 && cp <= 0x200B)
                || cp == 0x202F || cp == 0x205F || cp == 0x3000;
    }

    /** Table B.1. */
    private static boolean mappedToNothing(int cp) {
        return cp == 0x00AD || cp == 0x034F || cp == 0x1806 || (cp >= 0x180B && cp <= 0x180D)
                || (cp >= 0x200B && cp <= 0x200D) || cp == 0x2060
                || (cp >= 0xFE00 && cp <= 0xFE0F) || cp == 0xFEFF;
    }

    /** Table C.2.2. */
    private static boolean nonAsciiControl(int cp) {
        return (cp >= 0x0080 && cp <= 0x009F) || cp == 0x06DD || cp == 0x070F || cp == 0x180E
                || cp == 0x200C || cp == 0x200D || cp == 0x2028 || cp == 0x2029
                || (cp >= 0x2060 && cp <= 0x2063) || (cp >= 0x206A && cp <= 0x206F)
                || cp == 0xFEFF || (cp >= 0xFFF9 && cp <= 0xFFFC)
                || (cp >= 0x1D173 && cp <= 0x1D17A);
    }
}
