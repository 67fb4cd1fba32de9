/*
 * Shows the result of one dictation task and lets the user mark words, attach a photo and leave
 * the screen. TaskResultViewModel loads the task and tracks the photo status, and two observers
 * push both into TaskResultAdapter, which calls back into this fragment through its Contract. A
 * photo is taken into a cache file, then uploaded by the view model, and the returned Job is kept
 * in uploadJob. The exit button and the back key both read that job and the photo status to decide
 * whether to ask before leaving. Camera and storage work that needs a missing permission is handed
 * to addToPendingActions, and the grant callback runs consumePendingActions.
 */
package site.timemachine.dictation.ui.task.result

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger
import com.stfalcon.imageviewer.StfalconImageViewer
import kotlinx.coroutines.Job
import java.io.File
import site.timemachine.dictation.R
import site.timemachine.dictation.api.model.WordItem
import site.timemachine.dictation.core.ImageUtil
import site.timemachine.dictation.core.SharedPreferenceKey
import site.timemachine.dictation.core.api.handleSelf
import site.timemachine.dictation.core.api.toApiError
import site.timemachine.dictation.databinding.FragmentTaskResultBinding
import site.timemachine.dictation.databinding.LayoutImageViewerBinding
import site.timemachine.dictation.ui.base.BaseFragment
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.base.showToast
import site.timemachine.dictation.ui.dialog.CameraPermissionNotGrantedDialog
import site.timemachine.dictation.ui.dialog.TaskResultExitConfirmDialog
import site.timemachine.dictation.ui.model.WordLikeItem

class TaskResultFragment : BaseFragment(), TaskResultAdapter.Contract {

    private val args by navArgs<TaskResultFragmentArgs>()

    private lateinit var binding: FragmentTaskResultBinding

    /**
     * The factory gets the task id from the navigation arguments, so args must be readable
     * whenever the view model is first built.
     */
    private val viewModel by viewModels<TaskResultViewModel> {
        TaskResultViewModel.Factory(requireActivity().application, args.taskId)
    }

    /**
     * Lazy and held by the fragment, so one adapter, with its marks, is reused if the view is
     * recreated.
     */
    private val adapter by lazy {
        TaskResultAdapter(this)
    }

    /**
     * Launchers are registered as property initializers because registerForActivityResult must be
     * called before the fragment is started; calling it later throws.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            when {
                it -> consumePendingActions()
                else -> showToast(R.string.error_permission_not_granted, Toast.LENGTH_SHORT)
            }
        }

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            when {
                it -> consumePendingActions()
                else -> {
                    // With no camera permission the screen cannot do its photo work, so dismissing
                    // this dialog also pops the screen.
                    CameraPermissionNotGrantedDialog.show(childFragmentManager,
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            findNavController().popBackStack()
                        })
                }
            }
        }

    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            when {
                // pictureFile is set by takePhoto just before the camera launch; if it is null
                // nothing is uploaded. The camera wrote through a FileProvider content URI, while
                // the upload gets a plain file URI for the same file.
                it -> pictureFile?.let { file ->
                    val uri = Uri.fromFile(file)
                    Logger.d("Picture uri $uri")
                    // Cancelling first keeps a single tracked upload, so the exit checks on
                    // uploadJob see only the latest one.
                    uploadJob?.cancel()
                    uploadJob = viewModel.uploadImage(uri)
                }
                else -> Logger.d("failed")
            }
        }

    /**
     * Read by the exit and back paths: isActive true means the upload is still running and the
     * user is asked before leaving.
     */
    private var uploadJob: Job? = null
    /**
     * Reused by retryUpload, so a failed upload can be resent without taking a new photo.
     */
    private var pictureFile: File? = null

    override fun setupBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_task_result, container, false
        )
        // Needed so LiveData bound in the layout updates with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        with(binding) {
            recyclerView.adapter = adapter
            actionBar.action.setOnClickListener {
                // The list is built when the button is tapped, so a confirm dialog sends the marks
                // as they stood at that moment.
                val changedWords = arrayListOf<WordItem>()
                // The adapter keeps the marks, so a words row that has scrolled off still counts.
                changedWords.addAll(adapter.errors)
                if (uploadJob?.isActive == true) {
                    TaskResultExitConfirmDialog.show(
                        childFragmentManager,
                        getString(R.string.task_result_photo_uploading_content),
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            // Only the negative button saves and leaves; any other button just
                            // closes the dialog and keeps the user here.
                            when (which) {
                                DialogInterface.BUTTON_NEGATIVE -> {
                                    viewModel.updateTask(changedWords)
                                    findNavController().navigate(TaskResultFragmentDirections.actionTaskResultFragmentPop())
                                }
                            }
                        }
                    )
                } else if (viewModel.photoStatusLiveData.value?.isFailed == true) {
                    TaskResultExitConfirmDialog.show(
                        childFragmentManager,
                        getString(R.string.task_result_photo_upload_failed_content),
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            when (which) {
                                DialogInterface.BUTTON_NEGATIVE -> {
                                    viewModel.updateTask(changedWords)
                                    findNavController().navigate(TaskResultFragmentDirections.actionTaskResultFragmentPop())
                                }
                            }
                        }
                    )
                } else {
                    viewModel.updateTask(changedWords)
                    findNavController().navigate(TaskResultFragmentDirections.actionTaskResultFragmentPop())
                }
            }
        }
        // Tied to viewLifecycleOwner so the callback is removed with the view; enabled from the
        // start, it takes every back press while the view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Unlike the action button, this path never calls updateTask, so leaving by back
                // does not send the marked words.
                if (uploadJob?.isActive == true) {
                    TaskResultExitConfirmDialog.show(
                        childFragmentManager,
                        getString(R.string.task_result_photo_uploading_content),
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            when (which) {
                                DialogInterface.BUTTON_NEGATIVE -> {
                                    findNavController().popBackStack()
                                }
                            }
                        }
                    )
                } else if (viewModel.photoStatusLiveData.value?.isFailed == true) {
                    TaskResultExitConfirmDialog.show(
                        childFragmentManager,
                        getString(R.string.task_result_photo_upload_failed_content),
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            when (which) {
                                DialogInterface.BUTTON_NEGATIVE -> {
                                    findNavController().popBackStack()
                                }
                            }
                        }
                    )
                } else {
                    findNavController().popBackStack()
                }
            }
        })
        return binding
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            taskLiveData.observe(viewLifecycleOwner) {
                // A failed load is turned into an API error and handled; only a successful load
                // fills the adapter.
                it.exceptionOrNull()?.toApiError()?.handleSelf(context)
                it.onSuccess {
                    adapter.setTask(it)
                    // The guide shows while the stored flag is not true, which includes a missing
                    // SharedPreferences, and never for custom tasks.
                    if (sharedPreference()?.getBoolean(
                            SharedPreferenceKey.KEY_TASK_RESULT_CHECK_GUIDE,
                            false
                        ) != true && !it.isCustom
                    ) {
                        binding.guideCheck.setImageResource(
                            when (it.subjectId) {
                                1 -> R.drawable.guide_task_result_check
                                else -> R.drawable.guide_task_result_check_en
                            }
                        )
                        // For subject 1 the guide gets extra horizontal padding of twice
                        // common_margin_horizontal on each side, e.g. a 16px margin adds 32px left
                        // and 32px right.
                        if (it.subjectId == 1) {
                            val padding =
                                resources.getDimensionPixelSize(R.dimen.common_margin_horizontal) * 2
                            binding.guideCheck.setPadding(
                                binding.guideCheck.paddingLeft + padding,
                                binding.guideCheck.paddingTop,
                                binding.guideCheck.paddingRight + padding,
                                binding.guideCheck.paddingBottom
                            )
                        }
                        binding.guideCheck.setOnClickListener {
                            // Storing the flag before hiding keeps the guide from showing again on
                            // later loads.
                            it.context.sharedPreference().edit().apply {
                                putBoolean(SharedPreferenceKey.KEY_TASK_RESULT_CHECK_GUIDE, true)
                                apply()
                            }
                            binding.guideCheck.visibility = View.GONE
                        }
                        binding.guideCheck.visibility = View.VISIBLE
                    }
                }
            }
            photoStatusLiveData.observe(viewLifecycleOwner) {
                adapter.updatePhotoStatus(it)
            }
        }
    }

    /**
     * The animation runs while the word plays; the callback given to viewModel.playWord stops it
     * and rewinds it to progress 0 so it shows its first frame again.
     */
    override fun playWord(word: WordLikeItem, animator: LottieAnimationView) {
        animator.playAnimation()
        viewModel.playWord(word) {
            animator.cancelAnimation()
            animator.progress = 0f
        }
    }

    override fun onPhotoAction(isUploading: Boolean) {
        // While uploading, the same control cancels the job and clears the image; otherwise it
        // starts a new capture.
        if (isUploading) {
            uploadJob?.cancel()
            viewModel.clearImage()
        } else {
            takePhoto()
        }
    }

    override fun retryUpload() {
        // Does nothing if no photo has been taken in this fragment instance.
        pictureFile?.let { file ->
            val uri = Uri.fromFile(file)
            Logger.d("Picture uri $uri")
            uploadJob?.cancel()
            uploadJob = viewModel.uploadImage(uri)
        }
    }

    override fun viewPhoto(uri: Uri) {
        context?.let { ctx ->
            val viewerBinding = DataBindingUtil.inflate<LayoutImageViewerBinding>(
                layoutInflater,
                R.layout.layout_image_viewer,
                null,
                false
            )
            // One-image viewer; the overlay layout supplies the back and save buttons wired below.
            val viewer =
                StfalconImageViewer.Builder<Uri>(ctx, listOf(uri)) { view, image ->
                    Glide.with(this).load(image).into(view)
                }
                    .withBackgroundColor(Color.BLACK)
                    .withOverlayView(viewerBinding.root)
                    .show()
            viewerBinding.back.setOnClickListener { viewer.close() }
            viewerBinding.save.setOnClickListener {
                // WRITE_EXTERNAL_STORAGE is asked for only below Android Q (API 29); from Q on the
                // save runs with no request.
                if (ContextCompat.checkSelfPermission(
                        ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ) {
                    // The save is queued before the request so the grant callback can run it; a
                    // denial only shows a toast.
                    addToPendingActions {
                        // launchWhenResumed holds the save until the fragment is resumed again,
                        // since the permission dialog pauses it.
                        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                            ImageUtil.saveToGallery(this@TaskResultFragment, uri)
                            showToast(R.string.info_image_saved, Toast.LENGTH_SHORT)
                        }
                    }
                    storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        ImageUtil.saveToGallery(this@TaskResultFragment, uri)
                        showToast(R.string.info_image_saved, Toast.LENGTH_SHORT)
                    }
                }
            }
        }
    }

    override fun takePhoto() {
        context?.let { ctx ->
            if (ContextCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Each capture gets a new cache file whose name includes the current time in
                // milliseconds, and pictureFile points at the newest one.
                pictureFile = File(ctx.cacheDir, "tmp-image-${System.currentTimeMillis()}")
                // The authority string must match the FileProvider the app declares, or
                // getUriForFile throws.
                val uri = FileProvider.getUriForFile(
                    ctx,
                    "site.timemachine.dictation.provider",
                    pictureFile!!
                )
                takePictureLauncher.launch(uri)
            } else {
                // Same capture steps, deferred until the camera permission is granted; on denial
                // the camera callback shows the dialog that leaves the screen.
                addToPendingActions {
                    pictureFile = File(ctx.cacheDir, "tmp-image-${System.currentTimeMillis()}")
                    val uri = FileProvider.getUriForFile(
                        ctx,
                        "site.timemachine.dictation.provider",
                        pictureFile!!
                    )
                    takePictureLauncher.launch(uri)
                }
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }
}
