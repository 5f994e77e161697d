package com.netflix.nfgsdk.internal.b.e.e

import com.netflix.nfgsdk.internal.b.e.d.ToastManager

/** Something that shows unlock toasts through a toast manager. */
interface JSONException {
    val parseError: ToastManager
}
