/*
 * Base for repositories that run suspending work on a replaceable dispatcher, IO by default, plus
 * an infix helper that posts a Result to LiveData.
 */
package site.timemachine.dictation.data

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class Repository {
    var dispatcher: CoroutineDispatcher = Dispatchers.IO
    suspend inline fun<T> dispatch(crossinline block: suspend CoroutineScope.() -> T): T =
        withContext(dispatcher) {
            block()
        }
}

/**
 * postValue can be called from background threads.
 */
infix fun <T> Result<T>.submitTo(liveData: MutableLiveData<Result<T>>) = liveData.postValue(this)
