// Stand-in for the AR module's camera activity (a device AR engine that can't run here): it shows
// nothing and returns at once without a chosen location.
package com.talronor.clm.mobile.ar

import android.app.Activity
import android.os.Bundle

class AugmentedRealityActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
