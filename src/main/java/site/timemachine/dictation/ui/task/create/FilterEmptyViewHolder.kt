/*
 * View holder for a data-bound row that receives no data.
 */
package site.timemachine.dictation.ui.task.create

import androidx.databinding.ViewDataBinding
import site.timemachine.dictation.ui.base.BindingViewHolder

class FilterEmptyViewHolder(binding: ViewDataBinding) : BindingViewHolder(binding)
