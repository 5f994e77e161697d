/*
 * An MSL error handler: ParseError() runs its recovery (for ErrorHandler, the ESN migration).
 */
package com.netflix.msl.client.d;

import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.client.error.KeyRequestFailedException;

public interface ParseError {
    void ParseError() throws EsnMigrationFailedException, MslEntityAuthException, MslCryptoException, KeyRequestFailedException;
}
