// Stand-in for the WeChat SDK wrapper (a sign-in and share service, not rebuilt here).
package site.timemachine.wxsdk

import android.app.Activity

/**
 * Stand-in for the WeChat SDK wrapper (sign-in and share, not rebuilt here): init does nothing.
 */
object WXUitl {
    fun init(activity: Activity) = Unit
}
