/*
 * Where a crypto (DRM) failure came from: the MSL stack or the platform's MediaDrm.
 */
package com.netflix.mediaclient.service.error.d;

public enum AuthFailureError {
    msl,
    mediaDrm
}
