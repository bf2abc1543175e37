package text.strings.decoding;

import codec.strings.table.StringTable;

/**
 * Stand-in for the second name of the hidden string table: hands each index on to the
 * StringTable stand-in, so it decodes nothing either.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(int index) {
        return StringTable.a(index);
    }
}
