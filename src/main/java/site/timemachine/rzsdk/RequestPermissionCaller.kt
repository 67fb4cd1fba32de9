/*
 * Callback that receives a permission request's result code and message.
 */
package site.timemachine.rzsdk

interface RequestPermissionCaller {
    fun onRequestPermission(resultCode:Int, msg:String)
}
