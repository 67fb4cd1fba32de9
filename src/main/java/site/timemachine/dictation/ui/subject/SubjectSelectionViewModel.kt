/*
 * Loads the subject list once per ViewModel instance and stores it as a Result, so a failure is
 * carried as a failed Result instead of being thrown.
 */
package site.timemachine.dictation.ui.subject

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import site.timemachine.dictation.data.SubjectRepository
import site.timemachine.dictation.data.submitTo
import site.timemachine.dictation.ui.model.SubjectViewItem

class SubjectSelectionViewModel : ViewModel() {
    val subjectListLiveData: MutableLiveData<Result<List<SubjectViewItem>>> = MutableLiveData()

    init {
        fetchData()
    }

    /**
     * runCatching turns a repository exception into a failed Result. mapCatching does the same for
     * any exception raised while wrapping each subject in a SubjectViewItem.
     */
    private fun fetchData() = viewModelScope.launch {
        val data = runCatching {
            SubjectRepository.getSubjectList()
        }.mapCatching { data ->
            data.map { subject -> SubjectViewItem(subject) }
        }
        data.submitTo(subjectListLiveData)
    }
}
