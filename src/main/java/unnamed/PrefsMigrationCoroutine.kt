/*
 * Removes the migrated SharedPreferences keys after a migration and runs a data store updater.
 */
package unnamed

suspend fun clearMigratedPrefs(pmp: PrefsMigrationEntry) {
    val editor = pmp.prefs.value.edit()
    // With a key set only those keys are removed; with null keys the whole file is cleared.
    pmp.keys?.forEach { editor.remove(it) } ?: editor.clear()

    if (!editor.commit()) {
        Check.fail("Unable to delete migrated keys from SharedPreferences.")
        return
    }

    // If SharedPreferences is empty, delete it too
    if (pmp.prefs.value.all.isEmpty())
        pmp.context?.let { BuildVersion.deletePrefs(it, pmp.name) }

    // The key set is emptied only after the commit succeeds.
    pmp.keys?.let { it.clear() }
}

suspend fun runPrefsUpdate(updater: DataStoreUpdater): Any? {
    return updater.invoke()
}
