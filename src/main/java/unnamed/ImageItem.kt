package unnamed

/**
 * One gallery picture from pics.php (low and high resolution URLs, source link, author). Once its
 * low-resolution file is saved it is listed in ShipLookup under that file's path.
 */
class ImageItem(var high: String, val link: String, val author: String, val low: String) {
    var imagePath: String? = null
    var localPath: String? = null

    val url: String get() = low

    fun onImageSaved() = ShipLookup.register(imagePath!!, this)

    fun update() = ShipLookup.register(localPath!!, this)
}
