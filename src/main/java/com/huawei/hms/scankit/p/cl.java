package com.huawei.hms.scankit.p;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Decodes a QR data bit stream into text one segment at a time. Each segment starts with a 4-bit
 * mode indicator, and decoding stops after TERMINATOR.
 */
final class cl {

    /**
     * Holds 45 characters indexed by encoded value. The numeric decoder reuses entries 0–9 as the
     * digits.
     */
    private static final char[] a =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".toCharArray();

    static i a(byte[] bytes, cw version, co ecLevel, Map<h,?> hints)
            throws e {
        al bits = new al(bytes);
        StringBuilder result = new StringBuilder(50);
        List<byte[]> byteSegments = new ArrayList<>(1);
        // Both stay -1 unless a STRUCTURED_APPEND segment supplies them.
        int symbolSequence = -1;
        int parityData = -1;
        boolean fnc1InEffect = false;
        g currentCharacterSetECI = null;
        
        try {
            ct_2 mode;
            do {
                // While still another segment to read...
                if (bits.c() < 4) {
                    // OK, assume we're done. Really, a TERMINATOR mode should have been recorded here
                    mode = ct_2.TERMINATOR;
                } else {
                    mode = ct_2.a(bits.a(4)); // mode is encoded by 4 bits
                }
                // Per-segment state goes in and out through this array: [0] is the FNC1 flag as
                // 1/0, [1] the symbol sequence, [2] the parity data. It is copied back after every
                // segment so later segments see earlier changes.
                int[] temp = new int[] {fnc1InEffect ? 1 : 0, symbolSequence, parityData};
                if (mode == ct_2.ECI) {
                    currentCharacterSetECI = g.a(a(bits));
                    if (currentCharacterSetECI == null) {
                        throw e.a();
                    }
                } else {
                    a(mode, bits, result, version, temp, currentCharacterSetECI, byteSegments, hints);
                }
                fnc1InEffect = temp[0] == 1;
                symbolSequence = temp[1];
                parityData = temp[2];
            } while (mode != ct_2.TERMINATOR);
        } catch (IllegalArgumentException ignored) {
            // from bit reading calls
            throw e.a();
        }
        i ret ;
        // byteSegments is passed as null rather than an empty list when no BYTE segment was read.
        ret = new i(bytes,
                result.toString(),
                byteSegments.isEmpty() ? null : byteSegments,
                ecLevel == null ? null : ecLevel.toString(),
                symbolSequence,
                parityData);
        return ret;
    }

    private static void a(ct_2 mode,
                          al bits,
                          StringBuilder result,
                          cw version,
                          int[] isFNC1Pos,
                          g currentCharacterSetECI,
                          List<byte[]> byteSegments,
                          Map<h,?> hints)
            throws e {

        // Count character
        int count;

        switch (mode) {
            case TERMINATOR:
                break;
            case FNC1_FIRST_POSITION:
            case FNC1_SECOND_POSITION:
                // We do little with FNC1 except alter the parsed result a bit according to the spec
                isFNC1Pos[0] = 1;
                break;
            case STRUCTURED_APPEND:
                // Sequence and parity take 8 bits each, so 16 are needed.
                if (bits.c() < 16) {
                    throw e.a();
                }
                // not really supported; but sequence number and parity is added later to the result metadata
                // Read next 8 bits (symbol sequence #) and 8 bits (parity data), then continue
                isFNC1Pos[1] = bits.a(8);
                isFNC1Pos[2] = bits.a(8);
                break;
            case ECI:
                // Count doesn't apply to ECI
                int value = a(bits);
                currentCharacterSetECI = g.a(value);
                // A null result ends decoding with the same exception as the other checks.
                if (currentCharacterSetECI == null) {
                    throw e.a();
                }
                break;
            case HANZI:
                // First handle Hanzi mode which does not start with character count
                // Chinese mode contains a sub set indicator right after mode indicator
                int subset = bits.a(4);
                count = bits.a(mode.a(version));
                if (subset == 1) {
                    a(bits, result, count);
                }
                break;
            default:
                // "Normal" QR code modes:
                // How many characters will follow, encoded in this mode?
                count = bits.a(mode.a(version));
                switch (mode) {
                    case NUMERIC:
                        c(bits, result, count);
                        break;
                    case ALPHANUMERIC:
                        a(bits, result, count, isFNC1Pos[0] == 1);
                        break;
                    case BYTE:
                        a(bits, result, count, currentCharacterSetECI, byteSegments, hints);
                        break;
                    case KANJI:
                        b(bits, result, count);
                        break;
                    default:
                        throw e.a();
                }
                break;
        }
    }

    private static void a(al bits,
                          StringBuilder result,
                          int count)
            throws e {
        // Don't crash trying to read more bits than we have available.
        if (count * 13 > bits.c()) {
            throw e.a();
        }

        // Each character will require 2 bytes. Read the characters as 2-byte pairs
        // and decode as GB2312 afterwards
        byte[] buffer = new byte[2 * count];

        int offset = 0;

        int index = 0;
        try {
            while (count > 0) {
                // Each 13 bits encodes a 2-byte character
                int twoBytes = bits.a(13);
                // Splits the value in base 0x60 (96): quotient is the high byte, remainder the
                // low. Example: 100 gives 1<<8 | 4 = 0x104, below 0xA00, so +0xA1A1 gives 0xA2A5.
                int assembledTwoBytes = (twoBytes / 0x060) << 8 | (twoBytes % 0x060);
                if (assembledTwoBytes < 0x00A00) {
                    // In the 0xA1A1 to 0xAAFE range
                    assembledTwoBytes += 0x0A1A1;
                } else {
                    // In the 0xB0A1 to 0xFAFE range
                    assembledTwoBytes += 0x0A6A1;
                }

                if (com.huawei.hms.scankit.util.b.a(buffer,index)&&com.huawei.hms.scankit.util.b.a(buffer,index+1)){
                    buffer[offset] = (byte) ((assembledTwoBytes >> 8) & 0xFF);
                    buffer[offset + 1] = (byte) (assembledTwoBytes & 0xFF);
                    offset += 2;
                    count--;
                    index += 2;
                }else{
                    throw new ArrayIndexOutOfBoundsException();
                }
            }
        }catch (ArrayIndexOutOfBoundsException ex){
            throw ex;
        }

        try {
            // A runtime without GB2312 ends in the same exception as a malformed stream.
            result.append(new String(buffer, "GB2312"));
        } catch (UnsupportedEncodingException ignored) {
            throw e.a();
        }
    }

    private static void b(al bits,
                          StringBuilder result,
                          int count)
            throws e {
        // Don't crash trying to read more bits than we have available.
        if (count * 13 > bits.c()) {
            throw e.a();
        }

        // Each character will require 2 bytes. Read the characters as 2-byte pairs
        // and decode as Shift_JIS afterwards
        byte[] buffer = new byte[2 * count];
        int offset = 0;

        int index = 0;
        try {
            while (count > 0) {
                // Each 13 bits encodes a 2-byte character
                int twoBytes = bits.a(13);
                // Splits in base 0xC0 (192). Example: 200 gives 1<<8 | 8 = 0x108, +0x8140 =
                // 0x8248. At the switch, 0x1F00 + 0xC140 = 0xE040.
                int assembledTwoBytes = (twoBytes / 0x0C0) << 8 | (twoBytes % 0x0C0);
                if (assembledTwoBytes < 0x01F00) {
                    // In the 0x8140 to 0x9FFC range
                    assembledTwoBytes += 0x08140;
                } else {
                    // In the 0xE040 to 0xEBBF range
                    assembledTwoBytes += 0x0C140;
                }
                if (com.huawei.hms.scankit.util.b.a(buffer,index)&& com.huawei.hms.scankit.util.b.a(buffer,index+1)){
                    // The byte casts keep only the low 8 bits, so no mask is needed here.
                    buffer[offset] = (byte) (assembledTwoBytes >> 8);
                    buffer[offset + 1] = (byte) assembledTwoBytes;
                    offset += 2;
                    count--;
                    index+=2;
                }else{
                    throw new ArrayIndexOutOfBoundsException();
                }
            }
        }catch (ArrayIndexOutOfBoundsException ex){
            throw ex;
        }
        try {
            result.append(new String(buffer, "SJIS"));
        } catch (UnsupportedEncodingException ignored) {
            throw e.a();
        }
    }

    private static void a(al bits,
                          StringBuilder result,
                          int count,
                          g currentCharacterSetECI,
                          Collection<byte[]> byteSegments,
                          Map<h,?> hints)
            throws e {
        // Don't crash trying to read more bits than we have available.
        if (8 * count > bits.c()) {
            throw e.a();
        }

        byte[] readBytes = new byte[count];
        for (int i = 0; i < count; i++) {
            readBytes[i] = (byte) bits.a(8);
        }
        String encoding;
        if (currentCharacterSetECI == null) {
            // No character set given: guess the encoding from the bytes
            encoding = ac.a(readBytes, hints);
        } else {
            encoding = currentCharacterSetECI.name();
        }
        try {
            result.append(new String(readBytes, encoding));
        } catch (UnsupportedEncodingException ignored) {
            throw e.a();
        }
        // The raw bytes are kept next to the decoded text, and only after decoding succeeded.
        byteSegments.add(readBytes);
    }

    private static char a(int value) throws e {
        // Values 45 and up have no character and are rejected.
        if (value >= a.length) {
            throw e.a();
        }
        return a[value];
    }

    private static void a(al bits,
                          StringBuilder result,
                          int count,
                          boolean fc1InEffect)
            throws e {
        // Read two characters at a time
        int start = result.length();
        while (count > 1) {
            if (bits.c() < 11) {
                throw e.a();
            }
            // Two characters are packed as first*45 + second. Example: "AC" is 10*45 + 12 = 462.
            // Values 2025–2047 fit in 11 bits but give a first index of 45, which throws.
            int nextTwoCharsBits = bits.a(11);
            result.append(a(nextTwoCharsBits / 45));
            result.append(a(nextTwoCharsBits % 45));
            count -= 2;
        }
        if (count == 1) {
            // special case: one character left
            if (bits.c() < 6) {
                throw e.a();
            }
            // 6 bits reach 63, so 45–63 are rejected by the table lookup.
            result.append(a(bits.a(6)));
        }
        if (fc1InEffect) {
            // We need to massage the result a bit if in an FNC1 mode:
            for (int i = start; i < result.length(); i++) {
                if (result.charAt(i) == '%') {
                    // After a deletion the loop moves past the kept '%'. Example: "%%%" becomes
                    // "%" followed by 0x1d.
                    if (i < result.length() - 1 && result.charAt(i + 1) == '%') {
                        // %% is rendered as %
                        result.deleteCharAt(i + 1);
                    } else {
                        // In alpha mode, % should be converted to FNC1 separator 0x1d
                        result.setCharAt(i, (char) 0x1d);
                    }
                }
            }
        }
    }

    private static void c(al bits,
                          StringBuilder result,
                          int count)
            throws e {
        // Read three digits at a time
        while (count >= 3) {
            // Each 10 bits encodes three digits
            if (bits.c() < 10) {
                throw e.a();
            }
            int threeDigitsBits = bits.a(10);
            // 10 bits reach 1023, so 1000–1023 are invalid. Example: 472 appends "4", "7", "2".
            if (threeDigitsBits >= 1000) {
                throw e.a();
            }
            result.append(a(threeDigitsBits / 100));
            result.append(a((threeDigitsBits / 10) % 10));
            result.append(a(threeDigitsBits % 10));
            count -= 3;
        }
        if (count == 2) {
            // Two digits left over to read, encoded in 7 bits
            if (bits.c() < 7) {
                throw e.a();
            }
            int twoDigitsBits = bits.a(7);
            // 7 bits reach 127, so only 0–99 are two digits.
            if (twoDigitsBits >= 100) {
                throw e.a();
            }
            result.append(a(twoDigitsBits / 10));
            result.append(a(twoDigitsBits % 10));
        } else if (count == 1) {
            // One digit left over to read
            if (bits.c() < 4) {
                throw e.a();
            }
            int digitBits = bits.a(4);
            // 4 bits reach 15, so only 0–9 are a digit.
            if (digitBits >= 10) {
                throw e.a();
            }
            result.append(a(digitBits));
        }
    }

    /**
     * Reads a 1–3 byte ECI value whose leading bits give its length: 0xxxxxxx is 7 bits, 10xxxxxx
     * plus one byte is 14 bits, 110xxxxx plus two bytes is 21 bits. Example: 0x81 0x02 gives 1<<8
     * | 2 = 258. Any other prefix is rejected.
     */
    private static int a(al bits) throws e {
        int firstByte = bits.a(8);
        if ((firstByte & 0x80) == 0) {
            // just one byte
            return firstByte & 0x7F;
        }
        if ((firstByte & 0xC0) == 0x80) {
            // two bytes
            int secondByte = bits.a(8);
            return ((firstByte & 0x3F) << 8) | secondByte;
        }
        if ((firstByte & 0xE0) == 0xC0) {
            // three bytes
            int secondThirdBytes = bits.a(16);
            return ((firstByte & 0x1F) << 16) | secondThirdBytes;
        }
        throw e.a();
    }
}
