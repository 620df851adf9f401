/*
 * Shows PrivacypolicyDialogFragment on every onCreate under the tag "privacy", which the tests use
 * to find the dialog.
 */
package com.software.museum

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.software.museum.fragment.PrivacypolicyDialogFragment

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrivacypolicyDialogFragment().show(supportFragmentManager, "privacy")
    }
}
