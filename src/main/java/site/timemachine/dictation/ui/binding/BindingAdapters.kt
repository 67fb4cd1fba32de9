/*
 * Data-binding adapters for image views and lists: tints images, loads images through Glide as
 * width-sized thumbnails, and adds a scroll listener to lists that asks for more data.
 */
package site.timemachine.dictation.ui.binding

import android.content.res.ColorStateList
import android.net.Uri
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import site.timemachine.dictation.ui.helper.RVLoadMoreListener

/**
 * Replaces any existing query with the resize parameter, so width 300 gives
 * "<url>?imageView2/2/w/300".
 */
fun String.thumbnailUrl(width: Int): String = Uri.parse(this).buildUpon()
    .encodedQuery("imageView2/2/w/$width")
    .build()
    .toString()

@BindingAdapter("tint")
fun setImageTint(view: ImageView, color: Int) {
    ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
}

@BindingAdapter("imageSrc")
fun loadImage(view: ImageView, url: String?) {
    // A null or blank URL leaves the view as it is. The width comes from the last measure pass, so
    // it is 0 before the view has been measured.
    if (url.isNullOrBlank()) return
    Glide.with(view)
        .load(url.thumbnailUrl(view.measuredWidth))
        .into(view)
}

@BindingAdapter("onLoadMore", "preloadCount", requireAll = false)
fun registerLoadMoreListener(
    view: RecyclerView,
    onLoadMore: (() -> Unit)?,
    preloadCount: Int?
) {
    view.addOnScrollListener(
        RVLoadMoreListener(
            preloadCount ?: 2,
            onLoadMore ?: {}
        )
    )
}
