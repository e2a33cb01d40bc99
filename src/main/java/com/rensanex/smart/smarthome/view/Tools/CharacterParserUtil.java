package com.rensanex.smart.smarthome.view.Tools;

import java.nio.charset.Charset;

/**
 * Turns a name into a spelling used as a sort and search key. Characters that are not Chinese
 * are kept as they are (so an English country name is its own key). Each Chinese character is
 * replaced by the initial letter of its pinyin, not the full pinyin: the letter is found from the
 * character's GB2312 code, because the first-level GB2312 characters (the 3755 common ones) are
 * ordered by pinyin. Rarer characters outside that block are kept unchanged. So "中国" gives
 * "zg"; that is enough for the A-Z grouping and for searching by initials, but a search by full
 * pinyin does not match.
 */
public class CharacterParserUtil {

    private static CharacterParserUtil instance;

    /**
     * GB2312 area-position codes where each initial letter starts; the last entry ends the
     * first-level block. No first-level character starts with i, u or v.
     */
    private static final int[] LETTER_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private final Charset gb2312;

    public CharacterParserUtil() {
        Charset charset;
        try {
            charset = Charset.forName("GB2312");
        } catch (Exception e) {
            // Without the charset Chinese characters are simply kept unchanged.
            charset = null;
        }
        gb2312 = charset;
    }

    public static synchronized CharacterParserUtil getInstance() {
        if (instance == null) {
            instance = new CharacterParserUtil();
        }
        return instance;
    }

    /**
     * The spelling key of a text: see the class comment. Null gives "".
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            char letter = initialOf(c);
            buffer.append(letter != 0 ? letter : c);
        }
        return buffer.toString();
    }

    /**
     * Lower-case pinyin initial of a first-level GB2312 character, or 0 for anything else.
     */
    private char initialOf(char c) {
        if (c < 0x80 || gb2312 == null) {
            return 0;
        }
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        if (bytes.length != 2) {
            return 0;
        }
        int area = (bytes[0] & 0xff) - 0xA0;
        int position = (bytes[1] & 0xff) - 0xA0;
        int code = area * 100 + position;
        if (code < LETTER_START[0] || code >= LETTER_START[LETTER_START.length - 1]) {
            return 0;
        }
        for (int i = 0; i < LETTERS.length; i++) {
            if (code < LETTER_START[i + 1]) {
                return LETTERS[i];
            }
        }
        return 0;
    }
}
