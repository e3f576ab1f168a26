/*
 * Shows a full-screen message dialog with no title bar, a header, a body text and optional OK and
 * close buttons, set up through setters that each return the dialog so calls can be chained. The
 * setters may be called before show(): each one calls create() first when its view is still null,
 * which runs onCreate and looks up the views, so the text and callbacks reach real widgets. A tap
 * on either button runs its stored callback, if there is one, and then always dismisses the
 * dialog.
 */
package com.calvitix.app

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

class MessageView(var c: Activity) : Dialog(c), View.OnClickListener {
    private var contentsView: TextView? = null
    private var titleView: TextView? = null
    private var ok: Button? = null
    private var close: View? = null
    private var onOk: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null
    private var closeable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.message_dialog)
        ok = findViewById(R.id.btnOkMessage)
        close = findViewById(R.id.btnCloseMessage)
        titleView = findViewById(R.id.messageHeader)
        contentsView = findViewById(R.id.messageContents)
        ok!!.setOnClickListener(this)
        close!!.setOnClickListener(this)
    }

    /**
     * Sets whether the back key or an outside touch cancels the dialog. The close button's
     * visibility only changes if the views already exist, and a later setOnClose call overrides
     * it.
     */
    fun setClosable(flag: Boolean): MessageView {
        super.setCancelable(flag)
        close?.visibility = if (flag) View.VISIBLE else View.INVISIBLE
        return this
    }

    /**
     * The window attributes are changed after super.show(), once the window is shown, so the
     * layout fills the screen over a transparent background.
     */
    override fun show() {
        super.show()
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        window!!.setBackgroundDrawable(ColorDrawable(c.resources.getColor(R.color.transparent)))
    }

    fun setContent(content: String): MessageView {
        if (contentsView == null) create()
        contentsView!!.text = content
        return this
    }

    fun setHeader(title: String): MessageView {
        if (titleView == null) create()
        titleView!!.text = title
        return this
    }

    fun setOnOk(onOk: (() -> Unit)?): MessageView {
        if (ok == null) create()
        ok!!.visibility = if (onOk == null) View.INVISIBLE else View.VISIBLE
        this.onOk = onOk
        return this
    }

    fun setOnClose(onClose: (() -> Unit)?): MessageView {
        if (close == null) create()
        close!!.visibility = if (onClose == null) View.INVISIBLE else View.VISIBLE
        this.onClose = onClose
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCloseMessage -> {
                onClose?.invoke()
            }
            R.id.btnOkMessage -> {
                onOk?.invoke()
            }
        }
        dismiss()
    }
}
