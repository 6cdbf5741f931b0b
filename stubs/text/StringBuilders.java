// Stand-in for the push SDK's shared toString step (text.StringBuilders.appendAndClose in
// app/ixnorel/IxnorelConfig.java): appends the last value and the closing character and returns the text.
package text;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendAndClose(StringBuilder sb, String value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }
}
