/*
 * Gathers static UI and data helpers with no shared state between them: the hero background of a
 * profile card, hex and UTF-8 conversion to okio ByteString, theme lookup by key, a one-segment
 * line Path, emoji-aware deletion around the cursor and mascot bitmaps. An instance is also a JSON
 * parser whose int kind, fixed at construction, picks the record type it builds. The static
 * instance field holds one shared object with kind 0, created on demand by ModuleRegistrar under
 * the class lock. As a Stoppable, an instance always reports active, and shutdown does nothing.
 */
package app.core2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;

import com.google.android.material.color.MaterialColors;

import app.calendar2.AppConfig;
import app.compat.LeopardPattern;
import app.compat.ViewHelpers;
import app.hex.HexDigits;
import app.host.HostKeyInfo;
import app.identity.ExternalIdentity;
import app.json.JsonParser;
import app.lifecycle.Stoppable;
import app.pose.MascotDrawer;
import app.pose.Pose;
import app.push.PushTokenState;
import app.services.ServiceHost;
import app.ustwo.couples.R;

import binding.ProfileCardBinding;

import com.ralrotix.ui.common.FillImageView;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

import okio.ByteString;

public final class AppUiUtils implements Stoppable, JsonParser {
    /**
     * Set once by ModuleRegistrar inside a block synchronized on this class, so concurrent
     * registrars create only one kind-0 parser.
     */
    public static AppUiUtils instance;

    public AppUiUtils(int kind) {
        this.kind = kind;
    }

    /**
     * Picks one of three hero looks in a fixed order: leopard pattern first, then the stored
     * photo, then the config's gradient. It always updates the background, the image and the
     * overlay visibility, so no earlier look is left behind.
     */
    public static void applyHeroBackground(ProfileCardBinding profileCardBinding, AppConfig appConfig) {
        boolean leopard;
        Intrinsics.checkNotNullParameter(profileCardBinding, "b");
        FillImageView heroImage = profileCardBinding.backgroundView;
        Intrinsics.checkNotNullParameter(appConfig, "bg");
        View view = profileCardBinding.scrollView;
        Context context = view.getContext();
        Intrinsics.checkNotNull(context);
        // The photo file counts only when the config is PHOTO and the file exists; otherwise file
        // becomes null and the gradient branch runs.
        File file = new File(context.getFilesDir(), "hero_background.jpg");
        AppConfig photoBackground = AppConfig.PHOTO;
        if (appConfig != photoBackground || !file.exists()) {
            file = null;
        }
        // LEOPARD always gives the pattern; THEME gives it only when the "app" preferences store
        // "leopard" under "palette", whose default is "rose".
        if (appConfig != AppConfig.LEOPARD) {
            AppConfig themeBackground = AppConfig.THEME;
            leopard = false;
            if (appConfig == themeBackground && "leopard".equals(context.getSharedPreferences("app", 0).getString("palette", "rose"))) {
                leopard = true;
            }
        } else {
            leopard = true;
        }
        // The pattern is tinted with the view's colorPrimaryContainer, and the image is cleared so
        // it cannot cover the pattern.
        heroImage.setBackground(!leopard ? null : LeopardPattern.create(context, MaterialColors.getColor(view, R.attr.colorPrimaryContainer), 0.4f, 0.55f));
        if (leopard) {
            heroImage.setImageDrawable(null);
        } else if (file != null) {
            heroImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        } else {
            int[] gradientColors = appConfig.colors;
            heroImage.setImageDrawable(gradientColors != null ? new GradientDrawable(GradientDrawable.Orientation.TL_BR, gradientColors) : null);
        }
        // The overlay follows the config's showsFlower flag whichever of the three looks was
        // chosen.
        ViewHelpers.setVisible(profileCardBinding.overlayLayout, appConfig.showsFlower);
    }

    /**
     * Each pair of characters becomes one byte: the first character's decoded value shifted left
     * four bits plus the second's, so "0aff" yields two bytes. An odd length such as "abc" throws
     * IllegalArgumentException quoting the input, and an empty string gives an empty ByteString.
     */
    public static ByteString hexToBytes(String hex) {
        if (hex.length() % 2 == 0) {
            byte[] bytes = new byte[hex.length() / 2];
            int charIndex = 0;
            for (int index = 0; index < bytes.length; index++) {
                bytes[index] = (byte) ((HexDigits.decode(hex.charAt(charIndex)) << 4) + HexDigits.decode(hex.charAt(charIndex + 1)));
                charIndex += 2;
            }
            return new ByteString(bytes);
        }
        throw new IllegalArgumentException("Unexpected hex string: ".concat(hex));
    }

    public static ByteString utf8Bytes(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        ByteString sequence = new ByteString(bytes);
        // Records the source text on the ByteString so its UTF-8 form does not have to be decoded
        // again from the bytes.
        sequence.setUtf8$okio(text);
        return sequence;
    }

    // The kind chosen at construction decides which stored record is parsed.
    @Override
    public final Object parse(JSONObject json) throws JSONException {
        String externalId;
        switch (this.kind) {
            // Both strings are required, and getString throws JSONException when either key is
            // missing.
            case 4:
                String packageName = json.getString("master_host_package_name_key");
                Intrinsics.checkNotNullExpressionValue(packageName, "getString(\"master_host_package_name_key\")");
                String publicKey = json.getString("master_host_public_key");
                Intrinsics.checkNotNullExpressionValue(publicKey, "getString(\"master_host_public_key\")");
                return new HostKeyInfo(packageName, publicKey);
            case 15:
                String pushToken = json.getString("last_delivered_push_token");
                Intrinsics.checkNotNullExpressionValue(pushToken, "getString(\"last_delivered_push_token\")");
                // The token is required; the delivered flag defaults to false when absent.
                return new PushTokenState(pushToken, json.optBoolean("push_token_delivered"));
            // Any other kind lands here, including 0 from the shared instance and 10 from the
            // ServiceHost constructor.
            default:
                String optString = json.optString("external_id");
                // A missing or empty external_id is stored as null rather than as an empty string.
                if (optString != null && optString.length() != 0) {
                    externalId = optString;
                } else {
                    externalId = null;
                }
                JSONObject expJson = json.optJSONObject("exp");
                Map map = null;
                if (expJson != null) {
                    MapBuilder builder = new MapBuilder();
                    Iterator<String> keys = expJson.keys();
                    Intrinsics.checkNotNullExpressionValue(keys, "json.keys()");
                    while (keys.hasNext()) {
                        String next = keys.next();
                        // Keys with JSON null values are skipped, and every other value is read
                        // through getString, so the map holds strings only.
                        if (!expJson.isNull(next)) {
                            builder.put(next, expJson.getString(next));
                        }
                    }
                    map = builder.build();
                }
                // A missing or non-object "exp" gives an empty map, never null.
                return new ExternalIdentity(externalId, map == null ? MapsKt.emptyMap() : map
);
        }
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void shutdown() {
    }

    public AppUiUtils(ServiceHost host) {
        // This constructor ignores the host and fixes kind to 10, which parse handles in its
        // default branch.
        this.kind = 10;
    }

    /**
     * Scans the entries in declaration order and returns the first whose key equals the argument.
     * Any key that no entry matches gives THEME, so callers always get a non-null config.
     */
    public static AppConfig themeByName(String key) {
        Object candidate;
        AppConfig result;
        EnumEntries entries = AppConfig.entries;
        entries.getClass();
        Iterator iterator = entries.iterator();
        while (true) {
            if (iterator.hasNext()) {
                candidate = iterator.next();
                if (Intrinsics.areEqual(((AppConfig) candidate).key, key)) {
                    break;
                }
            } else {
                candidate = null;
                break;
            }
        }
        AppConfig match = (AppConfig) candidate;
        if (match != null) {
            result = match;
        } else {
            result = AppConfig.THEME;
        }
        return result;
    }

    /**
     * Builds a Path with one straight segment from the start point to the end point.
     */
    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    // Widens the deletion around a collapsed cursor to whole code points and to every
    // emoji span it touches; returns false when nothing was deleted here.
    public static boolean deleteSpansInRange(InputConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        // Only a collapsed cursor is widened, so an active selection or a negative length makes
        // the method return false without deleting.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                // In code-point mode the range is counted in code points, a surrogate pair being
                // one. Example: in "a😀b" with the cursor at 3 and beforeLength 1, stepping back
                // meets the low surrogate at 2, then the high one at 1, and the start becomes 1.
                if (inCodePoints) {
                    int remainingBefore = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    findStart:
                    {
                        if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                            invalidStart:
                            while (true) {
                                boolean expectHighSurrogate = false;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break findStart;
                                    }
                                    // Running past the start of the text clamps the start to 0,
                                    // unless it stops between the halves of a pair, which counts
                                    // as invalid.
                                    if (--selectionStart < 0) {
                                        if (expectHighSurrogate) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    if (expectHighSurrogate) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidStart;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    // A lone low surrogate with no high one before it, or a high
                                    // surrogate met first, makes the start -1.
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidStart;
                                    }
                                    expectHighSurrogate = true;
                                }
                            }
                        }
                        selectionStart = -1;
                    }
                    // The forward walk mirrors the backward one: a high surrogate must be followed
                    // by a low one, and reaching the end of text leaves end at the text length.
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
                    findEnd:
                    {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd:
                            while (true) {
                                boolean expectLowSurrogate = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    if (selectionEnd >= end) {
                                        if (expectLowSurrogate) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    if (expectLowSurrogate) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAt)) {
                                        break invalidEnd;
                                    }
                                    selectionEnd++;
                                    expectLowSurrogate = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    // An unpaired surrogate on either side aborts the call and returns false, so
                    // nothing is deleted.
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // In char mode the range is just clamped to the text bounds, so surrogate
                    // pairs can be split here.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Only a range that overlaps at least one EmojiSpan is deleted here; without spans
                // it returns false and the text is unchanged.
                EmojiSpan[] spans = editable.getSpans(selectionStart, end, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // The range grows to cover the whole of every span found, so no emoji is
                        // left half deleted.
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // The delete runs inside a batch edit on the connection so the change is
                    // reported as one edit.
                    connection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    connection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creates a square size-by-size ARGB_8888 bitmap and has MascotDrawer paint the pose in the
     * given color on a canvas over it.
     */
    public static Bitmap renderBitmap(int size, Pose pose, int color) {
        Bitmap createBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        new MascotDrawer().draw(new Canvas(createBitmap), size, pose, color, 0.2f, false);
        return createBitmap;
    }

    /**
     * Chooses the branch in parse: 4 builds HostKeyInfo, 15 builds PushTokenState, and any other
     * value builds ExternalIdentity.
     */
    public final int kind;
}
