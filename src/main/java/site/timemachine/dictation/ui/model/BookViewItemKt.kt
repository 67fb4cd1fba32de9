@file:JvmName("BookViewItemKt")

package site.timemachine.dictation.ui.model

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import site.timemachine.dictation.R

@BindingAdapter("bookCover")
fun bookCover(view: ImageView, url: String) {
    // Shows the book placeholder drawable until the cover URL finishes loading.
    Glide.with(view).load(url).placeholder(R.drawable.place_holder_book).into(view)
}
