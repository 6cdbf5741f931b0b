/*
 * Holds the settings for an Android Application: project id, logger, two optional host info
 * providers, a default provider, the provider list and an SDK type string. equals, hashCode and
 * toString give it value semantics over these fields and also account for settings with no field
 * here that are treated as fixed: two always-empty lists, a null callback and a false flag.
 */
package app.ixnorel;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import java.util.List;

import channel.Hashing;
import core.ProviderConfig;
import host.HostInfoProvider;
import logging.SdkLogger;
import text.StringBuilders;

public final class IxnorelConfig {
    public final Application application;
    public final String projectId;
    public final SdkLogger logger;
    public final HostInfoProvider hostInfoProvider;
    /**
     * Both host info providers may be null; equals and hashCode handle null for these two fields
     * only.
     */
    public final HostInfoProvider topicHostInfoProvider;
    public final ProviderConfig defaultProvider;
    public final List providers;
    public final String sdkType;

    public IxnorelConfig(Application application, String projectId, SdkLogger logger, HostInfoProvider hostInfoProvider, HostInfoProvider topicHostInfoProvider, ProviderConfig defaultProvider, List providers, String sdkType) {
        this.application = application;
        this.projectId = projectId;
        this.logger = logger;
        this.hostInfoProvider = hostInfoProvider;
        this.topicHostInfoProvider = topicHostInfoProvider;
        this.defaultProvider = defaultProvider;
        this.providers = providers;
        this.sdkType = sdkType;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-circuits to true; otherwise an object of another type, or any differing
        // field, gives false.
        if (this != obj) {
            if (obj instanceof IxnorelConfig) {
                IxnorelConfig ixnorelConfig = (IxnorelConfig) obj;
                if (this.application.equals(ixnorelConfig.application) && this.projectId.equals(ixnorelConfig.projectId) && this.logger.equals(ixnorelConfig.logger)) {
                    EmptyList emptyList = EmptyList.INSTANCE;
                    // The EmptyList comparisons test the singleton against itself and are always
                    // true, so only the remaining fields decide the result.
                    if (emptyList.equals(emptyList) && emptyList.equals(emptyList) && Intrinsics.areEqual(this.hostInfoProvider, ixnorelConfig.hostInfoProvider) && Intrinsics.areEqual(this.topicHostInfoProvider, ixnorelConfig.topicHostInfoProvider) && this.defaultProvider.equals(ixnorelConfig.defaultProvider) && this.providers.equals(ixnorelConfig.providers) && this.sdkType.equals(ixnorelConfig.sdkType)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Application, projectId, logger, defaultProvider, providers and sdkType are dereferenced
        // without a null check here and in equals, so they must be non-null; the two host info
        // providers hash to 0 when null.
        int base = Hashing.mix(this.application.hashCode() * 31, 961, this.projectId);
        // The two constant 1 terms equal EmptyList.hashCode(), standing for the two always-empty
        // lists.
        int hashCode = (((this.logger.hashCode() + base) * 31 + 1) * 31 + 1) * 31;
        HostInfoProvider hostInfo = this.hostInfoProvider;
        hashCode = (hashCode + (hostInfo == null ? 0 : hostInfo.hashCode())) * 31;
        HostInfoProvider topicHostInfo = this.topicHostInfoProvider;
        hashCode = (hashCode + (topicHostInfo != null ? topicHostInfo.hashCode() : 0)) * 31;
        hashCode = (this.defaultProvider.hashCode() + hashCode) * 31;
        // 961 is 31 times 31, so the sum moves two places before sdkType is added, with nothing
        // added in between.
        hashCode = (this.providers.hashCode() + hashCode) * 961;
        return this.sdkType.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IxnorelConfig(application=");
        sb.append(this.application);
        sb.append(", projectId=");
        sb.append(this.projectId);
        // clientIdCallback, the two additional-provider entries and testModeEnabled always print
        // null, the empty list twice, and false.
        sb.append(", clientIdCallback=");
        sb.append((Object) null);
        sb.append(", logger=");
        sb.append(this.logger);
        sb.append(", additionalAuthProviders=");
        EmptyList emptyList = EmptyList.INSTANCE;
        sb.append(emptyList);
        sb.append(", additionalPushProviders=");
        sb.append(emptyList);
        sb.append(", hostInfoProvider=");
        sb.append(this.hostInfoProvider);
        sb.append(", topicHostInfoProvider=");
        sb.append(this.topicHostInfoProvider);
        sb.append(", default=");
        sb.append(this.defaultProvider);
        sb.append(", providers=");
        sb.append(this.providers);
        sb.append(", testModeEnabled=");
        sb.append(false);
        sb.append(", sdkType=");
        return StringBuilders.appendAndClose(sb, this.sdkType, ')');
    }
}
