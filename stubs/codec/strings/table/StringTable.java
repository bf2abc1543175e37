package codec.strings.table;

/**
 * Stand-in for the app's hidden string table, which is not part of the project. It decodes
 * nothing and holds no text: each index answers as its own decimal text.
 */
public final class StringTable {

    private StringTable() {
    }

    public static String a(int index) {
        return String.valueOf(index);
    }
}
