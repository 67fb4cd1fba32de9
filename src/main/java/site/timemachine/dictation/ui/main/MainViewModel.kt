/*
 * Declares a view model with no state or behaviour, obtained by MainFragment.
 */
package site.timemachine.dictation.ui.main

import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel()
