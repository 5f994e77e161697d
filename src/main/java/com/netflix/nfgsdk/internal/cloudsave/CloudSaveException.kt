package com.netflix.nfgsdk.internal.cloudsave

/** CloudSaveException - An exception caused by CloudSave.
 *
 * @param message Exception message.
 */
public class CloudSaveException(message : String, cause : Throwable) : Exception(message, cause)
