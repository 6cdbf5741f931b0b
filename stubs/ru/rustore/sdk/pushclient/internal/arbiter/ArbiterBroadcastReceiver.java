// Stand-in for the RuStore push client's arbiter receiver (ru.rustore.sdk.pushclient.internal.arbiter
// .ArbiterBroadcastReceiver): a type only; app/core/DispatchLambda.java case 5 makes a logger for one.
package ru.rustore.sdk.pushclient.internal.arbiter;

public final class ArbiterBroadcastReceiver {
}
