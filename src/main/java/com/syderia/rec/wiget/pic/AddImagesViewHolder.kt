/*
 * Wraps one grid item view together with a settable data binding for it.
 */
package com.syderia.rec.wiget.pic

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class AddImagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var binding: ViewDataBinding? = null
}
