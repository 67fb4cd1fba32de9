/*
 * Loads the books of one subject, groups them by grade, and tracks which grade volume and which
 * book the user has chosen. Loading starts from init in viewModelScope, and its success or failure
 * lands in gradeViewLiveData through submitTo. Each selection method reads the current grade list
 * and marks at most one grade with a volume, resetting the others to Unknown. It then posts the
 * new list and the chosen book. Until loading has succeeded, these methods do nothing.
 */
package site.timemachine.dictation.ui.book

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import site.timemachine.dictation.api.model.BookItem
import site.timemachine.dictation.data.BookRepository
import site.timemachine.dictation.data.submitTo
import site.timemachine.dictation.ui.model.BookViewItem
import site.timemachine.dictation.ui.model.BookVolume
import site.timemachine.dictation.ui.model.GradeViewItem

class BookSelectionViewModel(val subjectId: Int) : ViewModel() {

  val gradeViewLiveData = MutableLiveData<Result<List<GradeViewItem>>>()
  val selectedBookLiveData = MutableLiveData<BookViewItem>()

  init {
    fetchInfo()
  }

  /**
   * groupBy keeps grades in the order they first appear. Books with a null grade are dropped, and
   * any exception from the repository is captured by runCatching as a failure.
   */
  private fun fetchInfo() = viewModelScope.launch {
    runCatching {
      BookRepository.getSubjectBooks(subjectId).groupBy { it.grade }.mapNotNull { (grade, books) ->
        if (grade == null) return@mapNotNull null
        GradeViewItem(grade, books.map { BookViewItem(it) })
      }
    }.submitTo(gradeViewLiveData)
  }

  fun selectGradeVolume(item: GradeViewItem) {
    val grades = gradeViewLiveData.value?.getOrNull() ?: return
    val selectedGrades = grades.map {
      // Grades are matched by id, so item may be a copy that differs only in its selectVolume.
      it.copy(selectVolume = if (item.grade.id == it.grade.id) item.selectVolume else BookVolume.Unknown)
    }
    // postValue is applied later on the main thread, so reading gradeViewLiveData.value right
    // after this still returns the old list.
    gradeViewLiveData.postValue(Result.success(selectedGrades))
    val selectItem = selectedGrades.find { it.selectVolume != BookVolume.Unknown }
    val selectedBook = selectedBookLiveData.value
    // No repost when the current book already matches. For example, if the current book has grade
    // id 3 and volume equal to the chosen volume's displayName, and grade 3 was chosen again, the
    // method returns here.
    if (selectedBook?.book?.grade?.id == selectItem?.grade?.id && selectedBook?.book?.volume == selectItem?.selectVolume?.displayName) return
    // If no grade is selected, or the chosen volume has no books, a BookViewItem wrapping an empty
    // BookItem is posted instead.
    val finalItem = selectItem?.booksByVolume(selectItem.selectVolume)?.firstOrNull()
      ?: BookViewItem(BookItem())
    selectedBookLiveData.postValue(finalItem)
  }

  fun selectedGrade(): GradeViewItem? {
    val grades = gradeViewLiveData.value?.getOrNull() ?: return null
    return grades.find { it.selectVolume != BookVolume.Unknown }
  }

  fun selectBookById(bookId: Int, changeGradeSelection: Boolean) {
    val grades = gradeViewLiveData.value?.getOrNull() ?: return
    val targetGrade =
      grades.find { grade -> grade.books.any { book -> book.id == bookId } } ?: return
    val targetBook = targetGrade.books.first { it.id == bookId }
    // Without a grade change, only a book of the currently selected grade may be picked
    if (!changeGradeSelection && selectedGrade()?.grade?.id != targetGrade.grade.id) return
    val currentGrades = gradeViewLiveData.value?.getOrNull() ?: return
    val selectedGrades = currentGrades.map {
      if (it.grade.id == targetGrade.grade.id) targetGrade.copy(selectVolume = targetBook.volume)
      else it.copy(selectVolume = BookVolume.Unknown)
    }
    gradeViewLiveData.postValue(Result.success(selectedGrades))
    selectedBookLiveData.postValue(targetBook)
  }

  /**
   * Creates the ViewModel by reflection. The requested class must have a public constructor taking
   * a single Int, or getConstructor throws.
   */
  class Factory(private val subjectId: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return modelClass.getConstructor(Int::class.java).newInstance(subjectId)
    }
  }
}
