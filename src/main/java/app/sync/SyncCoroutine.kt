/*
 * Acts as a suspend function of a downstream collector and an upstream event, dispatching on a
 * fixed mode. Each branch casts the event to a key, either a nullable id string or a SyncState. It
 * then builds a flow from repositories reached through owner and forwards that flow with emitAll.
 * A null or non-Ready event yields a one-value fallback flow instead of a repository query. The
 * chat branch also schedules or cancels periodic WorkManager work as a side effect before
 * emitting.
 */
package app.sync

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.chat.Member as CoupleData
import app.chat.EmptyResult
import app.chat.Ready
import app.chat.SyncState
import app.chat.Unpaired
import app.chat.WidgetState
import app.compat.EventConverter
import app.cycle.PillSettings
import app.sync2.RemoteDataSource as DataRepository
import app.sync2.CoroutineWrapper as RowFlow
import app.core3.AppService
import app.cycle.ConsentRecord
import app.sync2.AssetSource
import app.sync2.RecordPredicate
import app.sync2.StatusParser
import app.sync2.SyncQueries
import kotlinx.coroutines.flow.distinctUntilChanged
import app.partner.UpdateFlow
import app.widget.PairState
import com.ralrotix.RalroTix
import com.ralrotix.notifications.ChatCheckWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Maps each upstream value to a flow chosen by [mode] and emits everything that flow produces.
 */
class SyncCoroutine(private val mode: Int, private val owner: AppComponent) :
   suspend (FlowCollector<Any?>, Any?) -> Unit {

   /**
    * Every branch ends in emitAll, so this call suspends until the chosen flow completes or the
    * caller is cancelled.
    */
   override suspend fun invoke(device: FlowCollector<Any?>, event: Any?) {
      when (mode) {
         0 -> emitConsents(device, event)

         1 -> emitChatMessages(device, event)

         2 -> emitWidgetState(device, event)

         3 -> emitOps(device, event)

         4 -> emitPairState(device, event)

         else -> emitPills(device, event)

      }
   }

   private suspend fun emitConsents(device: FlowCollector<Any?>, event: Any?) {
      // A non-String event throws ClassCastException here, while null selects the single-null
      // fallback.
      val cId: String? = event as String?
      val source: Flow<Any?>
      if (cId == null) {
         source = flowOf(null)
      } else {
         val cRep: AppService = owner.consents
         val consentsFlow = owner.syncManager.observeQuery(
            AssetSource("consents", "owner = " + SyncQueries.quote(cId), null, null, null, true, RecordPredicate(cId, 2), 0)
         )
         val partnerRecordFlow = cRep.cache as Flow<Boolean>
         val checkinsFlow = cRep.state as Flow<Map<String, List<ConsentRecord>>>
         // combine emits nothing until all three flows have produced a value, then emits again on
         // each change. distinctUntilChanged lets an unchanged StatusParser result reach the
         // collector only once.
         source = (
            (
               combine(
                  consentsFlow,
                  partnerRecordFlow,
                  checkinsFlow,
                  StatusParser(cId, null) as suspend (Any?, Any?, Any?) -> Any?
               )
            )
         ).distinctUntilChanged()
      }
      device.emitAll(source)
   }

   private suspend fun emitChatMessages(device: FlowCollector<Any?>, event: Any?) {
      val app: RalroTix = owner.app
      val ready: Ready? = event as Ready?
      val source: Flow<Any?>
      if (ready == null) {
         // A null event stops the periodic "chat-check" work, then emits a single null.
         WorkManager.getInstance(app).cancelUniqueWork("chat-check")
         source = flowOf(null)
      } else {
         // With UPDATE, enqueuing again for each Ready event keeps a single "chat-check" request
         // instead of adding duplicates. Fifteen minutes is WorkManager's minimum periodic
         // interval.
         WorkManager.getInstance(app).enqueueUniquePeriodicWork(
            "chat-check",
            ExistingPeriodicWorkPolicy.UPDATE,
            PeriodicWorkRequestBuilder<ChatCheckWorker>(15L, TimeUnit.MINUTES)
               .setConstraints(ChatCheckWorker.constraints)
               .build()
         )
         val tsFlow = owner.messageRepository.observeLatest(20L, ready.couple.id)
         source = UpdateFlow<Any?>(tsFlow, ready, 1)
      }
      device.emitAll(source)
   }

   private suspend fun emitWidgetState(device: FlowCollector<Any?>, event: Any?) {
      val state: SyncState = event as SyncState
      val source: Flow<Any?>
      // Only Ready supplies a couple id. EmptyResult maps to null, and any other state maps to a
      // default WidgetState.
      if (state is Ready) {
         source = ReadyFlow(owner.widgetRepository.observe(state.couple.id), state, 0)
      } else {
         source = flowOf(if (state is EmptyResult) null else WidgetState())
      }
      device.emitAll(source)
   }

   private suspend fun emitOps(device: FlowCollector<Any?>, event: Any?) {
      val oRep: DataRepository = owner.cycle
      val syncResult: SyncState = event as SyncState
      // When no record can be derived, the fallback emits an empty list for Unpaired and null for
      // every other state.
      val cdata: CoupleData? = EventConverter.toRecord(syncResult)
      val coupleId: String? = cdata?.getCoupleId()
      val source: Flow<Any?>
      if (cdata != null) {
         // Without a couple id, this input is a single empty list, so combine still produces
         // output once opsFlow emits.
         val cFlow: Flow<Any?> = if (coupleId == null) flowOf(emptyList<Any?>()) else oRep.fetchEntry(coupleId)
         val opsFlow: Flow<Any?> = oRep.fetchOwnedEntries(cdata.profile.uid)
         source = combine(
            cFlow,
            opsFlow,
            OpsMergeTask(0, cdata, null) as suspend (Any?, Any?) -> Any?
         )
      } else {
         source = flowOf(if (syncResult is Unpaired) emptyList<Any?>() else null)
      }
      device.emitAll(source)
   }

   private suspend fun emitPairState(device: FlowCollector<Any?>, event: Any?) {
      val state: SyncState = event as SyncState
      val source: Flow<Any?>
      if (state is Ready) {
         source = ReadyFlow(owner.pairRepository.observe(state.couple.id), state, 1)
      } else {
         // Non-Ready states other than EmptyResult get an unpaired default with an empty string
         // and a null field.
         source = flowOf(if (state is EmptyResult) null else PairState(false, "", null))
      }
      device.emitAll(source)
   }

   private suspend fun emitPills(device: FlowCollector<Any?>, event: Any?) {
      val lr: DataRepository = owner.cycle
      val cId: String? = event as String?
      val source: Flow<Any?>
      if (cId == null) {
         // A null id emits default settings paired with an empty set, once.
         source = flowOf(Pair(PillSettings(), emptySet<Any?>()))
      } else {
         val pillsFlow: Flow<Any?> = lr.client.observeQuery(SyncQueries.ownerQuery("cycle_pills", cId, null))
         // distinctUntilChanged on the pills rows means an unchanged query result does not rerun
         // FilterTask, while each new day-log emission still does.
         source = combine(
            RowFlow(pillsFlow, 6).distinctUntilChanged(),
            lr.fetchDayLogs(cId),
            FilterTask(3, null, 0) as suspend (Any?, Any?) -> Any?
         )
      }
      device.emitAll(source)
   }

}
