/*
 * Hands parsed responses and errors back to their requests on the given executor, then finishes the
 * request. A request cancelled meanwhile is finished without delivery.
 */
package com.netflix.android.volley;

import java.util.concurrent.Executor;

public class canSendEvent {
    private final Executor executor;

    public canSendEvent(Executor executor) {
        this.executor = executor;
    }

    public <T> void postResponse(final Request<T> request, final eventAdded<T> response) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    request.finish("canceled-at-delivery");
                    return;
                }
                if (response.isSuccess()) {
                    request.deliverResponse(response.result);
                } else {
                    request.deliverError(response.error);
                }
                request.finish("done");
            }
        });
    }

    public void postError(Request<?> request, VolleyError error) {
        postResponse(request, eventAdded.error(error));
    }
}
