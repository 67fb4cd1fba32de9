/*
 * Supplies subject cards for a list built on BaseAdapter. It inflates a SubjectItemViewHolder for
 * the subject view type and delegates every other type to the base class, then binds subject
 * holders with their item.
 */
package site.timemachine.dictation.ui.subject

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.ItemSubjectBinding
import site.timemachine.dictation.ui.base.AdapterViewType
import site.timemachine.dictation.ui.base.BaseAdapter
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.layoutInflater
import site.timemachine.dictation.ui.model.SubjectContract
import site.timemachine.dictation.ui.model.SubjectViewItem

class SubjectSelectionAdapter(private val contract: SubjectContract) : BaseAdapter() {

    /**
     * The subject type creates a subject card. Any other type is handled by BaseAdapter.
     */
    override fun createBindingHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // run makes the parent ViewGroup the receiver, so layoutInflater() is called on it and
        // "this" is the inflate parent; attachToRoot is false because the list attaches the row
        // itself.
        return parent.run {
            val inflater = layoutInflater()
            return@run if (viewType == AdapterViewType.TYPE_SUBJECT) {
                SubjectItemViewHolder(
                    binding = DataBindingUtil.inflate<ItemSubjectBinding>(inflater, R.layout.item_subject, this, false),
                    contract = contract
                )
            } else {
                super.createBindingHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Only subject holders are bound here; holders of other types receive no bind call from
        // this override.
        if (holder is SubjectItemViewHolder) {
            // The item at a subject holder's position must be a SubjectViewItem, or the cast
            // throws ClassCastException.
            holder.bind(getItem(position) as SubjectViewItem)
        }
    }
}
