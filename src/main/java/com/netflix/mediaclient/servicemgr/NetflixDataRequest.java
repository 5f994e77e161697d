/*
 * A request the network agent sends: an MSL request (MSLVolleyRequest) or a direct HTTPS request
 * (HttpsVolleyRequest).
 */
package com.netflix.mediaclient.servicemgr;

public interface NetflixDataRequest {
}
