/*
 * Lets a user build or edit a custom lesson made of a title and a list of audio recordings taken
 * by holding a record button. Recording, deleting, relabelling, playback and submitting all go
 * through CustomLessonEditorViewModel. The fragment rebuilds the whole audio list each time the
 * view model's currentRecords emits. cursorIndex and recordBindingList are shared by that rebuild,
 * the per-item click handlers and RecordGestureListener, which passes cursorIndex to
 * stopRecording. setupBinding must run before init, because init's observers use the binding and
 * the gesture listener that setupBinding creates.
 */
package site.timemachine.dictation.ui.task.custom

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import site.timemachine.dictation.R
import site.timemachine.dictation.api.model.CustomLessonItem
import site.timemachine.dictation.core.SharedPreferenceKey
import site.timemachine.dictation.core.analytics.Analytics
import site.timemachine.dictation.core.api.handleSelf
import site.timemachine.dictation.core.api.toApiError
import site.timemachine.dictation.core.countByHalfWidth
import site.timemachine.dictation.core.subByHalfWidth
import site.timemachine.dictation.databinding.FragmentCustomLessonEditorBinding
import site.timemachine.dictation.databinding.ItemCustomLessonEditorAudioBinding
import site.timemachine.dictation.databinding.ItemCustomLessonEditorAudioCursorBinding
import site.timemachine.dictation.ui.base.BaseConfirmDialog
import site.timemachine.dictation.ui.base.BaseFragment
import site.timemachine.dictation.ui.base.getColorCompat
import site.timemachine.dictation.ui.base.hideSoftInput
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.base.showToast
import site.timemachine.dictation.ui.base.tintColor
import site.timemachine.dictation.ui.dialog.BaseOkDialog
import site.timemachine.dictation.ui.dialog.EditorDiscardConfirmDialog
import site.timemachine.dictation.ui.dialog.RecordPermissionNotGrantedDialog

class CustomLessonEditorFragment : BaseFragment() {
    private val navArgs: CustomLessonEditorFragmentArgs by navArgs()

    private val viewModel: CustomLessonEditorViewModel by viewModels()

    /**
     * Assigned in setupBinding; reading it before that throws, since it is lateinit.
     */
    private lateinit var binding: FragmentCustomLessonEditorBinding
    /**
     * Shown when a submit starts and dismissed by the apiResult observer, on success and on
     * failure alike.
     */
    private var loadingDialog: ProgressDialog? = null

    /**
     * Created in initGestureDetector; the recordProgress observer also calls its onUp to end a
     * recording when the progress bar is full.
     */
    private lateinit var recordGestureListener: RecordGestureListener

    // Index of the slot the next recording goes to; past the last record means "append"
    private var cursorIndex: Int = 0

    /**
     * Mirrors the children of audioContainer in the same order: one
     * ItemCustomLessonEditorAudioBinding per record, then an optional trailing cursor binding.
     * Record indexes and list indexes therefore match, so cursorIndex can look up the selected
     * item's binding.
     */
    private val recordBindingList: MutableList<ViewDataBinding> = mutableListOf()

    /**
     * Registered as a field initializer because AndroidX requires the launcher to be registered
     * while the fragment is being created. A denial shows a dialog whose callback leaves the
     * editor.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { allow ->
        if (allow) {
            consumePendingActions()
        } else {
            RecordPermissionNotGrantedDialog.show(childFragmentManager) { _, _ ->
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Set when a lesson is prefilled; the next currentRecords redraw reads it to skip scrolling
     * and then clears it, so it affects one redraw only.
     */
    private var renderFillContent = false

    override fun setupBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_lesson_editor, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // Must come after binding is assigned, because it attaches the touch listener to
        // binding.btnRecord.
        initGestureDetector()

        // Bindings of a previous view are dropped here; the currentRecords observer rebuilds the
        // list for the new view.
        recordBindingList.clear()
        // The bar uses the same units as TIME_MAX, and the recordProgress observer compares
        // progress against this max.
        binding.recordProgress.max = CustomLessonEditorViewModel.TIME_MAX.toInt()

        binding.title.apply {
            // Single-line mode keeps the keyboard from inserting newlines, while the next two
            // settings let a long title still wrap over several lines.
            setSingleLine(true)
            maxLines = Int.MAX_VALUE
            setHorizontallyScrolling(false)
            imeOptions = EditorInfo.IME_ACTION_NEXT
            // Any editor action clears focus and hides the keyboard; returning true consumes the
            // action, so focus does not move on.
            setOnEditorActionListener { v, _, _ ->
                v.clearFocus()
                v.context.hideSoftInput(v)
                true
            }
        }

        binding.title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val showLength = s.toString().countByHalfWidth()
                // Anything over 40 by countByHalfWidth is cut with subByHalfWidth, and setText
                // calls this watcher again with the shortened text.
                if (showLength > 40) {
                    val cut = s.toString().subByHalfWidth(40)
                    binding.title.setText(cut)
                }
                // The counter is 20 minus half the count, using integer division; a count of 11
                // shows 20 - 5 = 15.
                binding.titleCount.text = (20 - binding.title.text.toString().countByHalfWidth() / 2).toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.cancel.setOnClickListener {
            binding.title.clearFocus()
            it.context.hideSoftInput(binding.title)

            // The editor closes at once only when the title is blank and there are no records;
            // otherwise the user must confirm. In that dialog, positive keeps editing and negative
            // discards.
            if (binding.title.text.isBlank() && viewModel.currentRecords.value.isNullOrEmpty()) {
                findNavController().popBackStack()
            } else {
                EditorDiscardConfirmDialog.show(childFragmentManager) { d, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            d.dismiss()
                        }

                        DialogInterface.BUTTON_NEGATIVE -> {
                            d.dismiss()
                            findNavController().popBackStack()
                        }
                    }
                }
            }
        }
        // Back presses go through the cancel button, so both use the same discard check; the
        // callback is tied to the view lifecycle and is removed with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding.cancel.performClick()
            }
        })

        binding.confirm.setOnClickListener {
            binding.title.clearFocus()
            it.context.hideSoftInput(binding.title)

            // The title is checked first, then the records, and only the first failing check shows
            // its dialog.
            when {
                binding.title.text.isNullOrBlank() -> {
                    BaseOkDialog.show(childFragmentManager,
                        getString(R.string.custom_lesson_dialog_title_empty_title),
                        getString(R.string.custom_lesson_dialog_title_empty_content)
                    ) { d, _ ->
                        d.dismiss()
                    }
                }

                viewModel.currentRecords.value.isNullOrEmpty() -> {
                    BaseOkDialog.show(childFragmentManager,
                        getString(R.string.custom_lesson_dialog_audio_empty_title),
                        getString(R.string.custom_lesson_dialog_audio_empty_content)
                    ) { d, _ ->
                        d.dismiss()
                    }
                }

                else -> {
                    // The progress dialog cannot be cancelled by the user; it stays until
                    // apiResult emits.
                    loadingDialog = ProgressDialog.show(context, null, getString(R.string.info_please_wait), true, false)

                    viewModel.submit(binding.title.text.trim().toString())

                    // Logs the number of records held at the moment of the click.
                    Analytics.with(it.context).onEvent(Analytics.ACTION_CREATE_CUSTOM_LESSON, listOf(Analytics.KEY_AUDIO_COUNT to viewModel.recordList.size.toString()))
                }
            }
        }

        navArgs.fillContent?.let { fillContent ->
            val lesson = Json.decodeFromString<CustomLessonItem>(fillContent)
            // The form is prefilled only when id, title and at least one word exist. Otherwise the
            // editor starts empty. A view recreated later keeps the view model's records.
            if (viewModel.sourceLessonToEdit == null && lesson.id != null && !lesson.title.isNullOrBlank() && !lesson.customWords.isNullOrEmpty()) {
                renderFillContent = true
                viewModel.sourceLessonToEdit = lesson.copy()
                binding.title.setText(lesson.title)
                binding.title.setSelection(lesson.title?.length ?: 0)

                // totalTime is multiplied by 1000, so 2.5 becomes 2500; a missing totalTime gives
                // 0 and a missing title gives an empty label.
                val fillRecords = (lesson.customWords ?: emptyList()).map { item ->
                    CustomLessonEditorViewModel.AudioRecord(
                        item.id,
                        Uri.parse(item.voiceUrl),
                        "",
                        ((item.totalTime ?: 0f) * 1000).toLong(),
                        item.title ?: ""
                    )
                }
                cursorIndex = fillRecords.size + 1
                viewModel.recordList.clear()
                viewModel.recordList.addAll(fillRecords)
                // Setting currentRecords triggers the observer in init. renderFillContent is
                // already true, so that redraw does not scroll.
                viewModel.currentRecords.value = fillRecords
            }
        }

        val ctx = context
        // Asks for the microphone only when it is not granted yet; without a context the check is
        // skipped.
        if (ctx != null && ContextCompat.checkSelfPermission(ctx, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
        }

        return binding
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        viewModel.apiResult.observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismiss()
            result.onSuccess { baseResult ->
                findNavController().previousBackStackEntry?.savedStateHandle?.set("base_result", Json.encodeToString(baseResult))
                findNavController().popBackStack()
            }
            result.onFailure { error ->
                error.toApiError().handleSelf(context)
            }
        }

        viewModel.recordProgress.observe(viewLifecycleOwner) {
            binding.recordProgress.progress = it.toInt()
            // ProgressBar clamps progress at max, so reaching TIME_MAX ends the press as if the
            // finger was lifted. onUp ignores the call when no press is active.
            if (binding.recordProgress.progress >= binding.recordProgress.max) {
                recordGestureListener.onUp()
            }
        }

        viewModel.currentRecords.observe(viewLifecycleOwner) { records ->
            // Scroll down only when a record was appended, not when re-recording or filling an existing lesson
            val isAppend = records.size >= recordBindingList.size && cursorIndex > recordBindingList.indexOfLast { record -> record is ItemCustomLessonEditorAudioBinding }
            val scrollToBottom = isAppend && !renderFillContent
            renderFillContent = false

            // Both are cleared together so the list and the container's children stay in step.
            recordBindingList.clear()
            binding.audioContainer.removeAllViews()
            records.forEachIndexed { index, audioRecord ->
                val recordBinding = newRecordBinding().apply {
                    // One-based and zero-padded: index 0 shows "01".
                    ordinal.text = "%02d".format(index + 1)
                    duration.text = audioRecord.displayDuration()
                    label.text = audioRecord.label
                    delete.setOnClickListener {
                        // If another item is selected for re-recording, its selection is dropped
                        // and the trailing cursor is restored when missing and below RECORD_LIMIT,
                        // before asking about the delete.
                        if (index != cursorIndex) {
                            (recordBindingList.getOrNull(cursorIndex) as? ItemCustomLessonEditorAudioBinding)?.let { prev ->
                                cursorIndex = viewModel.recordList.size + 1
                                prev.unselectRecordBinding()
                                if (recordBindingList.last() !is ItemCustomLessonEditorAudioCursorBinding && viewModel.recordList.size < CustomLessonEditorViewModel.RECORD_LIMIT) {
                                    val addedCursor = newCursorBinding().apply {
                                        ordinal.text = "%02d".format(viewModel.recordList.size + 1)
                                    }
                                    binding.audioContainer.addView(addedCursor.root)
                                    recordBindingList.add(addedCursor)
                                }
                            }
                        }

                        BaseConfirmDialog().apply {
                            message = this@CustomLessonEditorFragment.getString(R.string.task_list_item_delete_confirm)
                            clickListener = DialogInterface.OnClickListener { d, which ->
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // The list on screen changes only through the next
                                    // currentRecords emission, not here.
                                    viewModel.deleteRecord(index)
                                    this@CustomLessonEditorFragment.showToast(R.string.info_delete_success, Toast.LENGTH_SHORT)
                                }
                                d.dismiss()
                            }
                        }.show(childFragmentManager, "confirm")
                    }
                    action.setOnClickListener {
                        // Tapping an unselected item moves the selection to it and removes the
                        // trailing cursor, so the next recording replaces this record. Tapping the
                        // selected item again clears the selection, moves cursorIndex past the end
                        // and restores the cursor when below the limit.
                        if (cursorIndex != index) {
                            (recordBindingList.getOrNull(cursorIndex) as? ItemCustomLessonEditorAudioBinding)?.let { prev ->
                                prev.unselectRecordBinding()
                            }

                            // The flag is written as soon as the guide appears, so the guide is
                            // shown only the first time ever.
                            if (!it.context.sharedPreference().getBoolean(SharedPreferenceKey.KEY_RE_RECORD_GUIDE, false)) {
                                binding.guideContainer.isVisible = true
                                binding.guideContainer.setOnClickListener {
                                    binding.guideContainer.isVisible = false
                                }
                                it.context.sharedPreference().edit {
                                    putBoolean(SharedPreferenceKey.KEY_RE_RECORD_GUIDE, true)
                                }
                            }
                            cursorIndex = index
                            selectRecordBinding()
                            (recordBindingList.lastOrNull() as? ItemCustomLessonEditorAudioCursorBinding)?.let { cursor ->
                                binding.audioContainer.removeView(cursor.root)
                                recordBindingList.removeAt(recordBindingList.size - 1)
                            }
                        } else {
                            cursorIndex = viewModel.recordList.size + 1
                            unselectRecordBinding()

                            // Here recordBindingList holds only records, so size + 1 is the next
                            // free ordinal.
                            if (recordBindingList.last() !is ItemCustomLessonEditorAudioCursorBinding && viewModel.recordList.size < CustomLessonEditorViewModel.RECORD_LIMIT) {
                                val addedCursor = newCursorBinding().apply {
                                    ordinal.text = "%02d".format(recordBindingList.size + 1)
                                }
                                binding.audioContainer.addView(addedCursor.root)
                                recordBindingList.add(addedCursor)
                            }
                        }

                        // A selected record keeps the button enabled even at the limit; for
                        // example, with a full list, selecting index 2 gives cursorIndex 2, which
                        // is below RECORD_LIMIT.
                        changeRecordButtonEnableState(viewModel.recordList.size < CustomLessonEditorViewModel.RECORD_LIMIT || cursorIndex < CustomLessonEditorViewModel.RECORD_LIMIT)
                        // This runs after changeRecordButtonEnableState, so this hint replaces the
                        // one set there, except the limit hint of a disabled button.
                        if (cursorIndex in 0..(viewModel.recordList.size - 1)) {
                            binding.recordHint.setText(R.string.custom_lesson_action_re_record)
                        } else if (binding.btnRecord.isEnabled) {
                            binding.recordHint.setText(R.string.custom_lesson_action_record)
                        }
                    }
                    bubbleBackground.setOnClickListener {
                        anim.playAnimation()
                        // The callback given to playRecord stops the animation and rewinds it to
                        // its first frame.
                        viewModel.playRecord(audioRecord) {
                            anim.cancelAnimation()
                            anim.progress = 0f
                        }
                    }
                    editLabel.setOnClickListener {
                        // The dialog opens with the current label, and its result is applied to
                        // this item's index.
                        CustomLessonLabelEditorDialog().apply {
                            fillText = audioRecord.label
                            resultListener = { content ->
                                viewModel.editRecordLabel(index, content)
                            }
                        }.show(childFragmentManager, "label")
                    }
                    // Applies the binding's values now, before the root is added to the container.
                    executePendingBindings()
                }
                binding.audioContainer.addView(recordBinding.root)
                recordBindingList.add(recordBinding)
            }

            // Below the limit a trailing cursor is added and cursorIndex points past the end. At
            // the limit no cursor is added, and cursorIndex still points past the last record, so
            // every redraw clears any re-record selection.
            if (viewModel.recordList.size < CustomLessonEditorViewModel.RECORD_LIMIT) {
                cursorIndex = viewModel.recordList.size + 1
                val cursorBinding = newCursorBinding().apply {
                    ordinal.text = "%02d".format(recordBindingList.size + 1)
                }
                binding.audioContainer.addView(cursorBinding.root)
                recordBindingList.add(cursorBinding)
            } else {
                cursorIndex = recordBindingList.size + 1
            }
            binding.audioCount.text = getString(R.string.custom_lesson_audio_count, records.size, CustomLessonEditorViewModel.RECORD_LIMIT)

            changeRecordButtonEnableState(records.size < CustomLessonEditorViewModel.RECORD_LIMIT || cursorIndex < CustomLessonEditorViewModel.RECORD_LIMIT)
            binding.executePendingBindings()

            // scrollToBottom was captured before the rebuild, so the delayed scroll after 300 ms
            // uses that redraw's decision.
            binding.root.postDelayed({
                if (scrollToBottom) {
                    binding.scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }, 300)
        }
    }

    /**
     * Both branches overwrite recordHint, so callers that need the re-record hint must set it
     * after this call. The disabled branch also dims the button to 0.3 alpha.
     */
    private fun changeRecordButtonEnableState(enable: Boolean) {
        if (!enable) {
            binding.btnRecord.isEnabled = false
            binding.btnRecord.alpha = 0.3f
            binding.recordHint.text = getString(R.string.custom_lesson_action_limit, CustomLessonEditorViewModel.RECORD_LIMIT)
        } else {
            binding.btnRecord.isEnabled = true
            binding.btnRecord.alpha = 1f
            binding.recordHint.setText(R.string.custom_lesson_action_record)
        }
    }

    private fun initGestureDetector() {
        recordGestureListener = RecordGestureListener()
        binding.btnRecord.setOnTouchListener(recordGestureListener)
    }

    private fun newRecordBinding(): ItemCustomLessonEditorAudioBinding {
        // Inflated without attaching; callers add the root to audioContainer and the binding to
        // recordBindingList together, in the same order.
        return DataBindingUtil.inflate(
            layoutInflater, R.layout.item_custom_lesson_editor_audio,
            binding.audioContainer, false
        )
    }

    private fun newCursorBinding(): ItemCustomLessonEditorAudioCursorBinding {
        return DataBindingUtil.inflate(
            layoutInflater, R.layout.item_custom_lesson_editor_audio_cursor,
            binding.audioContainer, false
        )
    }

    /**
     * Marks the item chosen for re-recording: white styling, and the action text changes to
     * cancel.
     */
    private fun ItemCustomLessonEditorAudioBinding.selectRecordBinding() {
        bubbleBackground.setBackgroundResource(R.drawable.bg_audio_bubble_focused)
        duration.setTextColor(Color.WHITE)
        delete.imageTintList = ColorStateList.valueOf(Color.WHITE)
        divider.setBackgroundColor(Color.WHITE)
        action.setText(R.string.custom_lesson_audio_action_cancel)
        anim.tintColor(Color.WHITE)
    }

    private fun ItemCustomLessonEditorAudioBinding.unselectRecordBinding() {
        // Restores the normal styling with lab_text_color, and the action text changes back to
        // record.
        val labColor = root.context.getColorCompat(R.color.lab_text_color)
        bubbleBackground.setBackgroundResource(R.drawable.bg_audio_bubble_normal)
        duration.setTextColor(labColor)
        delete.imageTintList = ColorStateList.valueOf(labColor)
        divider.setBackgroundColor(labColor)
        action.setText(R.string.custom_lesson_audio_action_record)
        anim.tintColor(labColor)
    }

    // Hold to record; sliding above the button cancels, releasing too early discards
    inner class RecordGestureListener : View.OnTouchListener {
        /**
         * Set only by a down press, so onMove and onUp act once per press. A call to onUp from the
         * progress observer after release does nothing.
         */
        private var isHandling: Boolean = false

        private var timeDown: Long = 0L

        /**
         * Starts true on each press; onUp reads it to decide whether to keep the take.
         */
        private var fingerInRegion: Boolean = true

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> onDown()
                MotionEvent.ACTION_MOVE -> onMove(event.x, event.y)
                MotionEvent.ACTION_UP -> onUp()
                // A press taken away by the system or a parent ends like a release outside the
                // button, so the recording is stopped and discarded.
                MotionEvent.ACTION_CANCEL -> {
                    fingerInRegion = false
                    onUp()
                }
            }
            // Always consumes the event, so the button keeps receiving the rest of the gesture.
            return true
        }

        private fun onDown() {
            binding.title.clearFocus()
            context?.hideSoftInput(binding.title)

            isHandling = true
            fingerInRegion = true
            // Start time of the press; onUp measures the take length from it.
            timeDown = System.currentTimeMillis()
            binding.recordStatus.isVisible = true
            binding.cancelHint.isGone = true
            // recordBlocker is shown for the whole press and hidden again in onUp.
            binding.recordBlocker.isVisible = true
            viewModel.startRecording()
        }

        private fun onMove(x: Float, y: Float) {
            if (!isHandling) return

            // Coordinates are relative to the button, so a negative y means the finger is above
            // its top edge. Only vertical movement counts, so sliding sideways or down stays in
            // region.
            val isInRegion = y >= 0
            // The views are switched only when the state flips, not on every move.
            if (isInRegion != fingerInRegion) {
                if (isInRegion) {
                    binding.recordStatus.isVisible = true
                    binding.cancelHint.isGone = true
                } else {
                    binding.recordStatus.isGone = true
                    binding.cancelHint.isVisible = true
                }
            }
            fingerInRegion = isInRegion
        }

        /**
         * Public because the recordProgress observer calls it. Released inside after at least
         * TIME_MIN, the take is kept; released inside earlier, or outside at any time, it is
         * discarded. Each case passes cursorIndex, which selects the slot.
         */
        fun onUp() {
            if (!isHandling) return

            val duration = System.currentTimeMillis() - timeDown
            binding.recordStatus.isGone = true
            binding.cancelHint.isGone = true
            binding.recordBlocker.isGone = true
            if (fingerInRegion) {
                if (duration < CustomLessonEditorViewModel.TIME_MIN) {
                    viewModel.stopRecording(false, cursorIndex)
                } else {
                    viewModel.stopRecording(true, cursorIndex)
                }
            } else {
                viewModel.stopRecording(false, cursorIndex)
            }

            // Cleared last, so a second call for the same press returns early.
            isHandling = false
        }
    }
}
