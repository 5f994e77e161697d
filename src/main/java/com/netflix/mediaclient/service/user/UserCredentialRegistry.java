/*
 * Immutable holder that answers the MSLUserCredentialRegistry interface from values fixed at
 * construction. AuthFailureError returns the user ID and ParseError returns the user
 * authentication data.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

import org.jetbrains.annotations.NotNull;

class UserCredentialRegistry implements MSLUserCredentialRegistry {
        final String userId;
        final com.netflix.msl.g.JSONException userAuthenticationData;

        final MSLUserCredentialRegistry registry;

        UserCredentialRegistry(String userId, com.netflix.msl.g.JSONException userAuthenticationData, MSLUserCredentialRegistry registry) {
            this.userId = userId;
            this.userAuthenticationData = userAuthenticationData;
            this.registry = registry;
        }

        @Override
        public String AuthFailureError() {
            return userId;
        }

        @Override
        public com.netflix.msl.g.JSONException ParseError() {
            return userAuthenticationData;
        }

        @NotNull
        @Override
        public String toString() {
            // Only the simple class name of the authentication data is printed, never its
            // contents, and a null value appears as the text null.
            return "UserAgent$MSLUserCredentialRegistry{" + "userId='" + userId + '\'' + ", userAuthenticationData=" + (userAuthenticationData != null ? userAuthenticationData.getClass().getSimpleName() : "null") + '}';
        }
    }
