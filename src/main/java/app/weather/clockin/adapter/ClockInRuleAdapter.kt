/*
 * Creates the rows of the rule list. It inflates the rule row layout, finds the content and index
 * text views, and wraps them in a binding for ClockInRuleViewHolder. If either view is missing, it
 * throws an exception that names its ID.
 */
package app.weather.clockin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseRecyclerAdapter
import app.weather.R
import app.weather.databinding.ViewHolderClockInRuleBinding

/**
 * 打卡规则
 */
class ClockInRuleAdapter : BaseRecyclerAdapter<String, ClockInRuleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(
            parent.context
        ).inflate(R.layout.view_holder_clock_in_rule, parent, false)
        // missingId tracks the view being looked up, so after a null result it names the one not
        // found.
        var missingId = R.id.tv_content
        val tvContent = view.findViewById<TextView>(missingId)
        if (tvContent != null) {
            missingId = R.id.tv_index
            val tvIndex = view.findViewById<TextView>(missingId)
            if (tvIndex != null) {
                // The root cast to RelativeLayout throws if the layout root is another type.
                return ClockInRuleViewHolder(
                    ViewHolderClockInRuleBinding(view as RelativeLayout, tvContent, tvIndex)
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
