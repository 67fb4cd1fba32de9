/*
 * Records short audio clips into cache files, keeps them in an ordered list, plays them back and
 * submits them as a custom lesson. startRecording configures the recorder and starts a progress
 * timer; stopRecording measures the clip and either discards it, replaces the entry at the given
 * index or appends a new one. Every change to recordList posts a fresh list to currentRecords.
 * submit uploads clips as needed, then creates a lesson or edits sourceLessonToEdit, and the
 * outcome goes to apiResult. onCleared releases the player, timer and recorder.
 */
package site.timemachine.dictation.ui.task.custom

import android.app.Application
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.CountDownTimer
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import java.io.File
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import site.timemachine.dictation.R
import site.timemachine.dictation.api.model.CustomLessonItem
import site.timemachine.dictation.api.model.CustomWordItem
import site.timemachine.dictation.data.CustomRepository
import site.timemachine.dictation.data.UploadRepository
import site.timemachine.dictation.data.submitTo
import site.timemachine.dictation.ui.base.showToast

@Suppress("unused")
class CustomLessonEditorViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * id stays null for clips recorded here, key stays empty until upload, and duration is in
     * milliseconds.
     */
    data class AudioRecord(val id: Int?, val localUri: Uri, val key: String, val duration: Long, var label: String = "") {
        fun displayDuration(): String {
            // Rounds up to whole seconds, so 1200 ms gives 1.2, then 2, shown as 2".
            return "${ceil(duration / 1000F).roundToInt()}\""
        }
    }

    companion object {
        const val RECORD_LIMIT = 20
        /**
         * TIME_MAX caps both the recorder's max duration and the countdown length; kept clips
         * shorter than TIME_MIN are rejected.
         */
        const val TIME_MAX = 20000L
        const val TIME_MIN = 500L

    }

    /**
     * Assigned in setRecorderParams and read by stopRecording, so a stop must follow a start; the
     * catch block checks initialization before deleting.
     */
    private lateinit var currentFile: File
    val recordList = mutableListOf<AudioRecord>()

    // 用于编辑逻辑的原始课程数据
    var sourceLessonToEdit: CustomLessonItem? = null

    /**
     * Each post sends a new list, but it holds the same AudioRecord objects, so label edits made
     * in place are shared.
     */
    val currentRecords = MutableLiveData(recordList.toList())
    val recordProgress = MutableLiveData<Long>()
    val apiResult = MutableLiveData<Result<CustomLessonItem>>()

    private val player: ExoPlayer by lazy {
        SimpleExoPlayer.Builder(getApplication()).build()
    }
    private val mediaRecorder: MediaRecorder by lazy {
        MediaRecorder()
    }
    /**
     * Ticks every 100 ms with the elapsed time; with 15300 ms remaining it posts 4700.
     */
    private val timer = object : CountDownTimer(TIME_MAX, 100L) {
        override fun onTick(millisUntilFinished: Long) {
            recordProgress.postValue(TIME_MAX - millisUntilFinished)
        }

        override fun onFinish() {
            recordProgress.postValue(TIME_MAX)
        }
    }

    /**
     * MediaRecorder needs the source and output format set before the encoder and output file, so
     * this order matters; each call also creates a new temp file.
     */
    private fun setRecorderParams() {
        mediaRecorder.apply {
            setMaxDuration(TIME_MAX.toInt())
            setAudioSource(MediaRecorder.AudioSource.DEFAULT)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setAudioEncodingBitRate(96000)
            setAudioSamplingRate(44100)
            currentFile = newTempFile()
            setOutputFile(currentFile.absolutePath)
        }
    }

    private fun newTempFile(): File {
        return File.createTempFile("custom_audio_", ".mp4", getApplication<Application>().cacheDir)
    }

    /**
     * Playback is stopped first so it does not run during recording; prepare must come before
     * start.
     */
    fun startRecording() {
        player.stop()
        setRecorderParams()
        mediaRecorder.prepare()
        mediaRecorder.start()
        timer.start()
    }

    /**
     * An index inside recordList re-records that entry and keeps its id, key and label; any other
     * index, such as -1, appends a new record.
     */
    fun stopRecording(keep: Boolean, index: Int) {
        try {
            timer.cancel()
            mediaRecorder.stop()
            if (!keep) {
                currentFile.delete()
                return
            }

            val retriever = MediaMetadataRetriever().apply {
                setDataSource(currentFile.absolutePath)
            }
            // A missing or unparsable duration becomes 0, which falls below TIME_MIN, so the file
            // is deleted.
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            retriever.release()

            if (duration < TIME_MIN) {
                getApplication<Application>().showToast(R.string.error_duration_too_short, Toast.LENGTH_SHORT)
                currentFile.delete()
                return
            }

            val fileUri = Uri.fromFile(currentFile)
            val newRecord = AudioRecord(null, fileUri, "", duration)

            if (index in 0..recordList.lastIndex) {
                recordList[index] = recordList[index].copy(localUri = newRecord.localUri, duration = newRecord.duration)
                getApplication<Application>().showToast(R.string.info_re_record_success, Toast.LENGTH_SHORT)
            } else {
                recordList.add(newRecord)
            }
            currentRecords.postValue(recordList.toList())
        } catch (e: Exception) {
            getApplication<Application>().showToast(R.string.error_duration_too_short, Toast.LENGTH_SHORT)
            // reset puts the recorder back in its initial state so the next setRecorderParams can
            // configure it again.
            mediaRecorder.reset()
            if (::currentFile.isInitialized) currentFile.delete()
        }
    }

    fun deleteRecord(index: Int) {
        stopPlaying()
        if (index in 0..recordList.lastIndex) {
            val removed = recordList.removeAt(index)
            // Only file-scheme URIs have a cache file to delete; remote entries are just dropped
            // from the list.
            if (removed.localUri.scheme == "file") {
                try { File(removed.localUri.path!!).delete() } catch (_: Exception) {}
            }
            currentRecords.postValue(recordList.toList())
        }
    }

    fun editRecordLabel(index: Int, label: String) {
        if (index in 0..recordList.lastIndex) {
            recordList[index].label = label
            currentRecords.postValue(recordList.toList())
        }
    }

    fun playRecord(record: AudioRecord, onEnd: () -> Unit) {
        if (player.playbackState != Player.STATE_IDLE) player.stop()
        player.setMediaItem(MediaItem.fromUri(record.localUri))
        // The listener removes itself after its first IDLE or ENDED state, so onEnd fires once per
        // playback, including when stopPlaying stops it.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
                    onEnd()
                    player.removeListener(this)
                }
            }
        })
        player.prepare()
        player.play()
    }

    fun submit(title: String) {
        stopPlaying()
        viewModelScope.launch {
            // Taken inside the coroutine, so records changed after this point are not submitted.
            val inputRecords = recordList.toList() // 提交那一刻的录音列表
            if (inputRecords.isEmpty()) return@launch

            runCatching {
                val editing = sourceLessonToEdit

                if (editing == null) {
                    // --- 场景 1：新建 ---
                    // 过程：由于是全新的，必须把屏幕上所有的本地文件都传一遍
                    val uploadedList = inputRecords.map { record ->
                        val key = UploadRepository.upload(record.localUri, getApplication<Application>().contentResolver)
                        record.copy(key = key)
                    }
                    CustomRepository.createCustomLesson(title, uploadedList)
                } else {
                    // --- 场景 2：编辑 ---
                    // 过程：屏幕上的每一条数据都转换成课程单词
                    val remoteWords = inputRecords.map { record ->
                        // 看看这条录音是不是远程文件
                        val isRemote = record.localUri.scheme?.startsWith("http") == true
                        
                        var wordItem: CustomWordItem? = null
                        if (isRemote) {
                            // 如果是远程的，去原课程 sourceLesson 里找这个 URI 对应的单词
                            wordItem = editing.customWords?.find { it.voiceUrl == record.localUri.toString() }
                        }
                        if (wordItem == null) {
                            // 本地录音，或原课程里找不到的远程录音，去云端上传
                            val key = UploadRepository.upload(record.localUri, getApplication<Application>().contentResolver)
                            wordItem = CustomWordItem(
                                id = record.id,
                                totalTime = record.duration / 1000f,
                                voiceKey = key
                            )
                        }
                        // In both branches the current label becomes the word title.
                        wordItem.copy(title = record.label)
                    }
                    CustomRepository.editCustomLesson(editing.id ?: -1, title, remoteWords)
                }
            }.submitTo(apiResult)
        }
    }

    fun stopPlaying() {
        player.stop()
    }

    override fun onCleared() {
        super.onCleared()
        player.stop()
        player.release()
        timer.cancel()
        mediaRecorder.release()
    }
}
