/*
 * Provides a debug screen whose buttons reset stored app state, each by removing one or more keys
 * from the app's shared preferences, and whose status label switches the API configuration.
 * setupBinding inflates the layout, wires every listener and returns the binding. Nothing is
 * removed until a button is tapped. The API picker lists ApiConfig.default by name and writes the
 * chosen position to ApiConfig.currentIndex.
 */
package site.timemachine.dictation.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import site.timemachine.dictation.R
import site.timemachine.dictation.core.ApiConfig
import site.timemachine.dictation.core.SharedPreferenceKey
import site.timemachine.dictation.databinding.FragmentDebugBinding
import site.timemachine.dictation.ui.base.BaseFragment
import site.timemachine.dictation.ui.base.sharedPreference

class DebugFragment : BaseFragment() {

    /**
     * Assigned in setupBinding; the API dialog's callback reads it later, after that assignment.
     */
    private lateinit var binding: FragmentDebugBinding

    override fun setupBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug, container, false)
        // Makes data-binding observation follow the view's lifecycle, which can end before the
        // fragment's does.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.resetBook.setOnClickListener {
            val sp = it.context.sharedPreference()
            // The core-ktx edit uses apply by default, so the removal is written asynchronously,
            // and removing a key that is not present has no effect.
            sp.edit {
                remove(SharedPreferenceKey.KEY_CREATE_TASK_CONFIG)
            }
        }
        binding.resetLogin.setOnClickListener {
            val sp = it.context.sharedPreference()
            sp.edit {
                remove("token")
                remove("uid")
                remove("speech_vip_expire_date")
            }
            // ApiConfig.applyToken is also called with null for all three arguments, matching the
            // three removed keys, because removing preference entries does not by itself reach
            // ApiConfig.
            ApiConfig.applyToken(null, null, null)
        }
        binding.resetDictationGuide.setOnClickListener {
            val sp = it.context.sharedPreference()
            sp.edit {
                remove(SharedPreferenceKey.KEY_DICTATION_GUIDE_COMPLETE)
            }
        }
        binding.resetErrorIndex.setOnClickListener {
            val sp = it.context.sharedPreference()
            sp.edit {
                remove(SharedPreferenceKey.KEY_ERROR_WORD_INDEX)
                remove(SharedPreferenceKey.KEY_ERROR_WORD_DATE_INDEX)
            }
        }

        binding.resetReRecordGuide.setOnClickListener {
            val sp = it.context.sharedPreference()
            sp.edit {
                remove(SharedPreferenceKey.KEY_RE_RECORD_GUIDE)
            }
        }

        binding.resetAutoDictationGuide.setOnClickListener {
            val sp = it.context.sharedPreference()
            sp.edit {
                remove(SharedPreferenceKey.KEY_DICTATION_AUTO_DURATION_INDEX)
            }
        }

        binding.resetTaskResultGuide.setOnClickListener {
            val sp = it.context.sharedPreference()
            sp.edit {
                remove(SharedPreferenceKey.KEY_TASK_RESULT_CHECK_GUIDE)
            }
        }

        binding.resetEncouragementCount.setOnClickListener {
            val sp = it.context.sharedPreference()
            sp.edit {
                remove(SharedPreferenceKey.KEY_TASK_FINISH_COUNT)
            }
        }

        // 清除协议「已确认」标记
        binding.resetAgreementConfirm.setOnClickListener {
            val sp = it.context.sharedPreference()
            sp.edit { remove("agreement_confirmed") }
        }

        binding.apiStatus.text = ApiConfig.current().getDescription()
        binding.apiStatus.setOnClickListener {
            // Item position i follows the order of ApiConfig.default, so choosing the second name
            // sets currentIndex to 1; the inner it in map is each config and shadows the clicked
            // view.
            AlertDialog.Builder(it.context)
                .setItems(ApiConfig.default.map { it.name }.toTypedArray()) { _, i ->
                    ApiConfig.currentIndex = i
                    // The label is refreshed here because assigning currentIndex does not update
                    // the view.
                    binding.apiStatus.text = ApiConfig.current().getDescription()
                }
                .show()
        }
        return binding
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        findNavController().popBackStack()
    }


}
