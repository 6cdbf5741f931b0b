package app.couples.work;

import internal.Intrinsics;

import worklog.WorkTagFactory;

public abstract class ConstraintTrackingWorkerTags {

    /**
     * Computed once when the class initialises and shared by every user.
     */
    public static final String TAG;

    static {
        String tag = WorkTagFactory.tagWithPrefix("ConstraintTrkngWrkr");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = tag;
    }
}
