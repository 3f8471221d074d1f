/*
 * Passes a value through each applicable preference migration in turn and queues a cleanup for
 * each one applied.
 */
package unnamed

suspend fun migrateAll(items: List<PrefsMigrationEntry>, cleanUps: ArrayList<suspend () -> Unit>, whatever: Any?): Any? {
    var newData = whatever
    for (item in items) {
        val pmkt = item.check(newData)
        // The data is replaced only when check passes; entries that fail the check leave it
        // unchanged.
        newData = if (pmkt) {
            cleanUps.add { clearMigratedPrefs(item) }
            item.store.update(SharedPreferencesStore(item.prefs.value, item.keys), newData)
        }
        else continue
    }
    return newData
}
