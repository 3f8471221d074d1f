package unnamed

import android.net.Uri
import android.util.Log
import android.view.InputEvent
import android.view.MenuItem
import com.alvatia.shipinfo.R
import com.alvatia.shipinfo.ui.MainActivity
import org.json.JSONObject
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

/**
 * Several two-argument suspend lambdas sharing one class; [kind] selects the body that runs
 * and [first], [second] and [third] hold its captured values.
 */
class CombinedSuspendLambda : SuspendLambdaBase, BinaryFunction {
    @JvmField
    var label: Int = 0

    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, completion: TaskContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * first stays null here. Kinds that need the receiver assign it after construction.
     */
    constructor(second: Any?, third: Any?, completion: TaskContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.second = second
        this.third = third
    }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    /**
     * This form is used only for kind 2, which keeps the store in third.
     */
    constructor(store: DataStoreImpl, completion: TaskContinuation?) : super(2, completion) {
        this.kind = 2
        this.third = store
    }

*/
    /**
     * Each call builds a fresh instance through create, so label starts at 0 and captured fields
     * are not shared between runs. p1 is the receiver.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        return when (kind) {
            0 -> (create(p2 as TaskContinuation, p1 as TaskScope) as CombinedSuspendLambda).invokeSuspend(unit)
            1 -> (create(p2 as TaskContinuation, p1 as TaskScope) as CombinedSuspendLambda).invokeSuspend(unit)
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            2 -> (create(p2 as TaskContinuation, p1 as FlowSink) as CombinedSuspendLambda).invokeSuspend(unit)
            3 -> (create(p2 as TaskContinuation, p1 as TaskScope) as CombinedSuspendLambda).invokeSuspend(unit)
            4 -> (create(p2 as TaskContinuation, p1 as TaskScope) as CombinedSuspendLambda).invokeSuspend(unit)
            5 -> (create(p2 as TaskContinuation, p1 as TaskScope) as CombinedSuspendLambda).invokeSuspend(unit)
            6 -> (create(p2 as TaskContinuation, p1 as TaskScope) as CombinedSuspendLambda).invokeSuspend(unit)
            7 -> (create(p2 as TaskContinuation, p1 as TaskScope) as CombinedSuspendLambda).invokeSuspend(unit)
*/
            else -> (create(p2 as TaskContinuation, p1 as TaskScope) as CombinedSuspendLambda).invokeSuspend(unit)
        }
    }

    /**
     * The captured values are copied into the new instance. For kinds 0, 2 and 3, the receiver
     * value is stored in first.
     */
    override fun create(completion: TaskContinuation?, value: Any?): TaskContinuation {
        val third = this.third
        when (kind) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            0 -> {
                val task = CombinedSuspendLambda(second as FlowSink, third as ChannelFlowBase, completion, 0)
                task.first = value
                return task
            }
*/
            else -> return CombinedSuspendLambda(first as ApiServerConfig, second as BaseShipActivity, third as FleetHistoryStore, completion, 1)
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            2 -> {
                val task = CombinedSuspendLambda(third as DataStoreImpl, completion)
                task.first = value
                return task
            }
            3 -> {
                val task = CombinedSuspendLambda(second as DataStoreImpl, third as BinaryFunction, completion, 3)
                task.first = value
                return task
            }
            4 -> return CombinedSuspendLambda(first as DatabaseWrapper, second as StoredItem, third as Long, completion, 4)
            5 -> return CombinedSuspendLambda(first as MainActivity, second as String, third as MenuItem, completion, 5)
            6 -> return CombinedSuspendLambda(first as MeasurementClient, second as Uri, third as InputEvent, completion, 6)
            7 -> return CombinedSuspendLambda(first as String, second as ResultHolder, third as VesselEntry, completion, 7)
            else -> return CombinedSuspendLambda(first as TrackSourceProvider, second as ApiServerConfig, third as TrackSource, completion, 8)
*/
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit: Any? = UnitValue.INSTANCE
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val third = this.third
        when (kind) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            0 -> {
                var outcome: Any? = unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        // Any label other than 0 or 1 means resume was called without a prior
                        // invoke.
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = this.first as TaskScope
                    val collector = this.second as FlowSink
                    val flow = third as ChannelFlowBase
                    val context = flow.context
                    val flowCapacity = flow.capacity
                    // A flow capacity of -3 is passed to the channel as -2, and every other
                    // capacity goes through unchanged.
                    val capacity = if (flowCapacity == -3) -2 else flowCapacity
                    val overflow = flow.onBufferOverflow
                    val producerBlock = ChannelFlowProducer(flow, null, 0)
                    val channel = Channels.create(capacity, overflow, 4)
                    val producerContext = ContextFactory.newCoroutineContext(scope, context)
                    val producer = ProducerTask(producerContext, channel)
                    // The label is set only after the producer has started, so resuming at label 1
                    // just checks the result of emitAll.
                    producer.start(StartMode.ATOMIC, producer, producerBlock)
                    this.label = 1
                    val emitted = ChannelEmitter.emitAll(collector, producer, true, this)
                    if (emitted == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
*/
            else -> {
                val config = this.first as ApiServerConfig
                val activity = this.second as BaseShipActivity
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val userId = activity.userId
                    var obj: RecordSettings? = null
                    // Ids below 2 skip the request entirely, so obj stays null and the code goes
                    // straight to posting recordsLoaded.
                    if (userId >= 2L) {
                        val jsonData = JSONObject()
                        jsonData.put("id", userId)
                        val url = CommonUtils.concatStrings(config.baseUrl, "/fleet_rec.php")
                        val res1 = HttpRequests.postJson(url, jsonData.toString())
                        if (res1 != null) {
                            try {
                                val res1Json = JSONObject(res1)
                                val history = res1Json.getString("history")
                                val fleetList = res1Json.getString("my_fleet")
                                var t2: JSONObject? = null
                                // A missing or malformed "setting" object is only logged. The
                                // records are still built, with a null setting.
                                try { t2 = res1Json.getJSONObject("setting") } catch (e: Exception) { Log.e("Vessel Records", "Setting ${e.message ?: "unknown error"}") }
                                obj = RecordSettings(Objects.requireNonNull(history), Objects.requireNonNull(fleetList), t2)
                            } catch (e: Exception) {
                                Log.e("Vessel Records", e.message ?: "unknown error")
                                obj = null
                            }
                        }
                    }
                    if (obj != null) {
                        val fleetValue: String = obj.history
                        val myFleetValue: String = obj.myFleet
                        val fleet = third as FleetHistoryStore
                        val fleetIds: List<String> = StringUtils.split(myFleetValue, arrayOf(","))
                        val newFleet: MutableList<String> = ArrayList()
                        var newFleetList = ""
                        // Ids in my_fleet that are absent from the LAST_FLEET_UPD preference count
                        // as new. For example, my_fleet "1,2,3" against a stored "1,2" gives "3",
                        // which triggers the fleet download below. A missing preference reads as
                        // an empty string.
                        if (!fleetIds.isEmpty()) {
                            val lastFleetList: String = activity.getSharedPreferences(PrefsNameProvider.prefsName(activity), 0).getString("LAST_FLEET_UPD", "") ?: ""
                            val lastIds: List<String> = StringUtils.split(lastFleetList, arrayOf(","))
                            for (part in fleetIds) {
                                if (!lastIds.contains(part)) newFleet.add(part)
                            }
                            if (newFleet.isNotEmpty()) {
                                newFleetList = ListUtils.joinToString(newFleet, ",", null, null, null, 62)
                            }
                        }
                        if (!StringUtils.isBlank(newFleetList)) {
                            // The request carries the whole my_fleet list, not only the new ids.
                            // The new ids decide only whether the request is made at all.
                            val url2 = AppUtils.formatUrl(config.baseUrl, "/mf_data.php?imos=", myFleetValue)
                            Log.d("API", "MyFleet data url. imo=$myFleetValue")
                            val res2 = HttpRequests.getText(url2)
                            if (res2 != null) fleet.updateFleetFromJson(res2)
                        }
                        // This runs whenever records arrived, even when no fleet data was
                        // downloaded, so the next comparison is made against the list just
                        // received.
                        AppUtils.syncFleetDirectories(activity, myFleetValue)
                        Log.d("HISTORY", "Last : ${fleet.getFleetIds()}")
                        Log.d("HISTORY", "New  : $fleetValue")
                        // The histories are compared as sets of integers, so order, duplicates and
                        // spaces around parts are ignored: "3, 1,2" equals "1,2,3". A blank side
                        // or any non-numeric part yields false, and the stored history is then
                        // rewritten.
                        val isEqualsHistory = if (!StringUtils.isBlank(fleet.getFleetIds()) && !StringUtils.isBlank(fleetValue)) {
                            try {
                                val lastParts: List<String> = StringUtils.split(fleet.getFleetIds(), arrayOf(","))
                                val lastIds = ArrayList<Int>(Iterables.sizeOrDefault(lastParts, 10))
                                for (part in lastParts) {
                                    lastIds.add(Integer.parseInt(StringUtils.trim(part).toString()))
                                }
                                val lastSet = CollectionUtils.toSet(lastIds)
                                val newParts: List<String> = StringUtils.split(fleetValue, arrayOf(","))
                                val newIds = ArrayList<Int>(Iterables.sizeOrDefault(newParts, 10))
                                for (part in newParts) {
                                    newIds.add(Integer.parseInt(StringUtils.trim(part).toString()))
                                }
                                lastSet == CollectionUtils.toSet(newIds)
                            } catch (e: Exception) {
                                CommonUtils.logException(e, "HISTORY")
                                false
                            }
                        } else false
                        if (!isEqualsHistory) fleet.saveFleetIds(fleetValue)
                        val uiTask = ShipTaskLambda(activity, obj, null, 0)
                        // The label is set before the main-thread call so that a resumed run
                        // enters the label-1 branch and falls through to the post below.
                        this.label = 1
                        if (CoroutineBuilders.withContext(MainDispatcherHolder.main, uiTask, this) == suspended) {
                            return suspended
                        }
                    }
                }
                // This is reached on every non-suspended path: no user, a failed request, a parse
                // failure, or completion of the main-thread task.
                activity.stateTracker.postValue(true)
                return unit
            }
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            2 -> {
                val store = third as DataStoreImpl
                val label = this.label
                val state: StoreState
                val collector: FlowSink
                // Label 2 is a resume after emitting the first value, with the collector and state
                // restored from the fields.
                if (label == 2) {
                    state = this.second as StoreData
                    collector = this.first as FlowSink
                    ResultChecks.throwOnFailure(result)
                } else {
                    val loaded: Any?
                    when (label) {
                        0 -> {
                            ResultChecks.throwOnFailure(result)
                            collector = this.first as FlowSink
                            // The collector is kept in a field because local variables do not
                            // survive the suspension that follows.
                            this.first = collector
                            this.label = 1
                            loaded = CoroutineBuilders.withContext(store.scope.currentContext(), StoreTask(store, null, 2), this)
                            if (loaded == suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            collector = this.first as FlowSink
                            ResultChecks.throwOnFailure(result)
                            loaded = result
                        }
                        3 -> {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        else -> {
                            Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    state = loaded as StoreState
                    // Stored data is emitted first, and the coroutine resumes at label 2 before
                    // subscribing to later changes. A read error is rethrown, and a final state
                    // ends the flow without emitting.
                    if (state is StoreData) {
                        val value = state.value
                        this.first = collector
                        this.second = state
                        this.label = 2
                        if (collector.emit(value, this) == suspended) {
                            return suspended
                        }
                    } else {
                        if (state is StoreUninitialized) {
                            Checks.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        if (state is StoreReadException) {
                            throw state.readException
                        }
                        if (state is StoreFinal) {
                            return unit
                        }
                    }
                }
                // After the first value, the state flow is filtered and mapped from the emitted
                // state, and passed through a distinct-values stage, so an unchanged state is not
                // emitted twice.
                val stateFlow = store.stateHolder.stateFlow as StateFlowRef
                val initTask = StoreTask(store, null, 0)
                val started = FlowStartOperator(initTask, 9, stateFlow)
                val predicate = StatePredicate(2, null)
                val filtered = FlowFilterOperator(started, 9, predicate)
                val mapper = ShipTaskLambda(state, null, 5)
                val mapped = FlowMapOperator(filtered, 9, mapper)
                val distinct = DistinctFlow(mapped)
                val completionTask = StoreCompletionTask(store, null)
                val flow = CompletionFlow(distinct, completionTask)
                // The captured fields are cleared before the long-running collect so they are not
                // kept alive while it runs. Label 3 only checks the result on resume.
                this.first = null
                this.second = null
                this.label = 3
                // This collector type fails immediately with its stored error instead of
                // collecting.
                if (collector is FailingCollector) {
                    throw collector.error
                }
                val collected = flow.collect(collector, this)
                if (collected != suspended) {
                    return unit
                }
                return suspended
            }
            3 -> {
                val store = this.second as DataStoreImpl
                var outcome: Any? = null
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = this.first as TaskScope
                    // The update message carries this deferred. The coroutine suspends on it until
                    // the write side completes it, and its value becomes the result.
                    val ack = DeferredResult(true)
                    ack.initParentJob(null)
                    val currentState = store.stateHolder.currentState()
                    val message = UpdateMessage(third as BinaryFunction, ack, currentState, scope.currentContext())
                    val actor = store.writeActor
                    val sendResult = (actor.messageQueue as ChannelImpl).trySend(message)
                    // A closed queue throws its close cause, or a generic closed exception when it
                    // was closed normally.
                    if (sendResult is ClosedResult) {
                        val cause = sendResult.cause
                        throw cause ?: SendChannelClosedException("Channel was closed normally")
                    }
                    if (sendResult !is FailedResult) {
                        // Only the send that raises the counter from 0 launches the consumer task,
                        // so a burst of updates starts at most one consumer while the count stays
                        // above zero.
                        if (((actor.remainingCounter as CounterHolder).count as AtomicInteger).getAndIncrement() == 0) {
                            CoroutineBuilders.launch(actor.scope as TaskScope, null, ActorTask(actor, null, 12), 3)
                        }
                        this.label = 1
                        val awaited = ack.await(this)
                        outcome = if (awaited == suspended) suspended else awaited
                    } else {
                        // A failed send on a queue that is not closed breaks the expected state of
                        // the queue and is reported as an illegal state.
                        Checks.illegalState("Check failed.")
                    }
                }
                return outcome
            }
            4 -> {
                val label = this.label
                val outcome: Any?
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The transaction's result, or the suspend marker, is returned directly, and
                    // label 1 returns the resumed result unchanged.
                    val runner = (this.first as DatabaseWrapper).transactor
                    val block = DataHolder(this.second as StoredItem, third as Long, null)
                    this.label = 1
                    outcome = runner.run(TransactionBlock(block, null, 1), this)
                }
                return outcome
            }
            5 -> {
                val activity = this.first as MainActivity
                val label = this.label
                val res: Any?
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    res = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val callback = ActivityCallback(activity, 3)
                    val value = this.second as String
                    this.label = 1
                    val api = ApiServerConfig()
                    res = CoroutineBuilders.withContext(
                        DefaultDispatcher.shared,
                        DataHolder(api as Any, value, callback as Any, null as TaskContinuation?, 5),
                        this
                    )
                    if (res == suspended) {
                        return suspended
                    }
                }
                // A null or empty message means success and shows the thanks text. Any other text
                // is shown as an error. The menu item is hidden in both cases.
                val message = res as String?
                if (message != null && message.length != 0) {
                    activity.showSnackbar(message, SnackType.SNACK_TYPE_ERROR, -1)
                } else {
                    activity.showSnackbarForResource(R.string.thanks, SnackType.SNACK_TYPE_NEUTRAL, -1)
                }
                (third as MenuItem).isVisible = false
                return unit
            }
            6 -> {
                var outcome: Any? = unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val api = (this.first as MeasurementClient).manager
                    val uri = this.second as Uri
                    val event = third as InputEvent
                    this.label = 1
                    // A suspended registration returns the marker. On resume, label 1 returns unit
                    // once the result has been checked.
                    if (api.registerSource(uri, event, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            7 -> {
                val entry = third as VesselEntry
                val holder = this.second as ResultHolder
                val label = this.label
                if (label != 0) {
                    // The work runs in two steps, a background load at label 1 and then a
                    // main-thread task at label 2. A resume with any other label is rejected.
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val loadTask = DataHolder(this.first as String, holder, entry, null)
                    this.label = 1
                    if (CoroutineBuilders.withContext(DefaultDispatcher.shared, loadTask, this) == suspended) {
                        return suspended
                    }
                }
                val uiTask = ShipTaskLambda(holder, entry, null, 24)
                this.label = 2
                if (CoroutineBuilders.withContext(MainDispatcherHolder.main, uiTask, this) != suspended) {
                    return unit
                }
                return suspended
            }
            else -> {
                val source = third as TrackSource
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val loadTask = DataHolder(this.first as TrackSourceProvider, this.second as ApiServerConfig, source, null, 16)
                    this.label = 1
                    if (CoroutineBuilders.withContext(DefaultDispatcher.shared, loadTask, this) == suspended) {
                        return suspended
                    }
                }
                val uiTask = FileDescriptorTask(source, null, 1)
                this.label = 2
                if (CoroutineBuilders.withContext(MainDispatcherHolder.main, uiTask, this) != suspended) {
                    return unit
                }
                return suspended
            }
*/
        }
    }
}
