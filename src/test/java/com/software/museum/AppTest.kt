/*
 * Robolectric tests that set up MainActivity and find its privacy dialog by the "privacy" tag.
 * They check the clickable link, a tap on the text and both buttons. JUnit builds a new instance
 * for each test, so every test starts from a freshly set up activity and dialog.
 */
package com.software.museum

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.software.museum.fragment.PrivacypolicyDialogFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val fragment = activity.supportFragmentManager.findFragmentByTag("privacy") as PrivacypolicyDialogFragment
    private val root = fragment.view!!
    private val content: TextView = root.findViewById(R.id.content)

    private fun shownText(): CharSequence {
        val intent = shadowOf(activity).nextStartedActivity
        // Builds ShowTxtActivity from the intent the dialog started and reads the TextView it set
        // as its content.
        val txt = Robolectric.buildActivity(ShowTxtActivity::class.java, intent).setup().get()
        return (txt.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text
    }

    @Test
    fun linkOpensUserAgreement() {
        val text = content.text as Spanned
        assertTrue(text.startsWith("在使用本产品之前"))
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("《用户协议》", text.substring(text.getSpanStart(link), text.getSpanEnd(link)))
        link.onClick(content)
        assertFalse(content.isEnabled)
        assertEquals("用户协议", shownText())
        // Pausing and resuming the activity must turn content back on after the link disabled it.
        controller.pause().resume()
        assertTrue(content.isEnabled)
    }

    @Test
    fun textOpensPrivacyPolicy() {
        content.performClick()
        assertEquals("隐私协议", shownText())
    }

    @Test
    fun cancelFinishes() {
        root.findViewById<View>(R.id.cancelBtn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun confirmHandsRootViewAndFinishes() {
        var clicked: View? = null
        fragment.setOnClickListener { clicked = it }
        root.findViewById<View>(R.id.confirmBtn).performClick()
        // Runs work posted to the main looper, so the listener has fired and finish has been
        // called before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(root, clicked)
        assertTrue(activity.isFinishing)
    }
}
