// Stand-in for the filter and sort rules of the PocketBase-style backend that the app talks to
// (https://api.service.example), written from the expressions the app builds (app/sync2/SyncQueries.kt,
// RemoteDataSource.java, app/chat/CycleCoroutine.kt, CoupleListFetcher.kt): `owner = "x" && couple = ""`,
// `id = "x" && couple = "y"`, sorts such as `-createdAt` and `start`. Supported: = != ~ !~ && || ( ),
// quoted strings, numbers, true/false/null.
package standin.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Compiles a filter string into a predicate over JSON records. The constructor tokenizes the text,
 * then or(), and() and atom() parse it by recursive descent, so && binds tighter than ||. sort()
 * chains one comparator per field.
 */
final class Filter {
    private final List<String> tokens = new ArrayList<>();
    private int pos;

    private Filter(String text) {
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) { i++; continue; }
            int start = i;
            if (c == '"' || c == '\'') {
                StringBuilder s = new StringBuilder().append('"');
                for (i++; i < text.length() && text.charAt(i) != c; i++) {
                    if (text.charAt(i) == '\\' && i + 1 < text.length()) i++;
                    s.append(text.charAt(i));
                }
                if (i >= text.length()) throw new IllegalArgumentException("unclosed string");
                i++;
                tokens.add(s.toString());
                continue;
            }
            if (text.startsWith("&&", i) || text.startsWith("||", i) || text.startsWith("!=", i) || text.startsWith("!~", i)) {
                i += 2;
            } else if ("=~()".indexOf(c) >= 0) {
                i++;
            } else {
                if (c == '-') i++;
                while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || "_.@".indexOf(text.charAt(i)) >= 0)) i++;
                if (i == start) throw new IllegalArgumentException("unexpected '" + c + "'");
            }
            tokens.add(text.substring(start, i));
        }
    }

    /** Parses a filter; a blank one matches every record. Throws IllegalArgumentException on bad syntax. */
    static Predicate<JSONObject> parse(String text) {
        if (text == null || text.isBlank()) return r -> true;
        Filter f = new Filter(text);
        Predicate<JSONObject> p = f.or();
        if (f.pos != f.tokens.size()) throw new IllegalArgumentException("unexpected " + f.tokens.get(f.pos));
        return p;
    }

    private String next() {
        if (pos >= tokens.size()) throw new IllegalArgumentException("unexpected end of filter");
        return tokens.get(pos++);
    }

    private boolean accept(String t) {
        if (pos < tokens.size() && tokens.get(pos).equals(t)) { pos++; return true; }
        return false;
    }

    private Predicate<JSONObject> or() {
        Predicate<JSONObject> p = and();
        while (accept("||")) p = p.or(and());
        return p;
    }

    private Predicate<JSONObject> and() {
        Predicate<JSONObject> p = atom();
        while (accept("&&")) p = p.and(atom());
        return p;
    }

    private Predicate<JSONObject> atom() {
        if (accept("(")) {
            Predicate<JSONObject> p = or();
            if (!accept(")")) throw new IllegalArgumentException("missing )");
            return p;
        }
        Function<JSONObject, Object> left = operand(next());
        String op = next();
        Function<JSONObject, Object> right = operand(next());
        switch (op) {
            case "=": return r -> text(left.apply(r)).equals(text(right.apply(r)));
            case "!=": return r -> !text(left.apply(r)).equals(text(right.apply(r)));
            // This is a plain case-insensitive substring test. PocketBase instead treats ~ as LIKE
            // and wraps the right operand in % when it has none, so a % in a value is a wildcard
            // there but literal here.
            case "~": return r -> contains(left.apply(r), right.apply(r));
            case "!~": return r -> !contains(left.apply(r), right.apply(r));
            default: throw new IllegalArgumentException("unknown operator " + op);
        }
    }

    private static boolean contains(Object haystack, Object needle) {
        return text(haystack).toLowerCase().contains(text(needle).toLowerCase());
    }

    /** An operand: a literal, or a record field (a missing field reads as ""). */
    private static Function<JSONObject, Object> operand(String token) {
        Object literal;
        if (token.startsWith("\"")) literal = token.substring(1);
        else if (token.equals("true") || token.equals("false")) literal = Boolean.valueOf(token);
        else if (token.equals("null")) literal = "";
        else if (Character.isDigit(token.charAt(0)) || token.startsWith("-")) literal = new BigDecimal(token);
        else if (Character.isLetter(token.charAt(0)) || token.startsWith("_")) return r -> r.opt(token);
        else throw new IllegalArgumentException("unexpected " + token);
        return r -> literal;
    }

    /** The comparable text of a value: numbers without trailing zeros, null and missing as "". */
    static String text(Object v) {
        if (v == null || v == JSONObject.NULL) return "";
        if (v instanceof Number) {
            try {
                return new BigDecimal(v.toString()).stripTrailingZeros().toPlainString();
            } catch (NumberFormatException e) {
                return v.toString();
            }
        }
        if (v instanceof JSONArray && ((JSONArray) v).length() == 0) return "";
        return v.toString();
    }

    /** A comparator for a sort such as "-createdAt,start"; null or blank keeps the stored order. */
    static Comparator<JSONObject> sort(String sort) {
        Comparator<JSONObject> c = (a, b) -> 0;
        if (sort == null) return c;
        for (String part : sort.split(",")) {
            String field = part.trim();
            if (field.isEmpty()) continue;
            boolean desc = field.startsWith("-");
            String name = desc || field.startsWith("+") ? field.substring(1) : field;
            Comparator<JSONObject> byField = (a, b) -> compare(a.opt(name), b.opt(name));
            c = c.thenComparing(desc ? byField.reversed() : byField);
        }
        return c;
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()));
        }
        return text(a).compareTo(text(b));
    }
}
