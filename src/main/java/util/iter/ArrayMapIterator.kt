package util.iter

abstract class ArrayMapIterator<T> : Iterator<T> {

    var state = State.NotReady

    var nextValue: T? = null

    override fun hasNext(): Boolean {
        require(state != State.Failed)
        return when (state) {
            State.Done -> false
            State.Ready -> true
            else -> {
                // Stays Failed if prepareNext throws, so any later hasNext fails the require.
                state = State.Failed
                prepareNext()
                state == State.Ready
            }
        }
    }

    // Either stores the next element in nextValue and sets state to Ready, or sets state to Done.
    abstract fun prepareNext()

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        // The next hasNext then prepares a fresh element.
        state = State.NotReady

        return nextValue as T
    }

    enum class State { Ready, NotReady, Done, Failed }

}
