/*
 * Holds the WorkManager log tag for constraint tracking, built once when the class loads via
 * Logger.tagWithPrefix.
 */
package app.couples.work;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.Logger;

public abstract class ConstraintTrackingWorkerTags {

    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("ConstraintTrkngWrkr");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = tag;
    }
}
