package reels.player

/**
 * Positions of the reels whose ad failed to load, loaded, or was shown without a connection.
 */
object ReelIndexTracker {
    val failedAdIndices = HashSet<Int>()
    val loadedAdIndices = HashSet<Int>()
    val offlineAdIndices = HashSet<Int>()
}
