package site.timemachine.dictation.ui.model

/**
 * Callback for clicks on a subject item.
 */
interface SubjectContract {
    fun onSubjectClick(subject: SubjectViewItem)
}
