/*
 * Wraps a binding without adding anything to BindingViewHolder.
 */
package site.timemachine.dictation.ui.task.result

import androidx.databinding.ViewDataBinding
import site.timemachine.dictation.ui.base.BindingViewHolder

class TaskResultHeaderViewHolder(binding: ViewDataBinding)
    : BindingViewHolder(binding)
