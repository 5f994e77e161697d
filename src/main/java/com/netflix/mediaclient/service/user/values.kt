package com.netflix.mediaclient.service.user

/** LoginConfigRepository under the name the user agent uses. */
typealias values = LoginConfigRepository

/** Gets the login configuration (cache first). */
fun LoginConfigRepository.ParseError(callback: UserAgent.NgpLoginConfigCallback) = getLoginConfig(callback)

/** Refreshes the login configuration from the network. */
fun LoginConfigRepository.ParseError() = refresh()
