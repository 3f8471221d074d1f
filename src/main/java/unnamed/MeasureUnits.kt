package unnamed

/** The units the unit format dialog offers, stored under TEMP_UNIT, LENGTH_UNIT and SPEED_UNIT by their index. */
enum class TemperatureUnit { C, F }

enum class LengthUnit { M, FT }

enum class SpeedUnit { KNOTS, MS, KMH }

object TemperatureUnits {
    @JvmStatic
    fun fromIndex(index: Int) = TemperatureUnit.values()[index]
}

object LengthUnits {
    @JvmStatic
    fun fromIndex(index: Int) = LengthUnit.values()[index]
}

object SpeedUnits {
    @JvmStatic
    fun fromIndex(index: Int) = SpeedUnit.values()[index]
}
