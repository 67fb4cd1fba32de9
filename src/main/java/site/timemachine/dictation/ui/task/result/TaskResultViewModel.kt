/*
 * Backs a task result screen. On creation it loads one task by id into taskLiveData, plays word
 * audio through a lazily built ExoPlayer, uploads an optional photo while posting its progress to
 * photoStatusLiveData, and writes error words and the photo key back through TaskRepository.
 * photoKey is the state these calls share: uploadImage sets it, clearImage resets it and
 * updateTask reads it. A photo is therefore only sent if its upload finished before updateTask
 * runs, and updateTask does nothing until taskLiveData holds a loaded task.
 */
package site.timemachine.dictation.ui.task.result

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.orhanobut.logger.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import site.timemachine.dictation.R
import site.timemachine.dictation.api.model.WordItem
import site.timemachine.dictation.core.analytics.Analytics
import site.timemachine.dictation.core.api.handleSelf
import site.timemachine.dictation.core.api.toApiError
import site.timemachine.dictation.data.TaskRepository
import site.timemachine.dictation.data.UploadRepository
import site.timemachine.dictation.data.submitTo
import site.timemachine.dictation.ui.base.showToast
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.model.WordLikeItem

class TaskResultViewModel(
        application: Application,
        val taskId: String
) : AndroidViewModel(application) {

    private val taskRepository by lazy {
        TaskRepository(application)
    }

    /**
     * Built on first access and released in onCleared, so it lives as long as the ViewModel.
     */
    internal val player: ExoPlayer by lazy {
        SimpleExoPlayer.Builder(getApplication()).build()
    }

    val taskLiveData = MutableLiveData<Result<TaskViewItem>>()

    val photoStatusLiveData: MutableLiveData<TaskResultAdapter.TaskPhotoViewItem> = MutableLiveData()

    /**
     * Blank means no newly uploaded photo, and updateTask then sends null for it.
     */
    private var photoKey = ""

    init {
        fetchData()
    }

    /**
     * Any exception from loading is caught by runCatching and reaches taskLiveData as a failed
     * Result instead of crashing the scope.
     */
    private fun fetchData() {
        viewModelScope.launch {
            runCatching {
                taskRepository.getTaskById(taskId)
            }.submitTo(taskLiveData)
        }
    }

    fun playWord(item: WordLikeItem, onEnd: () -> Unit) {
        if (player.playbackState != Player.STATE_IDLE) {
            // Stopping moves the player to idle, also while it buffers or is paused. The previous
            // item's listener then runs its onEnd and removes itself before the new listener is
            // added.
            player.stop()
        }
        player.setMediaItems(item.mediaItems())
        // The listener calls onEnd once, on idle or ended, and then removes itself so listeners do
        // not pile up across plays.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_IDLE || state == Player.STATE_ENDED) {
                    onEnd()
                    player.removeListener(this)
                }
            }
        })
        player.prepare()
        player.play()
        Analytics.with(getApplication()).onEvent(Analytics.ACTION_TASK_RESULT_PLAY_AUDIO, listOf())
    }

    fun uploadImage(uri: Uri) = viewModelScope.launch {
        try {
            // postValue is used because it is allowed from any thread, and each progress value is
            // posted as a not-failed item for the same uri.
            photoKey = UploadRepository.upload(uri, getApplication<Application>().contentResolver) {
                photoStatusLiveData.postValue(TaskResultAdapter.TaskPhotoViewItem(
                    false, it.toFloat(), uri)
                )
            }
            Logger.d("Image upload with key $photoKey")
        } catch (e: Exception) {
            // A cancelled coroutine or a user-cancelled upload restores the previous image state
            // instead of reporting an error.
            if (e is CancellationException || (e is IllegalStateException && e.message == "user cancelled")) {
                clearImage()
            } else {
                e.printStackTrace()
                getApplication<Application>().showToast(R.string.error_upload_failed)
                // A failed item keeps the uri so the screen can still show which image did not
                // upload.
                photoStatusLiveData.postValue(TaskResultAdapter.TaskPhotoViewItem(true, 0f, uri))
            }
        }
    }

    fun clearImage() {
        photoKey = ""
        val imageUrl = taskLiveData.value?.getOrNull()?.imageUrl
        // The screen falls back to the task's stored image, or to Uri.EMPTY when it has none, and
        // progress 1f marks that image as complete.
        val uri = if (imageUrl.isNullOrBlank()) {
            Uri.EMPTY
        } else {
            Uri.parse(taskLiveData.value?.getOrNull()?.imageUrl)
        }
        photoStatusLiveData.postValue(TaskResultAdapter.TaskPhotoViewItem(false, 1f, uri))
    }

    fun updateTask(errorWords: List<WordItem>) {
        // Runs outside viewModelScope, so it is not cancelled when the ViewModel is cleared. On the
        // main thread, so that a failure can be shown.
        GlobalScope.launch(Dispatchers.Main) {
            val task = taskLiveData.value?.getOrNull() ?: return@launch
            // Error words are only sent when their ids differ from the stored ones
            val errorWordsDiff = if (
                (task.response.errorWords?.map { it.id } != errorWords.map { it.id })
            ) errorWords else null
            runCatching {
                taskRepository.updateTask(task, errorWordsDiff, if (photoKey.isNotBlank()) photoKey else null)
            }.onFailure { it.toApiError().handleSelf(getApplication<Application>()) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        player.stop()
        player.release()
    }

    class Factory(
            private val application: Application,
            private val taskId: String
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This needs a public (Application, String) constructor on modelClass; any other class
            // makes getConstructor throw NoSuchMethodException.
            return modelClass.getConstructor(Application::class.java, String::class.java)
                .newInstance(application, taskId)
        }
    }
}
