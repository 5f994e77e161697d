package com.netflix.games.events

/**
 * An in-game event whose fields the game gives as JSON text ([data]), sent under the type [name].
 */
open class Custom(name: String, val data: String) : InGameEvent(name)
