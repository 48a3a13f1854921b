// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves. Its album is
// not rebuilt: start() opens the platform's image picker and answers with the picked picture as a
// file.
package com.huantansheng.easyphotos;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class EasyPhotos {

    private EasyPhotos() {
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, boolean useWidth,
            ImageEngine imageEngine) {
        // isShowCamera is ignored in this stub, which never offers the camera, unlike EasyPhotos,
        // which shows a camera entry when it is true.
        return new AlbumBuilder(fragment);
    }

    /** The album's options mean nothing to the platform picker, which picks one picture. */
    public static class AlbumBuilder {
        private final Fragment mFragment;

        AlbumBuilder(Fragment fragment) {
            mFragment = fragment;
        }

        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        public AlbumBuilder setCount(int count) {
            return this;
        }

        public AlbumBuilder setPuzzleMenu(boolean show) {
            return this;
        }

        public AlbumBuilder setCleanMenu(boolean show) {
            return this;
        }

        public void start(SelectCallback callback) {
            PickFragment pick = new PickFragment();
            pick.mCallback = callback;
            mFragment.getChildFragmentManager().beginTransaction().add(pick, null).commitNow();
            pick.mLauncher.launch("image/*");
        }
    }

    /** Headless fragment that owns one pick from the platform's picker. */
    public static class PickFragment extends Fragment {
        SelectCallback mCallback;
        final ActivityResultLauncher<String> mLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(), this::onPicked);

        private void onPicked(Uri uri) {
            Context context = requireContext();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A fragment restored after the activity was recreated has no callback to answer.
            if (mCallback == null) {
                return;
            }
            try {
                if (uri != null) {
                    ArrayList<Photo> photos = new ArrayList<>();
                    photos.add(new Photo(toFile(context, uri)));
                    // isOriginal is always false in this stub, while EasyPhotos passes the user's
                    // choice of originals.
                    mCallback.onResult(photos, false);
                    return;
                }
            } catch (IOException e) {
                // Unreadable: answered as a cancel.
            }
            mCallback.onCancel();
        }
    }

    // A file uri is already a file; other content is copied into the cache folder.
    static String toFile(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(context.getCacheDir(), "easyphotos_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }
}
