/*
 * A dialog offering unlimited cards that counts down, in hours, minutes and seconds, to 23:59:59
 * of the day the timer is built. Each show() builds and starts the CountDownTimer and each
 * dismiss() cancels and drops it, so a later show counts down afresh. The get button calls
 * onGetCards and dismisses. When the countdown ends while the dialog is visible, onFinish is
 * reported to the listener.
 */
package com.renbetor.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renbetor.app.R
import java.util.Calendar

/**
 * 无限卡对话框
 */
class UnlimitedCardsDialog(context: Context, private val listener: IUnlimitedCardsDialogListener) : Dialog(context, R.style.TransparentDialog) {
    companion object {
        private const val ONE_SECOND = 1000L
    }

    var tvHour: TextView? = null
    var tvMin: TextView? = null
    var tvSec: TextView? = null
    /**
     * Built on each show and dropped on dismiss.
     */
    private var mtTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = View.inflate(context, R.layout.dialog_unlimited_card, null)
        setContentView(view)
        setCanceledOnTouchOutside(false)

        tvHour = view.findViewById(R.id.tv_hour_decade)
        tvMin = view.findViewById(R.id.tv_min_decade)
        tvSec = view.findViewById(R.id.tv_sec_decade)

        view.findViewById<TextView>(R.id.tv_get).setOnClickListener {
            listener.onGetCards()
            dismiss()
        }

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

    }

    override fun show() {
        super.show()
        handlerCountDown()
    }

    private fun handlerCountDown(){
        if(mtTimer == null){
            // 当天23点59分59秒
            val now = System.currentTimeMillis()
            val cal = Calendar.getInstance()
            // Keeps today's date but replaces the time of day. The milliseconds field keeps the
            // current value from getInstance().
            cal.set(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH),23,59,59)
            val endTime = cal.time
            var totalLeft = endTime.time - now // 当前时间到当天结束的差（毫秒）

            // The countdown length is fixed when the timer is built, on each show.
            mtTimer = object : CountDownTimer(totalLeft, ONE_SECOND) {
                override fun onTick(millisUntilFinished: Long) {
                    if(tvHour != null){
                        val nowTime = System.currentTimeMillis()
                        // The time left is worked out from the wall clock against cal, not from
                        // millisUntilFinished. For example, at 22:30:00 there are 5399 s left,
                        // which gives hour 1, min 29 and sec 59, shown as "01", "29", "59".
                        var secondsLeft = (cal.time.time - nowTime) / ONE_SECOND;
                        val hour = secondsLeft/3600;
                        val min = secondsLeft%3600/60;
                        val sec = secondsLeft%3600%60;
                        val hourStr = if(hour < 10) "0$hour" else hour.toString()
                        val minStr = if(min< 10) "0$min" else min.toString()
                        val secStr = if(sec < 10) "0$sec" else sec.toString()
                        tvHour?.setText(hourStr)
                        tvMin?.setText(minStr)
                        tvSec?.setText(secStr)
                    }
                }

                override fun onFinish() {
                    // A timer that runs out after the dialog is hidden does not notify the
                    // listener.
                    if(isShowing){
                        listener.onFinish()
                    }
                }
            }
        }
        mtTimer?.start()
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling here stops onTick from updating views while the dialog is hidden.
        mtTimer?.cancel()
        mtTimer = null
    }
}
