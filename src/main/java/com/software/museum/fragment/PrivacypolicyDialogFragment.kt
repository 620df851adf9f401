/*
 * Shows a centered consent dialog with a clickable agreement title and two buttons: cancel
 * finishes the host activity, and confirm dismisses the dialog and forwards the click to a
 * listener supplied from outside. The views are bound in onCreateView and wired in onViewCreated,
 * so the lateinit fields are ready before any handler runs. onStart sizes the window and sets a
 * dismiss listener that finishes the activity.
 */
package com.software.museum.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.SizeUtils
import com.software.museum.R
import com.software.museum.ShowTxtActivity

class PrivacypolicyDialogFragment : DialogFragment() {
    private lateinit var mCancelBtn: Button
    private lateinit var mConfirmBtn: Button
    private lateinit var mContentTv: TextView
    /**
     * Confirm callback; while null, confirm only dismisses the dialog.
     */
    private var onClickListener: View.OnClickListener? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.view_privacypolicy, container, false)
        mCancelBtn = contentView.findViewById(R.id.cancelBtn)
        mConfirmBtn = contentView.findViewById(R.id.confirmBtn)
        mContentTv = contentView.findViewById(R.id.content)
        return contentView
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window //得到当前窗体
        val wl = window?.attributes
        wl?.gravity = Gravity.CENTER
        window?.attributes = wl
        window?.setBackgroundDrawable(activity?.let { ContextCompat.getDrawable(it, R.color.primary_material_light) })
        //获取屏幕的宽高
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Fixed 320dp width converted to pixels; the height wraps the content.
        dialog?.window?.setLayout(SizeUtils.dp2px(320f), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.setOnDismissListener { activity?.finish() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mCancelBtn.setOnClickListener {
            dismiss()
            activity!!.finish()

        }
        mConfirmBtn.setOnClickListener {
            dismiss()
            // The argument is the fragment's root view, not the button that was clicked.
            onClickListener?.onClick(view)
        }
        val res =
            "<font color=#333333>在使用本产品之前，请您先阅读本产品相关的《</font><font color=#357FFF>用户协议</font><font color=#333333>》和《</font><font color=#357FFF>隐私协议</font><font color=#333333>》，点击\"同意\"表示您已经完全清楚并接受各条款。</font>"
        // Html.fromHtml drops the tags, so the indices below refer to the visible text only.
        val sp = SpannableStringBuilder(Html.fromHtml(res))
        // The span runs from the first 《 through the first 》 inclusive, so it covers the first
        // bracketed title only.
        sp.setSpan(Clickable(), sp.indexOf("《", 0), sp.indexOf("》", 0) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mContentTv.text = sp
        mContentTv.movementMethod = LinkMovementMethod.getInstance()
        // Opens ShowTxtActivity with 0, while the span opens it with 1.
        mContentTv.setOnClickListener {
            ShowTxtActivity.jumpShowTxtActivity(activity!!,0)
        }
    }

    inner class Clickable : ClickableSpan() {
        override fun onClick(widget: View) {
            // The text view stays disabled until onResume re-enables it when the fragment returns
            // to the foreground.
            mContentTv.isEnabled=false
            ShowTxtActivity.jumpShowTxtActivity(activity!!,1)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#357FFF") //设置字体颜色
        }
    }

    /**
     * Set this before the user can press confirm, or that click forwards to nothing.
     */
    fun setOnClickListener(listener: View.OnClickListener) {
        onClickListener = listener
    }

    override fun onResume() {
        super.onResume()
        mContentTv.isEnabled=true
    }
}
