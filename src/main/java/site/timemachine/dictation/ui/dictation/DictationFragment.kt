package site.timemachine.dictation.ui.dictation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.edit
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import site.timemachine.dictation.R
import site.timemachine.dictation.core.SharedPreferenceKey
import site.timemachine.dictation.core.recognizer.Command
import site.timemachine.dictation.databinding.FragmentDictationBinding
import site.timemachine.dictation.databinding.ItemDictationAutoDurationSettingBinding
import site.timemachine.dictation.ui.base.BaseFragment
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.base.showToast
import site.timemachine.dictation.ui.base.visibleIf
import site.timemachine.dictation.ui.model.TaskViewItem.PlayStyle
import site.timemachine.dictation.ui.vip.BuySpeechVipDialog
import site.timemachine.rzsdk.RequestPermissionCaller
import site.timemachine.rzsdk.SpeechRecognizer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Takes the dictation of one task: plays its words and follows spoken commands (Recognize style)
 * or a timer (Auto style), with the manual buttons as another way to send commands.
 */
class DictationFragment : BaseFragment(), RequestPermissionCaller {

    private val args by NavArgsLazy(DictationFragmentArgs::class, NavArgsBundleProvider(this))

    val viewModel: DictationViewModel by createViewModelLazy(
        DictationViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this))
    )

    lateinit var binding: FragmentDictationBinding

    /**
     * Set when a command's voice was played from the help; closing the help then listens again.
     */
    private var guideVoicePlayed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init registers for an activity result, which is only allowed before the fragment is
        // started. The keys are settings (system properties); the stand-in SDK needs none.
        SpeechRecognizer.init(
            requireActivity(),
            this,
            this,
            System.getProperty("dictation.nui.app_key", ""),
            System.getProperty("dictation.nui.access_key_id", ""),
            System.getProperty("dictation.nui.access_key_secret", "")
        )
    }

    override fun setupBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dictation, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.navController = findNavController()
        return binding
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            manual.setOnClickListener {
                actionGroup.visibleIf(actionGroup.visibility != View.VISIBLE)
                arrow.rotation = if (actionGroup.visibility == View.VISIBLE) 0f else 180f
            }
            previous.setOnClickListener { viewModel.handleCommand(Command.Previous) }
            replay.setOnClickListener { viewModel.handleCommand(Command.Repeat) }
            skip.setOnClickListener { viewModel.handleCommand(Command.Skip) }
            // Like the auto timer: the first command the state accepts wins, so this starts,
            // advances or wakes the dictation.
            next.setOnClickListener {
                viewModel.handleCommands(listOf(Command.Next, Command.Start, Command.Wake))
            }
            // The check is offered once the dictation has ended.
            checkResult.root.visibility = View.GONE
            checkResult.action.setOnClickListener {
                findNavController().navigate(
                    DictationFragmentDirections.actionDictationFragmentToTaskResultFragment(viewModel.taskId)
                )
            }
        }
        initGuideViews()
        initAutoDuration()

        with(viewModel) {
            taskLiveData.observe(viewLifecycleOwner) { task ->
                binding.autoDuration.visibleIf(task.playStyle == PlayStyle.Auto)
                // Voice commands need the speech VIP; the auto style does not.
                if (task.playStyle == PlayStyle.Recognize) {
                    getVipExpireDate()
                } else {
                    checkGuide()
                }
            }
            vipExpireDate.observe(viewLifecycleOwner) { result ->
                // The date is valid through its own day; no date, or no answer, refuses.
                val date = result.getOrNull()?.speechVipExpireDate
                val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
                if (date != null && date >= today) {
                    checkGuide()
                } else {
                    BuySpeechVipDialog().show(childFragmentManager, TAG_BUY_SPEECH_VIP)
                }
            }
            viewStateLiveData.observe(viewLifecycleOwner) {
                renderViewByState(it)
            }
            animStateLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    DictationViewModel.AnimState.Listening ->
                        playAnim(ANIM_LISTENING_START, LoopListeningAnimAction(this@DictationFragment))
                    DictationViewModel.AnimState.Playing -> playAnim(ANIM_PLAYING, PlayingAnimEndNoOp)
                    else -> binding.anim.apply {
                        removeAllAnimatorListeners()
                        cancelAnimation()
                        progress = 0f
                    }
                }
            }
            isAfk.observe(viewLifecycleOwner) { afk ->
                if (afk) {
                    DictationAfkDialog().apply {
                        resultListener = {
                            viewModel.isAfk.value = false
                            viewModel.handleCommand(Command.Wake)
                        }
                    }.show(childFragmentManager, TAG_AFK)
                }
            }
            taskId = args.id
        }
    }

    override fun onDestroyView() {
        // Leaving the screen stops the voice and the listening.
        viewModel.pauseAll()
        super.onDestroyView()
    }

    override fun onRequestPermission(resultCode: Int, msg: String) {
        if (resultCode != 0) {
            showToast(msg, Toast.LENGTH_SHORT)
        }
    }

    /**
     * The first time, the Recognize style walks through the guide (steps 1 to 3, the last one ends
     * in prepareTask) and the Auto style shows its own guide; after that the dictation is prepared
     * at once.
     */
    private fun checkGuide() {
        val sp = sharedPreference()
        if (viewModel.playStyle == PlayStyle.Recognize) {
            if (sp?.getBoolean(SharedPreferenceKey.KEY_DICTATION_GUIDE_COMPLETE, false) == true) {
                viewModel.prepareTask()
                return
            }
            binding.apply {
                stepContainer.visibility = View.VISIBLE
                step1.visibility = View.VISIBLE
                step2.visibility = View.GONE
                step1Text.setText(R.string.dictation_guide_step_1)
                step1Action.setText(R.string.dictation_guide_next)
                step1Action.setOnClickListener {
                    step1.visibility = View.GONE
                    step2.visibility = View.VISIBLE
                    step2Header.setText(R.string.dictation_guide_step_2)
                    // When the voice of step 2 ends, the guide moves on to step 3.
                    viewModel.playWithAction(
                        listOf(DictationViewModel.MEDIA_DICTATION_GUIDE_STEP_2),
                        endAction = GuideStep2VoiceEndAction(this@DictationFragment)
                    )
                }
            }
            viewModel.playWithAction(
                listOf(DictationViewModel.MEDIA_DICTATION_GUIDE_STEP_1),
                endAction = GuideStep1VoiceEndNoOp
            )
        } else {
            if (sp?.getBoolean(SharedPreferenceKey.KEY_DICTATION_AUTO_GUIDE_COMPLETE, false) == true) {
                startAutoDictation()
                return
            }
            binding.guideAuto.visibility = View.VISIBLE
            binding.guideAuto.setOnClickListener {
                binding.guideAuto.visibility = View.GONE
                sharedPreference()?.edit {
                    putBoolean(SharedPreferenceKey.KEY_DICTATION_AUTO_GUIDE_COMPLETE, true)
                }
                startAutoDictation()
            }
        }
    }

    /**
     * In the Auto style nothing is said to start: the timer's first run starts the dictation.
     */
    private fun startAutoDictation() {
        viewModel.prepareTask()
        viewModel.startRecognizer()
    }

    /**
     * Plays how a command of the help is said; that stops the listening until the help is closed.
     */
    private fun playCommandVoice(item: MediaItem, endAction: () -> Unit) {
        guideVoicePlayed = true
        viewModel.playWithAction(listOf(item), endAction = endAction)
    }

    /**
     * The help lists the commands; tapping one plays how it is said.
     */
    private fun initGuideViews() {
        binding.apply {
            guideReadyArea.setOnClickListener { playCommandVoice(DictationViewModel.MEDIA_DICTATION_GUIDE_CMD_START, StartCommandVoiceEndNoOp) }
            guideNextArea.setOnClickListener { playCommandVoice(DictationViewModel.MEDIA_DICTATION_GUIDE_CMD_NEXT, NextCommandVoiceEndNoOp) }
            guideReplayArea.setOnClickListener { playCommandVoice(DictationViewModel.MEDIA_DICTATION_GUIDE_CMD_REPLAY, ReplayCommandVoiceEndNoOp) }
            guideSkipArea.setOnClickListener { playCommandVoice(DictationViewModel.MEDIA_DICTATION_GUIDE_CMD_SKIP, SkipCommandVoiceEndNoOp) }
            guideClose.setOnClickListener {
                guideContainer.visibility = View.GONE
                // A command's voice stopped the listening (or the timer): take it up again.
                val state = viewModel.viewStateLiveData.value?.state
                if (guideVoicePlayed && state != null && state != DictationViewModel.State.End) {
                    viewModel.startRecognizer()
                }
                guideVoicePlayed = false
            }
        }
    }

    private fun initAutoDuration() {
        binding.autoDurationContainer.removeAllViews()
        DictationViewModel.AUTO_DURATIONS.forEach { second ->
            val item = ItemDictationAutoDurationSettingBinding.inflate(
                layoutInflater, binding.autoDurationContainer, true
            )
            item.second = second
            item.root.isSelected = second == viewModel.autoDuration
            item.root.setOnClickListener { row ->
                viewModel.updateAutoDictationDuration(second)
                binding.autoDurationContainer.children.forEach { it.isSelected = it == row }
            }
        }
    }

    private fun renderViewByState(viewState: ViewState) {
        val state = viewState.state
        val done = when (state) {
            DictationViewModel.State.Idle -> 0
            DictationViewModel.State.End -> viewState.total
            else -> (viewState.currentIndex + 1).coerceIn(0, viewState.total)
        }
        binding.apply {
            progress.max = viewState.total
            progress.progress = done
            status.text = getString(R.string.dictation_status, done, viewState.total)
            content.text = when (state) {
                DictationViewModel.State.Idle -> getString(
                    if (viewModel.playStyle == PlayStyle.Recognize) R.string.dictation_content_ready
                    else R.string.dictation_content_auto_ready
                )
                DictationViewModel.State.Running ->
                    getString(R.string.dictation_content_running, done, viewState.total)
                DictationViewModel.State.Sleep -> getString(R.string.dictation_content_sleep)
                DictationViewModel.State.End -> getString(R.string.dictation_content_end)
            }
            actionBar.visibleIf(state != DictationViewModel.State.End)
            checkResult.root.visibleIf(state == DictationViewModel.State.End)
            actionHelp.setOnClickListener { guideContainer.visibility = View.VISIBLE }
        }
        Glide.with(this)
            .load(if (state == DictationViewModel.State.Sleep) RABBIT_SLEEP else RABBIT)
            .into(RabbitImageTarget(binding.rabbit))
        // The guide is done once a dictation has started after it.
        if (state == DictationViewModel.State.Running && viewModel.playStyle == PlayStyle.Recognize) {
            sharedPreference()?.edit {
                putBoolean(SharedPreferenceKey.KEY_DICTATION_GUIDE_COMPLETE, true)
            }
        }
    }

    private fun playAnim(fileName: String, endAction: () -> Unit) {
        binding.anim.apply {
            removeAllAnimatorListeners()
            setAnimation(fileName)
            repeatCount = 0
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    endAction()
                }
            })
            playAnimation()
        }
    }

    /**
     * Loops the "listening" animation until the state changes.
     */
    fun animLoopListening() {
        binding.anim.apply {
            removeAllAnimatorListeners()
            setAnimation(ANIM_LISTENING)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    /**
     * @property currentIndex index of the word being played; -1 right after the start and the
     * list's size once it has been passed
     * @property total number of words
     */
    data class ViewState(
        val currentIndex: Int,
        val total: Int,
        val state: DictationViewModel.State
    )

    companion object {
        private const val TAG_BUY_SPEECH_VIP = "BuySpeechVipDialog"
        private const val TAG_AFK = "DictationAfkDialog"

        private const val ANIM_LISTENING_START = "anim_listening_start.json"
        private const val ANIM_LISTENING = "anim_listening.json"
        private const val ANIM_PLAYING = "anim_audio_playing.json"

        private const val RABBIT = "file:///android_asset/dictation_rabbit.webp"
        private const val RABBIT_SLEEP = "file:///android_asset/dictation_rabbit_sleep.webp"
    }
}
