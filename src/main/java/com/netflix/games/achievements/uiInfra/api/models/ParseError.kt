package com.netflix.games.achievements.uiInfra.api.models

/** Kinds of locked achievement; the SDK has one. */
class ParseError {
    enum class AuthFailureError {
        NetworkError
    }
}
