/*
 * Displays one entry of the R.array.txt string array in a bare TextView. The "type" extra, which
 * jumpShowTxtActivity sets, picks the entry.
 */
package com.software.museum

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

class ShowTxtActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textView = TextView(this)
        // A missing extra falls back to index 0, and a type outside the array's bounds throws.
        textView.text = resources.getStringArray(R.array.txt)[intent.getIntExtra("type", 0)]
        setContentView(textView)
    }

    companion object {
        fun jumpShowTxtActivity(context: Context, type: Int) {
            context.startActivity(Intent(context, ShowTxtActivity::class.java).putExtra("type", type))
        }
    }
}
