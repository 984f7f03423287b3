package navigation

/** The home screen, which opens the connection report once its ad placement is done. */
interface MainView {
    /**
     * Called by AdExtManager when the placement's ad is closed or there is none, unless the screen
     * is also an IManagerAction.
     */
    fun navigateToReport()
}
