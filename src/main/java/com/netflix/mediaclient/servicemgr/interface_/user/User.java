package com.netflix.mediaclient.servicemgr.interface_.user;

/** The account's user; toString() gives the JSON it is stored as. */
public interface User {
    String getUserGuid();
}
