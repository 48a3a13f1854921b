// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: how the album
// loads pictures (the app gives it GlideEngine).
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
