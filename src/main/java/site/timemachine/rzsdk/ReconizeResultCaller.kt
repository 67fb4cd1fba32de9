/*
 * Callback that receives recognized text together with a result code.
 */
package site.timemachine.rzsdk

interface ReconizeResultCaller{
    fun onReconizeResult(text:String, resultCode:Int)
}
