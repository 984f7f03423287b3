package ads

/** A screen that goes on by itself once its ad placement is done. */
interface IManagerAction {
    /**
     * Called by AdExtManager when the placement's ad is closed or there is none.
     */
    fun onNext()
}
