/*
 * Tracks the timeout and attempt count for one request across retries. Each failed attempt
 * reported to NetworkError bumps the count and grows the timeout. Once the count passes the limit,
 * the reported error is rethrown. AuthFailureError and ParseError expose the current timeout and
 * count, and createErrorHandler wraps a client in an ErrorHandler.
 */
package com.netflix.msl.client.d;

import androidx.annotation.NonNull;

import com.netflix.android.volley.Logger;
import com.netflix.android.volley.VolleyError;

public class RetryPolicy implements Logger {
	/** The current timeout in milliseconds. */
	private int currentTimeoutMs;

	/** The current retry count. */
	private int currentRetryCount;

	/** The maximum number of retries. */
	private final int maxNumRetries;

	/**
	 * The backoff multiplier for the policy.
	 */
	private final float backoffMultiplier;

	/**
	 * Constructs a new retry policy.
	 */
	public RetryPolicy() {
		this(2500);
	}

	/**
	 * Constructs a new retry policy.
	 *
	 * @param timeoutMs     The timeout in milliseconds of a request.
	 */
	public RetryPolicy(final int timeoutMs) {
		currentTimeoutMs = timeoutMs;
		maxNumRetries = 2;
		// With a multiplier of 1.0 each retry doubles the timeout: 2500 ms, then 5000, then 10000.
		backoffMultiplier = 1.0F;
	}
	
	@NonNull
	public static ParseError createErrorHandler(@NonNull final com.netflix.msl.client.NoConnectionError client) {
		client.sendPriority();
		client.sendPriority();
		return new ErrorHandler(client);
	}

	/**
	 * Returns the current timeout.
	 */
	@Override
	public int AuthFailureError() {
		return currentTimeoutMs;
	}

	/**
	 * Returns the current retry count.
	 */
	@Override
	public int ParseError() {
		return currentRetryCount;
	}

	/**
	 * Prepares for the next retry by applying a backoff to the timeout.
	 * @param error The error of the last attempt.
	 */
	@Override
	public void NetworkError(final VolleyError error) throws VolleyError {
		currentRetryCount++;
		// The timeout grows before the limit check, so even the call that rethrows leaves it
		// enlarged; with the defaults the third call raises the count to 3, which exceeds 2 and
		// rethrows error.
		currentTimeoutMs += (currentTimeoutMs * backoffMultiplier);
		if (currentRetryCount > maxNumRetries) {
			throw error;
		}
	}
	
	@Override
	public String toString() {
		return String.format(getClass().getSimpleName() + ": %d, %d / %d [%dms]",
							 hashCode(),
							 currentRetryCount,
							 maxNumRetries,
							 currentTimeoutMs);
	}
}
