package com.netflix.games.events

/**
 * An event the game logs about its own play. The SDK sends the values of the event's public
 * getters as the event's fields, under the game's event type [name].
 */
abstract class InGameEvent(val name: String)
