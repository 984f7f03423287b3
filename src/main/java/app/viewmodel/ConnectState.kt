package app.viewmodel

/** The home screen's connection state. */
enum class ConnectState {
    Connect, Connecting, Success, Fail
}
