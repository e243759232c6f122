// Stand-in for Dimezis BlurView (eightbitlab.com.blurview; JitPack only, not served here): a blur
// applied to a bitmap in place.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    Bitmap blur(Bitmap bitmap, float blurRadius);
}
