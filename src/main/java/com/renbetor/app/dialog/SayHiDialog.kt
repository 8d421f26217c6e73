/*
 * A centred greeting dialog that lists members from a HiLists in a three-column grid. Its title
 * and tip text are picked by the sex field. Tapping outside does not cancel it. The caller should
 * open it with show(String) so the message template is stored before the send button can read it.
 * Send builds a JSON array of targets and passes it with the template to ISayHiListener.onSend.
 * Close and setting notify the listener, and every button dismisses the dialog.
 */
package com.renbetor.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renbetor.app.R
import com.renbetor.app.adapter.HiAdapter
import com.renbetor.app.adapter.LinearItemDecoration
import com.renbetor.app.bean.HiLists
import com.renbetor.love.common.utils.DisplayUtil
import org.json.JSONArray

/**
 * 欢迎打招呼弹窗
 */
class SayHiDialog(context: Context, private val data: HiLists, private val listener: ISayHiListener) : Dialog(context, R.style.TransparentDialog) {

    private var rvMember: RecyclerView? = null
    /**
     * Set only by show(String). Stays null if the plain Dialog.show() is used.
     */
    private var template: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = View.inflate(context, R.layout.dialog_say_hi, null)
        setContentView(view)
        setCanceledOnTouchOutside(false)

        // Both side paddings come from dp2px of 0, so the window spans the full width with no
        // inset.
        window?.decorView?.setPadding(DisplayUtil.dp2px(context, 0f), 0, DisplayUtil.dp2px(context, 0f), 0)
        window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity = Gravity.CENTER

        rvMember = view.findViewById(R.id.rvMember)
        if (rvMember != null) {
            rvMember?.layoutManager = GridLayoutManager(context, 3)
            rvMember?.addItemDecoration(LinearItemDecoration(context, 8, 8))
            // The adapter receives data.lists as given; HiAdapter itself shows at most nine
            // members.
            rvMember?.adapter = HiAdapter(context, data.lists)
        }

        val tvTitle = view.findViewById<TextView>(R.id.title)
        val tvTip = view.findViewById<TextView>(R.id.tip)

        if (data != null) {
            // Only a sex of exactly 1 picks the boy strings. Any other value, including 0 or an
            // unknown code, falls through to the girl strings.
            if (data.sex == 1) {
                tvTitle.setText(R.string.hi_title_boy)
                tvTip.setText(R.string.hi_tip_boy)
            } else {
                tvTitle.setText(R.string.hi_title_gril)
                tvTip.setText(R.string.hi_tip_gril)
            }
        }

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            listener.onClose()
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_setting).setOnClickListener {
            // This button dismisses first and then calls onSetting, the reverse of the close
            // button's order.
            dismiss()
            listener.onSetting()
        }

        view.findViewById<TextView>(R.id.tv_send).setOnClickListener {
            // When lists is null or empty, onSend is never called and the tap only dismisses the
            // dialog.
            data?.lists?.run {
                if (!isNullOrEmpty()) {
                    val targets = JSONArray()
                    // 最多取前9个
                    val len = if (data.lists.size > 9) 9 else data.lists.size

                    for (i in 0 until len) {
                        targets.put(data.target.get(i))
                    }
                    // A missing template is sent as an empty string rather than null.
                    listener.onSend(targets.toString(), template ?: "")
                }
            }
            dismiss()
        }
    }

    /**
     * Stores the template and then shows the dialog. onCreate runs on the first show, before any
     * button can be tapped.
     */
    fun show(str: String) {
        template = str
        super.show()
    }

}
