// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: a picked
// picture.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    /** Path of the picture's file. */
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
