/*
 * Runs a spoken dictation session. It loads a task by id, plays each word's audio through an
 * ExoPlayer, then waits for the next step: a voice command in Recognize style, or a timer in Auto
 * style. Commands go through handleCommands, which moves a State machine from Idle to Running and
 * then to Sleep or End. Words are played with playWithAction, whose one-shot end callback starts
 * listening again. The recognizer reports from its own thread, and an empty text ends an
 * utterance, which either restarts listening, puts the session to sleep, or flags it as AFK.
 * prepareTask and startRecognizer read the lateinit task and playStyle, so they need a fetchTask
 * that has succeeded.
 */
package site.timemachine.dictation.ui.dictation

import android.app.Application
import android.net.Uri
import android.widget.Toast
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import site.timemachine.dictation.R
import site.timemachine.dictation.api.model.VipExpireDate
import site.timemachine.dictation.core.SharedPreferenceKey
import site.timemachine.dictation.core.analytics.Analytics
import site.timemachine.dictation.core.api.handleSelf
import site.timemachine.dictation.core.api.toApiError
import site.timemachine.dictation.core.recognizer.Command
import site.timemachine.dictation.core.recognizer.CommandHandler
import site.timemachine.dictation.core.recognizer.TextItem
import site.timemachine.dictation.data.TaskRepository
import site.timemachine.dictation.data.UserRepository
import site.timemachine.dictation.data.submitTo
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.base.showToast
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.model.TaskViewItem.PlayStyle
import site.timemachine.dictation.ui.model.WordLikeItem
import site.timemachine.dictation.ui.model.WordViewItem
import site.timemachine.rzsdk.ReconizeResultCaller
import site.timemachine.rzsdk.SpeechRecognizer

class DictationViewModel(application: Application) : AndroidViewModel(application), ReconizeResultCaller {

    companion object {
        /**
         * Player volume that playWithAction restores after each sequence ends, and the default
         * volumeMultiplier.
         */
        const val VOLUME_RATIO = 1.0f
        /**
         * Milliseconds since the last command; together with TIMEOUT_AFK, 50_000 ms in all marks
         * the user as away once the session is in Sleep or End.
         */
        const val TIMEOUT_SLEEP = 30_000L
        const val TIMEOUT_AFK = 20_000L

        val MEDIA_START_LISTENING = MediaItem.fromUri(Uri.parse("asset:///audio_start_recognize.mp3"))
        val MEDIA_STOP_LISTENING = MediaItem.fromUri(Uri.parse("asset:///audio_stop_recognize.mp3"))

        val MEDIA_FIRST_WORD = MediaItem.fromUri(Uri.parse("asset:///voice_first_word.mp3"))
        val MEDIA_DICTATION_READY = MediaItem.fromUri(Uri.parse("asset:///voice_dictation_ready.mp3"))
        val MEDIA_DICTATION_READY_FIRST_TIME = MediaItem.fromUri(Uri.parse("asset:///voice_dictation_ready_first_time.mp3"))
        val MEDIA_DICTATION_END = MediaItem.fromUri(Uri.parse("asset:///voice_dictation_end.mp3"))
        val MEDIA_DICTATION_WAKE = MediaItem.fromUri(Uri.parse("asset:///voice_dictation_wake.mp3"))

        val MEDIA_DICTATION_GUIDE_STEP_1 = MediaItem.fromUri(Uri.parse("asset:///guide_step_1.mp3"))
        val MEDIA_DICTATION_GUIDE_STEP_2 = MediaItem.fromUri(Uri.parse("asset:///guide_step_2.mp3"))
        val MEDIA_DICTATION_GUIDE_STEP_3 = MediaItem.fromUri(Uri.parse("asset:///guide_step_3.mp3"))
        val MEDIA_DICTATION_GUIDE_CMD_NEXT = MediaItem.fromUri(Uri.parse("asset:///guide_cmd_next.mp3"))
        val MEDIA_DICTATION_GUIDE_CMD_REPLAY = MediaItem.fromUri(Uri.parse("asset:///guide_cmd_replay.mp3"))
        val MEDIA_DICTATION_GUIDE_CMD_SKIP = MediaItem.fromUri(Uri.parse("asset:///guide_cmd_skip.mp3"))
        val MEDIA_DICTATION_GUIDE_CMD_START = MediaItem.fromUri(Uri.parse("asset:///guide_cmd_start.mp3"))

        /**
         * Seconds per word in Auto style; preferences store the index into this array, not the
         * seconds.
         */
        val AUTO_DURATIONS = arrayOf(5, 10, 15)
    }

    val commandLiveData: LiveData<List<Command>> = CommandHandler.commandLiveData.map { it }
    val animStateLiveData = MutableLiveData<AnimState>()
    val isAfk = MutableLiveData<Boolean>()
    val vipExpireDate = MutableLiveData<Result<VipExpireDate>>()
    /**
     * Starts at 0, so the plus(1) in onReconizeResult has a value to add to.
     */
    val reconizeErrCount = MutableLiveData(0)

    private val taskRepository by lazy { TaskRepository(application) }

    val player: ExoPlayer by lazy {
        SimpleExoPlayer.Builder(getApplication()).build()
    }

    /**
     * The observer is kept in a field so that onCleared can remove the same instance that init
     * registered forever.
     */
    private val commandObserver = Observer<List<Command>> { commands ->
        handleCommands(commands)
    }
    /**
     * -1 means no command yet, which turns off both timeout checks in onEndOfSpeech. prepareTask
     * sets it, and so does every handleCommands call, even one whose commands are all rejected.
     */
    private var lastCommandTimestamp = -1L
    // True from SpeechRecognizer.start() until stopRecognizer(); an utterance that ends while it is
    // still true ended without a command that moved the dictation on.
    private var isListening = false

    /**
     * Stays null until prepareTask runs; onEndOfSpeech, handleCommands and submitViewState return
     * early while it is null.
     */
    private val stateLiveData = MutableLiveData<State>()
    val viewStateLiveData = MutableLiveData<DictationFragment.ViewState>()
    val taskLiveData = MutableLiveData<TaskViewItem>()

    /**
     * currentIndex points into this list: -1 before the first word, and equal to its size once the
     * last word is passed.
     */
    private val playList = ArrayList<WordLikeItem>()
    private var timerJob: Job? = null

    var autoDuration = 0 // second for one word
        private set

    var currentIndex = 0
    lateinit var playStyle: PlayStyle
        private set
    private lateinit var task: TaskViewItem
    /**
     * The setter fetches only on a change, so assigning the same id again does not reload the
     * task.
     */
    var taskId: String = ""
        set(value) {
            if (field != value) {
                field = value
                fetchTask(value)
            }
        }


    init {
        // coerceIn keeps an out-of-range saved index inside the array, e.g. a saved 5 becomes
        // index 2, giving 15 s.
        autoDuration = AUTO_DURATIONS[application.sharedPreference().getInt(SharedPreferenceKey.KEY_DICTATION_AUTO_DURATION_INDEX, 0).coerceIn(AUTO_DURATIONS.indices)]
        // This listener stays for the player's whole life and sets the animation back to Idle
        // whenever any sequence ends. It runs alongside the one-shot listeners from
        // playWithAction.
        player.addListener(object : Player.Listener {

            override fun onPlayerError(error: ExoPlaybackException) {
                error.printStackTrace()
                getApplication<Application>().showToast(R.string.error_network_unavailable, Toast.LENGTH_SHORT)
            }

            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED) {
                    animStateLiveData.postValue(AnimState.Idle)
                }
            }
        })
        // observeForever is used because a ViewModel has no lifecycle owner; onCleared undoes it.
        CommandHandler.commandLiveData.observeForever(commandObserver)
        SpeechRecognizer.setReconizeResultCaller(this)
    }

    override fun onReconizeResult(text: String, resultCode: Int) {
        Analytics.with(getApplication()).onEvent(Analytics.ACTION_REQUEST, listOf(Analytics.KEY_TASK_ID to taskId))
        // Code 0 sends the text to command parsing; any other code only raises the error count.
        when (resultCode) {
            0 -> {
                onResult(text)
            }

            else -> {
                reconizeErrCount.postValue(reconizeErrCount.value?.plus(1))
            }
        }
        // The recognizer reports the end of an utterance (and an error) with an empty text; it
        // calls from its own thread.
        if (text.isEmpty()) {
            // The launch moves this check onto the main thread, where isListening, the state and
            // the player are used.
            viewModelScope.launch {
                if (isListening) onEndOfSpeech()
            }
        }
    }

    /**
     * Decides what follows an utterance. Example: state Running, last command 31 s ago gives Sleep
     * plus the wake prompt, then listening again. Still in Sleep at 51 s, isAfk is posted and
     * listening is not restarted.
     */
    fun onEndOfSpeech() {
        Logger.d("end recognizing")
        animStateLiveData.postValue(AnimState.Idle)
        val currentState = stateLiveData.value ?: return
        // Enum comparison follows declaration order, so Idle and Running take this branch, and
        // Sleep and End take the else branch.
        if (currentState < State.Sleep) {
            if (lastCommandTimestamp != -1L && System.currentTimeMillis() - lastCommandTimestamp > TIMEOUT_SLEEP) {
                stateLiveData.value = State.Sleep
                playWithAction(listOf(MEDIA_DICTATION_WAKE)) {
                    Logger.d("afk check")
                    startRecognizer()
                }
                submitViewState()
            } else {
                playWithAction(listOf(MEDIA_STOP_LISTENING)) {
                    // In End the stop tone still plays, but listening is not started again.
                    if (currentState != State.End) {
                        Logger.d("restart recognizer")
                        startRecognizer()
                    }
                }
            }
        } else {
            if (lastCommandTimestamp != -1L && System.currentTimeMillis() - lastCommandTimestamp > TIMEOUT_SLEEP + TIMEOUT_AFK) {
                isAfk.postValue(true)
            } else {
                playWithAction(listOf(MEDIA_STOP_LISTENING)) {
                    if (currentState != State.End) {
                        Logger.d("restart recognizer")
                        startRecognizer()
                    }
                }
            }
        }
    }

    fun onResult(result: String) {
        Logger.d("On Result $result")
        val textList = listOf(TextItem(result, System.currentTimeMillis()))
        if (textList.isNotEmpty()) {
            CommandHandler.onNewTextItems(textList)
        }
    }

    /**
     * Resets the session to Idle with a fresh playList. In Recognize style it plays the ready
     * prompt (the first-time version until the guide-complete flag is saved), then listens for
     * Start. The prompt's end action runs only when playback finishes, so by then the state below
     * is already Idle.
     */
    fun prepareTask() {
        if (!::task.isInitialized) return

        if (playStyle == PlayStyle.Recognize) {
            playWithAction(listOf(if (getApplication<Application>().sharedPreference().getBoolean(SharedPreferenceKey.KEY_DICTATION_GUIDE_COMPLETE, false)) {
                MEDIA_DICTATION_READY
            } else {
                MEDIA_DICTATION_READY_FIRST_TIME
            })) {
                startRecognizer()
            }
        }

        Analytics.with(getApplication()).onEvent(Analytics.ACTION_START_TASK, listOf(Analytics.KEY_TASK_ID to task.id))
        // The sleep timeout counts from the start of the task, not from an earlier session.
        lastCommandTimestamp = System.currentTimeMillis()
        stateLiveData.value = State.Idle
        playList.clear()
        playList.addAll(task.playList())
        submitViewState()
        Logger.d("Task ${task.title} loaded. List length is ${playList.size}")
    }

    fun updateAutoDictationDuration(duration: Int) {
        if (!AUTO_DURATIONS.contains(duration)) return

        // Read before cancel, because a cancelled job no longer reports isActive.
        val wasTimerActive = timerJob?.isActive == true
        timerJob?.cancel()
        autoDuration = duration
        Logger.d("Timer duration updated to $autoDuration s")
        // A running timer restarts with the full new duration instead of keeping its elapsed time.
        if (wasTimerActive) {
            startAutoTimer()
        }
        getApplication<Application>().sharedPreference().edit {
            putInt(SharedPreferenceKey.KEY_DICTATION_AUTO_DURATION_INDEX, AUTO_DURATIONS.indexOf(duration))
        }
    }

    /**
     * Recognize style plays the start tone and only then starts the recognizer and sets
     * isListening. Auto style starts the timer, and other styles do nothing.
     */
    fun startRecognizer() {
        when (playStyle) {
            PlayStyle.Recognize -> {
                playWithAction(listOf(MEDIA_START_LISTENING)) {
                    SpeechRecognizer.start()
                    isListening = true
                    animStateLiveData.postValue(AnimState.Listening)
                }
            }

            PlayStyle.Auto -> startAutoTimer()
            else -> {}
        }
    }

    /**
     * Every playWithAction call begins here, so listening or the Auto timer stops whenever audio
     * starts.
     */
    fun stopRecognizer() {
        when (playStyle) {
            PlayStyle.Recognize -> {
                isListening = false
                animStateLiveData.postValue(AnimState.Idle)
                SpeechRecognizer.stop()
            }

            PlayStyle.Auto -> timerJob?.cancel()
            else -> {}
        }
    }

    private fun startAutoTimer() {
        val duration = autoDuration
        Logger.d("timer start: $duration s")
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            delay(duration * 1000L)
            if (isActive) {
                Logger.d("Auto timer: push forward.")
                // handleCommands acts on the first command the current state accepts: Next in
                // Running, Start in Idle, Wake in Sleep.
                handleCommands(listOf(Command.Next, Command.Start, Command.Wake))
            } else {
                Logger.d("Auto timer: cancelled.")
            }
        }
    }

    /**
     * player.stop moves the player to STATE_IDLE, which removes a pending one-shot listener
     * without running its end action, so nothing restarts listening.
     */
    fun pauseAll() {
        player.stop()
        isListening = false
        SpeechRecognizer.stop()
    }

    fun handleCommand(command: Command) {
        handleCommands(listOf(command))
    }

    /**
     * The order of the list matters: the first command the current state accepts wins and the rest
     * are dropped. The timestamp is updated before this filtering.
     */
    fun handleCommands(commands: List<Command>) {
        val currentState = stateLiveData.value ?: return
        lastCommandTimestamp = System.currentTimeMillis()
        val command = commands.firstOrNull { currentState.acceptCommands.contains(it) }
        Logger.d("Current state: $currentState.")

        if (command == null) {
            Logger.d("No accept command detected.")
            return
        }

        Logger.d("Process command $command")
        when (currentState) {
            State.Idle -> {
                when (command) {
                    Command.Start -> {
                        stateLiveData.value = State.Running
                        // With -1, onNext moves to index 0 and plays the first-word intro; because
                        // skip is false, playList[-1] is never read.
                        currentIndex = -1
                        onNext(false)
                        // startAt is set after onNext; Wake later reads startAt > 0 to tell
                        // whether dictation had begun before the sleep.
                        task.startAt = System.currentTimeMillis()
                    }

                    else -> {}
                }
            }

            State.Running -> {
                when (command) {
                    Command.Sleep -> {
                        stateLiveData.value = State.Sleep
                        submitViewState()
                    }

                    Command.Previous -> onPrevious()
                    Command.Next -> onNext(false)
                    Command.Repeat -> onRepeat()
                    Command.Skip -> onNext(true)
                    Command.Finish -> onFinish()
                    else -> {}
                }
            }

            State.Sleep -> {
                when (command) {
                    Command.Wake -> {
                        // startAt <= 0 means the session slept from Idle, before any Start, so it
                        // returns to Idle and replays the ready prompt. Otherwise it resumes
                        // Running and repeats the current word.
                        if (task.startAt <= 0L) {
                            playWithAction(listOf(MEDIA_DICTATION_READY)) {
                                startRecognizer()
                            }
                            lastCommandTimestamp = System.currentTimeMillis()
                            stateLiveData.value = State.Idle
                        } else {
                            stateLiveData.value = State.Running
                            onRepeat()
                        }
                        submitViewState()
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the shared observer and the recognizer callback so they no longer reach this
        // cleared instance.
        CommandHandler.commandLiveData.removeObserver(commandObserver)
        player.release()
        SpeechRecognizer.setReconizeResultCaller(null)
    }

    private fun onPrevious() {
        val previousIndex = currentIndex - 1

        // At index 0 nothing plays and the index stays the same; only the view state is sent
        // again.
        if (previousIndex in playList.indices) {
            currentIndex = previousIndex
            playWord(playList[previousIndex]) {
                startRecognizer()
            }
        }
        submitViewState()
    }

    private fun onNext(skip: Boolean) {
        val oldIndex = currentIndex
        val nextIndex = currentIndex + 1

        // Skip marks the word being left as wrong, so it is saved that way by finishTask.
        if (skip && playList[oldIndex] is WordViewItem) {
            (playList[oldIndex] as WordViewItem).isRight = false
        }

        // currentIndex is set even past the end, so the last view state shows an index equal to
        // the list size.
        currentIndex = nextIndex
        if (nextIndex in playList.indices) {
            if (nextIndex == 0) {
                playWithAction(listOf(MEDIA_FIRST_WORD)) {
                    playWord(playList[nextIndex]) {
                        startRecognizer()
                    }
                }
            } else {
                playWord(playList[nextIndex]) {
                    startRecognizer()
                }
            }
        } else {
            // Example: 3 words, index 2, Next gives nextIndex 3, outside 0..2. The state is still
            // Running, so Finish is accepted and onFinish runs before the submitViewState below.
            handleCommands(listOf(Command.Finish))
        }
        submitViewState()
    }

    private fun onRepeat() {
        playWord(playList[currentIndex]) {
            startRecognizer()
        }
    }

    private fun onFinish() {
        // The empty end action means listening is not started again after the closing prompt.
        playWithAction(listOf(MEDIA_DICTATION_END)) {}

        stateLiveData.value = State.End
        submitViewState()

        viewModelScope.launch {
            task.endAt = System.currentTimeMillis()
            // Receives a copy of playList carrying the isRight marks set by Skip.
            taskRepository.finishTask(task, playList.toList())
        }
    }

    /**
     * Replaces whatever is queued with itemList, and runs endAction only if this sequence plays to
     * its end.
     */
    fun playWithAction(itemList: List<MediaItem>, volumeMultiplier: Float = VOLUME_RATIO, endAction: () -> Unit) {
        stopRecognizer()

        val list = itemList.map { it.mediaMetadata.mediaUri }
        Logger.d("Playing item list $list")

        // Stopping a player that is playing or buffering moves it to STATE_IDLE, which removes the
        // previous one-shot listener, so the end action of an interrupted sequence is dropped.
        player.stop()
        player.clearMediaItems()
        player.setMediaItems(itemList)

        // One-shot listener: it runs endAction on the first STATE_ENDED and then removes itself; a
        // stop (STATE_IDLE) removes it without running endAction.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    endAction()
                    // Undoes any volumeMultiplier given for this sequence before the next one.
                    player.volume = VOLUME_RATIO
                    player.removeListener(this)
                } else if (playbackState == Player.STATE_IDLE) {
                    player.removeListener(this)
                }
            }
        })

        // Set to Playing here; the listener from init sets it back to Idle when playback ends.
        animStateLiveData.postValue(AnimState.Playing)
        player.volume = volumeMultiplier
        player.prepare()
        player.play()
    }

    private fun playWord(item: WordLikeItem, endAction: () -> Unit) {
        Logger.d("Playing word ${item.word}")
        playWithAction(item.mediaItems(), endAction = endAction)
    }

    /**
     * Blank ids are ignored, and task and playStyle stay unset until a fetch succeeds.
     */
    private fun fetchTask(taskId: String) {
        if (taskId.isNotBlank()) {
            viewModelScope.launch {
                // On failure the error is shown and task and playStyle keep their previous values.
                val result = runCatching { taskRepository.getTaskById(taskId) }
                result.onSuccess {
                    task = it
                    playStyle = it.playStyle
                    taskLiveData.postValue(it)
                }.onFailure {
                    it.toApiError().handleSelf(getApplication())
                }
            }
        }
    }

    /**
     * Sends nothing until prepareTask has set a state.
     */
    private fun submitViewState() {
        val state = stateLiveData.value ?: return
        viewStateLiveData.postValue(DictationFragment.ViewState(currentIndex, playList.size, state))
    }

    fun getVipExpireDate() {
        viewModelScope.launch {
            val result = runCatching { UserRepository.getVipExpireDate() }
            // submitTo posts the success or failure Result to vipExpireDate.
            result.submitTo(vipExpireDate)
        }
    }

    /**
     * Declaration order matters, because onEndOfSpeech compares states with <. End accepts no
     * commands, so everything after finishing is ignored.
     */
    enum class State(val acceptCommands: List<Command>) {
        Idle(listOf(Command.Start)),
        Running(listOf(Command.Previous, Command.Next, Command.Repeat, Command.Skip, Command.Sleep, Command.Finish)),
        Sleep(listOf(Command.Wake)),
        End(emptyList())
    }

    enum class AnimState {
        Idle, Playing, Listening
    }
}
