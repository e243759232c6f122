// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): its Glide bitmap target, whose subclasses
// take the loaded resource in onResourceReady(Object, Transition2).
package app.images;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import app.media.Transition2;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class ImageTarget extends CustomTarget<Bitmap> {
    public final int kind;

    public ImageTarget(int kind) {
        this.kind = kind;
    }

    public abstract void onResourceReady(Object resource, Transition2 transition);

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onResourceReady((Object) resource, (Transition2) null);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
