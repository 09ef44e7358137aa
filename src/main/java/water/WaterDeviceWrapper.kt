package water

/**
 * A water device as its home page shows it: the wallet [balance] and whether it is in use, [state]
 * 0 free, 1 used by this account, 2 used by another.
 */
data class WaterDeviceWrapper(val name: String, val id: String, val balance: Double, val state: Int)
