/*
 * A FlowCollector that turns each upstream value into one derived value, picking the conversion by
 * the integer kind fixed at construction, and passes it to the delegate. Each input causes at most
 * one delegate emission, and some kinds emit nothing for inputs they filter out. Kind 0 unwraps
 * DataStore state. Most of kinds 1–7 and 19–28 filter or project SyncState, Ready and other plain
 * values. Kinds 8–18 and 20 parse ScopeView JSON records into cycle, chat and settings objects,
 * substituting defaults or null for missing fields. Each branch casts its input, so an input of
 * the wrong type throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import app.chat.Ready
import app.chat.SyncState
import app.compat.EventConverter
import app.compat.JsonMappers
import app.compat.JsonExtensionsKt.buildFileUrl
import app.compat.JsonExtensionsKt.optBoolean
import app.compat.JsonExtensionsKt.optInteger
import app.compat.JsonExtensionsKt.optJsonObject
import app.compat.JsonExtensionsKt.optStringList
import app.compat.JsonExtensionsKt.optStringValue
import app.cycle.ChatState
import app.cycle.ConsentState
import app.cycle.CyclePhase
import app.cycle.CycleSettings
import app.cycle.DayLog
import app.cycle.FlowLevel as Flow
import app.cycle.Gender
import app.cycle.IntimacyDay
import app.cycle.Mood
import app.cycle.PartnerSummary
import app.cycle.PeriodRecord
import app.cycle.PhaseSpan
import app.cycle.PillSettings
import app.cycle.ProtectionType
import app.cycle.SharingSettings
import app.cycle.Symptom
import app.cycle.SortKeyComparator
import app.sync2.ScopeView
import java.time.LocalTime
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray

// Maps each upstream value according to [kind] and forwards the result to [delegate].
internal class ResponseMapper(private val delegate: FlowCollector<Any?>, private val kind: Int) :
    FlowCollector<Any?> {
    /**
     * Branches on kind for every value; the kind never changes, so a given instance always applies
     * the same conversion.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // ReadException and Final rethrow the exception they carry, so the failure reaches
                // the collector instead of a value. UnInitialized is treated as an impossible
                // state and raises IllegalStateException through error().
                val state = value as androidx.datastore.core.State<*>
                val data = when (state) {
                    is androidx.datastore.core.ReadException<*> -> throw state.readException
                    is androidx.datastore.core.Final<*> -> throw state.finalException
                    is androidx.datastore.core.Data<*> -> state.value
                    is androidx.datastore.core.UnInitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
                delegate.emit(data)
            }

            1 -> {
                // Non-Ready states are dropped rather than sent on as null, so downstream only
                // ever sees Ready values.
                if (value is Ready) delegate.emit(value)
            }

            2 -> {
                // Null or not-yet-loaded consent is dropped, not forwarded.
                val prefs = value as ConsentState?
                if (prefs != null && prefs.loaded) delegate.emit(value)
            }

            3 -> {
                // Emits a Boolean for every input: true only when the consent is non-null and pdAt
                // is set, so a null input gives false.
                val prefs = value as ConsentState?
                delegate.emit(prefs != null && prefs.pdAt != null)
            }

            4 -> {
                val state = value as SyncState
                // Unlike kind 1, a non-Ready state is emitted as null instead of being dropped.
                delegate.emit(state as? Ready)
            }

            5 -> {
                // Only a valid user's id is forwarded; otherwise null.
                val record = EventConverter.toRecord(value as SyncState)?.takeIf { it.profile.uid.isNotBlank() }
                delegate.emit(record?.profile?.uid)
            }

            6 -> {
                val state = value as SyncState
                // Reads the uid straight from Ready without EventConverter, and does not filter
                // out a blank uid as kind 5 does.
                val uid = (state as? Ready)?.profile?.uid
                delegate.emit(uid)
            }

            7 -> {
                val state = value as SyncState
                // Same projection as kind 4.
                delegate.emit(state as? Ready)
            }

            8 -> {
                val view = value as ScopeView
                // Records for which parseEvent returns null are left out, and an empty record list
                // emits an empty list.
                delegate.emit(view.records.mapNotNull { JsonMappers.parseEvent(it) })
            }

            9 -> {
                val view = value as ScopeView
                // Identical to kind 8.
                delegate.emit(view.records.mapNotNull { JsonMappers.parseEvent(it) })
            }

            10 -> {
                // Only the first record is used; an empty view emits null.
                val rec = (value as ScopeView).records.firstOrNull()
                delegate.emit(rec?.let { JsonMappers.parseEvent(it) })
            }

            11 -> {
                val view = value as ScopeView
                // A record whose date is missing or unparseable is skipped entirely. Unknown enum
                // names in its other fields are dropped one by one instead of rejecting the
                // record.
                val days = view.records.mapNotNull { rec ->
                    val date = JsonMappers.parseLocalDate(optStringValue("date", rec)) ?: return@mapNotNull null
                    val flow = optStringValue(
                        "flow",
                        rec
                    ).let { n -> Flow.values().firstOrNull { it.name == n } }
                    // Two names of which only one matches a Symptom give a one-element set, and
                    // repeated names collapse in the set.
                    val symptoms = optStringList("symptoms", rec).mapNotNull {
                        Symptom.values().firstOrNull { s -> s.name == it }
                    }.toSet()
                    val moods = optStringList("moods", rec).mapNotNull {
                        Mood.values().firstOrNull { m -> m.name == it }
                    }.toSet()
                    val pillTaken = optBoolean("pillTaken", rec)
                    // Protections stay a list, so their order and any duplicates are kept.
                    val protections = optStringList("intimacy", rec).mapNotNull {
                        ProtectionType.values().firstOrNull { p -> p.name == it }
                    }
                    val note = optStringValue("notes", rec)
                    // The constructor order differs from the order of reading: protections come
                    // before the note, and pillTaken comes last.
                    DayLog(date, flow, symptoms, moods, protections, note, pillTaken)
                }
                delegate.emit(days)
            }

            12 -> {
                val rec = (value as ScopeView).records.firstOrNull()
                // The summary is null when there is no record, no "data" object, or no parseable
                // generatedOn.
                val summary = rec?.let { map ->
                    val data = optJsonObject("data", map) ?: return@let null
                    // Null when "timeline" is absent or not an array. It is an empty list when the
                    // array exists but no entry is an object with valid start, end and phase.
                    val timeline = (data.opt("timeline") as? JSONArray)?.let { arr ->
                        (0 until arr.length()).mapNotNull { i ->
                            val o = arr.optJSONObject(i) ?: return@mapNotNull null
                            val start =
                                JsonMappers.parseLocalDate(optStringValue("start", o)) ?: return@mapNotNull null
                            val end =
                                JsonMappers.parseLocalDate(optStringValue("end", o)) ?: return@mapNotNull null
                            val phase = optStringValue(
                                "phase",
                                o
                            ).let { n -> CyclePhase.values().firstOrNull { it.name == n } }
                                ?: return@mapNotNull null
                            PhaseSpan(start, end, phase)
                        }
                    }
                    // Entries without a parseable date are skipped. The protected flag comes from
                    // optBoolean.
                    val intimacy = (data.opt("intimacyDays") as? JSONArray)?.let { arr ->
                        (0 until arr.length()).mapNotNull { i ->
                            val o = arr.optJSONObject(i) ?: return@mapNotNull null
                            val date =
                                JsonMappers.parseLocalDate(optStringValue("date", o)) ?: return@mapNotNull null
                            IntimacyDay(date, optBoolean("protected", o))
                        }
                    }
                    // Falls back to the record id when "owner" is an empty string.
                    val owner = optStringValue("owner", map).ifEmpty { JsonMappers.getId(map) }
                    val generatedOn =
                        JsonMappers.parseLocalDate(optStringValue("generatedOn", data)) ?: return@let null
                    // Nullable fields tell "key absent" (null) apart from false or empty:
                    // periodActive, symptoms and lastIntimacyProtected go through has() for this
                    // reason.
                    PartnerSummary(
                        owner,
                        generatedOn,
                        timeline?.let { ArrayList(it) },
                        JsonMappers.parseLocalDate(optStringValue("nextPeriodStart", data)),
                        optInteger("lateByDays", data),
                        if (data.has("periodActive")) optBoolean(
                            "periodActive",
                            data
                        ) else null,
                        JsonMappers.parseLocalDate(optStringValue("logDate", data)),
                        (optStringList("moods", data).mapNotNull {
                            // The "moods" list and the single "mood" value are merged and
                            // deduplicated. For example, moods ["X"] plus mood "X" gives a set of
                            // one, and no match at all gives null.
                            Mood.values().firstOrNull { m -> m.name == it }
                        } + listOfNotNull(Mood.values().firstOrNull {
                            it.name == optStringValue(
                                "mood",
                                data
                            )
                        })).toSet().ifEmpty { null },
                        if (data.has("symptoms")) optStringList("symptoms", data)
                            .mapNotNull { n -> Symptom.values().firstOrNull { it.name == n } }
                            .toSet() else null,
                        JsonMappers.parseLocalDate(optStringValue("lastIntimacy", data)),
                        if (data.has("lastIntimacyProtected")) optBoolean(
                            "lastIntimacyProtected",
                            data
                        ) else null,
                        intimacy?.let { ArrayList(it) }
                    )
                }
                delegate.emit(summary)
            }

            13 -> {
                val view = value as ScopeView
                val list = view.records.mapNotNull { rec ->
                    val start = JsonMappers.parseLocalDate(optStringValue("start", rec)) ?: return@mapNotNull null
                    // Records without a parseable start are skipped, and a missing end becomes
                    // null.
                    PeriodRecord(
                        JsonMappers.getId(rec),
                        start,
                        JsonMappers.parseLocalDate(optStringValue("end", rec))
                    )
                }.sortedWith(SortKeyComparator(2))
                delegate.emit(list)
            }

            14 -> {
                val rec = (value as ScopeView).records.firstOrNull()
                // With no record, the no-argument PillSettings() is emitted. Otherwise packDays
                // defaults to 28 and remindDaysBefore to 3. dailyReminder must be ISO local time
                // such as "08:30"; "8:30" or other invalid text becomes null instead of throwing.
                val settings = rec?.let { map ->
                    PillSettings(
                        optBoolean("enabled", map),
                        JsonMappers.parseLocalDate(optStringValue("packStart", map)),
                        optInteger("packDays", map) ?: 28,
                        optInteger("remindDaysBefore", map) ?: 3,
                        optStringValue("dailyReminder", map).takeIf { it.isNotEmpty() }
                            ?.let { runCatching { LocalTime.parse(it) }.getOrNull() }
                    )
                } ?: PillSettings()
                delegate.emit(settings)
            }

            15 -> {
                val rec = (value as ScopeView).records.firstOrNull()
                // The same defaults apply to a missing field and a missing record. A record
                // holding only cycleLength 30 gives (30, 5, 14).
                val settings = rec?.let { map ->
                    CycleSettings(
                        optInteger("cycleLength", map) ?: 28,
                        optInteger("periodLength", map) ?: 5,
                        optInteger("lutealLength", map) ?: 14
                    )
                } ?: CycleSettings(28, 5, 14)
                delegate.emit(settings)
            }

            16 -> {
                val rec = (value as ScopeView).records.firstOrNull()
                // "phases" defaults to true when the key is absent. The other flags use
                // optBoolean, and no record gives SharingSettings().
                val settings = rec?.let { map ->
                    SharingSettings(
                        optBoolean("enabled", map),
                        if (map.has("phases")) optBoolean("phases", map) else true,
                        optBoolean("moodAndSymptoms", map),
                        optBoolean("intimacy", map)
                    )
                } ?: SharingSettings()
                delegate.emit(settings)
            }

            17 -> {
                val view = value as ScopeView
                // Every record is parsed with no null filtering. When two drawings share a uid,
                // associateBy keeps the later one.
                val byId = view.records.map { JsonMappers.parseDrawing(it) }.associateBy { d -> d.uid }
                delegate.emit(byId)
            }

            18 -> {
                val rec = (value as ScopeView).records.firstOrNull()
                val chat = rec?.let {
                    // Null when the view has no record. avatarColor defaults to 0, an unknown
                    // gender name becomes null, and an empty couple or avatar becomes null.
                    ChatState(
                        uid = JsonMappers.getId(it),
                        displayName = optStringValue("displayName", it),
                        avatarColor = optInteger("avatarColor", it) ?: 0,
                        tracksCycle = optBoolean("tracksCycle", it),
                        coupleId = optStringValue("couple", it).ifEmpty { null },
                        gender = optStringValue("gender", it).let { n -> Gender.values().firstOrNull { it.name == n } },
                        birthday = JsonMappers.parseLocalDate(optStringValue("birthday", it)),
                        avatarUrl = optStringValue("avatar", it).ifEmpty { null }
                            ?.let { file ->
                                buildFileUrl(
                                    "users",
                                    JsonMappers.getId(it),
                                    file
                                )
                            }
                    )
                }
                delegate.emit(chat)
            }

            // Emits true for a non-empty set and false for an empty one.
            19 -> checkSetNotEmpty(value)

            20 -> mapKeyedList(value)

            21 -> extractValue(value)

            22 -> resolveUser(value)

            23 -> passIfSessionPresent(value)

            24 -> pairNames(value)

            25 -> passIfNotNull(value)

            26 -> resolveUserRef(value)

            27 -> passIfSessionFound(value)

            28 -> resolveUserId(value)

            else -> {
                if (value is Ready) delegate.emit(value)
            }
        }
    }

    /** emit under the names its frames re-enter (app/sync2/Mapper*Continuation and the like; calendar2's SuspendContinuation says map). */
    suspend fun invoke(value: Any?) = emit(value)

    /**
     * Same as emit.
     */
    suspend fun map(value: Any?) = emit(value)

    private suspend fun checkSetNotEmpty(value: Any?) {
        val players = value as Set<*>
        val found = players.isNotEmpty()
        delegate.emit(found)
    }

    private suspend fun mapKeyedList(value: Any?) {
        val view = value as ScopeView
        val list = view.records.map { JsonMappers.parseActivity(it) }
        // When two activities share a uid, the later one replaces the earlier in the map.
        delegate.emit(list.associateBy { it.uid })
    }

    private suspend fun extractValue(value: Any?) {
        // Any Pair is accepted, and its second element is emitted even when it is null.
        val second = (value as Pair<*, *>).second
        delegate.emit(second)
    }

    private suspend fun resolveUser(value: Any?) {
        // Unlike kind 5, the converted record is forwarded whole, with no blank-uid check.
        delegate.emit(EventConverter.toRecord(value as SyncState))
    }

    private suspend fun passIfSessionPresent(value: Any?) {
        if (value is Ready) delegate.emit(value)
    }

    private suspend fun pairNames(value: Any?) {
        // The cast throws for any non-Ready input, so this kind relies on upstream sending only
        // Ready.
        val pair = value as Ready
        delegate.emit(Pair(pair.couple.id, pair.profile.uid))
    }

    private suspend fun passIfNotNull(value: Any?) {
        // Null values are dropped, and every other value passes through unchanged.
        if (value != null) delegate.emit(value)
    }

    private suspend fun resolveUserRef(value: Any?) {
        // Behaves the same as resolveUser.
        delegate.emit(EventConverter.toRecord(value as SyncState))
    }

    private suspend fun passIfSessionFound(value: Any?) {
        // Behaves the same as passIfSessionPresent and kind 1.
        if (value is Ready) delegate.emit(value)
    }

    private suspend fun resolveUserId(value: Any?) {
        // Behaves the same as resolveUser.
        delegate.emit(EventConverter.toRecord(value as SyncState))
    }
}
