package site.timemachine.dictation.ui.dictation

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

class RabbitImageTarget internal constructor(view: ImageView) : DrawableImageViewTarget(view) {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        super.onResourceReady(resource, transition)
        // Runs after super, so the view already holds the drawable. Only WebP drawables get a loop
        // count (the one the file gives); others show unchanged.
        if (resource is WebpDrawable) {
            resource.setLoopCount(WebpDrawable.LOOP_INTRINSIC)
        }
    }
}
