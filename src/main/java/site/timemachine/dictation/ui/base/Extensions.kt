/*
 * Collects stateless extension helpers for the UI layer. They cover top-of-screen custom toasts,
 * dp/px rounding, and keyboard, clipboard, vibration and connectivity shortcuts. They also cover
 * view measurement and snapshots, text truncation, animated ViewPager2 paging, MD5 hex hashing,
 * navigation with shared default options, and Lottie tinting. Fragment and @JvmName top-level
 * variants mostly delegate to the Context versions, so changing those changes every caller.
 * Helpers that depend on layout defer their work to a posted runnable or a layout or pre-draw
 * listener, because sizes and line counts exist only after measurement.
 */
package site.timemachine.dictation.ui.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

import java.math.BigInteger
import java.security.MessageDigest

import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.LayoutLessonWordBinding

/**
 * Inflates the shared toast layout with no parent and pins the toast to the top edge, offset by a
 * dimension resource.
 */
fun Context.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    val layout = LayoutInflater.from(this).inflate(R.layout.layout_toast, null)
    layout.findViewById<TextView>(R.id.text).setText(resId)
    Toast(this).apply {
        setGravity(Gravity.TOP, 0, resources.getDimensionPixelSize(R.dimen.toast_vertical_offset))
        this.duration = duration
        view = layout
        show()
    }
}

/**
 * Same as the resource-id overload but takes ready text, and duration has no default here.
 */
fun Context.showToast(content: String, duration: Int) {
    val layout = LayoutInflater.from(this).inflate(R.layout.layout_toast, null)
    layout.findViewById<TextView>(R.id.text).text = content
    Toast(this).apply {
        setGravity(Gravity.TOP, 0, resources.getDimensionPixelSize(R.dimen.toast_vertical_offset))
        this.duration = duration
        view = layout
        show()
    }
}

fun Context.getDrawableCompat(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)

fun Context.getColorCompat(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

/**
 * Adds 0.5 before truncating so the result rounds to nearest: at density 2.75, 10dp gives 27.5 +
 * 0.5, truncated to 28px.
 */
fun Context.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5).toInt()

/**
 * Rounds to nearest like dpToPx: at density 3, 100px gives 33.33 + 0.5, truncated to 33.
 */
fun Context.pxToDp(px: Float): Int = (px / resources.displayMetrics.density + 0.5).toInt()

fun Context.sharedPreference(): SharedPreferences = getSharedPreferences(getString(R.string.shared_preference_key), Context.MODE_PRIVATE)

/**
 * Returns false when the connectivity service is unavailable or there is no active network.
 */
fun Context.isNetworkAvailable(): Boolean = getSystemService<ConnectivityManager>()?.activeNetworkInfo != null

fun Context.isWifiConnected(): Boolean = getSystemService<ConnectivityManager>()?.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI

fun Context.hideSoftInput(view: View) {
    getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Divides height by width, so it only reports true in portrait; in landscape the ratio is below 1.
 */
fun Context.isFullDisplayScreen(): Boolean {
    val dm = resources.displayMetrics
    val screenHeight = dm.heightPixels.toFloat()
    val screenWidth = dm.widthPixels.toFloat()
    val aspectRatio = screenHeight / screenWidth
    // Taller than 16:9
    return aspectRatio > 1.7777778f
}

/**
 * The keyboard is requested only when the view accepts focus; otherwise nothing happens.
 */
fun Context.showSoftInput(view: View) {
    if (view.requestFocus()) {
        getSystemService<InputMethodManager>()?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Returns early without a vibrator; API 29 and up plays the predefined click effect, older devices
 * a fixed 100 ms pulse.
 */
@SuppressLint("MissingPermission")
fun Context.vibrateTick() {
    val vibrator = getSystemService<Vibrator>()
    if (vibrator == null || !vibrator.hasVibrator()) {
        return
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
    } else {
        vibrator.vibrate(100)
    }
}

fun Context.copyString(content: CharSequence) {
    // The same text serves as both the clip label and the clip content.
    getSystemService<ClipboardManager>()?.setPrimaryClip(ClipData.newPlainText(content, content))
}

fun Fragment.showToast(@StringRes resId: Int, duration: Int) {
    context?.showToast(resId, duration)
}

fun Fragment.showToast(content: String, duration: Int) {
    context?.showToast(content, duration)
}

@JvmName("sharedPreferenceOf") fun sharedPreference(context: Context): SharedPreferences = context.sharedPreference()

@JvmName("hideSoftInputOf") fun hideSoftInput(context: Context, view: View) = context.hideSoftInput(view)

@JvmName("showSoftInputOf") fun showSoftInput(context: Context, view: View) = context.showSoftInput(view)

@JvmName("getColorCompatOf") fun getColorCompat(context: Context?, @ColorRes resId: Int): Int = context!!.getColorCompat(resId)

/**
 * Prefers the fragment's context and falls back to its activity; returns null when the fragment
 * has neither.
 */
fun Fragment.sharedPreference(): SharedPreferences? {
    if (context != null) {
        return context!!.sharedPreference()
    } else if (activity != null) {
        return activity!!.sharedPreference()
    }
    return null
}

fun Fragment.isWifiConnected(): Boolean = context?.getSystemService<ConnectivityManager>()?.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI

fun Fragment.copyString(content: CharSequence) {
    context?.getSystemService<ClipboardManager>()?.setPrimaryClip(ClipData.newPlainText(content, content))
}

fun View.visibleIf(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The drawing rect is in the view's own coordinates including scroll; offsetting it by the window
 * location yields a rect in window coordinates.
 */
fun View.getLayoutRect(): Rect {
    val rect = Rect()
    val location = IntArray(2)
    getLocationInWindow(location)
    getDrawingRect(rect)
    rect.offset(location[0], location[1])
    return rect
}

/**
 * Renders the view into a new bitmap through a scaled canvas: at scale 0.5 a 400x300 view becomes
 * 200x150 with all content fitted. The default RGB_565 config has no alpha. The view must already
 * be laid out with a size that stays nonzero after scaling, since createBitmap rejects zero
 * dimensions.
 */
fun View.getDrawingThumbnail(
    scale: Float,
    config: Bitmap.Config = Bitmap.Config.RGB_565
): BitmapDrawable {
    val width = (this.width * scale).toInt()
    val height = (this.height * scale).toInt()
    val bitmap = Bitmap.createBitmap(width, height, config)
    val canvas = Canvas(bitmap)
    canvas.scale(scale, scale)
    draw(canvas)
    return BitmapDrawable(resources, bitmap)
}

fun View.layoutInflater(): LayoutInflater = LayoutInflater.from(context)

fun TextView.ensureEllipsis() {
    // Posted so the layout exists; when text wraps past maxLines it is cut at the visible end of
    // the last allowed line, one more character is dropped, and an ellipsis is appended as
    // spannable text.
    this.post(Runnable {
        if (this.lineCount > this.maxLines) {
            val layout = this.layout ?: return@Runnable
            val lineEnd = layout.getLineVisibleEnd(this.maxLines - 1)
            val ssb = SpannableStringBuilder(layout.text.subSequence(0, lineEnd - 1))
            ssb.append("…")
            this.setText(ssb, TextView.BufferType.SPANNABLE)
        }
    })
}

fun TextView.ellipsisEnd(maxLine: Int, suffix: String = "") {
    // Stores the untruncated text in the tag only on the first call, so repeated calls keep the
    // original.
    if (this.tag == null) {
        this.tag = this.text
    }
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removes itself first so that setting the shortened text, which triggers another
            // layout, does not trim again.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            // A maxLine of zero or less keeps only the first line.
            if (maxLine <= 0) {
                val lineEnd = layout.getLineEnd(0)
                // Cut the line end to make room for the suffix
                text = text.subSequence(0, lineEnd - suffix.length).toString() + suffix
                return
            }
            // Example: maxLine 2, suffix "..." and the second line ending at offset 60 keep the
            // first 57 characters followed by the suffix.
            if (lineCount >= maxLine) {
                val lineEnd = layout.getLineEnd(maxLine - 1)
                // Cut the line end to make room for the suffix
                text = text.subSequence(0, lineEnd - suffix.length).toString() + suffix
            }
        }
    })
}

// ViewPager2
fun ViewPager2.fakeScrollTo(position: Int, duration: Long = 300L, interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()) {
    // Animates one page width per page of distance: from item 1 to 3 on a 1080px pager it runs
    // 0..2160. Each frame fake-drags by the delta since the previous frame, negated because
    // dragging left moves forward.
    val pageWidth = width
    val animator = ValueAnimator.ofInt(0, pageWidth * (position - currentItem))
    var previousValue = 0
    val updateListener = ValueAnimator.AnimatorUpdateListener {
        // Checked on every frame: a target outside the adapter's range, or no adapter, cancels the
        // animation, and the cancel callback then ends the fake drag.
        if (position < 0 || position >= (adapter?.itemCount ?: 0)) {
            animator.cancel()
            return@AnimatorUpdateListener
        }
        val currentValue = it.animatedValue as Int
        val currentPxToDrag = currentValue - previousValue.toFloat()
        fakeDragBy(-currentPxToDrag)
        previousValue = currentValue
    }
    val listener = object : AnimatorListenerAdapter() {
        // The fake drag begins with the animation and ends on either end or cancel, so begin and
        // end stay paired.
        override fun onAnimationStart(animation: Animator?) {
            super.onAnimationStart(animation)
            beginFakeDrag()
        }

        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            endFakeDrag()
        }

        override fun onAnimationCancel(animation: Animator?) {
            super.onAnimationCancel(animation)
            endFakeDrag()
        }
    }
    animator.apply {
        addUpdateListener(updateListener)
        addListener(listener)
        this.interpolator = interpolator
        this.duration = duration
        start()
    }
}

/**
 * Hashes the UTF-8 bytes; signum 1 makes BigInteger treat the digest as positive, and padStart
 * restores leading zeros dropped by toString(16), giving 32 hex digits.
 */
fun String.md5(): String =
    BigInteger(1, MessageDigest.getInstance("MD5")
        .digest(this.toByteArray())).toString(16).padStart(32, '0')

fun NavController.navigateDefault(
    @IdRes resId: Int,
    args: Bundle? = null
) = navigate(resId, args, BaseFragment.defaultNavOptions())

fun NavController.navigateDefault(
    direction: NavDirections
) = navigate(direction, BaseFragment.defaultNavOptions())

@JvmName("navigateDefaultOf") fun navigateDefault(navController: NavController, directions: NavDirections) = navController.navigateDefault(directions)

fun Resources.dpToPx(dp: Float): Int = (dp * displayMetrics.density + 0.5).toInt()

fun Resources.pxToDp(px: Float): Int = (px / displayMetrics.density + 0.5).toInt()

fun LayoutLessonWordBinding.ensurePadding() {
    // Before the first draw, text that wraps past one line gets constrainedWidth so
    // ConstraintLayout keeps it inside its constraints; reassigning layoutParams requests a new
    // layout.
    OneShotPreDrawListener.add(root) {
        with(text) {
            if (lineCount > 1) {
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                layoutParams.constrainedWidth = true
                this.layoutParams = layoutParams
            }
        }
    }
}

/**
 * The "**" key path matches every layer, so all content gets the single color filter.
 */
fun LottieAnimationView.tintColor(@ColorInt color: Int) {
    addValueCallback(
        KeyPath("**"),
        LottieProperty.COLOR_FILTER,
        LottieValueCallback(SimpleColorFilter(color))
    )
}

/**
 * Replaces any existing query with the image-processing parameters: width 200 yields the query
 * imageView2/2/w/200.
 */
fun String.thumbnailUrl(width: Int): String =
    Uri.parse(this).buildUpon().encodedQuery("imageView2/2/w/$width").build().toString()
