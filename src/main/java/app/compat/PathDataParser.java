/*
 * Parses path strings into PathSegment objects, each holding a command character and its float
 * parameters, and copies segment arrays. parsePathData splits the string at letters, parses each
 * piece's numbers into a buffer and calls resize to trim that buffer to the real count. deepCopy
 * calls resize to clone each params array at full length.
 */
package app.compat;

import java.util.ArrayList;

import app.common.Generics;
import app.graphics.PathSegment;

public abstract class PathDataParser {

    /** Copies {@code source} into a new array of {@code newLength}, truncating or zero-padding. */
    public static float[] resize(float[] source, int newLength) {
        // A negative length throws IllegalArgumentException. resize([1, 2, 3], 2) gives [1, 2] and
        // resize([1, 2, 3], 5) gives [1, 2, 3, 0, 0].
        if (newLength < 0) {
            throw new IllegalArgumentException();
        }
        int length = source.length;
        if (length < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int iMin = Math.min(newLength, length);
        float[] copy = new float[newLength];
        System.arraycopy(source, 0, copy, 0, iMin);
        return copy;
    }

    /**
     * Null input gives null and an empty string gives an empty array. Each segment's type is the
     * first character of its trimmed piece, and a piece that trims to nothing is skipped.
     */
    public static PathSegment[] parsePathData(String s) {
        if (s == null) {
            return null;
        }
        ArrayList list = new ArrayList<>();
        int start = 0;
        int end;
        // Starting at 1 keeps the first character inside the first piece. After a piece is taken,
        // start moves to the letter that ended it, and the loop's increment resumes the scan one
        // character past that letter.
        for (end = 1; end < s.length(); end++) {
            // advance to the next command letter; 'e'/'E' belong to exponents
            for (; end < s.length(); end++) {
                char current = s.charAt(end);
                // The two products are at most zero exactly when current lies in 'A'..'Z' or
                // 'a'..'z'.
                if (((current - 90) * (current - 65) <= 0 || (current - 122) * (current - 97) <= 0) && current != 'e'
                        && current != 'E') {
                    break;
                }
            }
            String command = s.substring(start, end).trim();
            if (command.length() > 0) {
                float[] params;
                if (command.charAt(0) != 'z' && command.charAt(0) != 'Z') {
                    try {
                        // Sized to the piece length, which bounds the number count because each
                        // number takes at least one character.
                        float[] results = new float[command.length()];
                        int length = command.length();
                        int count = 0;
                        // Starts at 1 to skip the command letter.
                        int position = 1;
                        while (position < length) {
                            int afterExponent = 0;
                            int seenDot = 0;
                            int endOfNumber = 0;
                            // set when the separator starts the next number and must not be skipped
                            int keepSeparator = 0;
                            int index;
                            // Scans one number. A space or comma ends it and is skipped. A '-'
                            // ends it unless it is the number's first character or follows e/E,
                            // and a second '.' ends it; in both of these cases that character
                            // starts the next number. For "M10-5.5.5" this yields 10, -5.5 and
                            // 0.5.
                            for (index = position; index < command.length(); index++) {
                                char symbol = command.charAt(index);
                                if (symbol != ' ') {
                                    if (symbol != 'E' && symbol != 'e') {
                                        switch (symbol) {
                                            case ',':
                                                afterExponent = 0;
                                                endOfNumber = 1;
                                                break;
                                            case '-':
                                                if (index != position && afterExponent == 0) {
                                                    afterExponent = 0;
                                                    endOfNumber = 1;
                                                    keepSeparator = 1;
                                                    break;
                                                }
                                                afterExponent = 0;
                                                break;
                                            case '.':
                                                if (seenDot == 0) {
                                                    afterExponent = 0;
                                                    seenDot = 1;
                                                    break;
                                                }
                                                afterExponent = 0;
                                                endOfNumber = 1;
                                                keepSeparator = 1;
                                                break;
                                            default:
                                                afterExponent = 0;
                                                break;
                                        }
                                    } else {
                                        afterExponent = 1;
                                    }
                                } else {
                                    afterExponent = 0;
                                    endOfNumber = 1;
                                }
                                if (endOfNumber != 0) {
                                    break;
                                }
                            }
                            // Adjacent separators give an empty span that is not parsed, so "1, 2"
                            // still yields just 1 and 2.
                            if (position < index) {
                                results[count] = Float.parseFloat(command.substring(position, index));
                                count++;
                            }
                            if (keepSeparator != 0) {
                                position = index;
                            } else {
                                position = index + 1;
                            }
                        }
                        params = resize(results, count);
                    } catch (NumberFormatException e) {
                        // Only NumberFormatException is wrapped, and the message quotes the whole
                        // piece that failed.
                        throw new RuntimeException(Generics.concat("error in parsing \"", command, "\""), e);
                    }
                } else {
                    // z and Z pieces carry no numbers, so any characters after the letter in that
                    // piece are ignored.
                    params = new float[0];
                }
                char type = command.charAt(0);
                PathSegment pathSegment = new PathSegment();
                pathSegment.type = type;
                pathSegment.params = params;
                list.add(pathSegment);
            }
            start = end;
        }
        // The loop ends without taking the final piece when the last letter is at the last index,
        // as in "M1 1z", and this adds that letter with no parameters. It also handles a
        // one-character string. When the string ends in numbers, start already equals the length
        // and nothing is added.
        if (end - start == 1 && start < s.length()) {
            char type = s.charAt(start);
            float[] params = new float[0];
            PathSegment pathSegment = new PathSegment();
            pathSegment.type = type;
            pathSegment.params = params;
            list.add(pathSegment);
        }
        return (PathSegment[]) list.toArray(new PathSegment[list.size()]);
    }

    /**
     * Null gives null. Each element must be non-null and gets a new PathSegment with its own
     * params copy, so changing the copy leaves the source untouched.
     */
    public static PathSegment[] deepCopy(PathSegment[] pathSegmentArr) {
        if (pathSegmentArr == null) {
            return null;
        }
        PathSegment[] copies = new PathSegment[pathSegmentArr.length];
        for (int i = 0; i < pathSegmentArr.length; i++) {
            PathSegment source = pathSegmentArr[i];
            PathSegment pathSegment = new PathSegment();
            pathSegment.type = source.type;
            float[] params = source.params;
            pathSegment.params = resize(params, params.length);
            copies[i] = pathSegment;
        }
        return copies;
    }
}
