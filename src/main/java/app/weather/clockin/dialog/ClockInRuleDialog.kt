/*
 * Shows the clock-in rules in a full-screen dialog. onCreate finds the dismiss button, the content
 * container and the list by ID, then sets the layout as content and wires the clicks. It then
 * fills a ClockInRuleAdapter with the rules given to the constructor, one numbered row per string.
 * Taps on the root or the button dismiss the dialog through companion helpers. Taps on the content
 * container go to a handler that does nothing, so they are consumed there and do not reach the
 * root.
 */
package app.weather.clockin.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.weather.R
import app.weather.clockin.adapter.ClockInRuleAdapter
import app.weather.databinding.DialogClockInRuleBinding

/**
 * 描述:打卡规则
 */
class ClockInRuleDialog(
    context: Context,
    var rules: List<String>?
) : Dialog(context,
    R.style.full_screen_dialog
) {

    /**
     * Null until onCreate runs.
     */
    var binding: DialogClockInRuleBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_clock_in_rule, null, false)
        var inflated: DialogClockInRuleBinding? = null
        // missingId names the view being looked up, so the exception below reports the first one
        // that is missing.
        var missingId = R.id.bt_dismiss
        val btDismiss = view.findViewById<Button>(missingId)
        if (btDismiss != null) {
            missingId = R.id.linear_content
            val linearContent = view.findViewById<LinearLayout>(missingId)
            if (linearContent != null) {
                missingId = R.id.recycler
                val recycler = view.findViewById<RecyclerView>(missingId)
                if (recycler != null) {
                    inflated = DialogClockInRuleBinding(view as RelativeLayout, btDismiss, linearContent, recycler)
                }
            }
        }
        // Thrown when any of the three lookups returned null, for example when R.id.recycler is
        // absent from the layout.
        if (inflated == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        this.binding = inflated
        // The non-null assertion holds because inflated was checked just above and assigned to
        // binding.
        setContentView(binding!!.root)
        binding?.root?.setOnClickListener { view: View? ->
            onCloseClick(
                this,
                view
            )
        }
        binding?.btDismiss?.setOnClickListener { view: View? ->
            onBackClick(
                this,
                view
            )
        }
        binding?.linearContent?.setOnClickListener { view: View? ->
            onEmptyClick(
                view
            )
        }
        // A new adapter is made each time onCreate runs. The RecyclerView gets both its adapter
        // and a vertical LinearLayoutManager before setData hands it the rules.
        val mAdapter = ClockInRuleAdapter()
        binding?.recycler?.let {
            it.adapter = mAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
        mAdapter.setData(rules)

        //设置窗口宽高
        val layoutParams = window?.attributes
        // Together with the full-screen style, this makes the window cover the whole screen, so
        // taps around the content land on the root and dismiss the dialog.
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object {

        /**
         * The root tap and the dismiss button both end in dismiss(), so they behave the same.
         */
        private fun onCloseClick(dialog: ClockInRuleDialog, view: View?) {
            dialog.dismiss()
        }

        private fun onBackClick(dialog: ClockInRuleDialog, view: View?) {
            dialog.dismiss()
        }

        /**
         * Clicks on the content container are consumed here, so taps inside the rules panel never
         * reach the root's dismiss listener.
         */
        private fun onEmptyClick(view: View?) {
            // no op
        }
    }
}
