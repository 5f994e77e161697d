/*
 * Declares the logging contract for cloud save work: read, write and resolve requests and
 * responses, errors, slot lists and an optional save key. DefaultImpls adds static helpers that
 * replace omitted optional arguments with null and then call the matching interface method. Each
 * helper takes a bit mask in which the bit 1 << i marks the i-th argument after the logger,
 * counted from zero, as omitted. It also takes a superCall object that must be null. Callers pass
 * every argument position and use the mask to say which values to discard.
 */
package com.netflix.nfgsdk.internal.cloudsave.c;

import com.netflix.android.api.cloudsave.CloudSaveResolution;
import com.netflix.android.api.cloudsave.CloudSaveStatus;
import com.netflix.cl.model.game.CloudSaveReadType;
import com.netflix.cl.model.game.CloudSaveWriteType;
import com.netflix.nfgsdk.internal.cloudsave.db.Slot;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CloudSaveLogger {
   @Nullable
   String getSaveKey();

   void handleSlots(@NotNull List<Slot> slots);

   void logClReadRequest(@NotNull CloudSaveReadType type, @Nullable String slotId, @Nullable String requestId, @Nullable byte[] data);

   void logClReadResponse(@NotNull CloudSaveReadType type, @Nullable String slotId, @Nullable String requestId, @NotNull String status, @Nullable String message);

   void logClWriteRequest(@NotNull CloudSaveWriteType type, @Nullable String slotId, @Nullable String requestId, @Nullable byte[] data);

   void logClWriteResponse(@NotNull CloudSaveWriteType type, @Nullable String slotId, @Nullable String requestId, @NotNull String status, @Nullable String message);

   void logClResolveRequest(@NotNull CloudSaveResolution resolution, @Nullable String slotId, @Nullable String requestId);

   void logClResolveResponse(@NotNull CloudSaveResolution resolution, @Nullable String slotId, @Nullable String requestId, @NotNull String status, @Nullable String message);

   void onError(@NotNull CloudSaveStatus status, @NotNull Throwable error);

   /**
    * Every helper throws UnsupportedOperationException when superCall is non-null; otherwise it
    * nulls the masked arguments and delegates to the logger passed as the first argument.
    */
   public static final class DefaultImpls {
      /**
       * Checks bit 2 for slotId and bit 4 for requestId; resolution is never replaced. With mask
       * 6, the call becomes logClResolveRequest(resolution, null, null).
       */
      public static void logClResolveRequest$default(CloudSaveLogger logger, CloudSaveResolution resolution, String slotId, String requestId, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logClResolveRequest");
         } else {
            // Bit 2 stands for the second argument position; bit 1 is never tested because the
            // first argument is always required.
            if ((mask & 2) != 0) {
               slotId = null;
            }

            if ((mask & 4) != 0) {
               requestId = null;
            }

            logger.logClResolveRequest(resolution, slotId, requestId);
         }
      }

      /**
       * Checks bits 2, 4 and 16 for slotId, requestId and message; bit 8, for status, is not
       * tested, so status is always passed through. With mask 18, slotId and message become null
       * while requestId and status are kept.
       */
      public static void logClResolveResponse$default(CloudSaveLogger logger, CloudSaveResolution resolution, String slotId, String requestId, String status, String message, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logClResolveResponse");
         } else {
            if ((mask & 2) != 0) {
               slotId = null;
            }

            if ((mask & 4) != 0) {
               requestId = null;
            }

            if ((mask & 16) != 0) {
               message = null;
            }

            logger.logClResolveResponse(resolution, slotId, requestId, status, message);
         }
      }

      /**
       * Uses the same layout as logClResolveResponse$default, so mask 4 alone nulls only requestId
       * and passes type, slotId, status and message unchanged.
       */
      public static void logClReadResponse$default(CloudSaveLogger logger, CloudSaveReadType type, String slotId, String requestId, String status, String message, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logClReadResponse");
         } else {
            if ((mask & 2) != 0) {
               slotId = null;
            }

            if ((mask & 4) != 0) {
               requestId = null;
            }

            if ((mask & 16) != 0) {
               message = null;
            }

            logger.logClReadResponse(type, slotId, requestId, status, message);
         }
      }

      /**
       * Only bits 2 (slotId) and 8 (data) are tested here, so requestId always passes through as
       * given; mask 10 nulls both slotId and data.
       */
      public static void logClWriteRequest$default(CloudSaveLogger logger, CloudSaveWriteType type, String slotId, String requestId, byte[] data, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logClWriteRequest");
         } else {
            if ((mask & 2) != 0) {
               slotId = null;
            }

            if ((mask & 8) != 0) {
               data = null;
            }

            logger.logClWriteRequest(type, slotId, requestId, data);
         }
      }

      /**
       * Only bits 2 (slotId) and 16 (message) are tested, so requestId and status always pass
       * through; mask 22 nulls slotId and message but keeps requestId.
       */
      public static void logClWriteResponse$default(CloudSaveLogger logger, CloudSaveWriteType type, String slotId, String requestId, String status, String message, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logClWriteResponse");
         } else {
            if ((mask & 2) != 0) {
               slotId = null;
            }

            if ((mask & 16) != 0) {
               message = null;
            }

            logger.logClWriteResponse(type, slotId, requestId, status, message);
         }
      }

      /**
       * Tests bits 2, 4 and 8 for slotId, requestId and data; mask 14 therefore nulls all three
       * and forwards only type.
       */
      public static void logClReadRequest$default(CloudSaveLogger logger, CloudSaveReadType type, String slotId, String requestId, byte[] data, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logClReadRequest");
         } else {
            if ((mask & 2) != 0) {
               slotId = null;
            }

            if ((mask & 4) != 0) {
               requestId = null;
            }

            if ((mask & 8) != 0) {
               data = null;
            }

            logger.logClReadRequest(type, slotId, requestId, data);
         }
      }
   }
}
