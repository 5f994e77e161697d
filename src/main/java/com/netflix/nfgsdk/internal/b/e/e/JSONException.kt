package com.netflix.nfgsdk.internal.b.e.e

import com.netflix.nfgsdk.internal.b.e.d.ParseError

/** Something that shows unlock toasts through a toast manager. */
interface JSONException {
    val parseError: ParseError
}
