package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun pagesExportJob(
	currentJob: ApiServerConfig,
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
		loadFleetData(
			currentJob, mFolderName, bitmapHolder, context, executionPlanDatabase,
			fleets, exportedShips, launched, translated, removedShip,
			showShipName, shipGroupTranslatedNames, imagesList)
	}
	// withContext suspends until loadFleetData finishes on IO, so runShipTask runs on Main only
	// after every list has been filled.
	withContext(Dispatchers.Main) {
		imagesList.runShipTask(showShipName)
	}
}
