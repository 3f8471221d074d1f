/*
 * Runs the fleet loading on Dispatchers.IO and then calls runShipTask with the showShipName list
 * on the main thread. Because withContext suspends until its block returns, the main-thread step
 * only starts after the load finishes. The class passes its fields through to pagesExportJob in
 * the declared order.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun pagesExportJob(
	currentJob: Accumulator,
	mFolderName: String,
	bitmapHolder: ResultHolder,
	context: Context,
	executionPlanDatabase: ShipInfoDatabase,
	fleets: ArrayList<Any>,
	exportedShips: ArrayList<Any>,
	launched: ArrayList<Any>,
	translated: ArrayList<Any>,
	removedShip: ArrayList<Any>,
	showShipName: ArrayList<Any>,
	shipGroupTranslatedNames: Array<String>,
	imagesList: NewsListHolder,
) {
	withContext(Dispatchers.IO) {
		// Builds the loader with a null continuation and calls invokeSuspend directly, so its work
		// runs inline inside this IO block.
		FleetLoader(
			currentJob, mFolderName, bitmapHolder, context, executionPlanDatabase,
			fleets, exportedShips, launched, translated, removedShip,
			showShipName, shipGroupTranslatedNames, imagesList, null).invokeSuspend(Unit)
	}
	// This must come after the IO block, so that runShipTask sees whatever the loader produced.
	withContext(Dispatchers.Main) {
		imagesList.runShipTask(showShipName)
	}
}

/** The job CompanyFleetFragment launches: pagesExportJob with the arguments in the fragment's order. */
class PagesExportJob(
	private val settings: Accumulator, private val name: String, private val banner: ResultHolder,
	private val context: Context, private val database: ShipInfoDatabase,
	private val owner: ArrayList<*>, private val subsidiary: ArrayList<*>, private val affiliate: ArrayList<*>,
	private val charter: ArrayList<*>, private val managed: ArrayList<*>, private val combined: ArrayList<*>,
	private val titles: Array<String>, private val model: NewsListHolder, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
	/**
	 * Generics are erased at runtime, so these casts never fail here. A wrong element type would
	 * only surface when an element is later read as a specific type.
	 */
	@Suppress("UNCHECKED_CAST")
	override suspend fun invoke(scope: CoroutineScope) = pagesExportJob(settings, name, banner, context, database,
		owner as ArrayList<Any>, subsidiary as ArrayList<Any>, affiliate as ArrayList<Any>, charter as ArrayList<Any>,
		managed as ArrayList<Any>, combined as ArrayList<Any>, titles, model)
}
