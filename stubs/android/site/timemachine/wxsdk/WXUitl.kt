package site.timemachine.wxsdk

import android.app.Activity

/**
 * Stand-in for the WeChat SDK wrapper (sign-in and share, not rebuilt here): init does nothing.
 */
object WXUitl {
    fun init(activity: Activity) = Unit
}
