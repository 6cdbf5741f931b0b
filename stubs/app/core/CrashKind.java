// Stand-in for the push SDK's crash report kinds (app.core.CrashKind in featureflags/FeatureFlagStore.kt).
package app.core;

public enum CrashKind {
    OMICRON_EARLY_FEATURE_ACCESS
}
